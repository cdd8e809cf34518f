package cn.soltevel.sharylibrary.pull;

/**
 * @Description: 自动拉取父类 判断是否可以滚动子View
 */
public interface AutoPullAble {
    /**
     * 判断是否可以滚动子View
     */
    boolean canPullDown();
}

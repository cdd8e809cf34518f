package cn.soltevel.autochat.manager;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperation;

/**
 * 聊天底部栏自定义: the chat page's operations. Nothing is changed from the SDK's page yet.
 */
public class ChattingOperationHelper extends IMChattingPageOperation {

    /**
     * 构造函数中pc参数请勿修改
     *
     * @param pc
     */
    public ChattingOperationHelper(Pointcut pc) {
        super(pc);
    }
}

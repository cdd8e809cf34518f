package cn.soltevel.autochat.manager;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;

/**
 * 消息对话框自定义: the chat page's look. Nothing is changed from the SDK's page yet.
 */
public class ChattingUIHelper extends IMChattingPageUI {

    /**
     * 构造函数中pc参数请勿修改
     *
     * @param pc
     */
    public ChattingUIHelper(Pointcut pc) {
        super(pc);
    }
}

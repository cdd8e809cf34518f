// Stand-in for the Alibaba IM SDK (not served on Maven Central): the IM parts an app may customise.
package com.alibaba.mobileim.aop;

public enum PointCutEnum {
    NOTIFICATION_POINTCUT,
    CONVERSATION_FRAGMENT_UI_POINTCUT,
    CHATTING_FRAGMENT_UI_POINTCUT,
    CHATTING_FRAGMENT_OPERATION_POINTCUT
}

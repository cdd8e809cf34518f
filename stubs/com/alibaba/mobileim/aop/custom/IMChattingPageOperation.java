// Stand-in for the Alibaba IM SDK (not served on Maven Central): the advice base of the chat page's operations
// (its bottom bar).
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public abstract class IMChattingPageOperation {

    public IMChattingPageOperation(Pointcut pointcut) {
    }
}

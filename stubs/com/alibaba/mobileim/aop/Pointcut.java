// Stand-in for the Alibaba IM SDK (not served on Maven Central): the handle an advice class is constructed with.
package com.alibaba.mobileim.aop;

public class Pointcut {

    Pointcut() {
    }
}

package com.alipay.sdk.app;

/** Test-side switch of the Alipay stand-in's answer; answers the one it replaces. */
public final class PayAnswer {
    public static String set(String answer) {
        String old = PayTask.sAnswer;
        PayTask.sAnswer = answer;
        return old;
    }
}

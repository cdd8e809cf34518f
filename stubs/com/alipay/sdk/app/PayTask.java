// Stand-in for the Alipay SDK's PayTask (not served on Maven Central): a billing stand-in that never pays. It
// always answers "unpaid" (user cancelled, 6001) in Alipay's result format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The answer of every pay call. Package-private: only test code in this package can change it. */
    static String sAnswer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return sAnswer;
    }
}

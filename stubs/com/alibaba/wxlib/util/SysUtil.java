// Stand-in for the Alibaba IM SDK's com.alibaba.wxlib.util.SysUtil (not served on Maven Central): which process
// of the app this is, by the process name ("<package>" is the main one, "<package>:TcmsService" the IM service's).
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return Application.getProcessName().endsWith(":TcmsService");
    }

    public static boolean isMainProcess() {
        return Application.getProcessName().equals(sApplication.getPackageName());
    }
}

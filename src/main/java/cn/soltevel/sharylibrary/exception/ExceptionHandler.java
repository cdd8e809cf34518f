/*
 * Shows a toast for an ApiException and, for three exact server messages, posts an RxManage event.
 * Two of those messages also first wipe the stored login data. Each call records its start time in
 * a static field that other code reads through getmLastHandlerStartTime.
 */
package cn.soltevel.sharylibrary.exception;

import android.content.Context;
import android.util.Log;

import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.constant.ACStrings;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;

/**
 * @describe 异常处理
 */

public class ExceptionHandler {
    private static final String TAG = ExceptionHandler.class.getSimpleName();

    /**
     * Shared by every caller because it is static. It stays 0 until handleException first runs.
     */
    private static long mLastHandlerStartTime = 0;

    public static long TRIGER_INTERVAL = 5000;

    public static void handleException(Context context,ApiException e) {
        Log.d(TAG, "code == "+e.getCode());
        // Stamped before the network check, so it updates even when only the offline toast is
        // shown.
        mLastHandlerStartTime = System.currentTimeMillis();

        // When offline, the code is ignored and the message checks below are skipped too, because
        // they sit inside the else.
        if(!Util.isNetworkOpen(context)){
            ToastUtil.toast(context,ACStrings.NETWORK_ERROR);
        }else{
            // Only 50003 shows the exception's own message. ExceptionEngine's codes 1000, 1003 and
            // 1005 fall to default. For example, an SSL failure (1005) shows the maintenance text
            // rather than the SSL message.
            switch (e.getCode()) {
                case 1002:
                    ToastUtil.toast(context,ACStrings.NETWORK_ERROR);
                    break;
                case 1001:
                    ToastUtil.toast(context,ACStrings.PARSE_ERROR);
                    break;
                case 20004:
                    ToastUtil.toast(context,ACStrings.OUTDATE_OF_SESSION);
                    break;
                case 50001:
                    ToastUtil.toast(context,ACStrings.EMPTY_DATA);
                    break;
                case -20000:
                    ToastUtil.toast(context,ACStrings.SERVER_INTERNAL_ERROR);
                    break;
                case 20005:
                    ToastUtil.toast(context,ACStrings.FOURCE_OUT_OF_SESSION);
                    break;
                case 50003:
                    ToastUtil.toast(context,e.getMessage());
                    break;
                case 20006:
                    ToastUtil.toast(context,ACStrings.SECURITY_ERROR);
                    break;
                case 20007:
                    ToastUtil.toast(context,ACStrings.AUTHORIZATION_FAILURE);
                    break;
                default:
                    ToastUtil.toast(context,ACStrings.SYSTEM_MAINTAINING);
                    break;
            }

            // Matches on exact message text, not on the code, so a toast and an event can both
            // fire. getMessage() must be non-null here. Clears the WeChat flag, password, user id,
            // OpenIM credentials and unread count, then posts "rob_login" with a null payload.
            if(e.getMessage().equals("用户登录信息已经失效，请重新登陆！")){//用户过期失效
                UserPreference.putInt("wechat_login", 0);
                UserPreference.putString("password", "");
                UserPreference.putInt("user_id", 0);
                UserPreference.putString("openim_user_id", "");
                UserPreference.putString("openim_password", "");
                UserPreference.putInt("chat_unread", 0);
                new RxManage().post("rob_login", null);
            }else if(e.getMessage().equals("用户不存在，请重新注册！")){//用户不存在，重新注册
                UserPreference.putInt("wechat_login", 0);
                UserPreference.putString("password", "");
                UserPreference.putInt("user_id", 0);
                UserPreference.putString("openim_user_id", "");
                UserPreference.putString("openim_password", "");
                UserPreference.putInt("chat_unread", 0);
                // Same wipe as the expired-session branch, but subscribers receive "re_register"
                // instead.
                new RxManage().post("re_register", null);
            }else if(e.getMessage().equals("头像不合格，请重新上传头像")){//重新上传头像
                // Stored data is left untouched; only the event is posted.
                new RxManage().post("re_avatar", null);
            }
        }
    }

    public static long getmLastHandlerStartTime(){
        return mLastHandlerStartTime;
    }
}

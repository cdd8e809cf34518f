/*
 * Splash screen that reads the device id and then routes the user. initView drops a duplicate
 * launcher start and makes sure READ_PHONE_STATE is held. readDeviceId saves the IMEI under
 * "device_id" and starts a one-second countdown that calls jumpOtherPage. That method either logs
 * in with a saved password, asks for the JPush registration id for a WeChat login, or opens
 * LoginActivity. The rxManage handlers set up in initData carry the rest: "login1" requests the
 * JPush id, "get_jpush_registerid1" requests OpenIM info, and "get_openim_info1" stores the IM
 * credentials, starts the IM kit and opens MainActivity.
 */
package cn.soltevel.autochat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.pojo.OpenIM;
import cn.soltevel.sharylibrary.util.ActivityUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;
import cn.jpush.android.api.JPushInterface;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";

    /**
     * The countdown starts at 1 and ticks every 1000 ms after a 1000 ms delay. The first tick
     * brings it to 0, cancels the timer and navigates, so routing happens about one second after
     * readDeviceId.
     */
    Timer timer = new Timer();
    int recLen = 1;
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread. Posting to the UI thread keeps the
            // recLen changes and the activity start in jumpOtherPage on the main thread.
            runOnUiThread(new Runnable() {      // UI thread

                @Override
                public void run() {
                    recLen--;
                    if (recLen == 0) {
                        timer.cancel();
                        jumpOtherPage();
                    }
                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView() {
        ActivityUtil.add(this);

        // If the app's task already has activities and this start came from the launcher icon
        // (MAIN plus LAUNCHER), the splash closes at once. The existing task then shows instead of
        // a second splash. Returning here skips the permission check and the timer.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        // Below API 23 the permission is granted at install, so the device id can be read
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0 及以上需要运行时申请权限
            if (AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                readDeviceId();
            } else {
                // Request code 103 links this request to the @PermissionYes(103) and
                // @PermissionNo(103) methods. callback(this) makes AndPermission look for those
                // methods on this activity.
                AndPermission.with(this).requestCode(103).callback(this).
                        permission(Manifest.permission.READ_PHONE_STATE).start();
            }
        } else {
            readDeviceId();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A "re_register" event sends the user to LoginActivity.
        rxManage.on("re_register", new Action1() {
            @Override
            public void call(Object o) {
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        rxManage.on("login1", new Action1() {
            @Override
            public void call(Object o) {
                // The second step of the login chain passes this device's JPush registration id to
                // the server.
                AutoChatApi.getInstance().getJPushRegisterId(1, JPushInterface.getRegistrationID(WelcomeActivity.this));
            }
        });
        rxManage.on("get_jpush_registerid1", new Action1() {
            @Override
            public void call(Object o) {
                AutoChatApi.getInstance().getOpenImInfo(1);
            }
        });
        rxManage.on("get_openim_info1", new Action1<OpenIM>() {
            @Override
            public void call(OpenIM openIM) {
                // The OpenIM id, password and user id are saved before initIMKit runs and before
                // MainActivity opens, so later screens can read them from preferences.
                UserPreference.putString("openim_user_id", openIM.getOpenim_user_id());
                UserPreference.putString("openim_password", openIM.getOpenim_password());
                UserPreference.putInt("user_id", openIM.getUser_id());
                MyApplication.getMyApplicationInstance().initIMKit(openIM.getOpenim_user_id(), openIM.getOpenim_password());
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }
        });
    }

    private void readDeviceId() {
        //IMEI码  设备标识
        TelephonyManager tm = (TelephonyManager) MyApplication.getMyApplicationInstance().getSystemService(
                Context.TELEPHONY_SERVICE);
        // The id is saved before the timer is scheduled, so "device_id" is set by the time
        // jumpOtherPage runs.
        String imei = tm.getDeviceId();// Requires READ_PHONE_STATE
        UserPreference.putString("device_id", imei);

        timer.schedule(task, 1000, 1000);
    }

    @PermissionYes(103)
    private void getPhoneStateYes(List<String> permissions) {
        // 申请的权限全部允许
        readDeviceId();
    }

    /**
     * This method does not call readDeviceId. The countdown therefore starts only once the
     * permission is granted.
     */
    @PermissionNo(103)
    private void getPhoneStateNo(List<String> permissions) {
        // 申请的权限，有不被允许的
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            // The settings dialog reuses code 103, the same code as the original request.
            AndPermission.defaultSettingDialog(this, 103).show();
        }
    }

    /**
     * A saved non-empty password takes priority over the WeChat flag. When neither is set, the
     * user goes to the login screen.
     */
    final void jumpOtherPage() {
        if (!Util.isEmpty(UserPreference.getString("password", ""))) {
            AutoChatApi.getInstance().login(
                    UserPreference.getString("account", ""),
                    UserPreference.getString("password", ""),
                    1);
        } else if (UserPreference.getInt("wechat_login", 0) == 1) {
            AutoChatApi.getInstance().getJPushRegisterId(1, JPushInterface.getRegistrationID(this));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back ends the whole process at once, before super.onKeyDown runs.
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }
}

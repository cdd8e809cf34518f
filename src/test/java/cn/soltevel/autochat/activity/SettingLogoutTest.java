/*
 * Signs a user in fully: stored credentials, user id, IM id and an IM kit login. It then taps
 * logout on the settings screen. Logout must open the login screen and clear the password, user
 * id, IM id and session cookie. It must also leave the IM service logged out. A server call made
 * after that must hit an expired session, which posts rob_login and shows the session-out toast.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.constant.ACStrings;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.alibaba.mobileim.IYWLoginService;

import java.lang.reflect.Field;

import org.junit.Test;

public class SettingLogoutTest extends AppTestBase {

    @Test
    public void logoutEndsTheSessionEverywhereAndOpensLogin() throws Exception {
        int uid = Host.signUp("13820000001", "123456", "小王", 1);
        UserPreference.putString("account", "13820000001");
        UserPreference.putString("password", "123456");
        UserPreference.putInt("user_id", uid);
        UserPreference.putString("openim_user_id", "autochat" + uid);
        MyApplication.getMyApplicationInstance().initIMKit("autochat" + uid, "pw");
        SettingActivity setting = Host.open(SettingActivity.class);
        // Opening settings with stored credentials leaves a session cookie in preferences; the
        // later check relies on it having been there.
        assertTrue(UserPreference.getString("cookies", "").contains("AUTOCHAT_SESSION"));

        setting.findViewById(R.id.tv_logout).performClick();
        Intent next = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The password and IM id become empty strings, not removed, because the null defaults are
        // not returned.
        assertEquals("", UserPreference.getString("password", null));
        assertEquals(0, UserPreference.getInt("user_id", -1));
        assertEquals("", UserPreference.getString("openim_user_id", null));
        assertFalse(UserPreference.getString("cookies", "").contains("AUTOCHAT_SESSION"));
        IYWLoginService im = MyApplication.getMyApplicationInstance().getIMKit().getLoginService();
        // The IM service's login flag is read through reflection on its mLoggedIn field.
        Field loggedIn = IYWLoginService.class.getDeclaredField("mLoggedIn");
        loggedIn.setAccessible(true);
        assertFalse(loggedIn.getBoolean(im));

        final boolean[] robLogin = {false};
        RxManage bus = new RxManage();
        // Listens for rob_login before the call, so the post is not missed; clear stops the
        // listener once it has fired.
        bus.on("rob_login", o -> robLogin[0] = true);
        AutoChatApi.getInstance().myUserInfo();
        assertTrue(Host.await(() -> robLogin[0]));
        bus.clear();
        assertEquals(ACStrings.OUTDATE_OF_SESSION, Host.toast());
    }
}

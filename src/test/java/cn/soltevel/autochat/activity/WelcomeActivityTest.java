/*
 * Checks where the splash screen sends the user in four setups. With nothing stored, it opens
 * login. A stored, known account and password log in and open main, also creating the IM kit. A
 * wechat_login flag of 1 alone is enough to reach main. An account the server does not know goes
 * back to login, and its stored password is cleared.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.util.UserPreference;

import org.junit.Test;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void withNothingStoredTheSplashOpensLogin() throws Exception {
        Host.open(WelcomeActivity.class);
        Intent next = Host.nextStarted();
        // Without stored credentials, the splash opens login.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredPasswordLogsInAndOpensMain() throws Exception {
        Host.signUp("13800000001", "secret1", "小明", 1);
        UserPreference.putString("account", "13800000001");
        UserPreference.putString("password", "secret1");
        Host.open(WelcomeActivity.class);
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The IM id saved after login is "autochat" followed by the server's user id.
        assertEquals("autochat" + Host.server().userId("13800000001"), UserPreference.getString("openim_user_id", ""));
        assertNotNull(MyApplication.getMyApplicationInstance().getIMKit());
    }

    @Test
    public void theSessionFlagGoesOnFromThePushIdWithTheKeptCookie() throws Exception {
        Host.signUp("13810000001", "secret1", "小红", 2);
        // Only the flag is stored, with no account or password, yet the splash still reaches main
        // for the user just signed up.
        UserPreference.putInt("wechat_login", 1);
        Host.open(WelcomeActivity.class);
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("autochat" + Host.server().userId("13810000001"), UserPreference.getString("openim_user_id", ""));
    }

    @Test
    public void aStoredAccountTheServerDoesNotKnowIsSentBackToLogin() throws Exception {
        UserPreference.putString("account", "13810000002");
        UserPreference.putString("password", "secret2");
        Host.open(WelcomeActivity.class);
        Intent next = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The unknown account shows the user-does-not-exist toast and clears the stored password,
        // so the next start cannot retry it.
        assertEquals("用户不存在，请重新注册！", Host.toast());
        assertEquals("", UserPreference.getString("password", ""));
    }
}

/*
 * Tests the phone login screen. A registered account with a wrong password gets the server's
 * refusal toast, stays on screen and stores nothing; the right password then opens MainActivity
 * and stores both account and password. A second test shows that an empty phone number, then an
 * empty password, are refused on the device with one toast each and no request sent.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.util.UserPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MobileLoginActivityTest extends AppTestBase {

    @Test
    public void aRegisteredAccountLogsInWhileAWrongPasswordStaysOnTheScreen() throws Exception {
        Host.signUp("13810000101", "secret1", "小刚", 1);
        MobileLoginActivity screen = Host.open(MobileLoginActivity.class);
        ((EditText) screen.findViewById(R.id.edit_account)).setText("13810000101");
        EditText password = screen.findViewById(R.id.edit_pwd);
        password.setText("wrong1");
        screen.findViewById(R.id.tv_sure).performClick();
        // A refused login starts no activity.
        assertNull(Host.nextStarted());
        assertEquals("密码错误！", Host.toast());
        assertFalse(screen.isFinishing());
        // The password preference stays empty after a failure, so it is written only on a
        // successful login.
        assertEquals("", UserPreference.getString("password", ""));

        // The same screen and account field are reused; only the password changes for the retry.
        password.setText("secret1");
        screen.findViewById(R.id.tv_sure).performClick();
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13810000101", UserPreference.getString("account", ""));
        // The typed password is stored as entered.
        assertEquals("secret1", UserPreference.getString("password", ""));
    }

    @Test
    public void anEmptyPhoneThenAnEmptyPasswordEachToastAndSendNothing() throws Exception {
        MobileLoginActivity screen = Host.open(MobileLoginActivity.class);
        // With both fields empty, the phone number is checked first.
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入手机号码！", Host.toast());
        // Lets the first toast settle before the second click.
        Host.await(() -> true);
        ((EditText) screen.findViewById(R.id.edit_account)).setText("13810000102");
        screen.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入密码！", Host.toast());
        assertNull(Host.nextStarted());
        // a sent login of this unknown number would have toasted the server's refusal
        assertEquals(2, ShadowToast.shownToastCount());
    }
}

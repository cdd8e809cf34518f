/*
 * Runs the password-reset screen through each of its checks in order: phone, then code, then new
 * password, then its repeat, then whether the two match. A successful reset closes the screen. The
 * test then proves on the server that the old password fails and the new one logs in. The sure
 * helper taps confirm and returns the resulting toast; type fills a field.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;

import org.junit.Test;

public class RetrievePasswordActivityTest extends AppTestBase {

    private static String sure(RetrievePasswordActivity screen) throws Exception {
        screen.findViewById(R.id.sure).performClick();
        Host.await(() -> true);
        return Host.toast();
    }

    private static void type(RetrievePasswordActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theChecksRunInOrderAndTheResetPasswordReplacesTheOld() throws Exception {
        Host.signUp("13810000401", "secret1", "小芳", 2);
        RetrievePasswordActivity screen = Host.open(RetrievePasswordActivity.class);
        // With nothing typed, the phone check fails first.
        assertEquals("请输入正确的手机号", sure(screen));
        type(screen, R.id.edit_account, "13810000401");
        TextView get = screen.findViewById(R.id.get);
        get.performClick();
        assertTrue(Host.await(() -> get.getText().toString().endsWith("秒")));
        assertEquals("验证码已发送，请注意查收！", Host.toast());
        assertFalse(get.isClickable());
        // The code is checked before either password field.
        assertEquals("请输入4位验证码", sure(screen));
        type(screen, R.id.edit_code, Host.server().smsCode("13810000401"));
        assertEquals("请输入6位密码", sure(screen));
        type(screen, R.id.new_password, "newpw1");
        assertEquals("请再次输入6位密码", sure(screen));
        type(screen, R.id.password_again, "newpw2");
        // Both passwords are six characters, so only the mismatch is left to report.
        assertEquals("两次输入的密码不一致", sure(screen));
        type(screen, R.id.password_again, "newpw1");
        screen.findViewById(R.id.sure).performClick();
        assertTrue(Host.await(screen::isFinishing));
        assertEquals("密码修改成功", Host.toast());

        // The login call's failure shows as a toast, so the test waits for the wrong-password text
        // rather than a return value.
        AutoChatApi.getInstance().login("13810000401", "secret1", 0);
        assertTrue(Host.await(() -> "密码错误！".equals(Host.toast())));
        // Waits for the "login" post the call produces; a non-null value means the new password
        // was accepted.
        assertNotNull(Host.awaitPost("login", () -> AutoChatApi.getInstance().login("13810000401", "newpw1", 0)));
    }
}

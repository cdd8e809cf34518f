/*
 * Walks the change-password screen through each local check, then a real change. sure() fills the
 * original, new and repeated fields, taps confirm and returns the resulting toast. The checks come
 * in order: original length, new length, repeated length, then equality. A success sends the user
 * to LoginActivity, clears the stored password and leaves the new password valid on the server.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.util.UserPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModifyPasswordActivityTest extends AppTestBase {

    @Test
    public void checksThenChangesThePasswordAndTheNewOneLogsIn() throws Exception {
        Host.signUp("13820000011", "123456", "小李", 1);
        UserPreference.putString("account", "13820000011");
        UserPreference.putString("password", "123456");
        ModifyPasswordActivity screen = Host.open(ModifyPasswordActivity.class);

        // A five-digit original password fails the six-digit rule before the other fields are
        // looked at.
        assertEquals("请输入6位原密码", sure(screen, "12345", "654321", "654321"));
        // With a valid original, a five-digit new password is the first failure.
        assertEquals("请输入6位新密码", sure(screen, "123456", "65432", "654321"));
        // A seven-character repeat also fails, since the length must be exactly six.
        assertEquals("请再次输入6位新密码", sure(screen, "123456", "654321", "6543210"));
        // All lengths pass but the last digit differs, so the mismatch toast is shown.
        assertEquals("两次输入的密码不一致", sure(screen, "123456", "654321", "654320"));
        // None of the refusals navigates away.
        assertNull(Host.nextStarted());

        assertEquals("密码修改成功", sure(screen, "123456", "654321", "654321"));
        Intent next = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored password is emptied after the change.
        assertEquals("", UserPreference.getString("password", null));
        assertNotNull(Host.awaitPost("login", () -> AutoChatApi.getInstance().login("13820000011", "654321", 0)));
    }

    /** Types the three fields, taps the confirm button and answers the toast. */
    private static String sure(ModifyPasswordActivity screen, String origin, String fresh, String again)
            throws Exception {
        ((EditText) screen.findViewById(R.id.origin_pwd)).setText(origin);
        ((EditText) screen.findViewById(R.id.new_pwd)).setText(fresh);
        ((EditText) screen.findViewById(R.id.again_pwd)).setText(again);
        // Clears earlier toasts so only the toast from this click is returned.
        ShadowToast.reset();
        screen.findViewById(R.id.sure).performClick();
        // Waits because the success toast arrives only after the server reply, unlike the local
        // checks.
        Host.await(() -> Host.toast() != null);
        return Host.toast();
    }
}

/*
 * Changes the account's phone number. The test types the current number and expects a toast plus a
 * greyed, unclickable get-code button. It then types a new number, requests a code and reads that
 * code back from the test server. Confirming sends the user to LoginActivity with the stored
 * account cleared, and the new number then logs in with the unchanged password.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.util.UserPreference;

import org.junit.Test;

public class ModifyMobileActivityTest extends AppTestBase {

    @Test
    public void theCurrentNumberIsRefusedAndANewOneReplacesIt() throws Exception {
        Host.signUp("13820000021", "123456", "小张", 0);
        // The stored account is what the screen compares the typed number against.
        UserPreference.putString("account", "13820000021");
        UserPreference.putString("password", "123456");
        ModifyMobileActivity screen = Host.open(ModifyMobileActivity.class);
        EditText mobile = screen.findViewById(R.id.edit_account);
        TextView get = screen.findViewById(R.id.tv_get);

        // typed, so the field's own text changes (the watcher reads it)
        mobile.append("13820000021");
        // Matching the current number also disables the get-code button and paints it grey.
        assertEquals("输入的手机号为现有手机号码", Host.toast());
        assertEquals(screen.getResources().getColor(R.color.gray), get.getCurrentTextColor());
        assertFalse(get.isClickable());

        // Clearing and appending makes the watcher see the new number rather than a stale one.
        mobile.getText().clear();
        mobile.append("13820000022");
        assertTrue(get.isClickable());
        get.performClick();
        // The button switches to a countdown ending in the seconds suffix once the code request is
        // sent.
        assertTrue(Host.await(() -> get.getText().toString().endsWith("秒")));
        assertEquals("验证码已发送，请注意查收！", Host.toast());

        ((EditText) screen.findViewById(R.id.edit_code)).append(Host.server().smsCode("13820000022"));
        screen.findViewById(R.id.tv_sure).performClick();
        Intent next = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("手机号修改成功，请重新登录", Host.toast());
        // The stored account is emptied, so the next start needs a fresh login.
        assertEquals("", UserPreference.getString("account", null));
        // The new number logs in with the old password, proving the server record changed.
        assertNotNull(Host.awaitPost("login", () -> AutoChatApi.getInstance().login("13820000022", "123456", 0)));
    }
}

/*
 * Walks the two-step sign-up. Step one checks its fields in a fixed order, and an SMS code is
 * requested and read back from the test server. Step two needs an avatar, delivered as the upload
 * screen's result, and then a gender. Finishing opens the main screen and stores the credentials.
 * The tap helper is shared by both tests: it clicks, lets pending work run and returns the latest
 * toast.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.util.UserPreference;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs with Robolectric's native graphics, the same mode the avatar upload screen's own test uses;
 * the second test passes through that screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterActivityTest extends AppTestBase {

    /** Clicks the view and answers the toast it gives. */
    private static String tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // The condition is already true, so the wait serves only to let queued work run before the
        // toast is read.
        Host.await(() -> true);
        return Host.toast();
    }

    @Test
    public void stepOneChecksNicknamePhonePasswordAndCodeInOrder() throws Exception {
        RegisterActivity screen = Host.open(RegisterActivity.class);
        // With every field empty, the nickname is the first thing checked.
        assertEquals("请输入昵称", tap(screen, R.id.sure));
        ((EditText) screen.findViewById(R.id.edit_name)).setText("小丽");
        ((EditText) screen.findViewById(R.id.edit_account)).setText("1381000020");
        // A ten-digit number fails the phone check on both the get-code button and the confirm
        // button.
        assertEquals("请输入正确的手机号", tap(screen, R.id.get));
        assertEquals("请输入正确的手机号", tap(screen, R.id.sure));
        ((EditText) screen.findViewById(R.id.edit_account)).setText("13810000201");
        ((EditText) screen.findViewById(R.id.edit_pwd)).setText("12345");
        // Only after the phone passes does a five-character password reach the six-digit rule.
        assertEquals("请输入6位密码", tap(screen, R.id.sure));
        ((EditText) screen.findViewById(R.id.edit_pwd)).setText("123456");
        ((EditText) screen.findViewById(R.id.edit_code)).setText("123");
        assertEquals("请输入4位验证码", tap(screen, R.id.sure));
        // Every tap was refused, so no screen was started and the server recorded no SMS code for
        // the short number.
        assertNull(Host.nextStarted());
        assertNull(Host.server().smsCode("1381000020"));
    }

    @Test
    public void bothStepsRegisterLogInAndOpenMain() throws Exception {
        RegisterActivity screen = Host.open(RegisterActivity.class);
        ((EditText) screen.findViewById(R.id.edit_name)).setText("小丽");
        ((EditText) screen.findViewById(R.id.edit_account)).setText("13810000202");
        ((EditText) screen.findViewById(R.id.edit_pwd)).setText("secret");
        TextView get = screen.findViewById(R.id.get);
        get.performClick();
        // A sent code turns the button into a countdown whose text ends in 秒, and the button stops
        // taking clicks while it runs.
        assertTrue(Host.await(() -> get.getText().toString().endsWith("秒")));
        assertEquals("验证码已发送，请注意查收！", Host.toast());
        assertFalse(get.isClickable());
        ((EditText) screen.findViewById(R.id.edit_code)).setText(Host.server().smsCode("13810000202"));
        screen.findViewById(R.id.sure).performClick();

        // The confirm tap starts step two, and the intent it started is opened as
        // Register2Activity.
        Register2Activity step2 = Host.open(Host.nextStarted());
        assertEquals("请设置头像", tap(step2, R.id.tv_finish));
        // Prepares the picture file that Host.pick will hand to the upload screen.
        Host.picture("face13810000202.png");
        step2.findViewById(R.id.img_avatar).performClick();
        // The request intent is kept so that receiveResult can route the upload screen's result
        // back to step two as the answer to that request.
        Intent avatarRequest = Host.nextStarted();
        UploadAvatarActivity avatar = Host.open(avatarRequest);
        avatar.findViewById(R.id.tv_avatar).performClick();
        Host.pick(avatar, "face13810000202.png");
        assertTrue(Host.await(avatar::isFinishing));
        // The result carries the uploaded file's path under "path".
        assertTrue(shadowOf(avatar).getResultIntent().getStringExtra("path").endsWith("/face13810000202.png"));
        shadowOf(step2).receiveResult(avatarRequest, shadowOf(avatar).getResultCode(), shadowOf(avatar).getResultIntent());
        // Once the avatar is set, gender is the next missing item.
        assertEquals("请选择性别", tap(step2, R.id.tv_finish));
        step2.findViewById(R.id.img_male).performClick();
        Host.await(() -> true);
        step2.findViewById(R.id.tv_finish).performClick();

        // Finishing logs in: account and password are stored, and the IM id is "autochat" followed
        // by the server's user id.
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13810000202", UserPreference.getString("account", ""));
        assertEquals("secret", UserPreference.getString("password", ""));
        assertEquals("autochat" + Host.server().userId("13810000202"), UserPreference.getString("openim_user_id", ""));
    }
}

/*
 * Edits the self-introduction, reached from SettingActivity. The test saves nothing while the text
 * is empty, with no toast and the screen left open. A non-empty text is stored in the "desc"
 * preference and on the server, and the screen closes; the position stored earlier survives on the
 * server.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.pojo.MyInfo;
import cn.soltevel.sharylibrary.util.UserPreference;

import org.junit.Test;

public class ProfileActivityTest extends AppTestBase {

    @Test
    public void anEmptyTextSendsNothingAndASavedTextIsStoredAndCloses() throws Exception {
        // The new account's id is kept to fetch its info from the server at the end.
        final int id = Host.signUp("13840000101", "secret1", "小红", 2);
        // The only place this position was set, so its later presence on the server shows the save
        // sends it along.
        UserPreference.putString("position", "设计师");
        SettingActivity setting = Host.open(SettingActivity.class);
        setting.findViewById(R.id.tv_profile).performClick();
        ProfileActivity profile = Host.open(Host.nextStarted());
        EditText text = profile.findViewById(R.id.edit_profile);
        profile.findViewById(R.id.tv_sure).performClick();
        // Sleeps half a second and then awaits, giving any mistakenly sent request time to answer
        // before the check for no toast.
        Thread.sleep(500);
        Host.await(() -> true);
        assertNull(Host.toast());
        assertFalse(profile.isFinishing());

        text.setText("喜欢自驾游");
        profile.findViewById(R.id.tv_sure).performClick();
        // A successful save finishes the screen once the server reply arrives.
        assertTrue(Host.await(profile::isFinishing));
        assertEquals("自我介绍修改成功！", Host.toast());
        assertEquals("喜欢自驾游", UserPreference.getString("desc", ""));
        // The server's own copy confirms the text, beyond the local preference.
        MyInfo info = (MyInfo) Host.awaitPost("my_info2", () -> AutoChatApi.getInstance().myInfo(2, id));
        assertEquals("喜欢自驾游", info.getDesc());
        assertEquals("设计师", info.getPosition());
    }
}

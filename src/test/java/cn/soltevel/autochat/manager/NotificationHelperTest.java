/*
 * Has another account send two IM messages to the signed-in user. Both the main and pair-chat
 * screens must then show a badge of 2, and the unread count in preferences must be 2. Opening the
 * chat with her and restarting both screens must hide both badges. badge returns the badge text
 * when visible, and an empty string when hidden.
 */
package cn.soltevel.autochat.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.autochat.activity.MainActivity;
import cn.soltevel.autochat.activity.PairChatActivity;
import cn.soltevel.autochat.activity.PairChatActivityTest;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.alibaba.mobileim.YWAPI;

import org.junit.Test;

public class NotificationHelperTest extends AppTestBase {

    private static String badge(Activity screen) {
        // A hidden badge reads as "", so the final check can join both badges and expect an empty
        // string.
        return screen.findViewById(R.id.rl_badge).getVisibility() == View.VISIBLE
                ? ((TextView) screen.findViewById(R.id.tv_badge)).getText().toString() : "";
    }

    @Test
    public void messagesFromAnotherAccountShowTheirCountOnBothBadges() throws Exception {
        String her = "autochat" + Host.signUp("13850000050", "secret1", "小红", 2);
        Host.signUp("13850000051", "secret1", "小明", 1);
        MainActivity main = Host.open(MainActivity.class);
        // Main is the screen that stores the IM id, so the test waits for it before reading it as
        // "me".
        assertTrue(Host.await(() -> !UserPreference.getString("openim_user_id", "").isEmpty()));
        PairChatActivity pairs = Host.open(PairChatActivity.class);
        String me = UserPreference.getString("openim_user_id", "");
        // Her own IM kit opens a chat to me, so the sends come from another account.
        Activity herChat = Host.open(YWAPI.getIMKitInstance(her, MyApplication.APP_KEY).getChattingActivityIntent(me));
        PairChatActivityTest.send(herChat, "你好");
        PairChatActivityTest.send(herChat, "在吗");
        assertEquals(2, UserPreference.getInt("chat_unread", 0));
        assertEquals("2", badge(main));
        assertEquals("2", badge(pairs));

        Host.open(MyApplication.getMyApplicationInstance().getIMKit().getChattingActivityIntent(her));
        // Restarting runs each screen's onRestart, which is where the badges are checked again
        // after the chat is read.
        new Instrumentation().callActivityOnRestart(main);
        new Instrumentation().callActivityOnRestart(pairs);
        assertEquals("", badge(main) + badge(pairs));
    }
}

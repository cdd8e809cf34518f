/*
 * Exercises the pairing screen, reached through MainActivity's heart button, against the test
 * server. Separate tests cover a man's pair with its remaining hours and a diamond extension, the
 * text and click action of each pair state, pull-to-refresh with paging by ten, messages both ways
 * in the IM chat, and an account with no pairs plus the guide. openPairs() is the shared entry.
 * find() and send() locate chat widgets by visible text or hint, because those screens are
 * searched without ids here.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.alibaba.mobileim.YWAPI;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PairChatActivityTest extends AppTestBase {

    /** The pair screen as the signed-in user reaches it: MainActivity (IM login, location, own info), then the heart. */
    static PairChatActivity openPairs() throws Exception {
        // A location is given before MainActivity opens, so its location step has something to
        // report.
        Host.giveLocation(31.2, 121.4);
        MainActivity main = Host.open(MainActivity.class);
        // A non-zero "sex" preference shows the user's own info has been loaded, which must happen
        // before the heart is tapped.
        assertTrue(Host.await(() -> UserPreference.getInt("sex", 0) != 0));
        main.findViewById(R.id.img_heart).performClick();
        return Host.open(Host.nextStarted());
    }

    /** The shown text view with this text or hint. */
    static TextView find(View view, String text) {
        // The hint goes through String.valueOf, so a null hint becomes "null" and cannot match
        // ordinary text.
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        // Searches depth-first in child order and returns the first match, so duplicate texts
        // resolve to the earliest view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text in an IM chat screen and sends it. */
    public static void send(Activity chat, String text) throws Exception {
        View root = chat.findViewById(android.R.id.content);
        // The input is found by its hint and the button by its label; if either is absent, find
        // returns null and this line throws.
        find(root, "输入消息").setText(text);
        find(root, "发送").performClick();
        Host.await(() -> true);
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theManSeesHisPairAndExtendsItWithADiamond() throws Exception {
        // ids[0] is the first account and ids[1] its partner, the order the later assertions rely
        // on.
        int[] ids = Host.pair("13850000001", 1, "13850000002");
        // Ageing the pair by 5 of 24 hours leaves 24 - 5 = 19, the hours shown below.
        Host.server().agePair(ids[0], ids[1], 5);
        // One gold is enough to pay for the extension.
        Host.server().setGold(ids[0], 1);
        PairChatActivity pairs = openPairs();
        GridView grid = pairs.findViewById(R.id.gv_pair_list);
        assertTrue(Host.await(() -> grid.getChildCount() == 1));
        assertEquals(Arrays.asList("用户0002", "等待女士发起聊天", "剩余19小时"), Host.texts(grid.getChildAt(0)));
        grid.getChildAt(0).findViewById(R.id.tv_name).performClick();
        assertEquals("配对剩余19小时，女士未发起聊天配对将失效。是否花费钻石延长配对时间？", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The extension resets the remaining time to 24 hours.
        assertTrue(Host.await(() -> "剩余24小时".equals(Host.texts(grid.getChildAt(0)).get(2))));
        assertEquals("延长配对时间成功！", Host.toast());
        grid.getChildAt(0).findViewById(R.id.img_avatar).performClick();
        // Tapping the avatar opens UserActivity with the partner's uid.
        assertEquals(ids[1], Host.nextStarted().getIntExtra(UserActivity.UID, 0));

        RadioGroup tabs = pairs.findViewById(R.id.radio_group);
        ViewPager pager = pairs.findViewById(R.id.view_pager);
        // Tab and pager are kept in sync both ways: the tab moves the pager and the pager checks
        // the tab.
        pairs.findViewById(R.id.rb_conversation).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(R.id.rb_pair, tabs.getCheckedRadioButtonId());
    }

    private static void chatAs(String mobile, int with) throws Exception {
        Host.awaitPost("login", () -> AutoChatApi.getInstance().login(mobile, "secret1", 0));
        Host.awaitPost("pair_chat", () -> AutoChatApi.getInstance().pairChat(with));
    }

    @Test
    public void eachPairStateShowsItsTextHoursAndAction() throws Exception {
        // One man, ids[0], is paired with three women. The last two message him first, and he
        // replies to the last one, ids[3].
        int[] ids = Host.pair("13850000010", 1, "13850000011", "13850000012", "13850000013");
        chatAs("13850000012", ids[0]);
        chatAs("13850000013", ids[0]);
        chatAs("13850000010", ids[3]);
        // The first pair shows 24 - 5 = 19 hours and the second 24 - 10 = 14; the answered pair
        // shows no hours.
        Host.server().agePair(ids[0], ids[1], 5);
        Host.server().agePair(ids[0], ids[2], 10);
        PairChatActivity pairs = openPairs();
        GridView grid = pairs.findViewById(R.id.gv_pair_list);
        assertTrue(Host.await(() -> grid.getChildCount() == 3));
        assertEquals(Arrays.asList("用户0013", "等待男士回复"), Host.texts(grid.getChildAt(0)));
        assertEquals(Arrays.asList("用户0011", "等待女士发起聊天", "剩余19小时"), Host.texts(grid.getChildAt(1)));
        assertEquals(Arrays.asList("用户0012", "等待男士回复", "剩余14小时"), Host.texts(grid.getChildAt(2)));

        // No gold was set here, so confirming the extension toasts the shortage and opens
        // DelayPairActivity instead.
        grid.getChildAt(1).findViewById(R.id.tv_name).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(DelayPairActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals("钻石不足，请先充值！", Host.toast());
        // Tapping the time of a pair she has started shows a reminder with the same 14 hours.
        grid.getChildAt(2).findViewById(R.id.tv_time).performClick();
        assertEquals("女士已发起聊天，剩余14小时，请尽快回复。", dialogMessage());
        // Rows 0 and 2 open chats. For row 0 the peer is ids[3 - 0] = ids[3]; for row 2 it is
        // ids[3 - 1] = ids[2].
        for (int row = 0; row < 3; row += 2) {
            grid.getChildAt(row).findViewById(R.id.tv_name).performClick();
            assertEquals("autochat" + ids[3 - row / 2], Host.nextStarted().getStringExtra("peer"));
        }
    }

    @Test
    public void pullRefreshesAndTheLastRowLoadsTheNextPage() throws Exception {
        // Eleven partners, one more than the first page holds, with numbers that differ only in
        // their last digits.
        String[] women = new String[11];
        for (int i = 0; i < women.length; i++) {
            women[i] = "138500001" + (10 + i);
        }
        int[] ids = Host.pair("13850000100", 1, women);
        PairChatActivity pairs = openPairs();
        GridView grid = pairs.findViewById(R.id.gv_pair_list);
        // The first load shows ten rows; selecting the last row loads the eleventh.
        assertTrue(Host.await(() -> grid.getCount() == 10));
        grid.setSelection(9);
        assertTrue(Host.await(() -> grid.getCount() == 11));
        // Ageing the first pair by 3 hours after the load means only a real reload can show 21
        // hours.
        Host.server().agePair(ids[0], ids[1], 3);
        // The list is scrolled back to the top before the pull gesture.
        grid.setSelection(0);
        Host.await(() -> true);
        View pull = pairs.findViewById(R.id.refresh_view);
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp: a down at y 10, a move to y 300, then an up there,
        // a 290-pixel pull.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 50, step[1], 0));
        }
        // The refresh drops back to the first page of ten.
        assertTrue(Host.await(() -> grid.getCount() == 10));
        grid.setSelection(9);
        assertTrue(Host.await(() -> grid.getCount() == 11));
        // Row 10 is built straight from the adapter, because it may not be attached as a child.
        assertTrue(Host.texts(grid.getAdapter().getView(10, null, grid)).contains("剩余21小时"));
    }

    @Test
    public void theWomanStartsTheChatAndMessagesGoBothWays() throws Exception {
        // Here the signed-in account is the woman (sex 2), so she can start the chat herself.
        int[] ids = Host.pair("13850000020", 2, "13850000021");
        PairChatActivity pairs = openPairs();
        GridView grid = pairs.findViewById(R.id.gv_pair_list);
        assertTrue(Host.await(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).findViewById(R.id.tv_name).performClick();
        Intent chatIntent = Host.nextStarted();
        String him = chatIntent.getStringExtra("peer");
        assertEquals("autochat" + ids[1], him);
        Activity herChat = Host.open(chatIntent);
        send(herChat, "你好");
        String me = UserPreference.getString("openim_user_id", "");
        // Opens the man's side of the same chat through the IM kit, logged in as him and talking
        // to her IM id.
        Activity hisChat = Host.open(YWAPI.getIMKitInstance(him, MyApplication.APP_KEY).getChattingActivityIntent(me));
        assertTrue(Host.texts(hisChat.findViewById(android.R.id.content)).contains("你好"));
        send(hisChat, "在的");
        assertTrue(Host.texts(herChat.findViewById(android.R.id.content)).contains("在的"));

        pairs.findViewById(R.id.rb_conversation).performClick();
        // The conversation tab lists each entry as the peer's IM id, a full-width colon, then the
        // last message.
        assertTrue(Host.texts(pairs.findViewById(R.id.view_pager)).toString().contains(him + "：在的"));
        // In the chat, her own sender label opens UserActivity by uid, while his opens it by IM
        // id.
        find(herChat.findViewById(android.R.id.content), me + "：").performClick();
        assertEquals(ids[0], Host.nextStarted().getIntExtra(UserActivity.UID, 0));
        find(herChat.findViewById(android.R.id.content), him + "：").performClick();
        assertEquals(him, Host.nextStarted().getStringExtra(UserActivity.OPENIM_ID));
    }

    @Test
    public void anAccountWithoutPairsSeesBothEmptyTextsAndTheGuide() throws Exception {
        // A new account with no pairs.
        Host.signUp("13850000030", "secret1", "小红", 2);
        PairChatActivity pairs = openPairs();
        assertTrue(Host.await(() -> pairs.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE));
        pairs.findViewById(R.id.rb_conversation).performClick();
        // The conversation page shows its title and its empty-message text.
        assertTrue(Host.texts(pairs.findViewById(R.id.view_pager)).containsAll(Arrays.asList("私信", "没有私信")));

        pairs.findViewById(R.id.img_guide).performClick();
        GuideActivity guide = Host.open(Host.nextStarted());
        guide.findViewById(R.id.back).performClick();
        // The guide's back button finishes it.
        assertTrue(guide.isFinishing());
    }
}

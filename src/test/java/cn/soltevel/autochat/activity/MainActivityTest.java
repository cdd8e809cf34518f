/*
 * Robolectric tests of the main matching screen. Each test signs up women at slightly higher
 * latitudes than the viewer, then signs up the viewer last so that the app's session is the
 * viewer's. It then opens MainActivity at the viewer's location fix and drives like, dislike,
 * super pair and the info dialog. The tests check names, icons, paged pictures and what the server
 * recorded. The helpers build users through the app's API, page the picture pager, answer the
 * latest dialog, and read which resource an image's drawable came from.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.pojo.Main1;
import cn.soltevel.sharylibrary.util.UserPreference;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import rx.functions.Action1;

public class MainActivityTest extends AppTestBase {
    /**
     * The age counts the birth year as 1: with the current year at 1995 + 30, a user born in 1995
     * shows 31.
     */
    static final int AGE = Calendar.getInstance().get(Calendar.YEAR) - 1995 + 1;



    /** Signs up a user at (lat, 120) with car, pictures, profile (birthday, job, company, school, graduation, desc). */
    static int user(String mobile, String name, int sex, double lat, String car, int pictures, String... profile)
            throws Exception {
        // signUp leaves the session as this user, so the calls below act for them.
        int id = Host.signUp(mobile, "secret1", name, sex);
        AutoChatApi api = AutoChatApi.getInstance();
        Host.awaitPost("location", () -> api.location(String.valueOf(lat), "120.0"));
        // The six profile values go to perfectInfo in the order birthday, job, company, school,
        // graduation, desc; null leaves a field empty.
        if (profile.length > 0) {
            Host.awaitPost("perfect_info", () -> api.perfectInfo(0, profile[0], profile[1], profile[2], profile[3],
                    profile[4], profile[5]));
        }
        if (car != null) {
            File licence = Host.picture("car" + mobile + ".png");
            // The car is certified as the given brand with model X1.
            Host.awaitPost("auth_car_on", () -> api.authCar(car, "X1", licence));
        }
        for (int i = 0; i < pictures; i++) {
            File picture = Host.picture("d" + mobile + "_" + i + ".png");
            // Each picture is its own dynamic, and the pager later shows it as one page.
            Host.awaitPost("publish_dynamic", () -> api.publishDynamic(picture, ""));
        }
        return id;
    }

    /** Pages to p; answers the picture Glide was asked to show there. */
    static Object page(ViewPager pager, int p) throws Exception {
        pager.setCurrentItem(p, false);
        // A condition that is already true makes await idle the looper once, for 100 ms, so layout
        // and image requests run.
        Host.await(() -> true);
        Object picture = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i);
            // Pages sit side by side one pager width apart, so the child whose left edge is at p
            // times the width is page p.
            if (view.getLeft() == p * pager.getWidth()) {
                // Reads the private model field of the object in the view's tag, which holds what
                // the view was asked to load.
                Field model = view.getTag().getClass().getDeclaredField("model");
                model.setAccessible(true);
                picture = model.get(view.getTag());
            }
        }
        // Stays null when page p has no child view.
        return picture;
    }

    static AlertDialog answer(int button) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks that button on the most recent dialog, then idles once so the click's effects
        // run.
        dialog.getButton(button).performClick();
        Host.await(() -> true);
        return dialog;
    }

    static int icon(ImageView view) {
        // Icons compare by the resource id their drawable was made from, for example
        // R.mipmap.heart_like.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static MainActivity open(double lat) throws Exception {
        Host.giveLocation(lat, 120.0);
        MainActivity main = Host.open(MainActivity.class);
        // Waits until the first nearby user's name is filled in.
        Host.await(() -> !text(main, R.id.tv_name).isEmpty());
        return main;
    }

    @Test
    public void showsNearbyUsersOneByOneAndMovesOnAfterLikeOrDislikeOrOffersDiamonds() throws Exception {
        // 小红 is nearest and full: she has a car, four pictures and a birthday that gives AGE.
        user("13830000101", "小红", 2, 30.001, "宝马", 4, "1995-06-01", null, null, null, null, null);
        user("13830000102", "小兰", 2, 30.002, null, 1);
        user("13830000103", "小紫", 2, 30.003, null, 0);
        // The viewer is signed up last, so the session and the gold that is read are theirs.
        user("13830000100", "小明", 1, 30.0, null, 0);
        MainActivity main = open(30.0);
        assertEquals("小红 ，" + AGE, text(main, R.id.tv_name));
        assertTrue(text(main, R.id.tv_car).startsWith("宝马，"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_circle).getVisibility());
        assertEquals(0, UserPreference.getInt("gold", -1));
        ViewPager pager = main.findViewById(R.id.viewpager);
        RadioGroup dots = main.findViewById(R.id.radio_group);
        List<Object> shown = new ArrayList<>();
        // Visits pages 1, 2, 3, 4, then 3 again, then back to 0.
        for (int p : new int[]{1, 2, 3, 4, 3, 0}) {
            shown.add(page(pager, p));
        }
        // Five dots are shown for a user with four pictures.
        assertEquals(5, dots.getChildCount());
        // Back on page 0, a ViewPager keeps only one neighbour on each side, so only pages 0 and 1
        // stay as children.
        assertEquals(2, pager.getChildCount()); // pages 0 and 1 only
        // The current page's dot is the disabled one: dot 0 while page 0 is shown.
        assertTrue(!dots.getChildAt(0).isEnabled() && dots.getChildAt(3).isEnabled());
        // The six visits cover five distinct pages, and each page asked for a different picture;
        // visits 2 and 4 are both page 3.
        assertEquals(5, new HashSet<>(shown).size());
        assertEquals(shown.get(2), shown.get(4));
        // With zero gold, super pair shows the toast and starts SuperPairActivity instead.
        main.findViewById(R.id.img_super).performClick(); // no diamonds
        assertEquals("钻石不足，请先充值！", Host.toast());
        assertEquals(SuperPairActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.rl).performClick();
        // The info dialog's negative button asks for a super pair too, and again ends in
        // SuperPairActivity.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(SuperPairActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        ImageView like = main.findViewById(R.id.img_like), dislike = main.findViewById(R.id.img_dislike);
        like.performClick();
        // The first like asks for confirmation; the icon changes first, and the name changes only
        // afterwards.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(() -> icon(like) == R.mipmap.heart_like));
        assertEquals("小红 ，" + AGE, text(main, R.id.tv_name));
        assertTrue(Host.await(() -> text(main, R.id.tv_name).equals("小兰")));
        assertEquals(R.mipmap.heart_like_w, icon(like));
        // 小兰 has one picture, so two dots are shown.
        assertEquals(2, dots.getChildCount());

        dislike.performClick();
        AlertDialog asked = answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(() -> icon(dislike) == R.mipmap.dislike));
        assertTrue(Host.await(() -> text(main, R.id.tv_name).equals("小紫")));
        // The like button was last tapped well over two seconds before the tap below.
        Thread.sleep(1000); // taps on one button count 2 s apart
        like.performClick();
        // The second like asks for nothing more: the latest dialog is still the dislike's.
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(Host.await(() -> icon(like) == R.mipmap.heart_like));
        View noData = main.findViewById(R.id.tv_no_data);
        // Past 小紫 the screen either shows another user or the no-data view; either outcome passes.
        assertTrue(Host.await(() -> !text(main, R.id.tv_name).equals("小紫") || noData.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aLikeAndADislikeWithinOneSecondMoveOnOnce() throws Exception {
        user("13830000401", "小夏", 2, 60.001, null, 0);
        user("13830000402", "小秋", 2, 60.002, null, 0);
        user("13830000403", "小冬", 2, 60.003, null, 0);
        user("13830000400", "小春", 1, 60.0, null, 0);
        // With these set, neither tap asks for confirmation.
        UserPreference.putInt("first_like", 1);
        UserPreference.putInt("first_dislike", 1);
        MainActivity main = open(60.0);
        ImageView like = main.findViewById(R.id.img_like), dislike = main.findViewById(R.id.img_dislike);
        like.performClick();
        dislike.performClick();
        // Both taps register and both icons change.
        assertTrue(Host.await(() -> icon(like) == R.mipmap.heart_like && icon(dislike) == R.mipmap.dislike));
        // Straight after the taps, the first user is still shown.
        assertEquals("小夏", text(main, R.id.tv_name));
        assertTrue(Host.await(() -> !text(main, R.id.tv_name).equals("小夏")));
        String next = text(main, R.id.tv_name);
        Thread.sleep(1500);
        Host.await(() -> true);
        // After 1.5 s the name is unchanged, so the two taps moved the list on only once.
        assertEquals(next, text(main, R.id.tv_name));
    }

    @Test
    public void asksTheNextPageAfterItsLastUserAndShowsNoDataPastTheLastPage() throws Exception {
        for (int i = 10; i < 35; i++) {
            // 25 women, 女10 to 女34, at latitudes 40.010 to 40.034; 女10 is nearest.
            user("138300002" + i, "女" + i, 2, 40.0 + i / 1000.0, null, 0);
        }
        int me = user("13830000200", "男", 1, 40.0, null, 0);
        // Enough gold that no super pair is refused for lack of it.
        Host.server().setGold(me, 1000);
        List<Main1> pages = new ArrayList<>();
        List<Object> pairs = new ArrayList<>();
        RxManage bus = new RxManage();
        bus.on("get_user_list", (Action1<Main1>) pages::add);
        bus.on("super_pair", pairs::add);
        MainActivity main = open(40.0);
        TextView noData = main.findViewById(R.id.tv_no_data);
        for (int n = 0; noData.getVisibility() != View.VISIBLE; n++) {
            // After 24 super pairs, the 25th and farthest woman, 女34, is shown.
            if (n == 24) {
                assertTrue(Host.await(() -> text(main, R.id.tv_name).equals("女34")));
            }
            main.findViewById(R.id.img_super).performClick();
            final int sent = n + 1;
            // Each super_pair post is awaited before the next tap, so the taps never overlap.
            assertTrue(Host.await(() -> pairs.size() == sent));
        }
        bus.clear();
        // Every page is posted once and none beyond the last: the count equals the total, and the
        // last one posted is the last page.
        int last = pages.get(0).getTotalPages(); // each page asked once, none past the last
        assertEquals(last, pages.size());
        assertEquals(last, pages.get(last - 1).getCurrentPage());
    }

    @Test
    public void infoDialogShowsTheProfileAndReportsTheShownDynamicOrSuperPairs() throws Exception {
        // 小雪 has everything; 小雨 and 小云 each have a different part of the profile.
        user("13830000301", "小雪", 2, 50.001, "奥迪", 2, "1995-06-01", "工程师", "星辰公司", "复旦大学", "2017-07-01", "你好");
        user("13830000302", "小雨", 2, 50.002, null, 0, null, "工程师", null, "复旦大学", null, null);
        user("13830000303", "小云", 2, 50.003, null, 0, null, null, "星辰公司", null, "2017-07-01", null);
        int me = user("13830000300", "小刚", 1, 50.0, null, 0);
        // Gold of 2 is enough for the two super pairs below.
        Host.server().setGold(me, 2);
        List<Main1> pages = new ArrayList<>();
        RxManage bus = new RxManage();
        bus.on("get_user_list", (Action1<Main1>) pages::add);
        MainActivity main = open(50.0);
        bus.clear();
        View info = main.findViewById(R.id.rl);
        info.performClick();
        // The message has one line each for car, graduation year with school, job with company,
        // and desc; the birthday is not shown.
        assertEquals("奥迪\n2017年毕业，复旦大学\n工程师，星辰公司\n你好", message());
        int complaints = Host.server().complaints().size();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("举报成功！", Host.toast());
        // On page 0 the report says it succeeded, but nothing is recorded on the server.
        assertEquals(complaints, Host.server().complaints().size());

        page(main.findViewById(R.id.viewpager), 1);
        info.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Host.await(() -> Host.server().complaints().size() > complaints));
        assertEquals(pages.get(0).getData().get(0).getDynamicList().get(0).getDynamicId(),
                Host.server().complaints().get(complaints).get("dynamicId"));

        info.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The negative button makes a super pair and moves on to 小雨.
        assertTrue(Host.await(() -> text(main, R.id.tv_name).equals("小雨")));
        assertEquals("超级配对成功！", Host.toast());
        info.performClick();
        // Missing values are left out: no car shows 没有认证车辆, and the school and the job stand
        // alone.
        assertEquals("没有认证车辆\n复旦大学\n工程师", message());
        // The neutral button neither reports nor pairs: 小雨 stays until the super pair below.
        answer(DialogInterface.BUTTON_NEUTRAL);
        main.findViewById(R.id.img_super).performClick();
        assertTrue(Host.await(() -> text(main, R.id.tv_name).equals("小云")));
        info.performClick();
        // A graduation date without a school shows only the year line, and a company without a job
        // shows alone.
        assertEquals("没有认证车辆\n2017年毕业\n星辰公司", message());
        answer(DialogInterface.BUTTON_NEUTRAL);
    }

    static String message() {
        // Answers the message text of the most recently shown dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}

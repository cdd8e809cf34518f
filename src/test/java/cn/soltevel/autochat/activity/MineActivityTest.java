/*
 * Drives the personal page against the test server. The test signs up a user, fills in the profile
 * and publishes seven pictures, then opens MineActivity and checks the indicator dots, the name
 * and age line, the saved profile preferences and the edit-avatar launch. It then adds an eighth
 * picture, is refused a ninth, and deletes the oldest picture from the last page. shown() uses
 * reflection to read which image address each pager page was loaded with, so the test can tell
 * which picture is on screen.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.pojo.Tab3A;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MineActivityTest extends AppTestBase {

    /** The image addresses the pager's pages were given (Glide keeps each request on its view). */
    private static List<Object> shown(ViewPager pager) throws Exception {
        List<Object> urls = new ArrayList<>();
        // Only pages the pager has actually created are its children, so this covers attached
        // pages rather than the whole list.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object request = pager.getChildAt(i).getTag();
            // Reflection on the tag object's private "model" field; a child with no tag would
            // throw here.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            urls.add(model.get(request));
        }
        return urls;
    }

    private static Tab3A own() throws Exception {
        // The reply is cast to Tab3A; it supplies the picture list and the avatar address the
        // assertions compare against.
        return (Tab3A) Host.awaitPost("tab3", () -> AutoChatApi.getInstance().getUserDynamic(1));
    }

    @Test
    public void showsOwnPagesAndInfoAddsUpToEightPicturesAndDeletesTheShownOne() throws Exception {
        // The new account's id is stored as user_id so MineActivity loads this account's page.
        UserPreference.putInt("user_id", Host.signUp("13840000201", "secret1", "小明", 1));
        Host.awaitPost("perfect_info", () -> AutoChatApi.getInstance()
                .perfectInfo(0, "1990-05-06", "工程师", "星海公司", "海大", "2012-07-01", "爱开车"));
        // Seven pictures leave room for exactly one more before the eight-picture limit checked
        // later.
        for (int i = 1; i <= 7; i++) {
            File picture = Host.picture("mine" + i + ".png");
            Host.awaitPost("publish_dynamic", () -> AutoChatApi.getInstance().publishDynamic(picture, ""));
        }
        Tab3A before = own();
        // Takes the last of the seven entries; later this address turns up on the pager's last
        // page.
        String oldest = before.getDynamicList().getData().get(6).getImages().get(0);

        MineActivity mine = Host.open(MineActivity.class);
        RadioGroup dots = mine.findViewById(R.id.radio_group);
        ViewPager pager = mine.findViewById(R.id.viewpager);
        // Eight dots means seven pictures plus one more page. Waiting for "desc" ensures the
        // profile reply has also been written to preferences.
        assertTrue(Host.await(() -> dots.getChildCount() == 8 && !UserPreference.getString("desc", "").isEmpty()));
        // The age counts the birth year as one, so it is Util.getYear() - 1990 + 1, i.e. one more
        // than the plain year difference.
        assertEquals("小明 ，" + (Util.getYear() - 1990 + 1), ((TextView) mine.findViewById(R.id.tv_name)).getText());
        String saved = "";
        // Each value is trimmed and followed by one space, which is why the expected string ends
        // with a space.
        for (String key : new String[]{"birthday", "position", "company", "university", "graduationTime", "desc"}) {
            saved += UserPreference.getString(key, "").trim() + " ";
        }
        assertEquals("1990-05-06 工程师 星海公司 海大 2012-07-01 爱开车 ", saved);

        mine.findViewById(R.id.img_edit).performClick();
        Intent edit = Host.nextStarted();
        assertEquals(UploadAvatarActivity.class.getName(), edit.getComponent().getClassName());
        // The edit button hands the current avatar address to UploadAvatarActivity.
        assertEquals(before.getUserInfo().getAvatar(), edit.getStringExtra(UploadAvatarActivity.URL));

        // Creates the file before the picker is driven, so the pick can return it.
        Host.picture("mine8.png");
        mine.findViewById(R.id.img_add).performClick();
        Host.pick(mine, "mine8.png");
        // Publishing through the screen adds a ninth dot.
        assertTrue(Host.await(() -> dots.getChildCount() == 9));
        assertEquals("发布成功！", Host.toast());
        mine.findViewById(R.id.img_add).performClick();
        assertEquals("已有八张图片，不能继续发布！", Host.toast());
        // With eight pictures, the add button only toasts and starts nothing, not even the picker.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        // Jumps without animation to the last page, index 8.
        pager.setCurrentItem(8, false);
        // Lets the page change settle before the pager's children are read.
        Host.await(() -> true);
        assertTrue(shown(pager).contains(oldest));
        // The current page's dot is disabled and the others stay enabled.
        assertFalse(dots.getChildAt(8).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_delete).getVisibility());
        mine.findViewById(R.id.img_delete).performClick();
        assertTrue(Host.await(() -> dots.getChildCount() == 8));
        assertEquals("删除成功！", Host.toast());
        // After the delete the current page shows the edit icon instead of the delete icon.
        assertEquals(View.GONE, mine.findViewById(R.id.img_delete).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.img_edit).getVisibility());
        // The server's listing no longer contains the deleted address anywhere in its string form.
        assertFalse(own().toString().contains(oldest));
    }
}

/*
 * Tests the avatar upload screen. A picked file with no detectable face is refused. A valid one is
 * uploaded and its path returned as the result. The FROM_WEL and FROM_WEL1 extras make an upload
 * open the main screen. The same extras decide whether closing the screen also closes an earlier
 * avatar screen. open builds the intent with an empty URL and both flags. choose taps the avatar
 * row and feeds a picture through the picker.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.util.UserPreference;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics: the legacy mode cannot decode the picture the screen shows after an upload. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadAvatarActivityTest extends AppTestBase {

    private static UploadAvatarActivity open(boolean fromWel, boolean fromWel1) throws Exception {
        return Host.open(new Intent(Host.app(), UploadAvatarActivity.class).putExtra(UploadAvatarActivity.URL, "")
                .putExtra(UploadAvatarActivity.FROM_WEL, fromWel).putExtra(UploadAvatarActivity.FROM_WEL1, fromWel1));
    }

    private static void choose(UploadAvatarActivity screen, String name) throws Exception {
        screen.findViewById(R.id.tv_avatar).performClick();
        Host.pick(screen, name);
    }

    @Test
    public void aPictureWithNoFaceIsRefusedAndOneWithAFaceIsUploadedAndItsPathGoesBack() throws Exception {
        Host.signUp("13840000501", "secret1", "小明", 1);
        UploadAvatarActivity screen = open(false, false);
        // Writes plain text under a .png name, so the picture cannot yield a face.
        Files.write(Host.picture("noface.png").toPath(), "no picture".getBytes());
        choose(screen, "noface.png");
        assertTrue(Host.await(() -> "未检测出人脸，请重新选择图片！".equals(Host.toast())));
        // After the refusal, the progress bar is hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.pb).getVisibility());

        File face = Host.picture("face13840000501.png");
        choose(screen, face.getName());
        assertTrue(Host.await(screen::isFinishing));
        assertEquals("头像上传成功！", Host.toast());
        // The result's "path" is the picked file's full path.
        assertEquals(face.getPath(), shadowOf(screen).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void fromTheStartOrMainTheUploadOpensMain() throws Exception {
        Host.signUp("13840000503", "secret1", "小明", 1);
        Host.picture("face13840000503.png");
        for (boolean fromWel : new boolean[]{true, false}) {
            // Resetting wechat_login to 0 each round means the 1 read afterwards was set by that
            // round's upload.
            UserPreference.putInt("wechat_login", 0);
            // The rounds cover FROM_WEL alone and FROM_WEL1 alone; either one must lead to the
            // main screen.
            choose(open(fromWel, !fromWel), "face13840000503.png");
            assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
            assertEquals(1, UserPreference.getInt("wechat_login", 0));
        }
    }

    /** Opens a plain avatar screen, then one with the extras, closes that by swipe or back; answers whether the first closed too. */
    private static boolean closesAll(boolean fromWel, boolean fromWel1, boolean swipe) throws Exception {
        // The plain first screen is the witness: it closes only if the second screen closes
        // everything.
        UploadAvatarActivity first = open(false, false);
        UploadAvatarActivity screen = open(fromWel, fromWel1);
        if (swipe) {
            View avatar = screen.findViewById(R.id.img_avatar);
            // Down at y 10 and up at y 300, both at x 10, makes a 290-pixel downward swipe on the
            // avatar view.
            avatar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            avatar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
        } else {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        // Either gesture must always close the screen it was made on.
        assertTrue(screen.isFinishing());
        return first.isFinishing();
    }

    @Test
    public void swipeDownAndBackCloseThisScreenOrAllAsTheExtrasSay() throws Exception {
        // With neither extra, swipe and back close only the top screen; with either extra set,
        // both gestures close the first screen too.
        assertFalse(closesAll(false, false, true));
        assertFalse(closesAll(false, false, false));
        assertTrue(closesAll(true, false, true));
        assertTrue(closesAll(true, false, false));
        assertTrue(closesAll(false, true, true));
        assertTrue(closesAll(false, true, false));
    }
}

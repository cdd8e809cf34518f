/*
 * Robolectric tests of car certification. Each test signs up a fresh user through the app's API
 * and opens the certification screen. It then creates a picture in the pictures folder, picks it
 * through the picker, and checks the toast, the car shown and the cars the server stored. The
 * expected brand and model come from the picked file's name: 甲乙牌X123 is expected to give 甲乙 and
 * X123. The last test points the recognition URL at failing endpoints and checks that the progress
 * view hides, with no crash on any thread.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.constant.Constants;
import cn.soltevel.sharylibrary.pojo.MyCar;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class CertificationActivityTest extends AppTestBase {

    /** Taps the view, picks the named picture and waits for the certification to be posted. */
    private static void certify(CertificationActivity screen, int view, String name) throws Exception {
        // The click starts the picker request that Host.pick follows.
        screen.findViewById(view).performClick();
        Host.pick(screen, name);
        // The empty action makes awaitPost only wait: the post on circle_show comes from the
        // upload the screen starts after the pick.
        Host.awaitPost("circle_show", () -> { });
    }

    /** The newest stored car as brand|model, and how many there are. */
    @SuppressWarnings("unchecked")
    private static String car() throws Exception {
        // An empty list would make get(0) throw, so this helper is only called after a
        // certification has succeeded.
        List<MyCar> cars = (List<MyCar>) Host.awaitPost("get_auth_car", () -> AutoChatApi.getInstance().getAuthCar());
        return cars.get(0).getCarBrand() + "|" + cars.get(0).getCarModel() + " of " + cars.size();
    }

    @Test
    public void aLicencePictureCertifiesItsBrandAndModelAndSettingsThenShowTheCar() throws Exception {
        Host.signUp("13840000401", "secret1", "小明", 1);
        SettingActivity setting = Host.open(SettingActivity.class);
        TextView settingCar = setting.findViewById(R.id.tv_car);
        // Before any car is certified, the settings screen shows the prompt to certify one.
        assertTrue(Host.await(() -> settingCar.getText().toString().equals("点击认证车辆")));
        setting.findViewById(R.id.rl_car).performClick();
        // The certification screen opened is the one the settings row asked for.
        CertificationActivity screen = Host.open(Host.nextStarted());
        // The picture must exist before the pick, because the picker lists the folder's files by
        // name.
        Host.picture("甲乙牌X123.png");
        certify(screen, R.id.img_licence, "甲乙牌X123.png");
        assertEquals("车辆认证成功！", Host.toast());
        assertEquals("甲乙", ((TextView) screen.findViewById(R.id.tv_car)).getText().toString());

        // onRestart is called directly so the settings screen reloads its car, now shown as brand,
        // a space, then model.
        setting.onRestart();
        assertTrue(Host.await(() -> settingCar.getText().toString().equals("甲乙 X123")));
    }

    @Test
    public void theModelTextSplitsAfterItsLastChineseCharacterAndAnUnknownPictureGivesTheSampleToast() throws Exception {
        Host.signUp("13840000402", "secret1", "小明", 1);
        CertificationActivity screen = Host.open(CertificationActivity.class);
        Host.picture("X123.png");
        certify(screen, R.id.rl_car, "X123.png");
        // A name with no Chinese character yields an empty brand, and all of it becomes the model:
        // "|X123", one car stored.
        assertEquals("|X123 of 1", car());
        Host.picture("东风Nissan牌A1.png");
        certify(screen, R.id.rl_car, "东风Nissan牌A1.png");
        // The split falls after the last Chinese character, 牌: brand 东风Nissan (Latin letters
        // kept), model A1, two cars stored.
        assertEquals("东风Nissan|A1 of 2", car());

        // The file keeps a .png name but holds plain text, so recognition finds no licence.
        Files.write(Host.picture("broken.png").toPath(), "no picture".getBytes());
        screen.findViewById(R.id.rl_car).performClick();
        Host.pick(screen, "broken.png");
        assertTrue(Host.await(() -> "未检测出行驶证，请按照样图上传行驶证照片！".equals(Host.toast())));
        // The failed recognition stores nothing: there are still two cars.
        assertEquals("东风Nissan|A1 of 2", car());
    }

    @Test
    public void aRefusedOrFailedRecognitionHidesTheProgressAndSaysWhy() throws Exception {
        Host.signUp("13840000403", "secret1", "小明", 1);
        CertificationActivity screen = Host.open(CertificationActivity.class);
        View progress = screen.findViewById(R.id.linear_layout);
        Host.picture("甲乙牌X123.png");
        // Constants is static and outlives this test, so the URL is saved here and restored in
        // finally.
        String vehicle = Constants.FACEPP_VEHICLE;
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new CopyOnWriteArrayList<>(); // an app crash on any thread
        // Crashes on background threads go to this list instead of the default handler; the test
        // asserts it is empty at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // ServerSocket(0) takes a free port. Closing it below leaves a port where nothing listens,
        // so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            // The test expects the server's answer at this path to give the size-limit toast.
            Constants.FACEPP_VEHICLE = Constants.SERVER + "facepp/none";
            screen.findViewById(R.id.rl_car).performClick();
            Host.pick(screen, "甲乙牌X123.png");
            // Both must hold: the toast alone would not prove that the progress view was hidden
            // again.
            assertTrue(Host.await(() -> "照片大小不得超过2MB！".equals(Host.toast()) && progress.getVisibility() == View.GONE));
            Constants.FACEPP_VEHICLE = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            closed.close();
            screen.findViewById(R.id.rl_car).performClick();
            Host.pick(screen, "甲乙牌X123.png");
            assertTrue(Host.await(() -> "认证出现异常！".equals(Host.toast()) && progress.getVisibility() == View.GONE));
            assertEquals("[]", crashes.toString());
        } finally {
            Constants.FACEPP_VEHICLE = vehicle;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}

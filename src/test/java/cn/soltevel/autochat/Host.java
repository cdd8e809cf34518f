package cn.soltevel.autochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.soltevel.autochat.server.AutoChatServer;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.RxManage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import javax.imageio.ImageIO;

import rx.functions.Action1;

/**
 * The phone's part around the app under Robolectric, shared by the tests and the start (AppHost):
 * the server stand-in, granted permissions, a location fix, and opening the screens the app asks for.
 */
public final class Host {
    private static AutoChatServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Host() {
    }

    /** The server stand-in, started once per class loader on a free port; the app's settings point at it. */
    public static AutoChatServer server() throws Exception {
        if (server == null) {
            server = AutoChatServer.start(0);
            System.setProperty("autochat.server", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants every permission the manifest asks for, as a user allowing them. */
    public static void grantAll() throws Exception {
        Application app = app();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
    }

    /** Gives the device a location fix, as its GPS would. */
    public static void giveLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app().getSystemService(Application.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, for about five seconds at most. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The next screen the app asked for, waiting for it; null if none is asked for. */
    public static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(app()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Runs what the main looper still holds (ButterKnife re-enables clicks there), then destroys
     * every screen opened here, so that no listener outlives its test.
     */
    public static void closeAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        opened.clear();
    }

    /** The latest toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small picture in the device's pictures folder (where the picker looks). */
    public static File picture(String name) throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Waits for the next post on the tag and answers its payload. */
    public static Object awaitPost(String tag, Runnable action) throws Exception {
        final Object[] payload = {null, false};
        RxManage rxManage = new RxManage();
        rxManage.on(tag, new Action1<Object>() {
            @Override
            public void call(Object o) {
                payload[0] = o;
                payload[1] = true;
            }
        });
        action.run();
        await(() -> (Boolean) payload[1]);
        rxManage.clear();
        return payload[0];
    }

    /**
     * Registers an account through the app's own calls (code, then verify_code with an avatar); the
     * app's session is then this account's. Answers the server's user id.
     */
    public static int signUp(final String mobile, final String password, final String nickname, final int sex)
            throws Exception {
        awaitPost("register_send_code", () -> AutoChatApi.getInstance().registerSendCode(mobile));
        final File avatar = picture("avatar" + mobile + ".png");
        awaitPost("verify_code", () -> AutoChatApi.getInstance()
                .verifyCode(mobile, nickname, password, server.smsCode(mobile), sex, avatar));
        return server.userId(mobile);
    }

    public static <T extends Activity> T open(Class<T> type) throws Exception {
        return open(new Intent(app(), type));
    }

    /** Follows the caller to the picker, taps the named picture there and hands the result back, as Android would. */
    public static void pick(Activity caller, String name) throws Exception {
        Intent request = nextStarted();
        Activity picker = open(request);
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The texts of the shown TextViews (buttons and fields included), top to bottom. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Signs up the viewer, then each other (the other sex), who likes the viewer; the viewer logs in again and likes
     * them back, so the server pairs them. Answers the ids, the viewer's first.
     */
    public static int[] pair(final String viewer, int sex, String... others) throws Exception {
        final int[] ids = new int[others.length + 1];
        ids[0] = signUp(viewer, "secret1", "用户" + viewer.substring(7), sex);
        for (int i = 1; i < ids.length; i++) {
            ids[i] = signUp(others[i - 1], "secret1", "用户" + others[i - 1].substring(7), 3 - sex);
            awaitPost("like", () -> AutoChatApi.getInstance().like(ids[0]));
        }
        awaitPost("login", () -> AutoChatApi.getInstance().login(viewer, "secret1", 0));
        for (int i = 1; i < ids.length; i++) {
            final int id = ids[i];
            awaitPost("like", () -> AutoChatApi.getInstance().like(id));
        }
        return ids;
    }
}

/*
 * Covers three layers of error handling. ExceptionEngine maps throwable kinds to codes and
 * messages, ExceptionHandler maps codes to toasts, and the API's session and avatar answers lead
 * to side effects. The side effects checked are the offline case, session expiry and a rejected
 * avatar. posted listens for a bus tag while a call runs, and returns whether the tag arrived
 * within Host.await.
 */
package cn.soltevel.sharylibrary.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ParseException;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.activity.MainActivity;
import cn.soltevel.autochat.activity.UploadAvatarActivity;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.constant.ACStrings;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileWriter;
import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class ServerErrorsTest extends AppTestBase {

    @Test
    public void eachThrowableKindMapsToItsCodeAndMessage() {
        // Each row holds the throwable, the code it must map to and the message. A ServerException
        // keeps its own code and text, while the three parse kinds share 1001.
        Object[][] cases = {
                {new HttpException(Response.error(404, ResponseBody.create(null, ""))), 1003, ACStrings.NETWORK_ERROR},
                {new ServerException(20004, "过期"), 20004, "过期"},
                {new JsonParseException("x"), 1001, ACStrings.PARSE_ERROR},
                {new JSONException("x"), 1001, ACStrings.PARSE_ERROR},
                {new ParseException("x"), 1001, ACStrings.PARSE_ERROR},
                {new ConnectException("x"), 1002, ACStrings.NETWORK_ERROR},
                {new SSLHandshakeException("x"), 1005, ACStrings.SSL_ERROR},
                {new IllegalStateException("x"), 1000, ACStrings.UNKNOWN_ERROR}};
        for (Object[] c : cases) {
            ApiException e = ExceptionEngine.convertException((Throwable) c[0]);
            // The throwable's class name labels the assertion, so a failure names the row.
            assertEquals(c[0].getClass().getName(), c[1], e.getCode());
            assertEquals(c[2], e.getMessage());
        }
    }

    @Test
    public void eachCodeGivesItsToastAndOfflineOnlyTheNetworkOne() throws Exception {
        // Code 1003 toasts the maintenance text even though the engine gives 1003 the network
        // message. Code 50003 shows the exception's own message, set to 消息 before each call.
        Object[][] cases = {{1002, ACStrings.NETWORK_ERROR}, {1001, ACStrings.PARSE_ERROR},
                {20004, ACStrings.OUTDATE_OF_SESSION}, {50001, ACStrings.EMPTY_DATA},
                {-20000, ACStrings.SERVER_INTERNAL_ERROR}, {20005, ACStrings.FOURCE_OUT_OF_SESSION},
                {50003, "消息"}, {20006, ACStrings.SECURITY_ERROR}, {20007, ACStrings.AUTHORIZATION_FAILURE},
                {1003, ACStrings.SYSTEM_MAINTAINING}};
        for (Object[] c : cases) {
            ApiException e = new ApiException(null, (Integer) c[0]);
            e.setMessage("消息");
            ExceptionHandler.handleException(Host.app(), e);
            assertEquals(c[1], Host.toast());
        }

        UserPreference.putString("password", "123456");
        ConnectivityManager manager = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, plus a toast count reset, so the offline login can be shown to give
        // exactly one toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        ShadowToast.reset();
        // Offline, login must not post re_register, must toast only the network error and must
        // keep the stored password.
        assertFalse(posted("re_register", () -> AutoChatApi.getInstance().login("13820000031", "123456", 0)));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(ACStrings.NETWORK_ERROR, Host.toast());
        assertEquals("123456", UserPreference.getString("password", null));
    }

    @Test
    public void anExpiredSessionClearsTheStoredSessionAndPostsRobLogin() throws Exception {
        int uid = Host.signUp("13820000032", "123456", "小赵", 1);
        UserPreference.putString("password", "123456");
        UserPreference.putInt("user_id", uid);
        // An empty cookie means the server sees no session, so the user-info call meets an expired
        // session.
        UserPreference.putString("cookies", "");
        assertTrue(posted("rob_login", () -> AutoChatApi.getInstance().myUserInfo()));
        assertEquals(ACStrings.OUTDATE_OF_SESSION, Host.toast());
        // Session expiry clears the password to "" and the user id to 0.
        assertEquals("", UserPreference.getString("password", null));
        assertEquals(0, UserPreference.getInt("user_id", -1));
    }

    @Test
    public void aRejectedAvatarMakesMainAskForANewOne() throws Exception {
        Host.signUp("13820000034", "123456", "小周", 1);
        // A text file placed beside the picture directory gives the server an avatar that is not a
        // picture.
        final File text = new File(Host.picture("bad.png").getParentFile(), "bad.txt");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("no picture");
        }
        Host.awaitPost("upload_avatar", () -> AutoChatApi.getInstance().uploadAvatar(text));
        // A location is supplied before main opens, as main's start requires it here.
        Host.giveLocation(31.23, 121.47);
        Host.open(MainActivity.class);
        Intent next = Host.nextStarted();
        assertEquals(UploadAvatarActivity.class.getName(), next.getComponent().getClassName());
        // Main sends the user back to the avatar screen with FROM_WEL1 set, so finishing there
        // closes all screens.
        assertTrue(next.getBooleanExtra(UploadAvatarActivity.FROM_WEL1, false));
        assertEquals("头像不合格，请重新上传头像", Host.toast());
    }

    /** Whether the tag is posted while the action's call is answered. */
    private static boolean posted(String tag, Runnable action) throws Exception {
        final boolean[] posted = {false};
        RxManage bus = new RxManage();
        bus.on(tag, o -> posted[0] = true);
        action.run();
        // The bus is cleared whether or not the tag arrived, so a later test's listener does not
        // see this one's posts.
        boolean answer = Host.await(() -> posted[0]);
        bus.clear();
        return answer;
    }
}

/*
 * Robolectric tests of the login screen. One test checks that each button starts its screen. It
 * also checks that the WeChat button hands a SendAuth request to the IWXAPI, which the test swaps
 * for a recording proxy. The other test sends a WeChat auth answer through the SDK's message
 * channel and follows the screens the app starts: the handler screen, then avatar upload with the
 * welcome flag, then main after the first avatar is picked.
 */
package cn.soltevel.autochat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import cn.soltevel.autochat.AppTestBase;
import cn.soltevel.autochat.Host;
import cn.soltevel.autochat.R;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest extends AppTestBase {

    @Test
    public void eachButtonOpensItsScreenAndWechatGetsASendAuthRequest() throws Exception {
        LoginActivity screen = Host.open(LoginActivity.class);
        // This array and the next are paired by index: button i is expected to start screens[i].
        int[] buttons = {R.id.btn_mobile_login, R.id.btn_register, R.id.btn_retrieve_password};
        Class<?>[] screens = {MobileLoginActivity.class, RegisterActivity.class, RetrievePasswordActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            // nextStarted takes each started intent in order, so each click's screen is checked
            // before the next click.
            assertEquals(screens[i].getName(), Host.nextStarted().getComponent().getClassName());
        }
        // WeChat's side of the SDK, recording what the app hands it
        final List<Object> sent = new ArrayList<>();
        // The proxy records the first argument of every call on the interface; the test expects
        // the first one recorded after the swap to be the SendAuth.Req.
        MyApplication.getMyApplicationInstance().setIWXAPI((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> sent.add(args[0])));
        screen.findViewById(R.id.btn_wechat_login).performClick();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
    }

    @Test
    public void aWechatCodeLogsInAndTheFirstAvatarUploadOpensMain() throws Exception {
        LoginActivity screen = Host.open(LoginActivity.class);
        screen.findViewById(R.id.btn_wechat_login).performClick();
        // WeChat's answer, sent through the SDK's own message channel as the WeChat app sends it
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-13810000601";
        resp.state = "autochat_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = Host.app().getPackageName();
        answer.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        answer.bundle = bundle;
        // send starts an activity in the target package, so the next started intent is the app's
        // own receiving screen, which is opened below.
        MMessageActV2.send(Host.app(), answer);
        Host.open(Host.nextStarted());

        // Logging in with the code leads the app to ask for avatar upload, marked as coming from
        // the welcome flow.
        Intent avatarRequest = Host.nextStarted();
        assertEquals(UploadAvatarActivity.class.getName(), avatarRequest.getComponent().getClassName());
        assertTrue(avatarRequest.getBooleanExtra(UploadAvatarActivity.FROM_WEL, false));
        // The login stored an IM user id and created the IM kit before avatar upload began.
        assertFalse(UserPreference.getString("openim_user_id", "").isEmpty());
        assertNotNull(MyApplication.getMyApplicationInstance().getIMKit());
        UploadAvatarActivity avatar = Host.open(avatarRequest);
        Host.picture("wx13810000601.png");
        avatar.findViewById(R.id.tv_avatar).performClick();
        Host.pick(avatar, "wx13810000601.png");
        // After the first avatar is uploaded, main is started and wechat_login is stored as 1.
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(1, UserPreference.getInt("wechat_login", 0));
    }
}

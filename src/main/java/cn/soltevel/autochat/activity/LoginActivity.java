/*
 * Login screen: initView puts it in ActivityUtil's list and sends the four buttons' clicks to
 * onClick, which opens the phone login, registration or password-reset screen, or sends a WeChat
 * authorization request. initData registers three tag listeners on rxManage that chain the rest.
 * Each reply triggers the next server call, and the last one stores the IM account and user id,
 * hands them to the IM kit and opens the avatar screen. BaseActivity.onDestroy clears rxManage, so
 * the chain only carries on while this activity is alive.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.view.View;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.pojo.OpenIM;
import cn.soltevel.sharylibrary.util.ActivityUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import rx.functions.Action1;

/**
 * Login choice: phone login, registration, password reset, or WeChat. A WeChat login goes on with
 * the type-0 chain "wechat_login" → "get_jpush_registerid" → "get_openim_info", then asks for an
 * avatar with FROM_WEL, whose upload opens MainActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Listed so that ActivityUtil.finishAll can close this screen together with the rest of
        // the login flow.
        ActivityUtil.add(this);
        // This screen has no ButterKnife binder: the buttons are wired here.
        for (int id : new int[]{R.id.btn_mobile_login, R.id.btn_register, R.id.btn_retrieve_password, R.id.btn_wechat_login}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        rxManage.on("wechat_login", new Action1() {
            @Override
            public void call(Object o) {
                // The wechat_login payload is not read. Its arrival alone sends this device's
                // JPush registration id on, and the reply to that tag starts the next step.
                AutoChatApi.getInstance().getJPushRegisterId(0, JPushInterface.getRegistrationID(LoginActivity.this));
            }
        });
        rxManage.on("get_jpush_registerid", new Action1() {
            @Override
            public void call(Object o) {
                AutoChatApi.getInstance().getOpenImInfo(0);
            }
        });
        rxManage.on("get_openim_info", new Action1<OpenIM>() {
            @Override
            public void call(OpenIM openIM) {
                // The IM account and user id go to UserPreference first, where they outlast this
                // activity; the same values are then passed to initIMKit.
                UserPreference.putString("openim_user_id", openIM.getOpenim_user_id());
                UserPreference.putString("openim_password", openIM.getOpenim_password());
                UserPreference.putInt("user_id", openIM.getUser_id());
                MyApplication.getMyApplicationInstance().initIMKit(openIM.getOpenim_user_id(), openIM.getOpenim_password());
                Intent intent = new Intent(LoginActivity.this, UploadAvatarActivity.class);
                intent.putExtra(UploadAvatarActivity.URL, "");
                intent.putExtra(UploadAvatarActivity.FROM_WEL, true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mobile_login:
                startActivity(new Intent(this, MobileLoginActivity.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_retrieve_password:
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                break;
            case R.id.btn_wechat_login:
                // WeChat answers this request by opening WXEntryActivity, not this activity, and
                // WXEntryActivity hands a granted code to the server login.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "autochat_login";
                MyApplication.getMyApplicationInstance().getIWXAPI().sendReq(req);
                break;
        }
    }
}

/*
 * Receives WeChat's callbacks: onCreate and onNewIntent hand the delivered intent to the app's
 * IWXAPI, which calls back onReq or onResp here. onResp acts only on a successful authorization
 * and closes the activity on any response, so it closes as soon as WeChat has answered.
 */
package cn.soltevel.autochat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.api.AutoChatApi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The activity WeChat answers: the code of a granted SendAuth goes to AutoChatApi.wechatLogin,
 * whose "wechat_login" reply LoginActivity carries on.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getMyApplicationInstance().getIWXAPI().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the newest one when the activity is
        // reused.
        setIntent(intent);
        MyApplication.getMyApplicationInstance().getIWXAPI().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied or cancelled logins and other response types only close the activity.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AutoChatApi.getInstance().wechatLogin(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}

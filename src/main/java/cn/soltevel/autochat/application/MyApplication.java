/*
 * Sets up each app process. MultiDex is installed first. In the TCMS service process onCreate
 * returns right after recording the application. Every other process registers the WeChat API,
 * starts JPush, sets the default Realm database and starts the Alibaba SDKs. Only then is the
 * instance published through a static field, so getMyApplicationInstance returns null in the
 * service process or before that point. IM login waits until a caller with credentials invokes
 * initIMKit, and getIMKit returns null until initIMKit or setIMKit has run.
 */
package cn.soltevel.autochat.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.soltevel.autochat.manager.ChattingOperationHelper;
import cn.soltevel.autochat.manager.ChattingUIHelper;
import cn.soltevel.autochat.manager.ConversationListHelper;
import cn.soltevel.autochat.manager.NotificationHelper;
import cn.soltevel.autochat.manager.UserProfileSampleHelper;
import cn.soltevel.sharylibrary.base.BaseApp;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.media.MediaService;
import com.alibaba.wxlib.util.SysUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends BaseApp {

    private static final String TAG = "MyApplication";
    /**
     * Assigned only at the end of the non-service branch of onCreate.
     */
    private static MyApplication mApplication;
    private IWXAPI mIWXAPI;
    public JCVideoPlayerStandard VideoPlaying;
    /**
     * Application context cached by mustRunFirstInsideApplicationOnCreate in every process,
     * including the service process.
     */
    private static Context sContext;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信 app_id
    private YWIMKit mImKit; //openIM SDK
    public final static String APP_KEY = "YOUR_OPENIM_APP_KEY"; //openIM SDK 阿里云App Key


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any SDK setup touches them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // In the service process none of the SDKs, the database or the static instance below are
        // set up.
        if (mustRunFirstInsideApplicationOnCreate()) {
            //必须放在最开始且加以判断，服务进程不做后续初始化
            return;
        }

        // Static field on UserPreference, so it selects the preference file for all later
        // UserPreference use in this process.
        UserPreference.sp_name = "ct_test";

        // The WeChat API object is created and registered, then stored again through the setter.
        mIWXAPI = WXAPIFactory.createWXAPI(this, APP_ID, true);
        mIWXAPI.registerApp(APP_ID);
        setIWXAPI(mIWXAPI);

        /**
         * 极光推送
         */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        /**
        初始化数据库 Realm
         */
        Realm.init(this);
        // deleteRealmIfMigrationNeeded wipes the local file on a schema change instead of
        // migrating it, so stored rows are lost.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("AutoChat.realm")
                .deleteRealmIfMigrationNeeded()
                .build();
        // Later Realm.getDefaultInstance calls open "AutoChat.realm" with these settings.
        Realm.setDefaultConfiguration(config);


        SysUtil.setApplication(this);
        //YWAPI 只在主进程初始化
        if(!SysUtil.isTCMSServiceProcess(this)){
            // YWAPI is initialised only in the main process, while AlibabaSDK below starts in
            // every non-service process.
            if(SysUtil.isMainProcess()){
                YWAPI.init(this, APP_KEY);
            }
            // Asynchronous, so onCreate carries on before the result arrives. A failure is only
            // logged and not retried.
            AlibabaSDK.asyncInit(this, new InitResultCallback() {
                @Override
                public void onSuccess() {
                    Log.e(TAG,"-----initTaeSDK----onSuccess()-------");
                    MediaService mediaService = AlibabaSDK.getService(MediaService.class);
                    MediaService.enableHttpDNS();
                    mediaService.enableLog();//日志打开
                }

                @Override
                public void onFailure(int code, String msg) {
                    Log.e(TAG,"-------onFailure----msg:"+msg+"  code:"+code);
                }
            });
            // Set before the asynchronous SDK init may have finished, so callers cannot assume the
            // media service is ready.
            mApplication = this;
        }
    }

    /**
     * Returns true only for the TCMS service process, after recording the application and caching
     * its context.
     */
    private boolean mustRunFirstInsideApplicationOnCreate() {
        /* 必须第一行执行，尽可能避免后面的逻辑被执行 */
        SysUtil.setApplication(this);
        sContext = getApplicationContext();

        if (SysUtil.isTCMSServiceProcess(sContext)) {
            /* 对于服务进程，直接返回 */
            return true;
        }

        return false;
    }


    /**
     * 获取全局MyApplication实例
     */
    public static MyApplication getMyApplicationInstance() {
        // Null in the service process and before onCreate has reached the end of its setup.
        return mApplication;
    }

    public IWXAPI getIWXAPI() {
        return mIWXAPI;
    }

    public void setIWXAPI(IWXAPI iwxApi) {
        this.mIWXAPI = iwxApi;
    }

    public YWIMKit getIMKit() {
        return mImKit;
    }

    public void setIMKit(YWIMKit imKit) {
        this.mImKit = imKit;
    }
    /**
     * Builds the IM kit for this user and starts an asynchronous login. Contact, notification,
     * list and chat customisations are bound straight away without waiting for the login result.
     * Calling it again replaces the kit and binds the advice again.
     */
    public void initIMKit(String user, String userPassword) {
        /*** openIM SDK ***/
        mImKit = YWAPI.getIMKitInstance(user, APP_KEY); //初始化IMKit
        IYWLoginService loginService = mImKit.getLoginService(); //登录服务
        YWLoginParam wxLoginParam = YWLoginParam.createLoginParam(user, userPassword);
        // Both outcomes are only logged and change no state, so a failed login cannot be seen
        // later through getIMKit.
        loginService.login(wxLoginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Log.d(TAG,"OpenIM相关 ---- 登录OpenIM成功!");
            }

            @Override
            public void onError(int code, String info) {
                Log.d(TAG,"OpenIM相关 ---- 登录OpenIM失败: "+info);
            }

            @Override
            public void onProgress(int progress) {
                //do nothing.
            }

        });

        /*** openIM SDK 黑名单、用户资料、通知、会话列表、消息对话框自定义 ******/
        IYWContactService contactService = mImKit.getContactService();
        //设置黑名单
        contactService.enableBlackList();
        //初始化用户资料自定义
        UserProfileSampleHelper.initProfileCallback(user, APP_KEY);
        //自定义桌面通知展示
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationHelper.class);
        // Called after the notification advice is bound, with the same user and app key as the
        // profile helper.
        NotificationHelper.init(user, APP_KEY);

        //会话列表自定义
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationListHelper.class);
        //消息对话框自定义
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUIHelper.class);
        //聊天底部栏自定义
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationHelper.class);

        // mImKit already holds this kit, so the setter stores the same reference again.
        setIMKit(mImKit);
    }

}

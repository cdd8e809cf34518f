/*
 * Uploads a file as a dynamic post in the background. startUploadDynamic saves the caller's
 * context in a static field and starts this IntentService with the file as an extra.
 * onHandleIntent then passes the file to AutoChatApi.publishDynamic on the worker thread. A
 * subscription made in the constructor on the publish_dynamic tag shows a success toast using that
 * saved context.
 */
package cn.soltevel.autochat.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.util.ToastUtil;

import java.io.File;

import rx.functions.Action1;

public class UploadDynamicService extends IntentService {

    private static final String TAG = "UploadDynamicService";
    private static final String ACTION_UPLOAD_DYNAMIC = "action_upload_dynamic";
    public static final String UPLOAD_FILE = "upload_file";
    private static Context mContext;

    public static void startUploadDynamic(Context context, File file) {
        // The toast in the constructor's subscription reads this field, so the most recent
        // caller's context is the one it uses.
        mContext = context;
        Intent intent = new Intent(context, UploadDynamicService.class);
        intent.setAction(ACTION_UPLOAD_DYNAMIC);
        // File is Serializable, so it travels as a serializable extra and is read back with
        // getSerializableExtra.
        intent.putExtra(UPLOAD_FILE, file);
        context.startService(intent);
    }

    public UploadDynamicService() {
        super("UploadDynamicService");

        // Subscribed in the constructor, so every new service instance makes its own subscription.
        // The service is destroyed as soon as the upload is sent, before its answer, so the
        // subscription drops itself once that answer has been shown.
        final RxManage rxManage = new RxManage();
        rxManage.on("publish_dynamic", new Action1() {
            @Override
            public void call(Object o) {
                Log.e(TAG, "UploadDynamicService 发送成功！");
                ToastUtil.toast(mContext, "发送成功！");
                rxManage.clear();
            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A null intent, or one with any other action, is ignored.
            if (ACTION_UPLOAD_DYNAMIC.equals(action)) {
                Log.e(TAG, "UploadDynamicService 开始上传");
                final File file = (File) intent.getSerializableExtra(UPLOAD_FILE);
                AutoChatApi.getInstance().publishDynamic(file, "");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "UploadDynamicService Create");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "UploadDynamicService Destroy");
    }
}

/*
 * Lets the user replace their avatar after a face check. The current avatar URL from the intent is
 * shown, and a tap on the avatar text opens a single-image picker whose chosen path is kept in
 * mPath. A worker thread runs face detection on that path and posts the JSON reply to mHandler on
 * the main thread, which either shows an error and hides the progress bar or starts the upload.
 * The upload outcome arrives as the "upload_avatar" event registered in initData, and the two
 * welcome-flow extras decide whether the screen returns the path to its caller or opens
 * MainActivity.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.util.FaceDetect;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.util.ActivityUtil;
import cn.soltevel.sharylibrary.util.ImageLoadUtil;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class UploadAvatarActivity extends BaseActivity {


    private static final String TAG = "UploadAvatarActivity";


    /**
     * Intent extra keys: URL holds the avatar image to show first; FROM_WEL and FROM_WEL1 mark
     * entry from welcome flows, and either being true makes leaving call ActivityUtil.finishAll
     * instead of finishing only this screen.
     */
    public static String URL = "url";
    public static String FROM_WEL = "from_wel";
    public static String FROM_WEL1 = "from_wel1";

    @Bind(R.id.img_avatar)
    ImageView mImgAvatar;
    @Bind(R.id.pb)
    ProgressBar mPb;

    /**
     * Y position of the last touch-down on the avatar, compared on touch-up to detect a downward
     * swipe.
     */
    private float mDownY = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_avatar;
    }

    @Override
    public void initView() {
        ActivityUtil.add(UploadAvatarActivity.this);

        ImageLoadUtil.loadServiceImg(mImgAvatar, getIntent().getStringExtra(URL), 0);

        mImgAvatar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 下滑超过一定距离时关闭页面
                        if (event.getY() - mDownY > 150) {

                            // Example: down at y=200 and up at y=400 gives 200, over the 150
                            // threshold, so the screen closes; an upward drag or one of 150 or
                            // less does nothing.
                            if (!getIntent().getBooleanExtra(FROM_WEL, false)) {
                                if (!getIntent().getBooleanExtra(FROM_WEL1, false)) {
                                    finish();
                                } else {
                                    ActivityUtil.finishAll();
                                }
                            } else {
                                ActivityUtil.finishAll();
                            }

                            overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
                        }
                        break;
                }

                // Returning true consumes every event, so the image view keeps receiving the
                // gesture through ACTION_UP.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Handles the "upload_avatar" event from rxManage. It reads mPath, so it relies on an
        // image having been picked; every branch ends by finishing this activity, after either
        // returning the path as RESULT_OK or setting wechat_login to 1 and opening MainActivity.
        rxManage.on("upload_avatar", new Action1() {
            @Override
            public void call(Object o) {

                ToastUtil.toast(UploadAvatarActivity.this, "头像上传成功！");

                mPb.setVisibility(View.GONE);

                // mPath is the local file picked in onActivityResult, shown directly as the new
                // avatar.
                mImgAvatar.setImageURI(Uri.fromFile(new File(mPath)));

                if (!getIntent().getBooleanExtra(FROM_WEL, false)) {
                    if (!getIntent().getBooleanExtra(FROM_WEL1, false)) {
                        Intent intent = new Intent();
                        intent.putExtra("path", mPath);
                        setResult(RESULT_OK, intent);
                        finish();

                        overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
                    } else {
                        UserPreference.putInt("wechat_login", 1);
                        startActivity(new Intent(UploadAvatarActivity.this, MainActivity.class));
                    }
                } else {
                    UserPreference.putInt("wechat_login", 1);
                    startActivity(new Intent(UploadAvatarActivity.this, MainActivity.class));
                }

                finish();
            }
        });
    }

    /**
     * 上传头像
     *
     * @param view
     */
    @OnClick({R.id.tv_avatar})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_avatar:

                // Single selection with a camera option and compression on; request code 188 is
                // the value onActivityResult checks for.
                PictureSelector.create(UploadAvatarActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .selectionMode(1)// 单选
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(2)
                        .withAspectRatio(1, 1)// 裁剪比例
                        .compressWH(1, 1)
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .forResult(188);

                break;
        }
    }

    /**
     * Path of the last picked image, preferring the compressed copy; set on the main thread before
     * detection starts, then read by the detection worker and the upload steps.
     */
    private String mPath;

    /**
     * Created as an activity field, so it is bound to the main thread and handleMessage may touch
     * views. For message 1111, a "pic not has face" reply, any error_msg other than SUCCESS, an
     * empty face_list, a cartoon face or unparsable JSON each give a toast and hide the progress
     * bar; only a first face of type human starts the upload and keeps the bar visible.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1111: // 人脸检测结果

                    Log.d(TAG, "人脸检测结果: " + msg.obj);

                    try {
                        // Text that is not a JSON object throws JSONException here, which the
                        // catch below turns into a network error toast.
                        JSONObject object = new JSONObject((String) msg.obj);

                        String errorMsg = object.getString("error_msg");

                        if (errorMsg.equals("pic not has face")) { // 未检测到人脸

                            ToastUtil.toast(UploadAvatarActivity.this, "未检测出人脸，请重新选择图片！");

                            mPb.setVisibility(View.GONE);

                        } else if (errorMsg.equals("SUCCESS")) { // 检测成功

                            JSONObject result = object.getJSONObject("result");

                            JSONArray faceList = result.getJSONArray("face_list");

                            if (faceList.length() > 0) {
                                JSONObject faceType = faceList.getJSONObject(0).getJSONObject("face_type");

                                String type = faceType.getString("type");

                                // Only the first detected face is checked; a type other than
                                // cartoon or human takes neither branch.
                                if (type.equals("cartoon")) {
                                    ToastUtil.toast(UploadAvatarActivity.this, "检测到的人脸为卡通图，请重新选择图片！");

                                    mPb.setVisibility(View.GONE);
                                } else if (type.equals("human")) {
                                    File file = new File(mPath);
                                    AutoChatApi.getInstance().uploadAvatar(file);
                                }
                            } else {
                                ToastUtil.toast(UploadAvatarActivity.this, "网络错误！");

                                mPb.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.toast(UploadAvatarActivity.this, "网络错误！");
                            mPb.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.toast(UploadAvatarActivity.this, "网络错误！");
                        mPb.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives a non-OK result and is ignored, leaving mPath unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Only the first selected item is used, matching maxSelectNum(1);
                    // getCompressPath is taken when the picker reports the item as compressed.
                    if (PictureSelector.obtainMultipleResult(data).get(0).isCompressed()) {
                        mPath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                    } else {
                        mPath = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    }

                    mPb.setVisibility(View.VISIBLE);

                    // Detection runs on a worker thread started from a second thread, and its
                    // result returns through mHandler so the view changes happen on the main
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Runnable networkTask = new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = 1111;
                                    // mPath is read when the worker runs; the returned string is
                                    // parsed as JSON in handleMessage.
                                    msg.obj = FaceDetect.detect(mPath);

                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread thread = new Thread(networkTask);

                            thread.start();
                        }
                    }).start();

                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same exit rule as the downward swipe, and the key event is still passed
        // to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            if (!getIntent().getBooleanExtra(FROM_WEL, false)) {
                if (!getIntent().getBooleanExtra(FROM_WEL1, false)) {
                    finish();
                } else {
                    ActivityUtil.finishAll();
                }
            } else {
                ActivityUtil.finishAll();
            }

            overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
        }
        return super.onKeyDown(keyCode, event);
    }
}

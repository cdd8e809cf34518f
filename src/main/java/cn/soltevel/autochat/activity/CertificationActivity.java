/*
 * Lets the user certify a vehicle from a photo of its licence: a tap opens a single-image picker,
 * the chosen image is uploaded with an API key and secret to the Constants.FACEPP_VEHICLE
 * endpoint, and the recognised model string is split into brand and model and sent to
 * AutoChatApi.authCar together with the photo. The upload callback runs off the main thread, so
 * its body is passed through postResponse to mHandler, which parses it and updates the views on
 * the main thread. mImagePath carries the photo path from onActivityResult to that handler.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.constant.Constants;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.Util;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class CertificationActivity extends BaseActivity {

    private static final String TAG = "CertificationActivity";
    /**
     * Message.what value marking a recognition result; postResponse sets it and handleMessage acts
     * on no other value.
     */
    private static final int CAR_FLAG = 1001;
    /**
     * Path of the last picked image, set in onActivityResult before the upload and read by
     * mHandler so authCar gets the same file that was recognised.
     */
    private String mImagePath;

    /**
     * Intent extra key; a non-empty value means a car is already certified and its text is shown
     * instead of the prompt.
     */
    public static String CAR = "car";
    @Bind(R.id.tv_car)
    TextView mTvCar;
    @Bind(R.id.img_licence)
    ImageView mImgLicence;
    @Bind(R.id.linear_layout)
    LinearLayout mLayout;
    @Bind(R.id.tv_layout)
    LinearLayout mTvLayout;
    @Bind(R.id.rl_car)
    RelativeLayout mRlCar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initView() {
        // With a car passed in, the row is made unclickable and the car text shown; otherwise the
        // prompt text is set and the licence image and hint layout are made visible so the user
        // can start.
        if (!Util.isEmpty(getIntent().getStringExtra(CAR))) {
            mRlCar.setClickable(false);
            mTvCar.setText(getIntent().getStringExtra(CAR));
        } else {
            mTvCar.setText("点击认证车辆");
            mImgLicence.setVisibility(View.VISIBLE);
            mTvLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The success toast and the circle_show post happen only when the auth_car_on event
        // arrives, not when authCar is called.
        rxManage.on("auth_car_on", new Action1() {
            @Override
            public void call(Object o) {
                ToastUtil.toast(CertificationActivity.this, "车辆认证成功！");
                new RxManage().post("circle_show", null);
            }
        });
    }

    @OnClick({R.id.back, R.id.rl_car, R.id.img_licence})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_car:
            case R.id.img_licence:

                // The picker returns to onActivityResult under request code 188, which has to
                // match the case there.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(1)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .compressGrade(3)// 压缩档次
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .compressMode(2)// 压缩模式
                        .withAspectRatio(1, 1)// 裁剪比例
                        .compressWH(1, 1)// 压缩宽高比
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .forResult(188);
                break;

        }
    }


    /**
     * Built during activity construction on the main thread, so handleMessage runs there and may
     * touch views even though results come from a network thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CAR_FLAG:
                    // Hidden before parsing so the loading layout goes away even when the JSON is
                    // malformed and the catch below runs.
                    mLayout.setVisibility(View.GONE);
                    Log.d(TAG, "车辆认证返回结果: " + msg.obj);
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        JSONArray array = jsonObject.getJSONArray("cards");
                        // An empty cards array means nothing was recognised; when there are
                        // several cards, only the first is used.
                        if (array.length() != 0) {
                            String model = array.getJSONObject(0).getString("model");
                            File file = new File(mImagePath);
                            int end = 0;
                            String regEx = "[\u4e00-\u9fa5]";
                            Pattern pat = Pattern.compile(regEx);
                            // end ends up one past the last CJK ideograph in model, so everything
                            // before it is brand. Example: for "甲乙牌AB123" the ideographs are at 0
                            // to 2, end is 3, brand is "甲乙牌" and carModel "AB123"; with no
                            // ideographs end stays 0, brand is empty and the whole string is
                            // carModel.
                            for (int i = 0; i < model.length(); i++) {
                                Matcher matcher = pat.matcher(model.charAt(i) + "");
                                if (matcher.matches()) {
                                    end = i + 1;
                                }
                            }
                            // 品牌
                            String brand = model.substring(0, end);
                            // 车型
                            String carModel = model.substring(end, model.length());

                            // A trailing 牌 is dropped, so "甲乙牌" becomes "甲乙" before it is sent and
                            // shown.
                            if (brand.endsWith("牌"))
                                brand = brand.substring(0, brand.length() - 1);
                            AutoChatApi.getInstance().authCar(brand, carModel, file);
                            mTvCar.setText(brand);

                            mImgLicence.setVisibility(View.GONE);
                            mTvLayout.setVisibility(View.GONE);

                        } else {
                            ToastUtil.toast(CertificationActivity.this, "未检测出行驶证，请按照样图上传行驶证照片！");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Posts the raw body to mHandler as a CAR_FLAG message from a new thread, so parsing and view
     * changes happen on the main thread.
     */
    private void postResponse(final String info) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = CAR_FLAG;
                message.obj = info;
                mHandler.sendMessage(message);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    String path;
                    // The compressed copy is used when the picker produced one, else the original;
                    // with maxSelectNum(1) only the first result is read.
                    if (PictureSelector.obtainMultipleResult(data).get(0).isCompressed()) {
                        path = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                    } else {
                        path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    }
                    mImagePath = path;
                    File file = new File(path);
                    Map<String, Object> map = new HashMap<>();
                    // Key and secret go as form fields next to the file in the request built by
                    // Util.postFile.
                    map.put("api_key", Constants.FACEPP_API_KEY);
                    map.put("api_secret", Constants.FACEPP_API_SECRET);
                    final Request request = Util.postFile(this, Constants.FACEPP_VEHICLE, map, file);

                    final OkHttpClient client = new OkHttpClient();
                    // The loading layout shown here is hidden again in onFailure, in the
                    // unsuccessful-response branch and at the start of CAR_FLAG handling.
                    mLayout.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // newBuilder derives a client with a 5000 ms read timeout; enqueue
                            // calls back on an OkHttp thread, which is why the UI work below goes
                            // through runOnUiThread or postResponse.
                            client.newBuilder()
                                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                                    .build().
                                    newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.toast(CertificationActivity.this, "认证出现异常！");
                                            mLayout.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    if (response.isSuccessful()) {
                                        // The body is read once into info, then both logged and
                                        // passed on from that string.
                                        String info = response.body().string();
                                        Log.d(TAG, response.message() + ", body " + info);
                                        postResponse(info);
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.toast(CertificationActivity.this, "照片大小不得超过2MB！");
                                                mLayout.setVisibility(View.GONE);
                                            }
                                        });
                                        Log.d(TAG, response.message() + " error : body " + response.body().string());
                                    }

                                }
                            });
                        }
                    }).start();

                    break;

            }
        }
    }
}

/*
 * Handles the second registration step: the user picks an avatar and a sex, and these are sent to
 * AutoChatApi.verifyCode with the account, name, password and code from the starting Intent.
 * Success starts a chain of event handlers, each of which fires the next request. verify_code logs
 * in, login2 saves the credentials and sends the push registration id, and get_jpush_registerid2
 * requests IM info. get_openim_info2 then stores that info, starts the IM kit and opens
 * MainActivity.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.pojo.OpenIM;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;
import cn.jpush.android.api.JPushInterface;

import java.io.File;

import rx.functions.Action1;

public class Register2Activity extends BaseActivity {

  private static final String TAG = "Register2Activity";

  /**
   * These are the extra keys a caller must use when starting this activity; the handlers read them
   * back from getIntent.
   */
  public static String ACCOUNT = "account";
  public static String NAME = "name";
  public static String PASSWORD = "password";
  public static String CODE = "code";

  @Bind(R.id.img_avatar)
  ImageView mImgAvatar;
  @Bind(R.id.img_male)
  ImageView mImgMale;
  @Bind(R.id.img_female)
  ImageView mImgFemale;

  /**
   * Stays empty until the avatar screen returns a path, and finish refuses to proceed while it is
   * empty.
   */
  private String mPath = "";

  /**
   * 0 means no sex has been chosen; the image taps set it to 1 or 2.
   */
  private int mSex = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_register2;
  }

  @Override
  public void initView() {

  }

  @Override
  protected void initData() {
    super.initData();
    rxManage.on("verify_code", new Action1<Object>() {
      @Override
      public void call(Object data) {
        // Closes the progress dialog shown on finish, then logs in with the same account and
        // password.
        dissmisDialog();
        ToastUtil.toast(Register2Activity.this, getString(R.string.register_success));
        AutoChatApi.getInstance().login(getIntent().getStringExtra(ACCOUNT), getIntent().getStringExtra(PASSWORD), 2);
      }
    });

    rxManage.on("login2", new Action1<Object>() {
      @Override
      public void call(Object data) {
        UserPreference.putString("account", getIntent().getStringExtra(ACCOUNT));
        UserPreference.putString("password", getIntent().getStringExtra(PASSWORD));
        // Each call in the chain passes 2, and its result is picked up by the handler on the next
        // key ending in 2.
        AutoChatApi.getInstance().getJPushRegisterId(2, JPushInterface.getRegistrationID(Register2Activity.this));
      }
    });

    rxManage.on("get_jpush_registerid2", new Action1<Object>() {
      @Override
      public void call(Object data) {
        AutoChatApi.getInstance().getOpenImInfo(2);
      }
    });

    rxManage.on("get_openim_info2", new Action1<OpenIM>() {
      @Override
      public void call(OpenIM openIM) {
        UserPreference.putString("openim_user_id", openIM.getOpenim_user_id());
        UserPreference.putString("openim_password", openIM.getOpenim_password());
        UserPreference.putInt("user_id", openIM.getUser_id());
        // The OpenIM credentials are first saved to preferences and then passed to initIMKit.
        MyApplication.getMyApplicationInstance().initIMKit(openIM.getOpenim_user_id(), openIM.getOpenim_password());
        startActivity(new Intent(Register2Activity.this, MainActivity.class));
        ToastUtil.toast(Register2Activity.this, "注册并用此账号登录成功！");
      }
    });
  }

  @OnClick({R.id.back, R.id.img_avatar, R.id.img_male, R.id.img_female, R.id.tv_finish})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.img_avatar:
        Intent intent = new Intent(this, UploadAvatarActivity.class);
        intent.putExtra(UploadAvatarActivity.URL, "");
        intent.putExtra(UploadAvatarActivity.FROM_WEL, false);
        // onActivityResult matches request code 111 to pick up the chosen avatar path.
        startActivityForResult(intent, 111);
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
        break;
      case R.id.img_male:
        mSex = 1;
        mImgMale.setImageResource(R.mipmap.male);
        mImgFemale.setImageResource(R.mipmap.female_grey);
        break;
      case R.id.img_female:
        mSex = 2;
        mImgMale.setImageResource(R.mipmap.male_grey);
        mImgFemale.setImageResource(R.mipmap.female);
        break;
      case R.id.back:
        finish();
        break;
      case R.id.tv_finish:
        // The avatar is checked before the sex, so with neither set only the avatar prompt
        // appears.
        if (Util.isEmpty(mPath)) {
          ToastUtil.toast(this, "请设置头像");
        } else if (mSex == 0) {
          ToastUtil.toast(this, "请选择性别");
        } else {
          String account = getIntent().getStringExtra(ACCOUNT);
          String name = getIntent().getStringExtra(NAME);
          String password = getIntent().getStringExtra(PASSWORD);
          String code = getIntent().getStringExtra(CODE);
          File file = new File(mPath);
          showDialog();
          AutoChatApi.getInstance().verifyCode(account, name, password, code, mSex, file);
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK reply with request code 111 updates mPath and the preview; a cancelled pick
    // leaves the previous choice in place.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 111:
          mPath = data.getStringExtra("path");
          mImgAvatar.setImageURI(Uri.fromFile(new File(mPath)));
          break;
      }
    }
  }
}

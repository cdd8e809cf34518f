/*
 * Edits the user's self-introduction. initView loads the stored profile fields and the
 * description. On confirm, they are sent back through AutoChatApi.perfectInfo with only the
 * description changed. Once the request reports success, the perfect_info5 handler stores the new
 * text locally and closes the screen.
 */
package cn.soltevel.autochat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;

import rx.functions.Action1;

public class ProfileActivity extends BaseActivity {

  private static final String TAG = "ProfileActivity";

  @Bind(R.id.edit_profile)
  EditText mEvDesc;

  /**
   * These are cached from preferences so that the update call resends them unchanged.
   */
  private String mOriginBirthday;
  private String mOriginJob;
  private String mOriginCompany;
  private String mOriginSchool;
  private String mOriginGraduate;

  @Override
  public int getLayoutId() {
    return R.layout.activity_profile;
  }

  @Override
  public void initView() {
    mOriginBirthday = UserPreference.getString("birthday", "");
    mOriginJob = UserPreference.getString("position", "");
    mOriginCompany = UserPreference.getString("company", "");
    mOriginSchool = UserPreference.getString("university", "");
    mOriginGraduate = UserPreference.getString("graduationTime", "");
    mEvDesc.setText(UserPreference.getString("desc", ""));
    // Puts the cursor at the end of the loaded text.
    mEvDesc.setSelection(mEvDesc.getText().length());
  }

  @Override
  protected void initData() {
    super.initData();
    rxManage.on("perfect_info5", new Action1<Object>() {
      @Override
      public void call(Object data) {
        ToastUtil.toast(ProfileActivity.this, "自我介绍修改成功！");
        // The preference is written only after success is reported, using the field's text at that
        // moment.
        UserPreference.putString("desc", mEvDesc.getText().toString());
        finish();
      }
    });
  }

  @OnClick({R.id.back, R.id.tv_sure})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.tv_sure:
        // When the text is empty, nothing is sent and the screen stays open with no message.
        if (!Util.isEmpty(mEvDesc.getText().toString())) {
          AutoChatApi.getInstance().perfectInfo(5, mOriginBirthday, mOriginJob, mOriginCompany, mOriginSchool, mOriginGraduate, mEvDesc.getText().toString());
        }
        break;
      case R.id.back:
        finish();
        break;
    }
  }
}

/*
 * Handles login by phone number and password. Tapping tv_sure checks that both fields are
 * non-empty and passes them to AutoChatApi.login. When a "login" event arrives, the entered
 * account and password are saved in UserPreference and MainActivity is started; back just
 * finishes.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.util.ActivityUtil;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;

import rx.functions.Action1;

public class MobileLoginActivity extends BaseActivity {

	private static final String TAG = "MobileLoginActivity";

	@Bind(R.id.edit_account)
	EditText mEtMobile;
	@Bind(R.id.edit_pwd)
	EditText mEtPassword;

	@Override
	public int getLayoutId() {
		return R.layout.activity_mobile_login;
	}

	@Override
	public void initView() {
		ActivityUtil.add(this);
	}

	@Override
	protected void initData() {
		super.initData();
		rxManage.on("login", new Action1() {
			@Override
			public void call(Object o) {
				// The fields are read again when the event arrives, so text edited after the
				// request was sent is what gets stored.
				UserPreference.putString("password", mEtPassword.getText().toString());
				UserPreference.putString("account", mEtMobile.getText().toString());
				startActivity(new Intent(MobileLoginActivity.this, MainActivity.class));
				ToastUtil.toast(MobileLoginActivity.this, "登录成功！");
			}
		});
	}

	@OnClick({R.id.back, R.id.tv_sure})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.tv_sure:
				// Each empty field shows its own prompt and stops before any request is sent. The
				// phone number is checked first.
				if (Util.isEmpty(mEtMobile.getText().toString())) {
					ToastUtil.toast(this, "请输入手机号码！");
					return;
				}
				if (Util.isEmpty(mEtPassword.getText().toString())) {
					ToastUtil.toast(this, "请输入密码！");
					return;
				}
				AutoChatApi.getInstance().login(mEtMobile.getText().toString(), mEtPassword
						.getText()
						.toString(), 0);
				break;
			default:
				break;
		}
	}
}

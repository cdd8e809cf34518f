/*
 * Changes the account password. A tap on sure runs sureModify, which validates the three inputs
 * and then calls AutoChatApi.modifyPassword. The handler registered on rxManage under
 * "modify_password" shows a toast, clears the stored password, user id and IM credentials, and
 * opens LoginActivity.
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
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;

import rx.functions.Action1;

public class ModifyPasswordActivity extends BaseActivity {
    private static final String TAG = "ModifyPasswordActivity";
    @Bind(R.id.origin_pwd)
    EditText mEdtOrigin;
    @Bind(R.id.new_pwd)
    EditText mEdtNew;
    @Bind(R.id.again_pwd)
    EditText mEdtAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The raw Action1 receives an Object that is ignored; any event under this key triggers
        // the logout steps.
        rxManage.on("modify_password", new Action1() {
            @Override
            public void call(Object data) {
                ToastUtil.toast(ModifyPasswordActivity.this, getString(R.string.back_pwd_success));
                // The stored account is left in place; only the password, user id and IM
                // credentials are reset.
                UserPreference.putString("password", "");
                UserPreference.putInt("user_id", 0);
                UserPreference.putString("openim_user_id", "");
                UserPreference.putString("openim_password", "");
                startActivity(new Intent(ModifyPasswordActivity.this, LoginActivity.class));
            }
        });
    }


    @OnClick({R.id.back, R.id.sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                sureModify();
                break;
        }
    }

    private void sureModify() {
        // Each field must be exactly 6 characters and is not trimmed. For example, "12345" fails
        // here, and so does "12345 " with a trailing space counted; " 12345" also passes as 6
        // characters.
        if (mEdtOrigin.getText().toString().length() != 6) {
            ToastUtil.toast(this, getString(R.string.input_origin_pwd));
        } else if (mEdtNew.getText().toString().length() != 6) {
            ToastUtil.toast(this, getString(R.string.input_new_pwd));
        } else if (mEdtAgain.getText().toString().length() != 6) {
            ToastUtil.toast(this, getString(R.string.confirm_new_pwd));
        } else if (!mEdtNew.getText().toString().equals(mEdtAgain.getText().toString())) {
            ToastUtil.toast(this, getString(R.string.different_password));
        } else {
            // The arguments are passed in the order: repeated password, new password, original
            // password.
            AutoChatApi.getInstance().modifyPassword(mEdtAgain.getText().toString(), mEdtNew.getText().toString(), mEdtOrigin.getText().toString());
        }
    }


}

/*
 * Lets a user change the phone number tied to the account by using an SMS code. A tap on the
 * get-code view validates the number and asks AutoChatApi for a code. The handler registered on
 * rxManage under "send_code" shows the reply and starts a 60-second countdown that keeps the view
 * disabled. A confirm tap checks the number and a 4-character code before calling modifyMobile,
 * and the "modify_mobile" handler then wipes the stored login data and opens LoginActivity. A text
 * watcher on the number field greys out the get-code view while the entry equals the stored
 * account.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.pojo.RegisterSendCodeData;
import cn.soltevel.sharylibrary.util.CheckUtil;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;

import rx.functions.Action1;

public class ModifyMobileActivity extends BaseActivity {

    private static final String TAG = "ModifyMobileActivity";

    private TimeCount time;
    @Bind(R.id.edit_account)
    EditText mEdtMobile;
    @Bind(R.id.edit_code)
    EditText mEdtCode;
    @Bind(R.id.tv_get)
    TextView mTvGetCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    public void initView() {
        // The timer runs 60000 ms and ticks every 1000 ms. It is only created here and is started
        // later, by the "send_code" handler.
        time = new TimeCount(60000, 1000);
        mEdtMobile.addTextChangedListener(new EditChangedListener());
    }

    @Override
    protected void initData() {
        super.initData();
        // The countdown starts only when this handler runs, not when the user taps tv_get. A
        // rejected request therefore leaves the button usable.
        rxManage.on("send_code", new Action1<RegisterSendCodeData>() {
            @Override
            public void call(RegisterSendCodeData data) {
                ToastUtil.toast(ModifyMobileActivity.this, data.getMessage());
                time.start();
            }
        });

        rxManage.on("modify_mobile", new Action1() {
            @Override
            public void call(Object o) {
                ToastUtil.toast(ModifyMobileActivity.this, getString(R.string.modify_mobile));
                // Clears the account, password, user id and IM credentials so the user has to log
                // in again. This activity itself is not finished here.
                UserPreference.putString("account", "");
                UserPreference.putString("password", "");
                UserPreference.putInt("user_id", 0);
                UserPreference.putString("openim_user_id", "");
                UserPreference.putString("openim_password", "");
                startActivity(new Intent(ModifyMobileActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reset on every tick and restored only in onFinish. The label shows
            // whole seconds with the remainder dropped: for example, 45500 ms left gives 45500 /
            // 1000 = 45, shown as "45秒".
            mTvGetCode.setClickable(false);
            mTvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText(R.string.re_get_code);
            mTvGetCode.setClickable(true);
        }
    }


    @OnClick({R.id.back, R.id.tv_sure, R.id.tv_get})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_sure:
                // Both inputs are trimmed first, so leading or trailing spaces do not count
                // against the checks below.
                String mobile = mEdtMobile.getText().toString().trim();
                String code = mEdtCode.getText().toString().trim();
                // The number is checked before the code, so at most one toast appears per tap.
                if (!CheckUtil.isMobile(mobile)) {
                    Toast.makeText(this, R.string.input_right_phone, Toast.LENGTH_SHORT).show();
                } else if (code.length() != 4) {
                    Toast.makeText(this, R.string.input_right_verification_code, Toast.LENGTH_SHORT).show();
                } else {
                    AutoChatApi.getInstance().modifyMobile(mobile, code);
                }

                break;
            case R.id.tv_get:
                String phone = mEdtMobile.getText().toString().trim();
                if (!CheckUtil.isMobile(phone)) {
                    Toast.makeText(this, R.string.input_right_phone, Toast.LENGTH_SHORT).show();
                } else {
                    // "modifyMobile" is passed as the purpose of the code request.
                    AutoChatApi.getInstance().sendCode(phone, "modifyMobile");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching the views after the
        // activity is destroyed.
        time.cancel();
    }

    private class EditChangedListener implements TextWatcher {
        /**
         * Holds the CharSequence reference received in beforeTextChanged. afterTextChanged reads
         * this reference instead of its own argument.
         */
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Compares the field's text with the stored "account" value, using "" as the default.
            // A match disables the get-code view and greys it out; any other text re-enables it in
            // the theme red.
            if (temp.toString().equals(UserPreference.getString("account", ""))) {
                ToastUtil.toast(ModifyMobileActivity.this, "输入的手机号为现有手机号码");
                mTvGetCode.setTextColor(getResources().getColor(R.color.gray));
                mTvGetCode.setClickable(false);

            } else {
                mTvGetCode.setTextColor(getResources().getColor(R.color.theam_red));
                mTvGetCode.setClickable(true);
            }
        }
    }




}

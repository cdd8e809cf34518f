/*
 * Password reset screen: the user enters a phone number, requests a code with the
 * "getBackPassword" purpose, then submits the code with the new password typed twice. Two handlers
 * registered in initData drive the flow. "send_code" starts the one-minute lock on the get-code
 * button, and "get_back_password" shows a success toast and closes the screen. The countdown timer
 * is shared by the first handler, its own tick and finish callbacks, and onDestroy, which cancels
 * it.
 */
package cn.soltevel.autochat.activity;

import android.os.CountDownTimer;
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

import rx.functions.Action1;

public class RetrievePasswordActivity extends BaseActivity {

    private static final String TAG = "RetrievePwdActivity";
    @Bind(R.id.edit_account)
    EditText mEdtAccount;
    @Bind(R.id.edit_code)
    EditText mEdtCode;
    @Bind(R.id.new_password)
    EditText mEdtPassword;
    @Bind(R.id.password_again)
    EditText mEdtPwdAgain;
    @Bind(R.id.get)
    TextView mTvGetCode;

    private TimeCount time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initView() {
        // 60000 ms with 1000 ms ticks, so the button shows the seconds left and unlocks after one
        // minute.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {
        super.initData();
        // The key here is "send_code", not the registration key; the countdown starts only when
        // this event arrives.
        rxManage.on("send_code", new Action1<RegisterSendCodeData>() {
            @Override
            public void call(RegisterSendCodeData data) {
                ToastUtil.toast(RetrievePasswordActivity.this, data.getMessage());
                time.start();
            }
        });
        // The payload is ignored; only the arrival of the event matters, after which the screen
        // finishes.
        rxManage.on("get_back_password", new Action1<Object>() {
            @Override
            public void call(Object data) {
                ToastUtil.toast(RetrievePasswordActivity.this, getString(R.string.back_pwd_success));
                finish();
            }
        });
    }

    /**
     * 控件的点击事件
     */
    @OnClick({R.id.back, R.id.sure, R.id.get})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure:
                sureRetrieve();
                break;
            case R.id.get:
                getCode();
                break;
        }
    }

    private void getCode() {
        String mobile = mEdtAccount.getText().toString().trim();
        if (!CheckUtil.isMobile(mobile)) {
            Toast.makeText(this, R.string.input_right_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // The second argument marks the request as a password reset; the confirmation comes back
        // through the send_code handler.
        AutoChatApi.getInstance().sendCode(mobile, "getBackPassword");
    }

    /**
     * Checks run in order: phone, four-character code, six-character password, six-character
     * repeat, then equality. The first failure toasts and returns. For example "123456" and
     * "123457" pass both length checks but stop at the equality check.
     */
    private void sureRetrieve() {
        String account = mEdtAccount.getText().toString().trim();
        String pwd = mEdtPassword.getText().toString().trim();
        String pwdAgain = mEdtPwdAgain.getText().toString().trim();
        String code = mEdtCode.getText().toString().trim();
        if (!CheckUtil.isMobile(account)) {
            Toast.makeText(this, R.string.input_right_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        if(code.length()!=4){
            Toast.makeText(this, R.string.input_right_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwd.length() != 6) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwdAgain.length() != 6) {
            Toast.makeText(this, R.string.input_password_again, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            Toast.makeText(this, R.string.different_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // pwd and pwdAgain are equal at this point, so the first and third arguments carry the
        // same text. Success is reported through the get_back_password handler.
        AutoChatApi.getInstance().getBackPassword(pwdAgain, account, pwd, code);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise update mTvGetCode after the screen is destroyed.
        time.cancel();
    }

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mTvGetCode.setText(R.string.re_get_code);
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Reapplied on each tick so the button cannot be tapped until onFinish unlocks it.
            mTvGetCode.setClickable(false);
            mTvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}

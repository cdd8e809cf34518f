/*
 * First registration step: it collects a nickname, phone, six-character password and
 * four-character verification code, and can ask the API to send a code to the phone. After local
 * checks it passes all four values to Register2Activity. getLayoutId, initView and initData
 * override BaseActivity hooks: initView prepares the nickname field and the one-minute timer, and
 * initData subscribes to the send-code result. The timer is shared by that result handler, which
 * starts it, and onDestroy, which cancels it.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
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
import cn.soltevel.sharylibrary.util.Util;

import rx.functions.Action1;

public class RegisterActivity extends BaseActivity {

    private static final String TAG = "RegisterActivity";
    @Bind(R.id.edit_account)
    EditText mEdtAccount;
    @Bind(R.id.edit_code)
    EditText mEdtCode;
    @Bind(R.id.edit_pwd)
    EditText mEdtPwd;
    @Bind(R.id.edit_name)
    EditText mEdtName;
    @Bind(R.id.get)
    TextView mTvGetCode;
    /**
     * Locks the get-code button while it counts down; the send-code handler and onDestroy both
     * dereference it, so initView must have created it first.
     */
    private TimeCount time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        CheckUtil.setNickname(mEdtName);
        // 60000 ms in 1000 ms steps: the button shows whole seconds left (for example 59400 ms
        // remaining shows as 59秒) and unlocks after one minute.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {
        super.initData();
        // The handler runs when an event under "register_send_code" arrives and shows the message
        // it carries; the countdown starts only then, so the button stays clickable until that
        // event comes.
        rxManage.on("register_send_code", new Action1<RegisterSendCodeData>() {
            @Override
            public void call(RegisterSendCodeData data) {
                ToastUtil.toast(RegisterActivity.this,data.getMessage());
                time.start();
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
                sureRegister();
                break;
            case R.id.get:
                getCode();
                break;
        }
    }

    /**
     * Only a phone that passes CheckUtil.isMobile is sent; the outcome comes back through the
     * register_send_code handler, not as a return value.
     */
    private void getCode() {
        String mobile = mEdtAccount.getText().toString().trim();
        if (!CheckUtil.isMobile(mobile)) {
            Toast.makeText(this, R.string.input_right_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        AutoChatApi.getInstance().registerSendCode(mobile);
    }

    /**
     * Checks run in a fixed order: nickname, phone, password, code. The first failure shows its
     * toast and stops, so only one message appears per tap. Lengths are checked on trimmed text,
     * so a seven-character password or a three-digit code is refused. No request is sent here; all
     * four values go to Register2Activity as extras.
     */
    private void sureRegister() {
        String name = mEdtName.getText().toString().trim();
        String account = mEdtAccount.getText().toString().trim();
        String pwd = mEdtPwd.getText().toString().trim();
        String code = mEdtCode.getText().toString().trim();
        if (Util.isEmpty(name)) {
            Toast.makeText(this, R.string.input_nickname, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CheckUtil.isMobile(account)) {
            Toast.makeText(this, R.string.input_right_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        if (pwd.length() != 6) {
            Toast.makeText(this, R.string.input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        if(code.length()!=4){
            Toast.makeText(this, R.string.input_right_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, Register2Activity.class);
        intent.putExtra(Register2Activity.ACCOUNT, account);
        intent.putExtra(Register2Activity.NAME, name);
        intent.putExtra(Register2Activity.PASSWORD, pwd);
        intent.putExtra(Register2Activity.CODE, code);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep writing to mTvGetCode after
        // the screen is gone.
        time.cancel();
    }

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Reached only after the full minute; restores the button so another code can be
            // requested.
            mTvGetCode.setText(R.string.re_get_code);
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set on every tick, not once, so the button stays locked for the whole countdown.
            mTvGetCode.setClickable(false);
            mTvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}

/*
 * Shows and edits the current user's profile: nickname, sex, mobile, car, gold balance, birthday,
 * job, company, school and graduation date. initView loads the profile values from UserPreference
 * into mOrigin fields and views, and requests user info and the authenticated car. initData
 * registers rxManage handlers by key. The edit handlers promote the pending mNew value to its
 * mOrigin field, show it and store it back to UserPreference. Each profile edit calls perfectInfo
 * with all six profile values, taking the edited one from its mNew field and the rest from the
 * mOrigin fields. Logout clears stored login values, logs out of OpenIM and then opens
 * LoginActivity.
 */
package cn.soltevel.autochat.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.pojo.MyCar;
import cn.soltevel.sharylibrary.pojo.MyUserInfo;
import cn.soltevel.sharylibrary.util.ActivityUtil;
import cn.soltevel.sharylibrary.util.DialogUtil;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    private static final String TAG = "SettingActivity";
    /**
     * These ten views are assigned by SettingActivity$$ViewBinder.bind and nulled by its unbind,
     * so every handler below that writes to them needs the binding in place.
     */
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_car)
    TextView mTvCar;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.tv_school)
    TextView mTvSchool;
    /**
     * Holds the graduation date, from the tv_time row.
     */
    @Bind(R.id.tv_time)
    TextView mTvGraduate;
    @Bind(R.id.tv_diamond)
    TextView mTvDiamond;
    /**
     * newNickname keeps the value sent to modifyNickname until the modify_nickname handler shows
     * it and copies it into oldNickname, which seeds the next nickname dialog.
     */
    private String newNickname;
    private String oldNickname;
    /**
     * Set only from user info; 1 shows the male label and any other value shows the female label.
     */
    private int mSex;
    /**
     * Each mNew field holds an edited value from the moment perfectInfo is sent until its
     * perfect_info handler copies it into the mOrigin field. The package-private ones are also
     * read or written by DatePickerOkListener.
     */
    String mNewJob;
    String mNewSchool;
    String mOriginBirthday;
    private String mNewBirthday;
    private String mOriginJob;
    private String mNewCompany;
    private String mOriginCompany;
    String mOriginSchool;
    String mNewGraduate;
    private String mOriginGraduate;
    /**
     * Loaded from "desc" and never edited here; it is only passed through so that every
     * perfectInfo call carries it unchanged.
     */
    String mOriginDesc;
    /**
     * "brand model" of the first authenticated car, or empty when there is none; handed to
     * CertificationActivity.
     */
    private String mCar;
    /**
     * Loaded from user info; while it is empty, the mobile row opens nothing.
     */
    private String mMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Also called from onRestart, so returning to this screen re-requests user info and the car,
     * and reloads every stored profile value.
     */
    @Override
    public void initView() {
        ActivityUtil.add(this);

        AutoChatApi.getInstance().myUserInfo();
        AutoChatApi.getInstance().getAuthCar();

        // A stored date is read as yyyy-MM-dd at fixed offsets. Month digits 03 and day digits 12
        // give mBirthdayMonth 2 (0-based, as DatePickerDialog expects) and mBirthdayDay 12. A
        // non-empty value shorter than ten characters, or with non-digits at those places, throws.
        mOriginBirthday = UserPreference.getString("birthday", "");
        Calendar calendar = Calendar.getInstance();
        if (!Util.isEmpty(mOriginBirthday)) {
            mBirthdayYear = Integer.parseInt(mOriginBirthday.substring(0, 4));
            mBirthdayMonth = Integer.parseInt(mOriginBirthday.substring(5, 7)) - 1;
            mBirthdayDay = Integer.parseInt(mOriginBirthday.substring(8, 10));
        } else {
            mBirthdayYear = calendar.get(Calendar.YEAR);
            mBirthdayMonth = calendar.get(Calendar.MONTH);
            mBirthdayDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        mTvBirthday.setText(mOriginBirthday);
        mOriginJob = UserPreference.getString("position", "");
        mTvJob.setText(mOriginJob);
        mOriginCompany = UserPreference.getString("company", "");
        mTvCompany.setText(mOriginCompany);
        mOriginSchool = UserPreference.getString("university", "");
        mTvSchool.setText(mOriginSchool);
        mOriginGraduate = UserPreference.getString("graduationTime", "");
        // Graduation time is parsed the same way as the birthday, with the same ten-character
        // layout and the same fallback to today.
        if (!Util.isEmpty(mOriginGraduate)) {
            mGraduateYear = Integer.parseInt(mOriginGraduate.substring(0, 4));
            mGraduateMonth = Integer.parseInt(mOriginGraduate.substring(5, 7)) - 1;
            mGraduateDay = Integer.parseInt(mOriginGraduate.substring(8, 10));
        } else {
            mGraduateYear = calendar.get(Calendar.YEAR);
            mGraduateMonth = calendar.get(Calendar.MONTH);
            mGraduateDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        mTvGraduate.setText(mOriginGraduate);
        mOriginDesc = UserPreference.getString("desc", "");
    }

    /**
     * Each rxManage.on call registers a handler under a key. The keys perfect_info and
     * perfect_info1 to perfect_info4 match the first perfectInfo argument, 0 to 4, used for
     * birthday, job, company, school and graduation.
     */
    @Override
    protected void initData() {
        super.initData();
        rxManage.on("my_user_info", new Action1<MyUserInfo>() {
            @Override
            public void call(MyUserInfo data) {
                // oldNickname also seeds the nickname edit dialog.
                oldNickname = data.getNickname();
                mTvNickname.setText(data.getNickname());
                mMobile = data.getMobile();
                mTvMobile.setText(data.getMobile());
                mSex = data.getSex();
                mTvSex.setText(mSex == 1 ? "男" : "女");
                mTvDiamond.setText(data.getGold() + "");
            }
        });

        rxManage.on("get_auth_car", new Action1<List<MyCar>>() {
            @Override
            public void call(List<MyCar> data) {
                // An empty list shows a red prompt and leaves mCar empty. Otherwise only the first
                // car is shown, in gray, and its text is kept for CertificationActivity.
                if (data.size() == 0) {
                    mTvCar.setText("点击认证车辆");
                    mTvCar.setTextColor(getResources().getColor(R.color.red));
                    mCar = "";
                } else {
                    mTvCar.setText(data.get(0).getCarBrand() + " " + data.get(0).getCarModel());
                    mTvCar.setTextColor(getResources().getColor(R.color.gray));
                    mCar = data.get(0).getCarBrand() + " " + data.get(0).getCarModel();
                }
            }
        });

        // Local login values are cleared before the OpenIM logout, so they are already gone even
        // when onError runs and the screen stays open.
        rxManage.on("logout", new Action1() {
            @Override
            public void call(Object data) {
                UserPreference.putInt("wechat_login", 0);
                UserPreference.putString("password", "");
                UserPreference.putInt("user_id", 0);
                UserPreference.putString("openim_user_id", "");
                UserPreference.putString("openim_password", "");
                UserPreference.putInt("chat_unread", 0);
                //注销 OpenIM
                MyApplication.getMyApplicationInstance().getIMKit().getLoginService().logout(new IWxCallback() {
                    @Override
                    public void onSuccess(Object... arg0) {
                        Log.d(TAG, "OpenIM相关 ---- 登出OpenIM成功!");
                        // LoginActivity is opened only on OpenIM success, and finish removes this
                        // screen so Back does not return to it.
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        SettingActivity.this.finish();
                    }

                    @Override
                    public void onError(int arg0, String arg1) {
                        Log.d(TAG, "OpenIM相关 ---- 登出OpenIM失败: " + arg1);
                    }

                    @Override
                    public void onProgress(int arg0) {

                    }

                });
            }
        });
        rxManage.on("modify_nickname", new Action1() {
            @Override
            public void call(Object data) {
                // newNickname was set in the dialog's onOk before the request, so it holds the
                // value just accepted.
                ToastUtil.toast(SettingActivity.this, "昵称修改成功！");
                mTvNickname.setText(newNickname);
                oldNickname = newNickname;
            }
        });
        rxManage.on("modify_sex", new Action1() {
            @Override
            public void call(Object data) {
                ToastUtil.toast(SettingActivity.this, "性别修改成功！");
                mTvSex.setText(mSex == 1 ? "男" : "女");
            }
        });
        // Birthday success: mNewBirthday becomes the stored birthday. The picker fields are then
        // re-parsed from it, so the next picker opens on the saved date.
        rxManage.on("perfect_info", new Action1() {
            @Override
            public void call(Object data) {
                ToastUtil.toast(SettingActivity.this, "生日修改成功！");
                mOriginBirthday = mNewBirthday;
                mTvBirthday.setText(mOriginBirthday);
                UserPreference.putString("birthday", mOriginBirthday);

                //将临时时间赋回原来
                Calendar calendar = Calendar.getInstance();
                if (!Util.isEmpty(mOriginBirthday)) {
                    mBirthdayYear = Integer.parseInt(mOriginBirthday.substring(0, 4));
                    mBirthdayMonth = Integer.parseInt(mOriginBirthday.substring(5, 7)) - 1;
                    mBirthdayDay = Integer.parseInt(mOriginBirthday.substring(8, 10));
                } else {
                    mBirthdayYear = calendar.get(Calendar.YEAR);
                    mBirthdayMonth = calendar.get(Calendar.MONTH);
                    mBirthdayDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
            }
        });
        // Job success: the value sent with type 1 becomes mOriginJob and is stored under
        // "position".
        rxManage.on("perfect_info1", new Action1() {
            @Override
            public void call(Object data) {
                ToastUtil.toast(SettingActivity.this, "职位修改成功！");
                mOriginJob = mNewJob;
                mTvJob.setText(mOriginJob);
                UserPreference.putString("position", mOriginJob);
            }
        });
        rxManage.on("perfect_info2", new Action1() {
            @Override
            public void call(Object data) {
                ToastUtil.toast(SettingActivity.this, "公司修改成功！");
                mOriginCompany = mNewCompany;
                mTvCompany.setText(mOriginCompany);
                UserPreference.putString("company", mOriginCompany);
            }
        });
        // School success: mNewSchool becomes mOriginSchool and is stored under "university".
        rxManage.on("perfect_info3", new Action1() {
            @Override
            public void call(Object data) {
                ToastUtil.toast(SettingActivity.this, "毕业学校修改成功！");
                mOriginSchool = mNewSchool;
                mTvSchool.setText(mOriginSchool);
                UserPreference.putString("university", mOriginSchool);
            }
        });
        // Graduation success: mNewGraduate is written both by mGraduateListener and by
        // DatePickerOkListener before each sends perfectInfo with 4. The picker fields are
        // re-parsed from the saved value afterwards.
        rxManage.on("perfect_info4", new Action1() {
            @Override
            public void call(Object data) {
                ToastUtil.toast(SettingActivity.this, "毕业时间修改成功！");
                mOriginGraduate = mNewGraduate;
                mTvGraduate.setText(mOriginGraduate);
                UserPreference.putString("graduationTime", mOriginGraduate);

                //将临时时间赋回原来
                Calendar calendar = Calendar.getInstance();
                if (!Util.isEmpty(mOriginGraduate)) {
                    mGraduateYear = Integer.parseInt(mOriginGraduate.substring(0, 4));
                    mGraduateMonth = Integer.parseInt(mOriginGraduate.substring(5, 7)) - 1;
                    mGraduateDay = Integer.parseInt(mOriginGraduate.substring(8, 10));
                } else {
                    mGraduateYear = calendar.get(Calendar.YEAR);
                    mGraduateMonth = calendar.get(Calendar.MONTH);
                    mGraduateDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; an id with no case below is ignored.
     */
    @OnClick({R.id.back, R.id.tv_profile, R.id.rl_car, R.id.tv_login_password, R.id.tv_logout, R.id.rl_nickname,
            R.id.rl_sex, R.id.rl_mobile, R.id.rl_birthday, R.id.rl_job, R.id.rl_company, R.id.rl_school,
            R.id.rl_time, R.id.rl_diamond})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_car:
                Intent intent = new Intent(this, CertificationActivity.class);
                // Passes the current car text, which is empty when no car is authenticated.
                intent.putExtra(CertificationActivity.CAR, mCar);
                startActivity(intent);
                break;
            case R.id.rl_nickname:
                // The dialog starts with oldNickname. On OK, the text is kept in newNickname so
                // the modify_nickname handler can show it after success.
                DialogUtil.nicknameEmailDialog(this, getString(R.string.input_nickname), oldNickname, new DialogUtil.OnResListener() {

                    @Override
                    public void onOk(String... params) {
                        newNickname = params[0];
                        AutoChatApi.getInstance().modifyNickname(params[0]);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.rl_mobile:
                // The mobile row opens ModifyMobileActivity only after user info has supplied a
                // number.
                if (!Util.isEmpty(mMobile)) {
                    startActivity(new Intent(this, ModifyMobileActivity.class));
                }
                break;
            case R.id.rl_diamond:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.tv_login_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.tv_logout:
                // Only the request is sent here; the local cleanup runs in the logout handler.
                AutoChatApi.getInstance().logout();
                break;
            case R.id.rl_birthday:
                // The picker opens on the mBirthday fields, with the month 0-based.
                new DatePickerDialog(SettingActivity.this, mBirthdayListener,
                        mBirthdayYear, mBirthdayMonth, mBirthdayDay).show();
                break;
            case R.id.rl_job:
                // mOriginJob stays unchanged until the perfect_info1 handler runs, so a failed
                // request leaves the shown job as it was.
                DialogUtil.nicknameDialog(this, "请输入职位", mOriginJob, new DialogUtil.OnResListener() {

                    @Override
                    public void onOk(String... params) {
                        mNewJob = params[0];
                        AutoChatApi.getInstance().perfectInfo(1, mOriginBirthday, mNewJob, mOriginCompany, mOriginSchool, mOriginGraduate, mOriginDesc);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.rl_company:
                DialogUtil.nicknameDialog(this, "请输入公司", mOriginCompany, new DialogUtil.OnResListener() {

                    @Override
                    public void onOk(String... params) {
                        mNewCompany = params[0];
                        // Type 2 sends the new company with every other profile value unchanged.
                        AutoChatApi.getInstance().perfectInfo(2, mOriginBirthday, mOriginJob, mNewCompany, mOriginSchool, mOriginGraduate, mOriginDesc);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.rl_school:
                DialogUtil.nicknameDialog(this, "请输入毕业学校", mOriginSchool, new DialogUtil.OnResListener() {

                    @Override
                    public void onOk(String... params) {
                        mNewSchool = params[0];
                        // Type 3 sends the new school with every other profile value unchanged.
                        AutoChatApi.getInstance().perfectInfo(3, mOriginBirthday, mOriginJob, mOriginCompany, mNewSchool, mOriginGraduate, mOriginDesc);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.rl_time:
                // The picker opens on the mGraduate fields, which hold the saved graduation date
                // or today.
                new DatePickerDialog(SettingActivity.this, mGraduateListener,
                        mGraduateYear, mGraduateMonth, mGraduateDay).show();
                break;
        }
    }

    /**
     * Start values for the birthday picker. After a refused pick they keep the picked date until a
     * successful save re-parses them.
     */
    private int mBirthdayYear;
    private int mBirthdayMonth;
    private int mBirthdayDay;
    private DatePickerDialog.OnDateSetListener mBirthdayListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mBirthdayYear = year;
            // Kept 0-based, as the picker reopens on it when the date is refused; updateDate
            // writes it 1-based.
            mBirthdayMonth = month;
            mBirthdayDay = day;
            updateDate();
        }

        private void updateDate() {
            // Zero-pads month and day: mBirthdayMonth = 2 and mBirthdayDay = 12 give "-03-12".
            mNewBirthday = mBirthdayYear + "-" + (mBirthdayMonth + 1 < 10 ? "0" + (mBirthdayMonth + 1) : mBirthdayMonth + 1) + "-" + (mBirthdayDay < 10 ? "0" + mBirthdayDay : mBirthdayDay);
            // Only years are compared. For a birth year 17 years before Util.getYear(), 17 + 1 =
            // 18 passes; for 16 years before, 16 + 1 = 17 is refused with a toast and nothing is
            // sent. A future year gives a negative value and is refused.
            if (Util.getYear() - mBirthdayYear + 1 < 18) {
                ToastUtil.toast(SettingActivity.this, "生日设置不合理或未满18周岁！");
            } else {
                AutoChatApi.getInstance().perfectInfo(0, mNewBirthday, mOriginJob, mOriginCompany, mOriginSchool, mOriginGraduate, mOriginDesc);
            }
        }
    };

    /**
     * Start values for the graduation picker, with the month 0-based, kept like the birthday
     * fields.
     */
    private int mGraduateYear;
    private int mGraduateMonth;
    private int mGraduateDay;
    private DatePickerDialog.OnDateSetListener mGraduateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mGraduateYear = year;
            mGraduateMonth = month;
            mGraduateDay = day;
            updateDate();
        }

        // Builds the same zero-padded yyyy-MM-dd text as the birthday listener, with no range
        // check: any picked date is sent as type 4.
        private void updateDate() {
            mNewGraduate = mGraduateYear + "-" + (mGraduateMonth + 1 < 10 ? "0" + (mGraduateMonth + 1) : mGraduateMonth + 1) + "-" + (mGraduateDay < 10 ? "0" + mGraduateDay : mGraduateDay);
            AutoChatApi.getInstance().perfectInfo(4, mOriginBirthday, mOriginJob, mOriginCompany, mOriginSchool, mNewGraduate, mOriginDesc);
        }
    };

    /**
     * Reloads the profile from UserPreference and repeats both requests each time the activity
     * comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
    }

    // 供同包的对话框监听器读取
    String getOriginJob() {
        return mOriginJob;
    }

    String getOriginCompany() {
        return mOriginCompany;
    }
}

/*
 * Shows another user's profile as a vertical pager of their avatar followed by one picture per
 * dynamic, with one indicator dot per page. The user id comes from the intent or, failing that,
 * from a lookup by OpenIM id. Either way the dynamics are then requested. Answers arrive through
 * rxManage event names registered in initData: the dynamics answer rebuilds the pager and dots and
 * asks for profile details, whose answer fills the name line and the fields later shown in the
 * info dialog. Clicks handle going back, the info dialog with its report and super-pair actions,
 * and super pairing, which needs a positive stored "gold" balance. Restarting the activity fetches
 * the dynamics again.
 */
package cn.soltevel.autochat.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.view.VerticalViewPager;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.constant.Constants;
import cn.soltevel.sharylibrary.pojo.MyInfo;
import cn.soltevel.sharylibrary.pojo.Tab3A;
import cn.soltevel.sharylibrary.pojo.UserInfo;
import cn.soltevel.sharylibrary.util.DialogUtil;
import cn.soltevel.sharylibrary.util.ImageLoadUtil;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class UserActivity extends BaseActivity {

    @Bind(R.id.tv_name) TextView mTvName;
    @Bind(R.id.tv_car) TextView mTvCar;
    @Bind(R.id.viewpager) VerticalViewPager mViewPager;
    @Bind(R.id.radio_group) RadioGroup mRadioGroup;

    private final static String TAG = "UserActivity";
    /**
     * Intent extra keys; a missing or zero UID means the user is looked up by OPENIM_ID instead.
     */
    public static String UID = "uid";
    public static String OPENIM_ID = "openim_id";
    /**
     * mCount is the page count: one avatar page plus one page per dynamic.
     */
    private int mUid, mDynamicId, mCount;
    private String mName, mTime, mSchool, mJob, mCompany, mDesc;
    /**
     * index is the selected page; preIndex is the page whose dot is currently disabled.
     */
    private int index = 0, preIndex = 0;
    /**
     * Parallel lists by page: position 0 holds the avatar with id 0, and each later position holds
     * a dynamic's first image and its id.
     */
    private List<String> mAlbumList = new ArrayList<>();
    private List<Integer> mIdList = new ArrayList<>();
    /**
     * Three ImageViews are appended on each dynamics answer; destroyItem reads this list by
     * position % 3.
     */
    private List<ImageView> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        // getIntExtra returns 0 when the extra is absent, which selects the OpenIM lookup branch.
        mUid = getIntent().getIntExtra(UID, 0);
        if (mUid == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("openImUserId", getIntent().getStringExtra(OPENIM_ID));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The answer comes back as "get_user_info", whose handler stores the numeric id and
            // requests the dynamics.
            AutoChatApi.getInstance().getUserInfo(jsonObject.toString());
        } else {
            AutoChatApi.getInstance().getYourDynamic(1, mUid);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        rxManage.on("get_user_info", new Action1<UserInfo>() {
            @Override
            public void call(UserInfo o) {
                mUid = o.getUserId();
                AutoChatApi.getInstance().getYourDynamic(1, mUid);
            }
        });
        rxManage.on("your_dynamic", new Action1<Tab3A>() {
            @Override
            public void call(Tab3A o) {
                // Everything is reset first because onRestart delivers this event again; without
                // clearing the listener, each page change would update the dots more than once.
                mRadioGroup.removeAllViews();
                mViewPager.clearOnPageChangeListeners();
                mAlbumList.clear();
                mIdList.clear();
                index = 0;
                preIndex = 0;
                mName = o.getUserInfo().getNickname();
                // The details answer arrives as "my_info2" and combines with mName, which is set
                // just above.
                AutoChatApi.getInstance().myInfo(2, mUid);
                mTvCar.setText(Util.isEmpty(o.getUserInfo().getCarBrand()) ?  "没有认证车辆" : o.getUserInfo().getCarBrand());
                // For example, three dynamics give mCount 4: four pages and four dots. No dynamics
                // give 1, and the lone dot is hidden.
                mCount = o.getDynamicList().getData().size() + 1;
                if (mCount == 1) {
                    mRadioGroup.setVisibility(View.GONE);
                } else {
                    mRadioGroup.setVisibility(View.VISIBLE);
                }
                mAlbumList.add(o.getUserInfo().getAvatar());
                mIdList.add(0);
                for (int i=0; i<mCount-1; i++) {
                    // Only the first image of each dynamic is used, so every dynamic must carry at
                    // least one image.
                    mAlbumList.add(o.getDynamicList().getData().get(i).getImages().get(0));
                    mIdList.add(o.getDynamicList().getData().get(i).getDynamicId());
                }
                for (int i=0; i<mCount; i++) {
                    ImageView imageview = new ImageView(UserActivity.this);
                    imageview.setImageResource(R.drawable.rg_selector);
                    imageview.setPadding(0, 12, 0, 12);
                    mRadioGroup.addView(imageview, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The disabled dot marks the current page, which starts at page 0.
                mRadioGroup.getChildAt(0).setEnabled(false);
                for (int i=0; i<3; i++) {
                    ImageView imageView = new ImageView(UserActivity.this);
                    mList.add(imageView);
                }
                mViewPager.setAdapter(pagerAdapter);
                mViewPager.addOnPageChangeListener(onPageChangeListener);
            }
        });
        rxManage.on("my_info2", new Action1<MyInfo>() {
            @Override
            public void call(MyInfo o) {
                // The age is the current year minus the four-digit year at the start of the
                // birthday, plus one. A birth year ten below the current year shows 11.
                mTvName.setText(mName + (o.getBirthday() == null ? "" : " ，" + (Util.getYear() - Integer.parseInt(o.getBirthday().substring(0, 4)) + 1)));
                // Null details become empty strings so the info dialog can test and join them
                // without null checks.
                mTime = o.getGraduationTime() == null ? "" : o.getGraduationTime();
                mSchool = o.getUniversity() == null ? "" : o.getUniversity();
                mJob = o.getPosition() == null ? "" : o.getPosition();
                mCompany = o.getCompany() == null ? "" : o.getCompany();
                mDesc = o.getDesc() == null ? "" : o.getDesc();
            }
        });
        rxManage.on("complaint", new Action1() {
            @Override
            public void call(Object o) {
                ToastUtil.toast(UserActivity.this, "举报成功！");
            }
        });
        rxManage.on("super_pair", new Action1() {
            @Override
            public void call(Object o) {
                ToastUtil.toast(UserActivity.this, "超级配对成功！");
            }
        });
    }

    private void setCurrentDot(int i) {
        // Disables the new dot and re-enables the previous one. For example, moving from page 0 to
        // page 2 disables dot 2, enables dot 0 and sets preIndex to 2.
        if (mRadioGroup.getChildAt(i) != null) {
            mRadioGroup.getChildAt(i).setEnabled(false);
        }
        if (mRadioGroup.getChildAt(preIndex) != null) {
            mRadioGroup.getChildAt(preIndex).setEnabled(true);
            preIndex = i;
        }
    }

    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // mCount is set by the dynamics handler before this adapter is attached.
            return mCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(UserActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The file extension decides whether the address is loaded directly as a picture.
            if (mAlbumList.get(position).endsWith(".jpg") || mAlbumList.get(position).endsWith(".jpeg") || mAlbumList.get(position).endsWith(".png")) {
                ImageLoadUtil.loadServiceImg(imageView, mAlbumList.get(position), 0);
            } else {
                // not an image file: load the video's cover frame
                ImageLoadUtil.loadServiceImg(imageView, mAlbumList.get(position) + Constants.VIDEO_CUT, 0);
            }
            // Holds the id of the most recently instantiated page, not necessarily the shown one.
            mDynamicId = mIdList.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The container removes the view that instantiateItem returned, which arrives here as
            // object.
            int mPosition = position % 3;
            ImageView imageView = mList.get(mPosition);
            if (imageView != null) {
                imageView = null;
            }
            container.removeView((View) object);
        }
    };

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            index = position;
            // Because positions run from 0 to mCount - 1, the modulo leaves the index unchanged.
            setCurrentDot(index % mCount);
        }

        @Override
        public void onPageScrollStateChanged(int state) { }
    };

    @OnClick({R.id.img_back, R.id.rl, R.id.img_super}) public void click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl:
                // The graduation time is expected to start with a four-digit year, which is shown
                // with the suffix 年毕业.
                String time = Util.isEmpty(mTime) ? "" : mTime.substring(0, 4) + "年毕业";
                String school = Util.isEmpty(mSchool) ? "" : mSchool;
                String job = Util.isEmpty(mJob) ? "" : mJob;
                String company = Util.isEmpty(mCompany) ? "" : mCompany;
                String desc = Util.isEmpty(mDesc) ? "" : mDesc;
                // Joins the two parts with a full-width comma and drops whichever is empty. A time
                // alone gives just the time; both give "time，school".
                String newSchool = Util.isEmpty(time) && Util.isEmpty(school) ? "" :
                        Util.isEmpty(time) && !Util.isEmpty(school) ? school :
                                !Util.isEmpty(time) && Util.isEmpty(school) ? time :
                                        time + "，" + school;
                // Uses the same joining rule for the position and the company.
                String newCompany = Util.isEmpty(job) && Util.isEmpty(company) ? "" :
                        Util.isEmpty(job) && !Util.isEmpty(company) ? company :
                                !Util.isEmpty(job) && Util.isEmpty(company) ? job :
                                        job + "，" + company;
                // mIdList.get(index) passes the selected page's dynamic id, which is 0 on the
                // avatar page.
                DialogUtil.infoDialog(UserActivity.this, true, mTvName.getText().toString(), mTvCar.getText().toString(),
                        newSchool, newCompany, desc, mIdList.get(index), new DialogUtil.OnResListener2() {

                            @Override
                            public void onOk(int... value) {
                                // A value of 0 only shows the success toast and sends no complaint
                                // request. Other values are reported, and the "complaint" event
                                // shows the toast.
                                if (value[0] == 0) {
                                    ToastUtil.toast(UserActivity.this, "举报成功！");
                                } else {
                                    AutoChatApi.getInstance().complaint(value[0]);
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (UserPreference.getInt("gold", 0) > 0) {
                                    AutoChatApi.getInstance().superPair(mUid);
                                } else {
                                    ToastUtil.toast(UserActivity.this, "钻石不足，请先充值！");
                                    startActivity(new Intent(UserActivity.this, SuperPairActivity.class));
                                }
                            }
                        });
                break;
            case R.id.img_super:
                // A positive "gold" balance is required. Otherwise a toast is shown and
                // SuperPairActivity opens.
                if (UserPreference.getInt("gold", 0) > 0) {
                    AutoChatApi.getInstance().superPair(mUid);
                } else {
                    ToastUtil.toast(UserActivity.this, "钻石不足，请先充值！");
                    startActivity(new Intent(UserActivity.this, SuperPairActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the dynamics. The "your_dynamic" handler then clears and rebuilds the pages
        // and dots.
        AutoChatApi.getInstance().getYourDynamic(1, mUid);
    }
}

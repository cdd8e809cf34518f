/*
 * Runs the main matching screen, which shows nearby users one at a time and lets the user like,
 * dislike, super-pair or report them. Startup is an event chain: initView sends the push id, its
 * reply requests IM credentials, that reply asks for location permission and starts location, and
 * the first location event fetches cars, the first page of nearby users and the user's own info.
 * Replies arrive as named rxManage events registered in initData, and each handler updates shared
 * state such as mUserList, mUserPosition, mCurrent, mTotalPage and mUid. A like or dislike reply
 * arms a one-second timer whose message to mHandler calls nextUserDynamic. That method shows the
 * next user or requests the next page. Each user is shown in a vertical pager of the avatar plus
 * one image per dynamic, with a row of dots marking the current page.
 */
package cn.soltevel.autochat.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.autochat.view.VerticalViewPager;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.constant.Constants;
import cn.soltevel.sharylibrary.pojo.Dynamic;
import cn.soltevel.sharylibrary.pojo.Main1;
import cn.soltevel.sharylibrary.pojo.Main2;
import cn.soltevel.sharylibrary.pojo.MyCar;
import cn.soltevel.sharylibrary.pojo.MyInfo;
import cn.soltevel.sharylibrary.pojo.MyUserInfo;
import cn.soltevel.sharylibrary.pojo.OpenIM;
import cn.soltevel.sharylibrary.util.ActivityUtil;
import cn.soltevel.sharylibrary.util.DialogUtil;
import cn.soltevel.sharylibrary.util.ImageLoadUtil;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    @Bind(R.id.img_circle)
    ImageView mImgCircle;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_car)
    TextView mTvCar;
    @Bind(R.id.viewpager)
    VerticalViewPager mViewPager;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.rl_badge)
    RelativeLayout mRlBadge;
    @Bind(R.id.img_badge)
    ImageView mImgBadge;
    @Bind(R.id.tv_badge)
    TextView mTvBadge;
    @Bind(R.id.img_dislike)
    ImageView mImgDislike;
    @Bind(R.id.img_like)
    ImageView mImgLike;
    @Bind(R.id.rl_like)
    RelativeLayout mRlLike;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;
    @Bind(R.id.pb)
    ProgressBar mPb;
    @Bind(R.id.rl)
    LinearLayout mLayout;
    @Bind(R.id.no_location)
    LinearLayout mNoLocation;

    /**
     * Filled from the my_info reply for the user on screen; the rl click reads them to build the
     * info dialog text.
     */
    private String mCompany, mJob, mSchool, mTime, mDesc;
    private String mCar;
    /**
     * Id of the user on screen; like, dislike, super pair and myInfo all target it.
     */
    private int mUid;
    private String mName;
    /**
     * Gold from the my_user_info reply; a value above 0 lets super pair be sent instead of opening
     * the top-up screen.
     */
    int mGold;
    /**
     * Set to the number of dynamics plus one, because slot 0 holds the avatar; it is the pager's
     * page count and the dot count.
     */
    private int mCount;//头像及动态数量
    /**
     * index is the selected pager position; preIndex is the dot last marked current, so
     * setCurrentDot can re-enable it.
     */
    private int index = 0;
    private int preIndex = 0;
    /**
     * mIdList and mAlbumList are parallel: position p holds the image path and the dynamic id of
     * the same page, with id 0 for the avatar.
     */
    private List<Integer> mIdList = new ArrayList<>();
    private List<String> mAlbumList = new ArrayList<>();
    private List<ImageView> mList = new ArrayList<>();
    /**
     * Page number sent to getUserList, starting at 1; nextUserDynamic increments it after the last
     * user of a page.
     */
    private int mCurrent = 1;//当前页
    private int mTotalPage;//所有页
    /**
     * Replaced wholesale by each get_user_list reply.
     */
    private List<Main2> mUserList = new ArrayList<>();
    /**
     * Set by instantiateItem to the id of the last page it built.
     * Slot 0 (the avatar) gives 0.
     */
    private int mDynamicId;
    /**
     * Index into mUserList of the next user to show; like, dislike and super pair advance it
     * before the move to the next user happens.
     */
    private int mUserPosition = 0;

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; the @Bind fields refer to its ids.
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registered so that ActivityUtil.finishAll on the back key also closes this screen.
        ActivityUtil.add(this);
        // wechat_login stays 0 until the get_openim_info3 reply stores the IM credentials and sets
        // it to 1.
        UserPreference.putInt("wechat_login", 0);
        // First step of the startup chain; its get_jpush_registerid3 reply triggers the IM info
        // request.
        AutoChatApi.getInstance().getJPushRegisterId(3, JPushInterface.getRegistrationID(this));
        // throttleFirst lets only the first tap in each two-second window through, so rapid taps
        // cannot send several dislikes for one user.
        RxView.clicks(mImgDislike).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // first_dislike becomes 1 only in the dislike reply, so the confirm dialog keeps
                // appearing until a dislike has succeeded. Cancelling the dialog sends nothing and
                // leaves mUserPosition unchanged.
                int flag = UserPreference.getInt("first_dislike", 0);
                if (flag == 0) {
                    DialogUtil.dislikeDialog(MainActivity.this, new DialogUtil.OnResListener1() {
                        @Override
                        public void onOk() {
                            // Advanced before the request, so mUserPosition already points at the
                            // next user when the reply's timer calls nextUserDynamic.
                            mUserPosition++;
                            AutoChatApi.getInstance().dislike(mUid);
                        }
                    });
                } else {
                    mUserPosition++;
                    AutoChatApi.getInstance().dislike(mUid);
                }
            }
        });
        // Same flow as dislike, using the first_like flag, the like dialog and the like request.
        RxView.clicks(mImgLike).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // first_like becomes 1 only in the like reply, so the confirm dialog repeats until
                // one like succeeds; cancelling it sends nothing.
                int flag = UserPreference.getInt("first_like", 0);
                if (flag == 0) {
                    DialogUtil.likeDialog(MainActivity.this, new DialogUtil.OnResListener1() {
                        @Override
                        public void onOk() {
                            mUserPosition++;
                            AutoChatApi.getInstance().like(mUid);
                        }
                    });
                } else {
                    mUserPosition++;
                    AutoChatApi.getInstance().like(mUid);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Location keeps reporting every two seconds, so the hasLocation flag makes only the first
        // event fire these requests.
        rxManage.on("location", new Action1() {
            @Override
            public void call(Object o) {//定位成功后
                if (!hasLocation) {
                    AutoChatApi.getInstance().getAuthCar();//获取当前用户已认证的车辆数量
                    AutoChatApi.getInstance().getUserList(mCurrent);//获取附近用户列表
                    AutoChatApi.getInstance().myUserInfo();
                    hasLocation = true;
                }
            }
        });
        rxManage.on("get_jpush_registerid3", new Action1() {
            @Override
            public void call(Object data) {
                // Reply to the push id registration; the IM info request here leads to
                // get_openim_info3.
                AutoChatApi.getInstance().getOpenImInfo(3);
            }
        });
        rxManage.on("get_openim_info3", new Action1<OpenIM>() {
            @Override
            public void call(OpenIM data) {
                // Stores the IM account and user id in preferences before starting the IM kit with
                // the same credentials.
                UserPreference.putInt("wechat_login", 1);
                UserPreference.putString("openim_user_id", data.getOpenim_user_id());
                UserPreference.putString("openim_password", data.getOpenim_password());
                UserPreference.putInt("user_id", data.getUser_id());
                MyApplication.getMyApplicationInstance().initIMKit(data.getOpenim_user_id(), data.getOpenim_password());
                YWIMKit imKit = MyApplication.getMyApplicationInstance().getIMKit();
                // If the IM kit is still null, the badge is set to a count of 0.
                if (imKit != null) {
                    IYWConversationService conversationService = imKit.getConversationService();
                    int count = conversationService.getAllUnreadCount();
                    Util.setUnread(MainActivity.this, mRlBadge, mTvBadge, mImgBadge, count, 1);
                } else {
                    Util.setUnread(MainActivity.this, mRlBadge, mTvBadge, mImgBadge, 0, 1);
                }
                // Below Android M no runtime request is needed, so location starts at once.
                // Otherwise request code 104 routes the result to getLocationYes or getLocationNo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (AndPermission.hasPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // 有权限，直接处理其它逻辑。
                        initLocation();
                    } else {
                        AndPermission.with(MainActivity.this)
                                .requestCode(104)
                                .callback(MainActivity.this)
                                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .start();
                    }
                } else {
                    initLocation();
                }
            }
        });
        // Opens the avatar upload screen with an empty URL and both "from" flags fixed, sliding in
        // from the bottom.
        rxManage.on("re_avatar", new Action1() {
            @Override
            public void call(Object data) {
                Intent intent = new Intent(MainActivity.this, UploadAvatarActivity.class);
                intent.putExtra(UploadAvatarActivity.URL, "");
                intent.putExtra(UploadAvatarActivity.FROM_WEL, false);
                intent.putExtra(UploadAvatarActivity.FROM_WEL1, true);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        rxManage.on("chat_message_unread", new Action1<Integer>() {
            @Override
            public void call(Integer data) {
                // The pushed count goes straight to the badge views.
                Util.setUnread(MainActivity.this, mRlBadge, mTvBadge, mImgBadge, data, 1);
            }
        });
        rxManage.on("my_user_info", new Action1<MyUserInfo>() {
            @Override
            public void call(MyUserInfo o) {
                // Gold is kept both in the field, for the super pair check, and in preferences
                // together with sex.
                mGold = o.getGold();
                UserPreference.putInt("gold", mGold);
                UserPreference.putInt("sex", o.getSex());
            }
        });
        rxManage.on("get_auth_car", new Action1<List<MyCar>>() {
            @Override
            public void call(List<MyCar> o) {
                // The circle image shows only when the user has no authenticated car; one or more
                // cars hide it.
                if (o.size() > 0) {
                    mImgCircle.setVisibility(View.GONE);
                } else {
                    mImgCircle.setVisibility(View.VISIBLE);
                }
            }
        });
        // A new page of users replaces the old one, so mUserPosition restarts at 0 for that page.
        rxManage.on("get_user_list", new Action1<Main1>() {
            @Override
            public void call(Main1 o) {
                mUserPosition = 0;
                mTotalPage = o.getTotalPages();
                // Clears the previous page's list object before the reply's list takes its place.
                mUserList.clear();
                mUserList = o.getData();
                mNoLocation.setVisibility(View.GONE);
                // An empty page hides the pager, like buttons, info row, progress bar and dots and
                // shows the no-data text; otherwise the first user is shown.
                if (mUserList.size() > 0) {
                    mViewPager.setVisibility(View.VISIBLE);
                    mRlLike.setVisibility(View.VISIBLE);
                    mLayout.setVisibility(View.VISIBLE);
                    mPb.setVisibility(View.VISIBLE);
                    mRadioGroup.setVisibility(View.VISIBLE);
                    mTvNoData.setVisibility(View.GONE);
                    showOneUserDynamic(mUserList.get(0));
                } else {
                    mViewPager.setVisibility(View.GONE);
                    mRlLike.setVisibility(View.GONE);
                    mLayout.setVisibility(View.GONE);
                    mPb.setVisibility(View.GONE);
                    mRadioGroup.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
        rxManage.on("dislike", new Action1() {
            @Override
            public void call(Object o) {
                // Marks that a dislike has succeeded, so later taps skip the confirm dialog.
                UserPreference.putInt("first_dislike", 1);
                // Shows the filled dislike icon until showOneUserDynamic resets it to the outline
                // icon for the next user.
                mImgDislike.setImageResource(R.mipmap.dislike);
                // The timer and task are created, and the task scheduled, only if none is pending.
                // A second reply inside that second reuses the pending task, which fires once.
                if (mTimer == null) {
                    // The like and dislike handlers share mTimer, mTimerTask and recLen.
                    mTimer = new Timer();
                }
                if (mTimerTask == null) {
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // recLen starts at 1, so the first tick, one second after scheduling,
                            // brings it to 0 and the next-user step runs.
                            recLen--;
                            if (recLen == 0) {
                                // Cancelling and nulling both lets the next like or dislike reply
                                // create and schedule a fresh timer.
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                                if (mTimerTask != null) {
                                    mTimerTask.cancel();
                                    mTimerTask = null;
                                }
                                // Restored to 1 so the next timer again waits exactly one tick.
                                recLen = 1;
                                // The message with what 2 goes through mHandler, whose
                                // handleMessage calls nextUserDynamic.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                Message msg = new Message();
                                                msg.what = 2;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread thread = new Thread(runnable);//以定时的方法执行next
                                        thread.start();
                                    }
                                }).start();
                            }
                        }
                    };
                    if (mTimer != null) {
                        // First run after 1000 ms and then every 1000 ms, but the first run
                        // cancels the timer, so the task runs once.
                        mTimer.schedule(mTimerTask, 1000, 1000);
                    }
                }
            }
        });
        // Like reply: same one-second timer path as the dislike reply, with the like flag and the
        // filled like icon.
        rxManage.on("like", new Action1() {
            @Override
            public void call(Object o) {
                UserPreference.putInt("first_like", 1);
                mImgLike.setImageResource(R.mipmap.heart_like);
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                if (mTimerTask == null) {
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            recLen--;
                            if (recLen == 0) {
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                                if (mTimerTask != null) {
                                    mTimerTask.cancel();
                                    mTimerTask = null;
                                }
                                recLen = 1;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                Message msg = new Message();
                                                msg.what = 2;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread thread = new Thread(runnable);//以定时的方法执行next
                                        thread.start();
                                    }
                                }).start();
                            }
                        }
                    };
                    if (mTimer != null) {
                        mTimer.schedule(mTimerTask, 1000, 1000);
                    }
                }
            }
        });
        rxManage.on("my_info", new Action1<MyInfo>() {
            @Override
            public void call(MyInfo o) {
                // The age is the current year minus the first four characters of the birthday,
                // plus one; a birth year 30 years back gives 31. A null birthday shows the name
                // alone.
                mTvName.setText(mName + (o.getBirthday() == null ? "" : " \uFF0C" + (Util.getYear() - Integer.parseInt(o.getBirthday().substring(0, 4)) + 1)));
                // Null fields become empty strings so the rl dialog can test them with
                // Util.isEmpty.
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
                // Reply to a complaint sent from the info dialog.
                ToastUtil.toast(MainActivity.this, "举报成功！");
            }
        });
        rxManage.on("super_pair", new Action1() {
            @Override
            public void call(Object o) {
                // A super pair moves to the next user at once, with no timer.
                mUserPosition++;
                nextUserDynamic();
                ToastUtil.toast(MainActivity.this, "超级配对成功！");
            }
        });
    }

    /**
     * Shows the next user on the current page. After the last one it asks for the following page,
     * and that reply resets mUserPosition.
     */
    private void nextUserDynamic() {
        // While mUserPosition is inside the current page, the next user is shown from the list
        // already loaded.
        if (mUserPosition < mUserList.size()) {
            showOneUserDynamic(mUserList.get(mUserPosition));
        } else {
            // Past the end of the page, the next page number is requested.
            mCurrent++;
            mNoLocation.setVisibility(View.GONE);
            // The test holds only when mCurrent is greater than mTotalPage. With 3 pages,
            // finishing page 2 makes mCurrent 3 and requests page 3. Finishing page 3 makes it 4
            // and shows the no-data text.
            if (mCurrent >= mTotalPage && mCurrent != mTotalPage) {
                mViewPager.setVisibility(View.GONE);
                mRlLike.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);
                mPb.setVisibility(View.GONE);
                mRadioGroup.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            } else {
                mViewPager.setVisibility(View.VISIBLE);
                mRlLike.setVisibility(View.VISIBLE);
                mLayout.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.VISIBLE);
                mRadioGroup.setVisibility(View.VISIBLE);
                mTvNoData.setVisibility(View.GONE);
                AutoChatApi.getInstance().getUserList(mCurrent);
            }
        }
    }

    /**
     * Created during field initialisation on the thread that builds the activity. Message 2 is the
     * only one handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    nextUserDynamic();
                    break;

                default:
                    break;
            }
        }
    };

    final void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // The option is built first and handed to the client before the listener is set and
        // location starts.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
        locationOption.setOnceLocation(true);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High accuracy mode with a 2000 ms interval and continuous updates, so onLocationChanged
        // keeps firing until onStop.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        option.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        option.setHttpTimeOut(30000);//可选，设置网络请求超时时间。在仅设备模式下无效
        option.setInterval(2000);//可选，设置定位间隔
        option.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        option.setOnceLocation(false);//可选，设置是否单次定位
        option.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        option.setSensorEnable(false);//可选，设置是否使用传感器
        option.setWifiScan(true); //可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        option.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return option;
    }

    /**
     * Each fix with error code 0 sends latitude and longitude as strings to AutoChatApi.location;
     * a failed fix sends nothing.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    AutoChatApi.getInstance().location(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + location.getTime() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                String s = sb.toString();
            }
        }
    };
    /**
     * Pages are single ImageViews built from mAlbumList; the count comes from mCount, set in
     * showOneUserDynamic.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself, so identity
            // comparison matches them.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for every page, fitted centred inside the page.
            ImageView imageView = new ImageView(MainActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Paths ending in .jpg, .jpeg or .png load as they are; any other path gets
            // Constants.VIDEO_CUT appended before loading.
            if (mAlbumList.get(position).endsWith(".jpg") || mAlbumList.get(position).endsWith(".jpeg") || mAlbumList.get(position).endsWith(".png")) {
                ImageLoadUtil.loadServiceImg(imageView, mAlbumList.get(position), 0);
            } else {
                ImageLoadUtil.loadServiceImg(imageView, mAlbumList.get(position) + Constants.VIDEO_CUT, 0);
            }
            mDynamicId = mIdList.get(position);
            // The view is added to the container before being returned, as PagerAdapter requires.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int i = position % 3;
            ImageView imageView = mList.get(i) != null ? null : mList.get(i);
            // The page's view is removed from the container.
            container.removeView((View) object);
        }
    };
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The selected position is recorded so the rl click can pass the matching entry of
            // mIdList to the dialog.
            index = position;
            // The modulo maps a position to its dot; with mCount 3, position 2 gives dot 2.
            setCurrentDot(index % mCount);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void showOneUserDynamic(Main2 data) {
        // Resets both buttons to their outline icons, since the previous user's reply may have
        // left them filled.
        mImgLike.setImageResource(R.mipmap.heart_like_w);
        mImgDislike.setImageResource(R.mipmap.dislike_w);
        mUid = data.getUser_id();
        // All per-user lists, dots and pager listeners are cleared before rebuilding, so nothing
        // from the previous user remains.
        mRadioGroup.removeAllViews();
        mViewPager.clearOnPageChangeListeners();
        mAlbumList.clear();
        mIdList.clear();
        mList.clear();
        index = 0;
        preIndex = 0;
        String mAvatar;
        mAvatar = data.getAvatar();
        mName = data.getNickName();
        // Its my_info reply fills the name and age line and the fields used by the info dialog.
        AutoChatApi.getInstance().myInfo(0, mUid);
        mCar = Util.isEmpty(data.getCarBrand()) ? "没有认证车辆" : data.getCarBrand();
        // Random values, minutes 0 to 59 and distance 0 to 19, fill the online and distance text.
        int m = (int) (Math.random() * 60);
        int s = (int) (Math.random() * 20);
        mTvCar.setText((Util.isEmpty(data.getCarBrand()) ? "没有认证车辆" : data.getCarBrand()) + "，" + m + "分钟前在线，" + s + "公里");
        // For a user with two dynamics this gives 3. mAlbumList becomes avatar, image1, image2 and
        // mIdList becomes 0, id1, id2.
        mCount = data.getDynamicList().size() + 1;
        if (mCount == 1) {
            // A user with no dynamics has only the avatar page, so the dots are hidden.
            mRadioGroup.setVisibility(View.GONE);
        } else {
            mRadioGroup.setVisibility(View.VISIBLE);
        }
        mAlbumList.add(mAvatar);
        mIdList.add(0);
        // Each dynamic contributes only its first image.
        for (int i = 0; i < mCount - 1; i++) {
            mAlbumList.add(data.getDynamicList().get(i).getImages().get(0));
            mIdList.add(data.getDynamicList().get(i).getDynamicId());
        }
        // One dot per page, each drawn with the selector drawable so the disabled state marks the
        // current page.
        for (int i = 0; i < mCount; i++) {
            ImageView imageview = new ImageView(MainActivity.this);
            imageview.setImageResource(R.drawable.rg_selector);
            imageview.setPadding(0, 12, 0, 12);
            mRadioGroup.addView(imageview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The first dot starts as current, matching index and preIndex, which were reset to 0
        // above.
        mRadioGroup.getChildAt(0).setEnabled(false);
        for (int i = 0; i < 3; i++) {
            ImageView view = new ImageView(MainActivity.this);
            mList.add(view);
        }
        //adapter
        mViewPager.setAdapter(pagerAdapter);
        // The listener is added after setAdapter, and clearOnPageChangeListeners above removes the
        // previous one, so each user has exactly one listener.
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    //根据索引位置来设置当前点、其余不设置
    private void setCurrentDot(int i) {
        // A disabled dot is the current one. The previous dot is re-enabled afterwards, and
        // preIndex moves to i only when that previous dot exists.
        if (mRadioGroup.getChildAt(i) != null) {
            mRadioGroup.getChildAt(i).setEnabled(false);//当前位置
        }
        if (mRadioGroup.getChildAt(preIndex) != null) {
            mRadioGroup.getChildAt(preIndex).setEnabled(true);//恢复上一个位置
            preIndex = i;
        }
    }

    /**
     * Also gates the profile and pair-chat buttons, which do nothing until the first location
     * event.
     */
    private boolean hasLocation = false;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @OnClick({R.id.img_user, R.id.img_heart, R.id.rl, R.id.img_super})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_user:
                // Opens the profile screen only after location has been obtained.
                if (hasLocation) {
                    startActivity(new Intent(this, MineActivity.class));
                }
                break;
            case R.id.img_heart:
                if (hasLocation) {
                    startActivity(new Intent(this, PairChatActivity.class));
                }
                break;
            case R.id.img_super:
                // With gold, a super pair request goes out and its super_pair reply advances the
                // user. Without gold, the toast shows and the top-up screen opens.
                if (mGold > 0) {
                    AutoChatApi.getInstance().superPair(mUid);
                } else {
                    ToastUtil.toast(this, "钻石不足，请先充值！");
                    startActivity(new Intent(this, SuperPairActivity.class));
                }
                break;
            case R.id.rl:
                String time;
                // The first four characters of the graduation time are followed by the graduation
                // suffix.
                time = Util.isEmpty(mTime) ? "" : (mTime.substring(0, 4) + "年毕业");
                String school;
                school = Util.isEmpty(mSchool) ? "" : mSchool;
                String job;
                job = Util.isEmpty(mJob) ? "" : mJob;
                String company;
                company = Util.isEmpty(mCompany) ? "" : mCompany;
                String desc;
                desc = Util.isEmpty(mDesc) ? "" : mDesc;
                String newSchool, newCompany;
                // Each pair is joined with a full-width comma when both parts are present, and
                // otherwise gives whichever is present, or "". Time "2010年毕业" with an empty school
                // gives just the time.
                if (Util.isEmpty(time) && Util.isEmpty(school)) {
                    newSchool = "";
                } else if (Util.isEmpty(time) && !Util.isEmpty(school)) {
                    newSchool = school;
                } else if (!Util.isEmpty(time) && Util.isEmpty(school)) {
                    newSchool = time;
                } else {
                    newSchool = time + "，" + school;
                }
                if (Util.isEmpty(job) && Util.isEmpty(company)) {
                    newCompany = "";
                } else if (Util.isEmpty(job) && !Util.isEmpty(company)) {
                    newCompany = company;
                } else if (!Util.isEmpty(job) && Util.isEmpty(company)) {
                    newCompany = job;
                } else {
                    newCompany = job + "，" + company;
                }
                // mIdList.get(index) passes the current page's dynamic id, which is 0 on the
                // avatar page, and comes back as params[0] in onOk.
                DialogUtil.infoDialog(MainActivity.this, false, mTvName.getText().toString(), mCar, newSchool, newCompany, desc, mIdList.get(index), new DialogUtil.OnResListener2() {
                    @Override
                    public void onOk(int... params) {
                        // Dynamic id 0 (the avatar page) only shows the toast. Any other id is
                        // sent as a complaint, and its reply shows the same toast.
                        if (params[0] == 0) {
                            ToastUtil.toast(MainActivity.this, "举报成功！");
                        } else {
                            AutoChatApi.getInstance().complaint(params[0]);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // The dialog's cancel action runs the same gold check and super pair as
                        // the img_super button.
                        if (mGold > 0) {
                            AutoChatApi.getInstance().superPair(mUid);
                        } else {
                            ToastUtil.toast(MainActivity.this, "钻石不足，请先充值！");
                            startActivity(new Intent(MainActivity.this, SuperPairActivity.class));
                        }
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every activity registered with ActivityUtil, then still passes the key to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtil.finishAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Car count and user info are fetched again each time the screen returns, since they may
        // have changed on other screens.
        AutoChatApi.getInstance().getAuthCar();//获取当前用户已认证的车辆数量
        AutoChatApi.getInstance().myUserInfo();
        // Restarts the updates stopped in onStop; the client is null if location never started.
        if (locationClient != null) {
            locationClient.startLocation();
        }
        // The unread badge is recomputed from the IM kit, or set to 0 when it is not initialised.
        YWIMKit imKit = MyApplication.getMyApplicationInstance().getIMKit();
        if (imKit != null) {
            IYWConversationService conversationService = imKit.getConversationService();
            int count = conversationService.getAllUnreadCount();
            Util.setUnread(this, mRlBadge, mTvBadge, mImgBadge, count, 1);
        } else {
            Util.setUnread(this, mRlBadge, mTvBadge, mImgBadge, 0, 1);
        }
    }

    /**
     * Tick countdown for the next-user timer, shared by the like and dislike replies; it is set
     * back to 1 after each run.
     */
    private int recLen = 1;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    @PermissionYes(104)
    private void getLocationYes(List<String> grantedPermissions) {
        // Request code 104 granted: location starts as it does without the runtime check.
        initLocation();
    }

    @PermissionNo(104)
    private void getLocationNo(List<String> deniedPermissions) {
        // Only a permanent denial shows the settings dialog; an ordinary denial leaves location
        // unstarted until the permission is requested again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 104).show();
        }
    }

    /**
     * Location updates stop while the screen is not visible; onRestart starts them again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client after stopLocation ran in onStop.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}

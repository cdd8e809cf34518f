/*
 * List adapter for Pair2 match entries. getView shows the avatar, the nickname and a
 * remaining-hours text. It then picks a state label and click handlers from the pair's forever
 * value (1 or 2) and pairStatus value (1 or 2). Clicks either call AutoChatApi.pairChat, after
 * saving the partner's OpenIM id for getOpenImId, or show a DialogUtil.pairDialog. The choice
 * depends on the stored "sex" value, and a confirmed pair also checks the "gold" balance. A click
 * on the avatar always opens UserActivity for that user.
 */
package cn.soltevel.autochat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.activity.DelayPairActivity;
import cn.soltevel.autochat.activity.UserActivity;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.pojo.Pair2;
import cn.soltevel.sharylibrary.util.DialogUtil;
import cn.soltevel.sharylibrary.util.ImageLoadUtil;
import cn.soltevel.sharylibrary.util.ToastUtil;
import cn.soltevel.sharylibrary.util.UserPreference;
import cn.soltevel.sharylibrary.util.Util;
import cn.soltevel.sharylibrary.vh.CommonVH;

import java.util.List;

public class PairAdapter extends CommonListViewAdapter<Pair2> {
    private static final String TAG = "PairAdapter";
    /**
     * The same Activity that was passed to the superclass. It is used for inflating views, showing
     * dialogs and starting screens.
     */
    private Activity mActivity;
    /**
     * OpenIM id of the partner whose chat was last requested from this list. It is null until a
     * click or an outside setOpenImId call sets it.
     */
    private String mOpenImId;

    public PairAdapter(Activity context, List<Pair2> list) {
        super(context, list);
        mActivity = context;
    }

    public String getOpenImId() {
        return mOpenImId;
    }

    public void setOpenImId(String openImId) {
        mOpenImId = openImId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binds the item_pair layout through CommonVH and looks up the four views that each row
        // fills in.
        CommonVH holder = CommonVH.get(mActivity, convertView,
                parent, R.layout.item_pair, position);
        ImageView avatar = (ImageView) holder.getView(R.id.img_avatar);
        TextView name = (TextView) holder.getView(R.id.tv_name);
        TextView state = (TextView) holder.getView(R.id.tv_state);
        TextView time = (TextView) holder.getView(R.id.tv_time);

        final Pair2 info = mDatas.get(position);

        ImageLoadUtil.loadServiceRoundImg(avatar, info.getAvatar(), R.mipmap.like_avatar);
        name.setText(info.getNickname());
        // The remaining figure is 24 minus Util.timeDifference of the pair's update time. For
        // example, a difference of 5 shows "剩余19小时". The dialogs below get the same number.
        time.setText("剩余" + (24 - Util.timeDifference(info.getUpdate_time())) + "小时");
        // Pairs with forever 2 hide the time text and give it no click handler. Pairs with forever
        // 1 show it and make it clickable. pairStatus then picks between the two state labels.
        if (info.getForever() == 2 && info.getPairStatus() == 1) {
            //未操作的匹配
            time.setVisibility(View.GONE);
            state.setText("等待女士发起聊天");
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPreference.getInt("sex", 0) == 1) {//男
                        // When the stored "sex" value is 1, dialog type 1 is shown with the
                        // remaining hours.
                        DialogUtil.pairDialog(mActivity, 1, 24 - Util.timeDifference(info.getUpdate_time()), new DialogUtil.OnResListener1() {
                            @Override
                            public void onOk() {
                            }
                        });
                    } else {//女
                        // The partner's OpenIM id is saved before pairChat, so getOpenImId returns
                        // this entry's partner afterwards.
                        setOpenImId(info.getOpenim_user_id());
                        AutoChatApi.getInstance().pairChat(info.getUser_id());
                    }
                }
            });
        } else if (info.getForever() == 2 && info.getPairStatus() == 2) {
            //确认聊天的匹配
            time.setVisibility(View.GONE);
            state.setText("等待男士回复");
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOpenImId(info.getOpenim_user_id());
                    AutoChatApi.getInstance().pairChat(info.getUser_id());
                }
            });
        } else if (info.getForever() == 1 && info.getPairStatus() == 1) {
            //开始时的匹配
            time.setVisibility(View.VISIBLE);
            state.setText("等待女士发起聊天");
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPreference.getInt("sex", 0) == 1) {//男
                        // Dialog type 3 offers to confirm the pair. Its OK button calls
                        // AutoChatApi.pair only when the stored "gold" value is above 0.
                        DialogUtil.pairDialog(mActivity, 3, 24 - Util.timeDifference(info.getUpdate_time()), new DialogUtil.OnResListener1() {
                            @Override
                            public void onOk() {
                                if (UserPreference.getInt("gold", 0) > 0) {
                                    AutoChatApi.getInstance().pair(info.getUser_id());
                                } else {
                                    // With a missing or zero "gold" balance, the user sees a
                                    // recharge toast and goes to DelayPairActivity instead of
                                    // pairing.
                                    ToastUtil.toast(mActivity, "钻石不足，请先充值！");
                                    mActivity.startActivity(new Intent(mActivity, DelayPairActivity.class));
                                }
                            }
                        });
                    } else {//女
                        setOpenImId(info.getOpenim_user_id());
                        AutoChatApi.getInstance().pairChat(info.getUser_id());
                    }
                }
            });
            // The time text offers the same type-3 dialog and gold check to any user, whatever the
            // stored "sex" value.
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.pairDialog(mActivity, 3, 24 - Util.timeDifference(info.getUpdate_time()), new DialogUtil.OnResListener1() {
                        @Override
                        public void onOk() {
                            if (UserPreference.getInt("gold", 0) > 0) {
                                AutoChatApi.getInstance().pair(info.getUser_id());
                            } else {
                                ToastUtil.toast(mActivity, "钻石不足，请先充值！");
                                mActivity.startActivity(new Intent(mActivity, DelayPairActivity.class));
                            }
                        }
                    });
                }
            });
        } else if (info.getForever() == 1 && info.getPairStatus() == 2) {
            //确认时的匹配
            time.setVisibility(View.VISIBLE);
            state.setText("等待男士回复");
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOpenImId(info.getOpenim_user_id());
                    AutoChatApi.getInstance().pairChat(info.getUser_id());
                }
            });
            time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dialog type 2 is shown with the remaining hours for a status-2 pair.
                    DialogUtil.pairDialog(mActivity, 2, 24 - Util.timeDifference(info.getUpdate_time()), new DialogUtil.OnResListener1() {
                        @Override
                        public void onOk() {
                        }
                    });
                }
            });
        }
        // Every branch ends with an avatar handler that opens the user's profile, passing the user
        // id under UserActivity.UID.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserActivity.class);
                intent.putExtra(UserActivity.UID, info.getUser_id());
                mActivity.startActivity(intent);
            }
        });
        // The bound row view is handed back to the ListView.
        return holder.getConvertView();
    }
}

/*
 * Configures the IM kit's new-message notifications. init turns notifications on for one user and
 * app key, and the kit then queries these overrides when it notifies a message. Alerts vibrate and
 * ring, are never quiet, and use the app's notification icon. getNotificationTips also serves as
 * the point where the total unread count is saved and posted on each notification.
 */
package cn.soltevel.autochat.manager;

import android.content.Intent;

import cn.soltevel.autochat.R;
import cn.soltevel.sharylibrary.base.RxManage;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

/**
 * 桌面通知
 */
public class NotificationHelper extends IMNotification {

    private static final String TAG = "NotificationHelper";

    /**
     * 构造函数中pc参数请勿修改
     *
     * @param pc
     */
    public NotificationHelper(Pointcut pc) {
        super(pc);
    }

    public static void init(String userId, String appKey) {
        YWIMKit imKit = YWAPI.getIMKitInstance(userId, appKey);
        // When no kit instance comes back for this user and app key, notifications are left
        // unchanged and the call returns quietly.
        if (imKit != null) imKit.setEnableNotification(true);//设置是否开启会话提醒（新消息通知）
    }

    /**
     * 通知时是否需要静音
     */
    @Override
    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return false;
    }

    /**
     * 消息提醒时是否需要手机振动
     */
    @Override
    public boolean needVibrator(YWConversation conversation, YWMessage message) {
        return true;
    }

    /**
     * 消息提醒时是否需要铃声
     */
    @Override
    public boolean needSound(YWConversation conversation, YWMessage message) {
        return true;
    }


    /**
     * 通知栏显示内容
     *
     * @param totalUnreadCount 显示未读数量
     */
    @Override
    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int totalUnreadCount, IMSmilyCache smilyCache) {
        //更新全程未读标志
        UserPreference.putInt("chat_unread", totalUnreadCount);
        // The same total is both stored under the chat_unread preference and posted under the
        // chat_message_unread tag. For example, 3 unread messages store 3 and post 3.
        new RxManage().post("chat_message_unread", totalUnreadCount);

        return null;
    }

    /**
     * 新消息自定义跳转
     */
    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int totalUnreadCount) {
        return null;
    }

    @Override
    public int getNotificationSoundResId() {
        // Zero is never a valid Android resource id, so no custom sound resource is supplied here.
        return 0;
    }

    @Override
    public int getNotificationIconResID() {
        return R.mipmap.notification_icon;
    }

    /**
     * 新消息通知栏ticker自定义
     *
     * @param totalUnreadCount 未读消息总数
     */
    @Override
    public String getTicker(YWConversation conversation, YWMessage message, int totalUnreadCount) {
        return null;
    }

    @Override
    public String getAppName() {
        return "阿聊";
    }
}

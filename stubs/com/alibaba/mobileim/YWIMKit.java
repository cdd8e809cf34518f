// Stand-in for the Alibaba IM SDK (not served on Maven Central): YWIMKit, one account's services and screens.
// Messages stay in memory within this process; a message for an account whose kit is logged in and has
// notifications on is shown in the status bar through the bound IMNotification advice.
package com.alibaba.mobileim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class YWIMKit {

    private final String mUserId;
    private final String mAppKey;
    private final IYWLoginService mLoginService = new IYWLoginService();
    private final IYWContactService mContactService = new IYWContactService();
    private final IYWConversationService mConversationService;
    private boolean mEnableNotification;

    YWIMKit(String userId, String appKey) {
        mUserId = userId;
        mAppKey = appKey;
        mConversationService = new IYWConversationService(userId);
    }

    public IYWLoginService getLoginService() {
        return mLoginService;
    }

    public IYWContactService getContactService() {
        return mContactService;
    }

    public IYWConversationService getConversationService() {
        return mConversationService;
    }

    public Fragment getConversationFragment() {
        Fragment fragment = new ConversationFragment();
        fragment.setArguments(args());
        return fragment;
    }

    public Intent getChattingActivityIntent(String userId) {
        return new Intent(YWAPI.sContext, ChattingActivity.class).putExtras(args()).putExtra("peer", userId);
    }

    public void setEnableNotification(boolean enable) {
        mEnableNotification = enable;
    }

    String getAppKey() {
        return mAppKey;
    }

    private Bundle args() {
        Bundle args = new Bundle();
        args.putString("user", mUserId);
        args.putString("app_key", mAppKey);
        return args;
    }

    /** Stores a message from this account to peer, then lets the peer's kit (if any in this process) receive it. */
    void send(String peer, String content) {
        YWMessage message = mConversationService.send(peer, content);
        YWIMKit to = YWAPI.sKits.get(peer);
        if (to != null) {
            to.receive(message);
        }
    }

    /** A message still unread after the open screens redrew: the status-bar notification, as the advice answers. */
    private void receive(YWMessage message) {
        IMNotification advice = AdviceBinder.create(PointCutEnum.NOTIFICATION_POINTCUT);
        if (!mLoginService.mLoggedIn || !mEnableNotification || message.isRead() || advice == null) {
            return;
        }
        Context context = YWAPI.sContext;
        YWConversation conversation = new YWConversation();
        int total = mConversationService.getAllUnreadCount();
        CharSequence tips = advice.getNotificationTips(conversation, message, total, null);
        Intent intent = advice.getCustomNotificationIntent(conversation, message, total);
        if (intent == null) {
            intent = getChattingActivityIntent(message.getAuthorUserId());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("im", advice.getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
        Notification.Builder builder = new Notification.Builder(context, "im")
                .setSmallIcon(advice.getNotificationIconResID())
                .setContentTitle(advice.getAppName())
                .setContentText(tips != null ? tips : message.getAuthorUserId() + "：" + message.getContent())
                .setTicker(advice.getTicker(conversation, message, total))
                .setNumber(total)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        int defaults = 0;
        if (!advice.needQuiet(conversation, message)) {
            if (advice.needSound(conversation, message)) {
                int sound = advice.getNotificationSoundResId();
                if (sound != 0) {
                    builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + sound));
                } else {
                    defaults |= Notification.DEFAULT_SOUND;
                }
            }
            if (advice.needVibrator(conversation, message)) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
        }
        builder.setDefaults(defaults);
        manager.notify(mUserId.hashCode(), builder.build());
    }
}

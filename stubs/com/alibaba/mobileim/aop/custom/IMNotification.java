// Stand-in for the Alibaba IM SDK (not served on Maven Central): the advice base of new-message notifications.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

public abstract class IMNotification {

    public IMNotification(Pointcut pointcut) {
    }

    public abstract boolean needQuiet(YWConversation conversation, YWMessage message);

    public abstract boolean needVibrator(YWConversation conversation, YWMessage message);

    public abstract boolean needSound(YWConversation conversation, YWMessage message);

    /** The notification's text; null keeps the stand-in's "sender：content". */
    public abstract CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int totalUnreadCount, IMSmilyCache smilyCache);

    /** The intent the notification opens; null opens the chat with the sender. */
    public abstract Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int totalUnreadCount);

    /** A raw sound resource; 0 is the default sound. */
    public abstract int getNotificationSoundResId();

    public abstract int getNotificationIconResID();

    public abstract String getTicker(YWConversation conversation, YWMessage message, int totalUnreadCount);

    public abstract String getAppName();
}

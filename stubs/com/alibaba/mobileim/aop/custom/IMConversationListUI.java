// Stand-in for the Alibaba IM SDK (not served on Maven Central): the advice base of the conversation list.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;

public abstract class IMConversationListUI {

    public IMConversationListUI(Pointcut pointcut) {
    }

    public abstract View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater);

    public abstract View getCustomEmptyViewInConversationUI(Context context);

    /** A colour or drawable resource for the list's background. */
    public abstract int getCustomBackgroundResId();
}

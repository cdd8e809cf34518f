// Stand-in for the Alibaba IM SDK (not served on Maven Central): login service of one kit. There is no IM server
// here: login and logout succeed at once and only switch whether the account receives notifications.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWLoginService {

    boolean mLoggedIn;

    public void login(YWLoginParam param, IWxCallback callback) {
        mLoggedIn = true;
        callback.onSuccess();
    }

    public void logout(IWxCallback callback) {
        mLoggedIn = false;
        callback.onSuccess();
    }
}

// Stand-in for the Alibaba IM SDK (not served on Maven Central): the callback of login, logout and profile fetches.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}

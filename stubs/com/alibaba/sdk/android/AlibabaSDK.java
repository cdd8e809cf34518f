// Stand-in for the Alibaba Baichuan SDK's com.alibaba.sdk.android.AlibabaSDK (not served on Maven Central): init
// always succeeds; its only service is MediaService.
package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.media.MediaService;

public class AlibabaSDK {

    private static final MediaService sMediaService = new MediaService();

    public static void asyncInit(Context context, InitResultCallback callback) {
        callback.onSuccess();
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(sMediaService);
    }
}

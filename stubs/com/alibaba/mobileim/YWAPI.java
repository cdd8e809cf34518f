// Stand-in for the Alibaba IM SDK (not served on Maven Central): YWAPI, the entry that keeps one kit per account.
package com.alibaba.mobileim;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    static Context sContext;
    /** One kit per account of this process, keyed by the account's user id; all kits share one message store. */
    static final Map<String, YWIMKit> sKits = new HashMap<>();

    public static void init(Context application, String appKey) {
        sContext = application;
    }

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = sKits.get(userId);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            sKits.put(userId, kit);
        }
        return kit;
    }
}

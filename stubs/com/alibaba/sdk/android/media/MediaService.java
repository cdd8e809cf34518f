// Stand-in for the Alibaba Baichuan media service (not served on Maven Central): its switches do nothing here.
package com.alibaba.sdk.android.media;

public class MediaService {

    public static void enableHttpDNS() {
    }

    public void enableLog() {
    }
}

// Stand-in for the Alibaba IM SDK (not served on Maven Central): the emoticon cache (only named by the app).
package com.alibaba.mobileim.utility;

public class IMSmilyCache {
}

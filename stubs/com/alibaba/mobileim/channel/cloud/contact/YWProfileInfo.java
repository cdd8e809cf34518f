// Stand-in for the Alibaba IM SDK (not served on Maven Central): a fetched user profile.
package com.alibaba.mobileim.channel.cloud.contact;

public class YWProfileInfo {

    public String userId;
    public String nick;
    public String icon;
}

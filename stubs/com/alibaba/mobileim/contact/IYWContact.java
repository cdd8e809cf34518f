// Stand-in for the Alibaba IM SDK (not served on Maven Central): a contact's shown name and avatar.
package com.alibaba.mobileim.contact;

public interface IYWContact {

    String getAppKey();

    String getAvatarPath();

    String getShowName();

    String getUserId();
}

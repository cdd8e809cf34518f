// Stand-in for the Alibaba IM SDK (not served on Maven Central): one account's contact service. It keeps the
// head-click listener for the chat page; a profile fetch answers with each id as its own nickname.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public class IYWContactService {

    private IYWContactHeadClickListener mHeadClickListener;

    public void enableBlackList() {
    }

    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        mHeadClickListener = listener;
    }

    public IYWContactHeadClickListener getContactHeadClickListener() {
        return mHeadClickListener;
    }

    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
    }

    public void fetchUserProfile(List<String> userIds, String appKey, IWxCallback callback) {
        List<YWProfileInfo> infos = new ArrayList<>();
        for (String userId : userIds) {
            YWProfileInfo info = new YWProfileInfo();
            info.userId = userId;
            info.nick = userId;
            infos.add(info);
        }
        callback.onSuccess(infos);
    }

    public void notifyContactProfileUpdate(String userId, String appKey) {
    }
}

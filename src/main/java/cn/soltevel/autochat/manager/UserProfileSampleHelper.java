/*
 * Hooks two listeners into the IM kit's contact service for one user and app key. A head-click
 * listener opens UserActivity from chat pages. A profile callback can supply nicknames and avatars
 * from a static map of user id to contact shared by every call. On a miss it caches a placeholder,
 * fetches the real profile asynchronously, swaps the entry and notifies the service.
 * initProfileCallback does nothing when no kit instance exists for that user.
 */
package cn.soltevel.autochat.manager;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.soltevel.autochat.activity.UserActivity;
import cn.soltevel.sharylibrary.util.UserPreference;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileSampleHelper {

    private static final String TAG = UserProfileSampleHelper.class.getSimpleName();
    /**
     * Switch checked at the start of initProfileCallback; when false, neither the listener nor the
     * callback is registered.
     */
    private static boolean enableUseLocalUserProfile = true;
    /**
     * Contacts by user id, filled by onFetchContactInfo and rewritten by the fetch callbacks;
     * being static, it is shared across every registration.
     */
    private static Map<String, IYWContact> mUserInfo;

    static {
        mUserInfo = new HashMap<>();
    }

    /**
     * 初始化自定义的接口
     *
     * @param userid
     * @param appKey
     */
    public static void initProfileCallback(String userid, String appKey) {
        if (enableUseLocalUserProfile) {
            YWIMKit imKit = YWAPI.getIMKitInstance(userid, appKey);
            if (imKit == null) return;
            final IYWContactService contactManager = imKit.getContactService();
            //点击聊天页面中的头像时打开用户页
            contactManager.setContactHeadClickListener(new IYWContactHeadClickListener() {

                @Override
                public void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean isConversationListPage) {
                    // Taps on the conversation list page are ignored; only heads tapped inside a
                    // chat open UserActivity.
                    if (!isConversationListPage) {
                        // The tapped id is compared with the stored openim_user_id. The user's own
                        // head passes the app's numeric user_id as UID, defaulting to 0 if none is
                        // stored. Anyone else passes the IM id as OPENIM_ID, so UserActivity
                        // receives one of two extras.
                        if (userId.equals(UserPreference.getString("openim_user_id", ""))) {
                            Intent intent = new Intent(fragment.getActivity(), UserActivity.class);
                            intent.putExtra(UserActivity.UID, UserPreference.getInt("user_id", 0));
                            fragment.getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(fragment.getActivity(), UserActivity.class);
                            intent.putExtra(UserActivity.OPENIM_ID, userId);
                            fragment.getActivity().startActivity(intent);
                        }
                    }
                }

                @Override
                public void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId) {

                }

                @Override
                public void onCustomHeadClick(Fragment fragment, YWConversation conversation) {

                }

            });

            contactManager.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {

                /**
                 * 返回自定义的用户昵称头像信息，不需要特殊处理的账号返回null
                 */
                @Override
                public IYWContact onFetchContactInfo(String userId, String appKey) {
                    IYWContact contact = null;
                    // contact stays null, and null is returned, for any account this check
                    // rejects; the cache and fetch path run only when it answers true.
                    if (isNeedSpecialHandleAccount(userId, appKey)) {
                        contact = mUserInfo.get(userId);
                        if (contact == null) {
                            //先用userId作为昵称占位，取到资料后再更新
                            contact = new UserInfo(userId, null, userId, appKey);
                            mUserInfo.put(userId, contact);
                            List<String> uids = new ArrayList<String>();
                            uids.add(userId);
                            contactManager.fetchUserProfile(uids, appKey, new IWxCallback() {

                                @Override
                                public void onSuccess(Object... result) {
                                    if (result != null && result.length > 0) {
                                        // The first result element is read as a list of profiles,
                                        // and only its first entry is used because exactly one id
                                        // was requested.
                                        List<YWProfileInfo> infos = (List<YWProfileInfo>) result[0];
                                        if (infos.size() > 0) {
                                            YWProfileInfo profileInfo = infos.get(0);
                                            IYWContact contact = new UserInfo(profileInfo.nick, profileInfo.icon, userId, appKey);
                                            // The placeholder under the requested id is removed
                                            // and the new contact is stored under the id the
                                            // profile reports; when both ids match this simply
                                            // replaces the entry. The contact itself keeps the
                                            // requested userId.
                                            mUserInfo.remove(userId);
                                            mUserInfo.put(profileInfo.userId, contact);
                                            contactManager.notifyContactProfileUpdate(contact.getUserId(), appKey);
                                        }
                                    }
                                }

                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onError(int code, String info) {
                                    // Dropping the placeholder on failure makes the next lookup
                                    // miss the cache and start a fresh fetch.
                                    mUserInfo.remove(userId);
                                }
                            });

                        }
                    }
                    return contact;
                }

                @Override
                public void updateContactInfo(Contact contact) {
                }

                @Override
                public Intent onShowProfileActivity(String userId, String appKey) {
                    return null;
                }

            });
        }
    }

    /**
     * 是否需要自己实现获取ContactInfo的情况
     *
     * @param userid
     * @param appKey
     * @return
     */
    private static boolean isNeedSpecialHandleAccount(String userid, String appKey) {
        // Decides per account whether onFetchContactInfo builds its own contact; as written it
        // answers false for every user id and app key.
        return false;
    }

    private static class UserInfo implements IYWContact {

        private String mUserNick;
        private String mAvatarPath;
        private String mUserId;
        private String mAppKey;
        private int mLocalResId;

        public UserInfo(String nickName, String avatarPath, String userId, String appKey) {
            mUserNick = nickName;
            mAvatarPath = avatarPath;
            mUserId = userId;
            mAppKey = appKey;
        }

        @Override
        public String getAppKey() {
            return mAppKey;
        }

        @Override
        public String getAvatarPath() {
            // A nonzero local resource id takes precedence and is returned as its decimal string,
            // so 42 becomes "42"; otherwise the avatar path is returned, which may be null.
            if (mLocalResId != 0) {
                return "" + mLocalResId;
            } else {
                return mAvatarPath;
            }
        }

        @Override
        public String getShowName() {
            return mUserNick;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "mUserNick='" + mUserNick + '\'' +
                    ", mAvatarPath='" + mAvatarPath + '\'' +
                    ", mUserId='" + mUserId + '\'' +
                    ", mAppKey='" + mAppKey + '\'' +
                    ", mLocalResId=" + mLocalResId +
                    '}';
        }
    }

}

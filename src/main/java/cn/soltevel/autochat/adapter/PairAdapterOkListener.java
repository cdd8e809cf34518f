package cn.soltevel.autochat.adapter;

import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.pojo.Pair2;
import cn.soltevel.sharylibrary.util.DialogUtil;

/**
 * Dialog OK handler. It records the row's OpenIM id before requesting a pair chat with that user.
 */
class PairAdapterOkListener implements DialogUtil.OnResListener1 {
    final PairAdapter adapter;
    final Pair2 info;

    PairAdapterOkListener(PairAdapter pairAdapter, Pair2 info) {
        this.adapter = pairAdapter;
        this.info = info;
    }

    @Override
    public void onOk() {
        adapter.setOpenImId(info.getOpenim_user_id());
        AutoChatApi.getInstance().pairChat(info.getUser_id());
    }
}

// Stand-in for the Alibaba IM SDK (not served on Maven Central): the conversation list of getConversationFragment,
// drawn with the bound IMConversationListUI advice's title view, empty view and background; a row opens the chat.
package com.alibaba.mobileim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public class ConversationFragment extends IMPageFragment {

    private IMConversationListUI mAdvice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdvice = AdviceBinder.create(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT);
        LinearLayout root = page();
        root.setBackgroundResource(mAdvice.getCustomBackgroundResId());
        View title = mAdvice.getCustomConversationListTitle(this, getActivity(), inflater);
        if (title != null) {
            root.addView(title, 0);
        }
        return root;
    }

    /** Redraws the rows, latest conversation first: peer, last message and unread count. */
    @Override
    public void run() {
        IYWConversationService service = mKit.getConversationService();
        List<String> peers = service.getPeers();
        mList.removeAllViews();
        if (peers.isEmpty()) {
            mList.addView(mAdvice.getCustomEmptyViewInConversationUI(getActivity()),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        for (final String peer : peers) {
            List<YWMessage> messages = service.getMessages(peer);
            int unread = service.getUnreadCount(peer);
            TextView row = new TextView(getActivity());
            row.setText(peer + "：" + messages.get(messages.size() - 1).getContent() + (unread > 0 ? "（" + unread + "条未读）" : ""));
            row.setOnClickListener(v -> startActivity(mKit.getChattingActivityIntent(peer)));
            mList.addView(row);
        }
    }
}

// Stand-in for the Alibaba IM SDK (not served on Maven Central): the chat page. It shows the messages between the
// account and the peer, sends typed text, marks the peer's messages read while shown, and hands a tapped head to
// the contact service's head-click listener.
package com.alibaba.mobileim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class ChattingFragment extends IMPageFragment {

    private String mPeer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPeer = getArguments().getString("peer");
        // The page's bound advice is made as the SDK makes it; its bases have no hooks the app overrides yet.
        AdviceBinder.create(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT);
        AdviceBinder.create(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT);
        LinearLayout root = page();
        TextView title = new TextView(getActivity());
        title.setText(mPeer);
        root.addView(title, 0);
        LinearLayout bar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (input.length() > 0) {
                mKit.send(mPeer, input.getText().toString());
                input.setText("");
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    /** Redraws the messages; the peer's ones are read now. */
    @Override
    public void run() {
        mKit.getConversationService().markRead(mPeer);
        mList.removeAllViews();
        for (YWMessage message : mKit.getConversationService().getMessages(mPeer)) {
            LinearLayout row = new LinearLayout(getActivity());
            final String author = message.getAuthorUserId();
            TextView head = new TextView(getActivity());
            head.setText(author + "：");
            head.setOnClickListener(v -> {
                IYWContactHeadClickListener listener = mKit.getContactService().getContactHeadClickListener();
                if (listener != null) {
                    listener.onUserHeadClick(this, new YWConversation(), author, mKit.getAppKey(), false);
                }
            });
            TextView text = new TextView(getActivity());
            text.setText(message.getContent());
            row.addView(head);
            row.addView(text);
            mList.addView(row);
        }
    }
}

// Stand-in for the Alibaba IM SDK (not served on Maven Central): a one-to-one conversation, named by the peer's id.
package com.alibaba.mobileim.conversation;

public class YWConversation {

    private final String mConversationId;

    public YWConversation(String conversationId) {
        mConversationId = conversationId;
    }

    public String getConversationId() {
        return mConversationId;
    }
}

// Stand-in for the Alibaba IM SDK (not served on Maven Central): one account's conversation service. The messages
// of all accounts live in one static in-memory store of this process; conversations and unread counts are read
// from it, and the open IM screens are told of each new message.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class IYWConversationService {

    private static final List<YWMessage> sMessages = new ArrayList<>();
    private static final List<Runnable> sObservers = new ArrayList<>();
    private final String mUserId;

    public IYWConversationService(String userId) {
        mUserId = userId;
    }

    public int getAllUnreadCount() {
        return getUnreadCount(null);
    }

    /** Unread messages to this account from peer, or from anyone when peer is null. */
    public int getUnreadCount(String peer) {
        int count = 0;
        for (YWMessage m : sMessages) {
            if (!m.read && mUserId.equals(m.to) && (peer == null || peer.equals(m.author))) {
                count++;
            }
        }
        return count;
    }

    /** The messages between this account and peer, oldest first. */
    public List<YWMessage> getMessages(String peer) {
        List<YWMessage> messages = new ArrayList<>();
        for (YWMessage m : sMessages) {
            if (mUserId.equals(m.author) && peer.equals(m.to) || mUserId.equals(m.to) && peer.equals(m.author)) {
                messages.add(m);
            }
        }
        return messages;
    }

    /** The peers this account has messages with, latest first. */
    public List<String> getPeers() {
        List<String> peers = new ArrayList<>();
        for (int i = sMessages.size() - 1; i >= 0; i--) {
            YWMessage m = sMessages.get(i);
            String peer = mUserId.equals(m.author) ? m.to : mUserId.equals(m.to) ? m.author : null;
            if (peer != null && !peers.contains(peer)) {
                peers.add(peer);
            }
        }
        return peers;
    }

    public void markRead(String peer) {
        for (YWMessage m : getMessages(peer)) {
            if (mUserId.equals(m.to)) {
                m.read = true;
            }
        }
    }

    /** Stores a message from this account to peer and lets every open IM screen redraw. */
    public YWMessage send(String peer, String content) {
        YWMessage message = new YWMessage(mUserId, peer, content);
        sMessages.add(message);
        for (Runnable observer : new ArrayList<>(sObservers)) {
            observer.run();
        }
        return message;
    }

    /** An open IM screen asks (on) or stops (off) to be told of new messages. */
    public void observe(Runnable screen, boolean on) {
        if (on) {
            sObservers.add(screen);
        } else {
            sObservers.remove(screen);
        }
    }
}

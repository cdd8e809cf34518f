// Stand-in for the Alibaba IM SDK (not served on Maven Central): a text message from one account to another.
package com.alibaba.mobileim.conversation;

public class YWMessage {

    final String author;
    final String to;
    private final String content;
    boolean read;

    YWMessage(String author, String to, String content) {
        this.author = author;
        this.to = to;
        this.content = content;
    }

    public String getAuthorUserId() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }
}

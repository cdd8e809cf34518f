// Stand-in for the Alibaba IM SDK (not served on Maven Central): a one-to-one conversation, as handed to the app's
// head-click and notification callbacks.
package com.alibaba.mobileim.conversation;

public class YWConversation {
}

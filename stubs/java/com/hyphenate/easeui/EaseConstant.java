// Stand-in for EaseUI's EaseConstant, written from the app's calls: the argument keys and chat
// types EaseChatFragment reads (ClassDetailActivity starts the chat with "chatType"=2, "userId").
package com.hyphenate.easeui;

public class EaseConstant {
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}

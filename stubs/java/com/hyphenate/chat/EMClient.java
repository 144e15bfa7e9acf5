// Stand-in for Easemob's EMClient, written from the app's calls (MyApplication, ClassDetailActivity)
// and what the EaseChatFragment stand-in needs. The real SDK needs native libraries and Easemob's
// server; here login accepts any non-empty user name while no one is logged in (the SDK refuses a
// second login with USER_ALREADY_LOGIN, 200, until logout), and conversations (conversation id ->
// its messages) live in memory in EMClient.conversations. Callbacks run on the caller's thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    public static final Map<String, List<EMMessage>> conversations = new HashMap<>();

    private static final EMClient instance = new EMClient();

    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(101, "invalid user name");
            return;
        }
        if (currentUser != null) {
            callback.onError(200, "User is already login");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** The messages of a conversation, created empty on first use. */
    public List<EMMessage> getConversation(String conversationId) {
        synchronized (conversations) {
            List<EMMessage> messages = conversations.get(conversationId);
            if (messages == null) {
                messages = new ArrayList<>();
                conversations.put(conversationId, messages);
            }
            return messages;
        }
    }

    public void sendMessage(EMMessage message) {
        synchronized (conversations) {
            getConversation(message.getTo()).add(message);
        }
    }
}

/*
 * Stand-in for EaseMob's EMChatManager. There is no chat server here: the account that logs in
 * is taken as it comes, the callback answers at once on the caller's thread, and conversations
 * hold the messages sent in them on this device.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0) {
            callback.onError(-1, "no user");
            return;
        }
        if (!username.equals(currentUser)) {
            conversations.clear();
        }
        currentUser = username;
        callback.onSuccess();
    }

    public void logout(EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    String getCurrentUser() {
        return currentUser;
    }

    public void loadAllConversations() {
    }

    public boolean updateCurrentUserNick(String nickname) {
        return currentUser != null;
    }

    /** The conversation with a user or group, begun when first asked for. */
    public EMConversation getConversation(String username) {
        if (!conversations.containsKey(username)) {
            conversations.put(username, new EMConversation(username));
        }
        return conversations.get(username);
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public boolean clearConversation(String username) {
        EMConversation c = conversations.get(username);
        if (c != null) {
            c.getMessages().clear();
        }
        return c != null;
    }
}

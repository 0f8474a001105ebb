/*
 * Stand-in for EaseMob's EMChatManager. There is no chat server here: the account that logs in
 * is taken as it comes, and the callback answers at once on the caller's thread.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private String currentUser;
    private String nick;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.length() == 0) {
            callback.onError(-1, "no user");
            return;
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

    public void loadAllConversations() {
    }

    public boolean updateCurrentUserNick(String nickname) {
        nick = nickname;
        return currentUser != null;
    }
}

/* Stand-in for EaseMob's EMConversation: the text messages sent to one user or group. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String username;
    private final List<String> messages = new ArrayList<String>();

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public List<String> getMessages() {
        return messages;
    }
}

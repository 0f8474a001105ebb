package com.obbero.utils;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.ChatActivity;
import com.easemob.chatuidemo.utils.UserUtils;

public class EMChatUtils {

    /**
     * Opens the chat with a user, who is kept among the chat's contacts.
     */
    public static void toChat(Context context, String loveID, String nickname, String headImg) {
        UserUtils.setUserInfo(loveID, nickname, headImg);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", loveID);
        intent.putExtra("nickname", nickname);
        context.startActivity(intent);
    }
}

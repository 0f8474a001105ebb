package com.easemob.chatuidemo.utils;

import com.obbero.bean.UserInfoBean;
import com.obbero.marriagedating.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat's contacts: the nickname and head image of each loveID the chat shows.
 */
public class UserUtils {
    private static final Map<String, String[]> contacts = new HashMap<String, String[]>();

    /**
     * Starts a new contact list, as each log-in does.
     */
    public static void initializeContacts() {
        contacts.clear();
    }

    /**
     * Adds the signed-in user to the contacts.
     */
    public static void saveUserInfoBean() {
        UserInfoBean me = MyApplication.getInstance().getUserinfobean();
        setUserInfo(me.getLoveID(), me.getNickname(), me.getHeadImg());
    }

    public static void setUserInfo(String loveID, String nickname, String headImg) {
        contacts.put(loveID, new String[]{nickname, headImg});
    }

    public static String getHeadImg(String loveID) {
        return contacts.containsKey(loveID) ? contacts.get(loveID)[1] : null;
    }

    /**
     * The contact's nickname, or the loveID itself for one not known.
     */
    public static String getNickname(String loveID) {
        return contacts.containsKey(loveID) ? contacts.get(loveID)[0] : loveID;
    }
}

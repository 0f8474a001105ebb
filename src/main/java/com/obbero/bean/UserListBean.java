/*
 * Holds a status code, message text and a list of user entries, each with its own ids, nickname,
 * avatar and friend fields.
 */
package com.obbero.bean;

import java.util.List;

public class UserListBean {


    public int state;
    public String message;
    public List<UserB> list;

    public class UserB {
        public String id;
        public int attention;
        public String nickname;
        public String loveID;
        public String headImg;
        public String userLoveID;
        public String friendLoveID;
        public String friendHeadImg;
        public String friendNickname;
    }

}

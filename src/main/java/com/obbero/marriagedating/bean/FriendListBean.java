/*
 * Response model for a friend list: a state code and message beside a list of FriendBean entries.
 * Only the nested entry class is Serializable; the outer wrapper is not.
 */
package com.obbero.marriagedating.bean;

import java.io.Serializable;
import java.util.List;

public class FriendListBean {

    public int state;
    public String message;
    public List<FriendBean> list;

    public static class FriendBean implements Serializable {

        public String name;
        public String pic;
        public String consent;
        public String groupname;
        public String id;
        public String logo;
        public String type;
        public String mess_id;
        public boolean isFriend;
    }

}

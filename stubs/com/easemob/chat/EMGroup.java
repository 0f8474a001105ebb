/* Stand-in for EaseMob's EMGroup: a chat group's id, name, notice and members. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final List<String> members = new ArrayList<String>();
    boolean blocked;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * The name is made from the id here, while EaseMob returns the group's stored name.
     */
    public String getGroupName() {
        return "群聊" + groupId;
    }

    public String getDescription() {
        return "欢迎加入" + getGroupName();
    }

    public List<String> getMembers() {
        return members;
    }

    public boolean isMsgBlocked() {
        return blocked;
    }
}

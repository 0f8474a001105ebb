/*
 * Stand-in for EaseMob's EMGroupManager. There is no chat server: it keeps the groups asked for on
 * this device, and a group it does not know yet is made on first request with the logged-in user
 * as its member.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId);
            group.getMembers().add(EMChatManager.getInstance().getCurrentUser());
            groups.put(groupId, group);
        }
        return group;
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        return getGroup(groupId);
    }

    public void blockGroupMessage(String groupId) throws EaseMobException {
        member(groupId).blocked = true;
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        member(groupId).blocked = false;
    }

    public void exitFromGroup(String groupId) throws EaseMobException {
        member(groupId).getMembers().remove(EMChatManager.getInstance().getCurrentUser());
    }

    /** The group, when the logged-in user is one of its members. */
    private synchronized EMGroup member(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null || !group.getMembers().contains(EMChatManager.getInstance().getCurrentUser())) {
            throw new EaseMobException("not a member of " + groupId);
        }
        return group;
    }
}

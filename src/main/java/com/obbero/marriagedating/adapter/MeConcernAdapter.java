/*
 * Specialises ConcernAdapter for the people being followed by overriding label(), which returns
 * the same unfollow text whatever user is passed in.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;

import com.obbero.bean.UserListBean;
import com.obbero.marriagedating.MyClicker;

import java.util.List;

/**
 * 我关注的人：点行为0，点取消关注为1
 */
public class MeConcernAdapter extends ConcernAdapter {

    public MeConcernAdapter(List<UserListBean.UserB> list, Context context, MyClicker myClicker) {
        super(list, context, myClicker);
    }

    @Override
    protected String label(UserListBean.UserB user) {
        return "取消关注";
    }
}

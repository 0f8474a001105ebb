/*
 * Shows recommended users in the item_user layout with their head image and nickname. It passes no
 * MyClicker and never calls tap(), so it sets no click listeners of its own.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 推荐用户：头像和昵称
 */
public class UserAdapter extends RowAdapter<HomeBean.UserBean> {

    public UserAdapter(List<HomeBean.UserBean> list, Context context) {
        super(list, context, R.layout.item_user, null, 0);
    }

    @Override
    protected void bind(View row, HomeBean.UserBean user, int position) {
        bitmapUtils.display((ImageView) row.findViewById(R.id.iv_head), user.headImg);
        ((TextView) row.findViewById(R.id.tv_name)).setText(user.nickname);
    }
}

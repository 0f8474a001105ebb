/*
 * Lists the users who liked the current user, with head image and nickname. It reuses the
 * item_concern row layout with its concern button hidden. Tapping a row reports click type 0, with
 * the position as tag.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.bean.UserListBean;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 赞过我的人：点行为0，tag为位置
 */
public class UpAdapter extends RowAdapter<UserListBean.UserB> {

    public UpAdapter(List<UserListBean.UserB> list, Context context, MyClicker myClicker) {
        super(list, context, R.layout.item_concern, myClicker, 0);
    }

    @Override
    protected void bind(View row, UserListBean.UserB user, int position) {
        // Hidden on each bind because the layout includes this button and this list does not use
        // it.
        row.findViewById(R.id.tv_concern).setVisibility(View.GONE);
        bitmapUtils.display((ImageView) row.findViewById(R.id.iv_head), user.headImg);
        ((TextView) row.findViewById(R.id.tv_name)).setText(user.nickname);
        tap(row, position);
    }
}

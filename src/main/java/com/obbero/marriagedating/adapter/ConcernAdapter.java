/*
 * Fan rows showing head image, nickname and a follow label. bind hooks both the label and the
 * whole row through tap() with the same position, and type() tells them apart by view id.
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
 * 粉丝：头像、昵称和关注状态。点行为0，点关注为1，tag为位置
 */
public class ConcernAdapter extends RowAdapter<UserListBean.UserB> {

    public ConcernAdapter(List<UserListBean.UserB> list, Context context, MyClicker myClicker) {
        super(list, context, R.layout.item_concern, myClicker, 0);
    }

    /**
     * attention 1 或 3 为已关注，3 为互相关注
     */
    protected String label(UserListBean.UserB user) {
        // Example: attention 3 gives 互相关注 and 1 gives 已关注; any other value, such as 0 or 2, gives
        // 关注.
        return user.attention == 3 ? "互相关注" : user.attention == 1 ? "已关注" : "关注";
    }

    @Override
    protected void bind(View row, UserListBean.UserB user, int position) {
        bitmapUtils.display((ImageView) row.findViewById(R.id.iv_head), user.friendHeadImg);
        ((TextView) row.findViewById(R.id.tv_name)).setText(user.friendNickname);
        TextView tv_concern = (TextView) row.findViewById(R.id.tv_concern);
        tv_concern.setText(label(user));
        tap(tv_concern, position);
        tap(row, position);
    }

    @Override
    protected int type(View view) {
        // Any view other than the label, the row included, counts as type 0.
        return view.getId() == R.id.tv_concern ? 1 : 0;
    }
}

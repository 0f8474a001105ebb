/*
 * Rows of the activities the user signed up for, built from item_action. Each row shows one
 * ActionBean's picture, name, place and time, and bind hooks the row to the clicker through tap()
 * with its position.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.bean.ActionListBean;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 我报名的活动：点行为1，tag为位置
 */
public class ActionAdapter extends RowAdapter<ActionListBean.ActionBean> {

    public ActionAdapter(List<ActionListBean.ActionBean> list, Context context, MyClicker myClicker) {
        super(list, context, R.layout.item_action, myClicker, 1);
    }

    @Override
    protected void bind(View row, ActionListBean.ActionBean action, int position) {
        bitmapUtils.display((ImageView) row.findViewById(R.id.iv_img), action.img);
        ((TextView) row.findViewById(R.id.tv_name)).setText(action.name);
        ((TextView) row.findViewById(R.id.tv_place)).setText(action.locale);
        ((TextView) row.findViewById(R.id.tv_time)).setText(action.time);
        // Called on each bind, so the row carries the position it was last bound to.
        tap(row, position);
    }
}

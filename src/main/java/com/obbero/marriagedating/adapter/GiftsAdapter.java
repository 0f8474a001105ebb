/*
 * Lists received gifts, each row with the gift's picture and its name followed by the count, so a
 * num of 3 shows as the name then "x3". No MyClicker is passed and tap() is never called, so the
 * rows have no click handling here.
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
 * 收到的礼物：图片、名称和数量
 */
public class GiftsAdapter extends RowAdapter<HomeBean.Gift> {

    public GiftsAdapter(List<HomeBean.Gift> list, Context context) {
        super(list, context, R.layout.item_gift, null, 0);
    }

    @Override
    protected void bind(View row, HomeBean.Gift gift, int position) {
        bitmapUtils.display((ImageView) row.findViewById(R.id.iv_img), gift.img);
        ((TextView) row.findViewById(R.id.tv_name)).setText(gift.name + " x" + gift.num);
    }
}

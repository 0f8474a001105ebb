/*
 * Casts each row, the root of item_photo, directly to ImageView and loads the URL at that
 * position. That layout's root must therefore be an ImageView.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 图片列表：相册、动态图片和礼物图片，每项一张
 */
public class UserInfoHorAdapter extends RowAdapter<String> {

    public UserInfoHorAdapter(List<String> list, Context context) {
        super(list, context, R.layout.item_photo, null, 0);
    }

    @Override
    protected void bind(View row, String url, int position) {
        bitmapUtils.display((ImageView) row, url);
    }
}

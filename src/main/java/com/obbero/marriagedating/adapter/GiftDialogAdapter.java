/*
 * Shows the gifts in the send-gift dialog, each row with a picture and a name. A row is
 * highlighted when its flag in selects is true. Tapping a row reports click type 10, with the
 * row's position as tag.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 送礼物对话框里的礼物，选中的有底色。点礼物为10，tag为位置
 */
public class GiftDialogAdapter extends RowAdapter<HomeBean.UserBean> {
    /**
     * Read by position alongside list, so it must hold at least one flag per gift.
     */
    private List<Boolean> selects;

    public GiftDialogAdapter(List<HomeBean.UserBean> list, List<Boolean> selects, Context context, MyClicker myClicker) {
        super(list, context, R.layout.item_gift, myClicker, 10);
        this.selects = selects;
    }

    @Override
    protected void bind(View row, HomeBean.UserBean gift, int position) {
        bitmapUtils.display((ImageView) row.findViewById(R.id.iv_img), gift.img);
        ((TextView) row.findViewById(R.id.tv_name)).setText(gift.name);
        row.setActivated(selects.get(position));
        tap(row, position);
    }
}

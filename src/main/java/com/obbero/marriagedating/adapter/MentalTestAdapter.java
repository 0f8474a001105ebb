/*
 * Lists psychological tests from three parallel lists. The names list drives the rows, and pics
 * and nums are read at the same position for the picture and the participant count. Tapping a row
 * reports click type 1, with the position as tag.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 心理测试：图片、名称和参与人数，三个列表一一对应，未给出时为空。点测试为1，tag为位置
 */
public class MentalTestAdapter extends RowAdapter<String> {
    private List<String> pics, nums;

    public MentalTestAdapter(List<String> pics, List<String> names, List<String> nums, Context context, MyClicker myClicker) {
        super(names, context, R.layout.item_action, myClicker, 1);
        this.pics = pics;
        this.nums = nums;
    }

    /**
     * A null names list gives zero rows instead of failing. Otherwise pics and nums must be at
     * least as long as names.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    protected void bind(View row, String name, int position) {
        bitmapUtils.display((ImageView) row.findViewById(R.id.iv_img), pics.get(position));
        ((TextView) row.findViewById(R.id.tv_name)).setText(name);
        ((TextView) row.findViewById(R.id.tv_place)).setText(nums.get(position) + "人参与");
        tap(row, position);
    }
}

package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 心理测试：图片、名称和参与人数，三个列表一一对应，未给出时为空。点测试为1，tag为位置
 */
public class MentalTestAdapter extends BaseAdapter implements View.OnClickListener {
    private List<String> pics, names, nums;
    private LayoutInflater inflater;
    private MyClicker myClicker;
    private BitmapUtils bitmapUtils;

    public MentalTestAdapter(List<String> pics, List<String> names, List<String> nums, Context context, MyClicker myClicker) {
        this.pics = pics;
        this.names = names;
        this.nums = nums;
        this.myClicker = myClicker;
        inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_action, parent, false);
        }
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_img), pics.get(position));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(names.get(position));
        ((TextView) convertView.findViewById(R.id.tv_place)).setText(nums.get(position) + "人参与");
        convertView.setTag(position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        myClicker.myClick(v, 1);
    }
}

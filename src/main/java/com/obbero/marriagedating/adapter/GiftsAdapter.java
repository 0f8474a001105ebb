package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.HomeBean;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 收到的礼物：图片、名称和数量
 */
public class GiftsAdapter extends BaseAdapter {
    private List<HomeBean.Gift> list;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;

    public GiftsAdapter(List<HomeBean.Gift> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift, parent, false);
        }
        HomeBean.Gift gift = list.get(position);
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_img), gift.img);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(gift.name + " x" + gift.num);
        return convertView;
    }
}

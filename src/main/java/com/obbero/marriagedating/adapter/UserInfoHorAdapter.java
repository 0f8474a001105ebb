package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 图片列表：相册、动态图片和礼物图片，每项一张
 */
public class UserInfoHorAdapter extends BaseAdapter {
    private List<String> list;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;

    public UserInfoHorAdapter(List<String> list, Context context) {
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
            convertView = inflater.inflate(R.layout.item_photo, parent, false);
        }
        bitmapUtils.display((ImageView) convertView, list.get(position));
        return convertView;
    }
}

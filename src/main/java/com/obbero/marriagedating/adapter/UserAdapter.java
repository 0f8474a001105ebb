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
 * 推荐用户：头像和昵称
 */
public class UserAdapter extends BaseAdapter {
    private List<HomeBean.UserBean> list;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;

    public UserAdapter(List<HomeBean.UserBean> list, Context context) {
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
            convertView = inflater.inflate(R.layout.item_user, parent, false);
        }
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_head), list.get(position).headImg);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).nickname);
        return convertView;
    }
}

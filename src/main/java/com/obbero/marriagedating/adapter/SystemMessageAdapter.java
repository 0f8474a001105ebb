package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 系统消息：标题、内容和时间
 */
public class SystemMessageAdapter extends BaseAdapter {
    private List<HomeBean.UserBean> list;
    private LayoutInflater inflater;

    public SystemMessageAdapter(List<HomeBean.UserBean> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.item_system_message, parent, false);
        }
        HomeBean.UserBean message = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(message.name);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(message.content);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(message.createTime);
        return convertView;
    }
}

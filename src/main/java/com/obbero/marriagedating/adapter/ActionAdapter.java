package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.ActionListBean;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 我报名的活动：点行为1，tag为位置
 */
public class ActionAdapter extends BaseAdapter implements View.OnClickListener {
    private List<ActionListBean.ActionBean> list;
    private LayoutInflater inflater;
    private MyClicker myClicker;
    private BitmapUtils bitmapUtils;

    public ActionAdapter(List<ActionListBean.ActionBean> list, Context context, MyClicker myClicker) {
        this.list = list;
        this.myClicker = myClicker;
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
            convertView = inflater.inflate(R.layout.item_action, parent, false);
        }
        ActionListBean.ActionBean action = list.get(position);
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_img), action.img);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(action.name);
        ((TextView) convertView.findViewById(R.id.tv_place)).setText(action.locale);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(action.time);
        convertView.setTag(position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        myClicker.myClick(v, 1);
    }
}

package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.UserUtils;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 群成员：点成员为0，tag为位置
 */
public class GroupUserAdapter extends BaseAdapter implements View.OnClickListener {
    private List<String> list;
    private LayoutInflater inflater;
    private MyClicker myClicker;

    public GroupUserAdapter(List<String> list, Context context, MyClicker myClicker) {
        this.list = list;
        this.myClicker = myClicker;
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
            convertView = inflater.inflate(R.layout.item_user, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(UserUtils.getNickname(list.get(position)));
        convertView.setTag(position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        myClicker.myClick(v, 0);
    }
}

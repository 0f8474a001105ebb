package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.UserListBean;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 赞过我的人：点行为0，tag为位置
 */
public class UpAdapter extends BaseAdapter implements View.OnClickListener {
    private List<UserListBean.UserB> list;
    private LayoutInflater inflater;
    private MyClicker myClicker;
    private BitmapUtils bitmapUtils;

    public UpAdapter(List<UserListBean.UserB> list, Context context, MyClicker myClicker) {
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
            convertView = inflater.inflate(R.layout.item_concern, parent, false);
            convertView.findViewById(R.id.tv_concern).setVisibility(View.GONE);
        }
        UserListBean.UserB user = list.get(position);
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_head), user.headImg);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.nickname);
        convertView.setTag(position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        myClicker.myClick(v, 0);
    }
}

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
 * 粉丝：头像、昵称和关注状态。点行为0，点关注为1，tag为位置
 */
public class ConcernAdapter extends BaseAdapter implements View.OnClickListener {
    private List<UserListBean.UserB> list;
    private LayoutInflater inflater;
    private MyClicker myClicker;
    private BitmapUtils bitmapUtils;

    public ConcernAdapter(List<UserListBean.UserB> list, Context context, MyClicker myClicker) {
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

    /**
     * attention 1 或 3 为已关注，3 为互相关注
     */
    protected String label(UserListBean.UserB user) {
        return user.attention == 3 ? "互相关注" : user.attention == 1 ? "已关注" : "关注";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_concern, parent, false);
        }
        UserListBean.UserB user = list.get(position);
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_head), user.friendHeadImg);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.friendNickname);
        TextView tv_concern = (TextView) convertView.findViewById(R.id.tv_concern);
        tv_concern.setText(label(user));
        tv_concern.setTag(position);
        tv_concern.setOnClickListener(this);
        convertView.setTag(position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        myClicker.myClick(v, v.getId() == R.id.tv_concern ? 1 : 0);
    }
}

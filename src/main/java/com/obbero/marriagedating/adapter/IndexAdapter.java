/*
 * Binds a list of user profiles to rows showing avatar, name, age with a sex icon, height, city,
 * company and follow state, recycling row views through a ViewHolder. Taps on the avatar or the
 * user area go to MyClicker as type 0, on the follow area as type 1 and on the chat text as type
 * 2. Each carries the row position as the view's tag, so the receiver can look the user up in the
 * same list.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.HomeBean;
import com.obbero.customview.CircleImageView;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IndexAdapter extends BaseAdapter implements View.OnClickListener {
    private List<HomeBean.UserBean> list;
    private Context context;
    private MyClicker myClicker;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;

    public IndexAdapter(List<HomeBean.UserBean> list, Context context, MyClicker myClicker) {
        this.list = list;
        this.context = context;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_index, null);
            holder.iv_img = (CircleImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_height = (TextView) convertView.findViewById(R.id.tv_height);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
            holder.tv_concern = (TextView) convertView.findViewById(R.id.tv_concern);
            holder.tv_chat = (TextView) convertView.findViewById(R.id.tv_chat);
            holder.ll_user = (LinearLayout) convertView.findViewById(R.id.ll_user);
            holder.rl_concern = (RelativeLayout) convertView.findViewById(R.id.rl_concern);
            holder.iv_concern = (ImageView) convertView.findViewById(R.id.iv_concern);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners and position tags are set on every bind rather than only at inflation, because
        // a recycled row view still carries the tag of the position it showed before.
        holder.iv_img.setOnClickListener(this);
        holder.iv_img.setTag(position);
        holder.rl_concern.setTag(position);
        holder.rl_concern.setOnClickListener(this);
        holder.tv_chat.setOnClickListener(this);
        holder.ll_user.setOnClickListener(this);
        holder.ll_user.setTag(position);
        holder.tv_chat.setTag(position);
        HomeBean.UserBean userBean = list.get(position);

        /***ImageLoader方式***/
        ImageLoader.getInstance().displayImage(userBean.headImg + "&time=" + System.currentTimeMillis(), holder.iv_img, MyApplication.options);


        holder.tv_name.setText(userBean.nickname);
        holder.tv_age.setText(userBean.age);
        // Height is shown with a cm suffix, so 170 appears as 170cm.
        holder.tv_height.setText(userBean.height + "cm");
        holder.tv_city.setText(userBean.livelocality);
        holder.tv_company.setText(userBean.company);
        // Attention values 1 and 3 both show the followed text in the same color and differ only
        // in icon; any other value shows the follow prompt.
        if (userBean.attention == 1) {
            holder.tv_concern.setText("已关注");
            holder.iv_concern.setImageResource(R.mipmap.focus_y);
            holder.tv_concern.setTextColor(0xff7c7c7c);
        } else if (userBean.attention == 3) {
            holder.tv_concern.setText("已关注");
            holder.iv_concern.setImageResource(R.mipmap.focus_ye);
            holder.tv_concern.setTextColor(0xff7c7c7c);
        } else {
            holder.tv_concern.setText("关注");
            holder.tv_concern.setTextColor(0xffe94836);
            holder.iv_concern.setImageResource(R.mipmap.focus);
        }
        // Sex must be non-null, since equals is called on it. Only "W" picks the girl icon; any
        // other value, including lowercase "w", gets the boy icon.
        if (userBean.sex.equals("W")) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.girl);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon would have empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_age.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.boy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_age.setCompoundDrawables(drawable, null, null, null);
        }
        return convertView;
    }

    class ViewHolder {
        CircleImageView iv_img;
        TextView tv_name;
        TextView tv_age;
        TextView tv_height;
        TextView tv_city;
        TextView tv_company;
        TextView tv_concern;
        TextView tv_chat;
        LinearLayout ll_user;
        RelativeLayout rl_concern;
        ImageView iv_concern;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_img and ll_user both send type 0, so the receiver cannot tell from the type alone
            // which one was tapped.
            case R.id.iv_img:
                myClicker.myClick(v, 0);
                break;
            case R.id.rl_concern:
                myClicker.myClick(v, 1);
                break;
            case R.id.tv_chat:
                myClicker.myClick(v, 2);
                break;
            case R.id.ll_user:
                myClicker.myClick(v, 0);
                break;
        }
    }
}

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
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 送礼物对话框里的礼物，选中的有底色。点礼物为10，tag为位置
 */
public class GiftDialogAdapter extends BaseAdapter implements View.OnClickListener {
    private List<HomeBean.UserBean> list;
    private List<Boolean> selects;
    private LayoutInflater inflater;
    private MyClicker myClicker;
    private BitmapUtils bitmapUtils;

    public GiftDialogAdapter(List<HomeBean.UserBean> list, List<Boolean> selects, Context context, MyClicker myClicker) {
        this.list = list;
        this.selects = selects;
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
            convertView = inflater.inflate(R.layout.item_gift, parent, false);
        }
        HomeBean.UserBean gift = list.get(position);
        bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_img), gift.img);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(gift.name);
        convertView.setSelected(selects.get(position));
        convertView.setTag(position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        myClicker.myClick(v, 10);
    }
}

/*
 * Shows a grid of picture cells loaded from the string list through xUtils BitmapUtils, followed
 * by one add cell, with at most six cells in total. Clicks on a picture or the add cell reach
 * MyClicker as type 0 and clicks on a delete icon as type 1, with the cell position stored as the
 * view's tag.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

public class ImageAdapter extends BaseAdapter implements View.OnClickListener {
    private List<String> list;
    private Context context;
    private LayoutInflater inflater;
    private MyClicker myclicker;
    private BitmapUtils bitmapUtils;

    public ImageAdapter(List<String> list, Context context, MyClicker myClicker) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.myclicker = myClicker;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // Caps the count at six. Three pictures give four cells, with the add cell at position 3,
        // while six pictures give six cells and no add cell.
        return list.size() + 1 <= 6 ? list.size() + 1 : 6;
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
        // A fresh view is inflated on every call, so no visibility or image left by another
        // position can carry over.
        View view = inflater.inflate(R.layout.item_pic, null);
        ViewHolder holder = new ViewHolder();
        holder.riv = (ImageView) view.findViewById(R.id.riv);
        holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        if (position == list.size()) {
            holder.riv.setImageResource(R.mipmap.add);
            holder.iv_delete.setVisibility(View.GONE);
            if (list.size() == 6) {
                holder.riv.setVisibility(View.GONE);
            }
        } else {
            bitmapUtils.display(holder.riv, list.get(position));
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        holder.riv.setOnClickListener(this);
        holder.iv_delete.setOnClickListener(this);
        // The add cell's tag equals list.size(), which lets the receiver tell it apart from a
        // picture that shares click type 0.
        holder.riv.setTag(position);
        holder.iv_delete.setTag(position);
        return view;
    }

    class ViewHolder {
        ImageView riv;
        ImageView iv_delete;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                myclicker.myClick(v, 1);
                break;
            case R.id.riv:
                myclicker.myClick(v, 0);
                break;
        }
    }
}

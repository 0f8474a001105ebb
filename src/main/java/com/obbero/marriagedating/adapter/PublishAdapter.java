/*
 * Shows picked images from the string list through xUtils BitmapUtils plus a trailing add cell,
 * inflating a fresh view on every call. Clicks on an image or the add cell reach MyClicker as type
 * 0 and clicks on a delete icon as type 1, each carrying the cell position as its tag.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

public class PublishAdapter extends BaseAdapter implements View.OnClickListener {
    private List<String> list;
    private Context context;
    private LayoutInflater inflater;

    private MyClicker myClicker;
    private BitmapUtils bitmapUtils;

    public PublishAdapter(List<String> list, MyClicker myClicker, Context context) {
        this.list = list;
        this.myClicker = myClicker;
        this.context = context;
        inflater = LayoutInflater.from(context);
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // There is always one cell more than the list, the add cell at position list.size().
        // getItem must not be called for that position, since the list has no entry there.
        return list.size() + 1;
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
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.item_publish, null);
        holder.iv_addphoto = (ImageView) view.findViewById(R.id.iv_addphoto);
        holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        if (position == list.size()) {
            holder.iv_addphoto.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_addpic_unfocused));
            // INVISIBLE rather than GONE keeps the delete icon's space in the layout, so the add
            // cell keeps the same layout as a picture cell.
            holder.iv_delete.setVisibility(View.INVISIBLE);
            // With nine images, the add cell at position 9 is still created but hidden, so the
            // user sees at most nine pictures.
            if (list.size() == 9) {
                holder.iv_addphoto.setVisibility(View.GONE);
            }
        } else {
            bitmapUtils.display(holder.iv_addphoto, list.get(position));
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        holder.iv_addphoto.setOnClickListener(this);
        holder.iv_delete.setOnClickListener(this);
        holder.iv_delete.setTag(position);
        holder.iv_addphoto.setTag(position);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addphoto:
                myClicker.myClick(v, 0);
                break;
            case R.id.iv_delete:
                myClicker.myClick(v, 1);
                break;
        }
    }

    public class ViewHolder {
        ImageView iv_addphoto;
        ImageView iv_delete;
    }
}

/*
 * Base for the list adapters. getView inflates the layout only when no recycled row is supplied,
 * then hands the row, item and position to the subclass's bind(). Subclasses call tap() on the
 * views that should react to clicks. A click goes to onClick, which asks type() for the click type
 * and forwards the view and type to the shared MyClicker.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.marriagedating.MyClicker;

import java.util.List;

/**
 * Rows of a list of beans, each made from one layout. A view that tap() names reaches the
 * MyClicker as clickType, with the row's position as its tag.
 */
public abstract class RowAdapter<T> extends BaseAdapter implements View.OnClickListener {
    /**
     * Kept as given, not copied, so the caller's changes show after notifyDataSetChanged().
     */
    protected final List<T> list;
    /**
     * One image loader per adapter, which subclasses use to fill image views in bind().
     */
    protected final BitmapUtils bitmapUtils;
    private final LayoutInflater inflater;
    private final int layout;
    /**
     * May be null only for adapters that never call tap(), since onClick calls it directly.
     */
    private final MyClicker myClicker;
    private final int clickType;

    protected RowAdapter(List<T> list, Context context, int layout, MyClicker myClicker, int clickType) {
        this.list = list;
        this.layout = layout;
        this.myClicker = myClicker;
        this.clickType = clickType;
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
        // A recycled row keeps whatever a previous item set on it. bind() must therefore reset
        // every state it changes, such as activated or visibility.
        if (convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }
        bind(convertView, list.get(position), position);
        return convertView;
    }

    protected abstract void bind(View row, T item, int position);

    /**
     * The tag is rewritten on every bind because a recycled row can come back at a different
     * position.
     */
    protected void tap(View view, int position) {
        view.setTag(position);
        view.setOnClickListener(this);
    }

    /**
     * The click type a tapped view reports.
     */
    protected int type(View view) {
        // Every view reports the constructor's clickType here. Subclasses can override this to
        // tell different views apart.
        return clickType;
    }

    @Override
    public void onClick(View v) {
        myClicker.myClick(v, type(v));
    }
}

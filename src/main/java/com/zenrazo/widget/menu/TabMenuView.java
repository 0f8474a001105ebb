package com.zenrazo.widget.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrazo.event.listener.OnTabMenuClickListener;

/**
 * A row of tabs, each a title under an optional icon; one tab is checked at a time.
 */
public class TabMenuView extends LinearLayout implements View.OnClickListener {
    private static final int COLOR_CHECKED = 0xffe8465a, COLOR_NORMAL = 0xff666666;
    private int nowIndex;
    private OnTabMenuClickListener tabMenuClickListener;

    public TabMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addMenu(String title, int iconRes) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 12, 0, 12);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        tv.setTag(getChildCount());
        tv.setOnClickListener(this);
        tv.setTextColor(COLOR_NORMAL);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Shows index as the checked tab without telling the listener.
     */
    public void refreshMenuViewAt(int index) {
        nowIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setSelected(i == index);
            tv.setTextColor(i == index ? COLOR_CHECKED : COLOR_NORMAL);
        }
    }

    /**
     * Checks index and tells the listener, as a tap on that tab does.
     */
    public void setNowChecked(int index) {
        int last = nowIndex;
        refreshMenuViewAt(index);
        if (tabMenuClickListener != null) {
            tabMenuClickListener.onTabMenuClick(this, last, index);
        }
    }

    public void setOnTabMenuClickListener(OnTabMenuClickListener listener) {
        tabMenuClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        setNowChecked((Integer) v.getTag());
    }
}

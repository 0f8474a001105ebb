package com.zenrazo.event.listener;

import android.view.View;

/**
 * A tab of a TabMenuView was chosen; lastToIndex is the one it leaves.
 */
public interface OnTabMenuClickListener {
    void onTabMenuClick(View container, int lastToIndex, int nowIndex);
}

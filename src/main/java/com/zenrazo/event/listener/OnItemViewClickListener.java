package com.zenrazo.event.listener;

import android.view.View;

/**
 * A view inside a list row was tapped: parent is the row, type says which view, id the row's
 * position.
 */
public interface OnItemViewClickListener {
    void OnItemViewClick(View parent, View self, int type, int id);
}

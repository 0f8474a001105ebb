/*
 * Wraps a row view for RecyclerView; getRootView returns the same itemView the holder was built
 * with.
 */
package com.obbero.marriagedating.wcircle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the feed's lists.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getRootView() {
        return itemView;
    }
}

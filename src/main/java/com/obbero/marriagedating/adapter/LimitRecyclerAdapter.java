/*
 * A RecyclerView adapter that reports zero items, so RecyclerView never asks it to bind.
 * onCreateViewHolder wraps the parent in a BaseViewHolder, and onBindViewHolder does nothing.
 */
package com.obbero.marriagedating.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obbero.marriagedating.wcircle.BaseViewHolder;

public class LimitRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder bh = new BaseViewHolder(parent);
        return bh;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}

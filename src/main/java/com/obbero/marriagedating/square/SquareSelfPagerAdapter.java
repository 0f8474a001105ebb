/*
 * A pager adapter whose page count follows the size of the SquareSlefBean list. It inflates
 * text-card and video-card layouts up front at construction and passes page creation to the base
 * PagerAdapter.
 */
package com.obbero.marriagedating.square;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.marriagedating.R;
import com.obbero.marriagedating.bean.SquareSlefBean;

import java.util.List;

/**
 * 广场页面的第一个界面 个人专栏界面
 */
public class SquareSelfPagerAdapter extends PagerAdapter {

    private Context context;
    private List<SquareSlefBean> mData;
    private View[] viewsA;
    private View[] viewsB;

    public SquareSelfPagerAdapter(Context context, List<SquareSlefBean> mData) {
        // viewsA holds text-card layouts and viewsB holds video-card layouts.
        viewsA = new View[3];
        viewsB = new View[4];
        this.context = context;
        this.mData = mData;
        initData();
    }

    private void initData() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The loop bound is viewsA.length, so indices 0–2 of both arrays are filled.
        for (int i = 0; i < viewsA.length; i++) {
            viewsA[i] = inflater.inflate(R.layout.item_square_self_text, null);
            viewsB[i] = inflater.inflate(R.layout.item_square_self_video, null);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Makes no use of the pre-inflated views; page creation is left to PagerAdapter's own
        // instantiateItem.
        return super.instantiateItem(container, position);
    }
}

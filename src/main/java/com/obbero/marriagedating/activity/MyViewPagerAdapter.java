/*
 * Pager adapter with one page per URL. instantiateItem makes a new ImageView, starts loading the
 * URL into it, adds it to the pager and returns the view itself as the page key. isViewFromObject
 * matches that key by identity, and destroyItem removes it.
 */
package com.obbero.marriagedating.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * One page a picture, for browsing pictures full screen.
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> urls;
    private BitmapUtils bitmapUtils;

    public MyViewPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        // One BitmapUtils per adapter, shared by all its pages.
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        // The list is read live, so after it changes the pager must be told with
        // notifyDataSetChanged.
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        bitmapUtils.display(image, urls.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

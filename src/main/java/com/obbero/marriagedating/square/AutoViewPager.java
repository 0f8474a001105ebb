package com.obbero.marriagedating.square;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the personal albums on the square.
 */
public class AutoViewPager extends ViewPager {

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.obbero.marriagedating.wcircle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid nested in a row: it takes the height of its items and leaves scrolling to the outer list.
 */
public class AutoGridLayoutManager extends GridLayoutManager {

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

package com.obbero.marriagedating.wcircle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A list nested in a row: it takes the height of its items and leaves scrolling to the outer list.
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    public AutoLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

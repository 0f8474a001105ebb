/*
 * Shows every adapter item side by side in one row. setAdapter and every data change run fill(),
 * which makes a fresh view for each item and adds it. onMeasure gives each child its natural width
 * and takes the tallest height, and onLayout places them from x = 0 and records the total width.
 * All touches go to a GestureDetector: drags change scrollX within that width, and taps are
 * matched to the child under the finger.
 */
package com.obbero.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The adapter's items in one row, dragged sideways; a tap on an item reaches the item click
 * listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Sum of the children's widths from the last layout; onScroll uses it as the right-hand limit.
     */
    private int contentWidth;
    private final GestureDetector gesture;
    /**
     * Any change or invalidation rebuilds all children and scrolls back to the start.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report the scroll and tap that
                // follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Once a drag starts, parents such as a vertical scroller are kept from taking
                // over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Example: contentWidth 900 and width 300 allow scrollX 0 to 600, so a dx of 50 at
                // 580 stops at 600. When the content is narrower than the view, the upper bound is
                // negative and Math.max holds it at 0.
                scrollTo(Math.max(0, Math.min(getScrollX() + (int) dx, contentWidth - getWidth())), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // The tap's x is in view coordinates, so scrollX is added to compare with the
                    // children's positions. The child index equals the adapter position because
                    // fill adds one child per item in order.
                    if (e.getX() + getScrollX() >= child.getLeft() && e.getX() + getScrollX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked first, so its changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        removeAllViewsInLayout();
        scrollTo(0, 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so each rebuild creates every item view anew.
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            // Adding in layout without a request per child; the single requestLayout below lays
            // them all out.
            addViewInLayout(child, -1, lp == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Unless the height is exact, children may be as tall as they need, up to the given size
        // as a hint.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is unspecified, so each child takes its natural width, which onLayout then
            // stacks.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is consumed here, so children never get touches directly; item clicks come
        // only through onSingleTapUp.
        gesture.onTouchEvent(ev);
        return true;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}

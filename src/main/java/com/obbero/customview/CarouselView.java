/*
 * ViewPager that plays a looping carousel. Items added with add() are bound onto three reused
 * views inflated from one layout. The adapter reports an effectively endless page count, and every
 * page index is shifted up by 172800, so swiping works in both directions. A handler moves one
 * page per message, and the scroll-state listener re-arms it after each settle while auto-play is
 * on and cancels it during a drag. Callers call setResourceId, set a CarouselPlan, add items, then
 * call notifyDataSetChanged.
 */
package com.obbero.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 *
 */
public class CarouselView extends ViewPager {
    public static final int MSG_NEXT = 6;
    public static final int MSG_STOP = 5;
    public static final int MSG_PAUSE = 3;
    public static final int MSG_LAST = 7;

    private CarouselAdapter adapter;

    private int resourceId;
    private CarouselPlan carouselPlan;
    private List<View> viewList;

    private List<Object> data;

    private int dataCount;
    /**
     * Stays false in this class, so getCount reports Integer.MAX_VALUE and the pager never runs
     * out of pages.
     */
    private boolean hasEnd = false;

    /**
     * Built in the field initializer with a weak reference to this view; TimerHandler reads that
     * reference once, in its constructor.
     */
    private TimerHandler timerHandler = new TimerHandler(new WeakReference<CarouselView>(this));


    private int milliSecond = 5000;
    private boolean isAuto = false;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarouselView(Context context) {
        this(context, null);
    }

    private void init() {
        data = new ArrayList<Object>();
        adapter = new CarouselAdapter();
        setAdapter(adapter);
        viewList = new ArrayList<View>();
        setCurrentItem(0);
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case SCROLL_STATE_IDLE:
                        if (carouselPlan != null && dataCount > 0) {
                            // Reports a 1-based item number: with 5 items and current page 172802,
                            // 172802 % 5 + 1 gives 3.
                            carouselPlan.onStateChange(getCurrentItem() % dataCount + 1);
                        }
                        // The handler never reschedules itself; while auto-play is on, this branch
                        // keeps it going. Clearing both codes first leaves at most one MSG_NEXT
                        // pending, so each settle restarts the full interval.
                        timerHandler.removeMessages(MSG_NEXT);
                        timerHandler.removeMessages(MSG_LAST);
                        if (isAuto)
                            timerHandler.sendEmptyMessageDelayed(MSG_NEXT, milliSecond);
                        break;
                    case SCROLL_STATE_DRAGGING:
                        timerHandler.removeMessages(MSG_NEXT);
                        timerHandler.removeMessages(MSG_LAST);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public class TimerHandler extends Handler {
        WeakReference<CarouselView> weak;
        CarouselView cvp;

        public TimerHandler(WeakReference<CarouselView> cv) {
            weak = cv;
            cvp = weak.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads the outer dataCount, so with zero or one item no message moves the page.
            if (dataCount > 1) {
                switch (msg.what) {
                    case MSG_NEXT:
                        // Moves by one page only; the adapter's modulo maps the new index back
                        // onto the data.
                        cvp.setCurrentItem(cvp.getCurrentItem() + 1);
                        break;
                    case MSG_LAST:
                        cvp.setCurrentItem(cvp.getCurrentItem() - 1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 开始播放 走马灯效果
     * 间隔时间
     */
    public void startPlay(int millisecond) {
        milliSecond = millisecond;
        isAuto = true;
        // Sends at once, so the first move happens immediately and later moves follow the interval
        // after each settle.
        timerHandler.sendEmptyMessage(MSG_NEXT);
    }

    public void startPlay() {
        isAuto = true;
        timerHandler.sendEmptyMessageDelayed(MSG_NEXT, milliSecond);
    }

    public void stopPlay() {
        isAuto = false;
        timerHandler.removeMessages(MSG_NEXT);
        timerHandler.removeMessages(MSG_LAST);
    }

    public void clear() {
        data.clear();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public class CarouselAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return hasEnd ? data.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int pos = position < 0 ? position + dataCount : position;
            // The three inflated views are reused in turn by pos % 3; under ViewPager's default
            // offscreen limit of one, at most three pages are live. A reused view is detached from
            // its old parent before it is added again.
            View v = viewList.get(pos % 3);
            // With no data, the view is returned without being bound or added.
            if (dataCount > 0) {
                // Example with 5 items: position 172803 binds data index 3 onto view 172803 % 3 =
                // 0.
                final Object bean = data.get(pos % dataCount);
                if (carouselPlan != null)
                    carouselPlan.onBindViewHolder(v, bean);
                ViewGroup vg = (ViewGroup) v.getParent();
                if (vg != null)
                    vg.removeView(v);
                container.addView(v);
            }
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages built before the data came hold no item, so every page is built again.
            return POSITION_NONE;
        }

        @Override
        public void notifyDataSetChanged() {
            // dataCount must be updated before super, so getCount and instantiateItem during the
            // refresh see the new size.
            dataCount = data.size();
            super.notifyDataSetChanged();
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Any index below 172800 is shifted up by 172800, a multiple of 3 and of counts 2 to 6.
        // Item 0 therefore lands on data index 0 and view 0, with room left to swipe backwards.
        if (item < 172800)
            super.setCurrentItem(172800 + item);
        else
            super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (item < 172800)
            super.setCurrentItem(172800 + item, smoothScroll);
        else
            super.setCurrentItem(item, smoothScroll);
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
        // Replaces all three views; it must run before pages are built, because instantiateItem
        // indexes into this list.
        viewList.clear();
        for (int i = 0; i < 3; i++) {
            viewList.add(LayoutInflater.from(getContext()).inflate(resourceId, null));
        }
    }

    public void setCarouselPlan(CarouselPlan carouselPlan) {
        this.carouselPlan = carouselPlan;
    }

    public void add(Object object) {
        data.add(object);
    }

    public interface CarouselPlan {
        /**
         * Called on each page build with the reused view and the item it should show.
         */
        public void onBindViewHolder(View view, Object bean);

        /**
         * Receives the 1-based item number after each scroll settles.
         */
        public void onStateChange(int position);
    }
}

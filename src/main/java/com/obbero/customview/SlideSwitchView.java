/*
 * An on/off switch drawn as a pill, red when open and grey when closed, with a white knob at the
 * matching end. setState only changes the look and never tells the listener. A finger lifted on
 * the view goes through performClick, which flips the state and then calls open() or close() for
 * the new state.
 */
package com.obbero.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch; a tap turns it over and tells the listener.
 */
public class SlideSwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean open;
    private SlideListener slideListener;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(boolean open) {
        this.open = open;
        invalidate();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed and only the lift counts, so any gesture that ends with a lift
        // flips the switch, wherever the finger moved.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        setState(!open);
        if (slideListener != null) {
            // open already holds the flipped state here, so the listener hears the state just
            // reached.
            if (open) {
                slideListener.open();
            } else {
                slideListener.close();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(open ? 0xffe8465a : 0xffcccccc);
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        paint.setColor(0xffffffff);
        // Example: w 120, h 60 gives r 30; the knob is centred at x 90 when open or 30 when
        // closed, with radius 27, leaving a 3 px rim.
        canvas.drawCircle(open ? w - r : r, r, r - 3, paint);
    }
}

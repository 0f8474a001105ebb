/*
 * Draws dotNum dots in a row across the middle of the view, each as wide as the view is tall, with
 * dotGap pixels between them and the group centred. The dot at index checked is solid white at
 * full size, the others translucent at 70% radius. Each setter redraws at once.
 */
package com.obbero.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots under a carousel, the current page's dot filled.
 */
public class DotView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotNum, dotGap, checked;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotNum(int dotNum) {
        this.dotNum = dotNum;
        invalidate();
    }

    public void setDotGap(int dotGap) {
        this.dotGap = dotGap;
        invalidate();
    }

    public void setChecked(int checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        // Example: height 20, width 200, 3 dots, gap 10 gives r 10 and left (200 − 60 − 20) / 2 =
        // 60, so the centres fall at 70, 100 and 130.
        float left = (getWidth() - dotNum * 2 * r - (dotNum - 1) * dotGap) / 2;
        for (int i = 0; i < dotNum; i++) {
            paint.setColor(i == checked ? 0xffffffff : 0x88ffffff);
            canvas.drawCircle(left + r + i * (2 * r + dotGap), r, i == checked ? r : r * 0.7f, paint);
        }
    }
}

/*
 * Clips the canvas to a rounded rectangle the size of the view before ImageView draws the image.
 * The corner radius comes from radius(), which subclasses such as CircleImageView override.
 */
package com.obbero.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners.
 */
public class RoundImageView extends ImageView {
    private final Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The corner radius for a view of this size.
     */
    protected float radius(int width, int height) {
        // 8 dp in pixels: on a density-2 screen the corners are 16 px.
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(getWidth(), getHeight());
        // The path is reused across draws, so it is cleared before the new rectangle is added.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}

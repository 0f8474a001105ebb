package com.obbero.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image cut to a circle, for head images.
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float radius(int width, int height) {
        return Math.min(width, height) / 2f;
    }
}

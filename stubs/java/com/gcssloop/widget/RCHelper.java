// Part of the stand-in for gcssloop's rclayout (com.gcssloop.widget): the round clip that
// RCImageView and RCRelativeLayout share, read from the round_as_circle / round_corner attributes.
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.mivivan.spiderletter.R;

class RCHelper {

    private final boolean roundAsCircle;
    private final float corner;
    private final Path path = new Path();

    RCHelper(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundAsCircle = a.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        corner = a.getDimension(R.styleable.RCAttrs_round_corner, 0);
        a.recycle();
    }

    void onSizeChanged(int w, int h) {
        path.reset();
        if (roundAsCircle) {
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(new RectF(0, 0, w, h), corner, corner, Path.Direction.CW);
        }
    }

    /** Clips the canvas; pair with canvas.restoreToCount(result). */
    int clip(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(path);
        return count;
    }
}

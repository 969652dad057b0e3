// Stand-in for gcssloop's RCImageView (com.gcssloop.widget): an ImageView clipped to a round
// rect or a circle (attributes round_corner, round_as_circle).
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    private final RCHelper helper;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RCHelper(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = helper.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}

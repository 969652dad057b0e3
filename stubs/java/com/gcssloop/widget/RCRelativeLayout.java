// Stand-in for gcssloop's RCRelativeLayout (com.gcssloop.widget): a RelativeLayout whose
// background and children are clipped to a round rect or a circle.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {

    private final RCHelper helper;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RCHelper(context, attrs);
        // draw() must run even without a background, so the clip covers the children too.
        setWillNotDraw(false);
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

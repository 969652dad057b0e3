/*
 * A VideoView that measures to the size given to setMeasure or, by default, to a square as wide as
 * the width its parent offers.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    int width, height;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect only when both values are positive, and only on the next measure pass, since no
     * relayout is requested here.
     */
    public void setMeasure(int width,int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an explicit size the view is measured as a square of the available width
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = width;
        // Example: setMeasure(1080, 0) is ignored and the view stays square; setMeasure(1080, 608)
        // gives 1080 by 608 whatever size the parent offers.
        if(this.width > 0 && this.height > 0) {
            width = this.width;
            height = this.height;
        }
        setMeasuredDimension(width, height);

    }
}

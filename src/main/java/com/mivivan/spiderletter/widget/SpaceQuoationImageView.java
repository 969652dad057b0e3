/*
 * An image view measured at the width it is offered, with a height of half that width and no
 * regard for the height constraint.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 语录页顶部背景图：高度为宽度的一半。
 */
public class SpaceQuoationImageView extends AppCompatImageView {

    public SpaceQuoationImageView(Context context) {
        super(context);
    }

    public SpaceQuoationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division drops the remainder, so width 1081 gives height 540. The drawable's own
        // size plays no part, because super.onMeasure is never called.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width / 2);
    }
}

/*
 * An image view whose height always follows its width at five eighths, whatever height the parent
 * offers.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 空间页顶部背景图：高度按宽度的 8:5 取（宽 375 高约 234）。
 */
public class SpaceHeadImageView extends AppCompatImageView {

    public SpaceHeadImageView(Context context) {
        super(context);
    }

    public SpaceHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used and the height spec is ignored. Integer math
        // truncates: width 1080 gives 5400 / 8 = 675, and width 1081 gives 5405 / 8, which is also
        // 675.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 5 / 8);
    }
}

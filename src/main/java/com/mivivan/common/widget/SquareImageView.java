/*
 * Image view that measures itself square.
 */
package com.mivivan.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 高度等于宽度的 ImageView。
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions measures the height under the same constraint
        // as the width. With an exact width of 300 px, the view becomes 300×300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

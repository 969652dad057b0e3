/*
 * Draws a bar that fills from the left edge to progress/totalProgress of the view's width in the
 * primary color. Both setters write volatile fields and call postInvalidate, so a background
 * thread can update them while the redraw runs on the UI thread.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivivan.spiderletter.R;

/**
 * 时长进度条：从左向右按 progress / totalProgress 填充主题色。两个 setter 可在任意线程调用。
 */
public class DurationProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int totalProgress;
    private volatile int progress;

    public DurationProgress(Context context) {
        this(context, null);
    }

    public DurationProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while totalProgress is zero or negative, which also keeps the division
        // below from dividing by zero.
        if (totalProgress <= 0) return;
        // The ratio is clamped to 0..1, so progress 150 of 100 fills the whole width and negative
        // progress fills nothing.
        float ratio = Math.max(0, Math.min(1, progress / (float) totalProgress));
        canvas.drawRect(0, 0, getWidth() * ratio, getHeight(), paint);
    }
}

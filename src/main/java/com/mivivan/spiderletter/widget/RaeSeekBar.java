/*
 * A seek bar with five stops whose progress is an index into SIZES. setTextSize takes a level from
 * 1 and clamps it, getTextSize turns progress back into that level, and getRawTextSize looks up
 * the size in sp. onDraw paints a tick for each stop before the standard track and thumb are drawn
 * over it.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 字号档位条：5 档（小、标准、大、较大、特大），进度即档位下标，每档画一个刻度点。
 * getTextSize(进度) 得档位号（1 起，存储用），setTextSize(档位号) 还原进度，getRawTextSize(进度) 得字号（sp）。
 */
public class RaeSeekBar extends AppCompatSeekBar {

    private static final int[] SIZES = {14, 16, 18, 20, 22};
    private static final int DEFAULT_LEVEL = 2;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RaeSeekBar(Context context) {
        this(context, null);
    }

    public RaeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(SIZES.length - 1);
        // Default level 2 is progress 1, which is 16 sp.
        setProgress(DEFAULT_LEVEL - 1);
        tickPaint.setColor(Color.parseColor("#999999"));
    }

    /**
     * 按档位号（1..5）设置进度，超出范围时取最近的一档。
     */
    public void setTextSize(int level) {
        // Level 7 clamps to 5 and becomes progress 4, and level 0 becomes progress 0.
        setProgress(Math.max(1, Math.min(SIZES.length, level)) - 1);
    }

    /**
     * 进度对应的档位号（1..5）。
     */
    public int getTextSize(int progress) {
        return index(progress) + 1;
    }

    /**
     * 进度对应的字号，单位 sp。
     */
    public int getRawTextSize(int progress) {
        return SIZES[index(progress)];
    }

    private static int index(int progress) {
        // Clamping keeps the SIZES lookup in range for any progress value.
        return Math.max(0, Math.min(SIZES.length - 1, progress));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        float cy = getHeight() / 2f;
        // 3 dp converted to pixels.
        float radius = getResources().getDisplayMetrics().density * 3;
        for (int i = 0; i < SIZES.length; i++) {
            // Ticks are spread evenly across the padded track. With a track width of 400 and a
            // left padding of 20, they sit at x 20, 120, 220, 320 and 420.
            canvas.drawCircle(left + width * i / (float) (SIZES.length - 1), cy, radius, tickPaint);
        }
        super.onDraw(canvas);
    }
}

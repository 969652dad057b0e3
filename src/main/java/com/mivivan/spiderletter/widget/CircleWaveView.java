/*
 * Animates expanding rings by storing only the start time of each live ring and working out each
 * ring's radius and opacity from its age on every draw. While running, onDraw adds new rings, and
 * it schedules the next frame for as long as it is running or rings remain. So start needs only
 * one invalidate to begin the loop, and stop needs none to let it end.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 录音时的水波纹：start 后每 WAVE_GAP 毫秒从中心放出一圈，WAVE_LIFE 毫秒内由内向外扩到边缘并淡出；
 * stop 后不再放新圈，已有的圈走完即止。
 */
public class CircleWaveView extends View {
    private static final long WAVE_GAP = 600;
    private static final long WAVE_LIFE = 2400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> waves = new ArrayList<>();
    private boolean running;
    private long lastWave;

    public CircleWaveView(Context context) {
        this(context, null);
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        if (running) return;
        running = true;
        // Setting this to zero makes the first ring appear on the very next draw instead of after
        // a full gap.
        lastWave = 0;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (running && now - lastWave >= WAVE_GAP) {
            waves.add(now);
            lastWave = now;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        int color = paint.getColor();
        Iterator<Long> it = waves.iterator();
        while (it.hasNext()) {
            // For example, a ring 1200 ms old has t = 0.5, so its radius is half of maxRadius.
            // With an opaque colour its alpha is (int)(255 × 0.5 × 0.6) = 76.
            float t = (now - it.next()) / (float) WAVE_LIFE;
            if (t >= 1) {
                it.remove();
                continue;
            }
            // 半径随时间变大，透明度随之变小
            paint.setAlpha((int) (Color.alpha(color) * (1 - t) * 0.6f));
            canvas.drawCircle(cx, cy, maxRadius * t, paint);
        }
        // setAlpha changed the paint's colour, so the original colour, with its alpha, is put back
        // for the next frame and for setColor users.
        paint.setColor(color);
        if (running || !waves.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}

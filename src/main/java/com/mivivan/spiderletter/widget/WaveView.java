/*
 * Draws four translucent white sine waves stacked over the bottom of the view and scrolls them
 * sideways without end. When the size changes, one period of each wave is sampled once per pixel
 * column into a fixed table. Each frame then rotates every table by its own step into a second
 * buffer. It fills each column from the wave down to the bottom edge and calls invalidate, so
 * drawing repeats. The tables must exist before onDraw runs with a nonzero width.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    /**
     * Pixels each wave shifts per frame; the differing steps make the layers drift at different
     * speeds.
     */
    private static final int STEP1 = 5;
    private static final int STEP2 = 8;
    private static final int STEP3 = 12;
    private static final int STEP4 = 15;

    /**
     * Amplitude in pixels of each wave above and below its baseline.
     */
    private static final int SWING_ONE = 43;
    private static final int SWING_TWO = 63;
    private static final int SWING_THREE = 43;
    private static final int SWING_FOUR = 63;

    /**
     * Phase shifts added straight to the sine argument, so they act in radians, not pixels.
     */
    private static final int OFFSET_ONE = 0;
    private static final int OFFSET_TWO = 23;
    private static final int OFFSET_THREE = 16;
    private static final int OFFSET_FOUR = 10;


    private Paint mPaint1;
    private Paint mPaint2;
    private Paint mPaint3;
    private Paint mPaint4;

    private int mWidth;

    private int mHeight;

    /**
     * Precomputed y for each column over one unshifted period, sized to mWidth.
     */
    private float[] mContentOneYs = null;
    private float[] mContentTwoYs = null;
    private float[] mContentThreeYs = null;
    private float[] mContentFourYs = null;

    /**
     * Rotated copies of the content arrays, rebuilt every frame and read by onDraw.
     */
    private float[] mRestoreOnes = null;
    private float[] mRestoreTwos = null;
    private float[] mRestoreThrees = null;
    private float[] mRestoreFours = null;

    /**
     * Current rotation of each wave, kept in 0..mWidth-1 by the modulo in changeRestorePosition.
     */
    private int mPosition1 = 0;
    private int mPosition2 = 0;
    private int mPosition3 = 0;
    private int mPosition4 = 0;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public WaveView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // setAlpha must follow setColor, because setting an opaque color resets alpha to 255.
        mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1.setColor(Color.WHITE);
        mPaint1.setStrokeWidth(4);
        mPaint1.setAlpha(150);
        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setColor(Color.WHITE);
        mPaint2.setStrokeWidth(4);
        mPaint2.setAlpha(81);
        mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint3.setColor(Color.WHITE);
        mPaint3.setStrokeWidth(4);
        mPaint3.setAlpha(51);
        mPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint4.setColor(Color.WHITE);
        mPaint4.setStrokeWidth(4);
        mPaint4.setAlpha(20);
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Returns only when both the new and the old size are zero; any other call rebuilds the
        // tables.
        if (w == 0 && h == 0 && w == oldw && h == oldh) {
            return;
        }
        // 尺寸有变化才去重新计算点
        mWidth = w;
        mHeight = h;
        calculatePoints();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        changeRestorePosition();
        // Layers go from faintest to strongest, so the most opaque wave (alpha 150) lies on top;
        // each line runs from the wave down to the bottom edge.
        for (int i = 0; i < mWidth; i++) {

            float m1 = mRestoreOnes[i];
            float m2 = mRestoreTwos[i];
            float m3 = mRestoreThrees[i];
            float m4 = mRestoreFours[i];
            canvas.drawLine(i, m4, i, mHeight, mPaint4);
            canvas.drawLine(i,m3,i,mHeight,mPaint3);
            canvas.drawLine(i, m2, i, mHeight, mPaint2);
            canvas.drawLine(i, m1, i, mHeight, mPaint1);

        }
        // Requests the next frame at once, which keeps the animation running as long as the view
        // draws.
        invalidate();
    }

    /**
     * 计算点
     */
    private void calculatePoints() {
        mContentOneYs = new float[mWidth];
        mContentTwoYs = new float[mWidth];
        mContentThreeYs = new float[mWidth];
        mContentFourYs = new float[mWidth];

        mRestoreOnes = new float[mWidth];
        mRestoreTwos = new float[mWidth];
        mRestoreThrees = new float[mWidth];
        mRestoreFours = new float[mWidth];

        for (int i = 0; i < mWidth; i++) {
            // Baselines sit at 65, 50, 40 and 35 percent of the height; since canvas y grows
            // downward, the first wave is the lowest.
            mContentOneYs[i] = getYPosition(i, SWING_ONE, OFFSET_ONE, (int) (mHeight * 0.65));
            mContentTwoYs[i] = getYPosition(i, SWING_TWO, OFFSET_TWO, (int) (mHeight * 0.50));
            mContentThreeYs[i] = getYPosition(i, SWING_THREE, OFFSET_THREE, (int) (mHeight * 0.40));
            mContentFourYs[i] = getYPosition(i, SWING_FOUR, OFFSET_FOUR, (int) (mHeight * 0.35));

        }
    }

    private void changeRestorePosition() {
        // Guards the modulo below against division by zero before any size is known.
        if (mWidth == 0) {
            return;
        }
        // Rotates left by the position, so restore[j] = content[(j + pos) % width]; with width 10
        // and pos 5, restore[0..4] takes content[5..9] and restore[5..9] takes content[0..4].
        mPosition1 = (mPosition1 + STEP1) % mWidth;
        System.arraycopy(mContentOneYs, mPosition1, mRestoreOnes, 0, mWidth - mPosition1);
        System.arraycopy(mContentOneYs, 0, mRestoreOnes, mWidth - mPosition1, mPosition1);

        mPosition2 = (mPosition2 + STEP2) % mWidth;
        System.arraycopy(mContentTwoYs, mPosition2, mRestoreTwos, 0, mWidth - mPosition2);
        System.arraycopy(mContentTwoYs, 0, mRestoreTwos, mWidth - mPosition2, mPosition2);

        mPosition3 = (mPosition3 + STEP3) % mWidth;
        System.arraycopy(mContentThreeYs, mPosition3, mRestoreThrees, 0, mWidth - mPosition3);
        System.arraycopy(mContentThreeYs, 0, mRestoreThrees, mWidth - mPosition3, mPosition3);

        mPosition4 = (mPosition4 + STEP4) % mWidth;
        System.arraycopy(mContentFourYs, mPosition4, mRestoreFours, 0, mWidth - mPosition4);
        System.arraycopy(mContentFourYs, 0, mRestoreFours, mWidth - mPosition4, mPosition4);

    }

    private float getYPosition(
            final int x, final int swing, int offset, int baseHeight) {
        // One full sine period spans the width; with width 360, x 90 and offset 0 the argument is
        // pi/2, giving baseHeight + swing.
        return baseHeight + swing *
                (float) Math.sin((2 * (float) Math.PI / mWidth) * x + offset);
    }

}

/*
 * Scrolls a single, non-ellipsized line of text at a steady speed across the part that overflows,
 * over a duration the caller supplies. startScroll positions the Scroller partway along and
 * animates the rest, and the TextView drives that Scroller through setScroller. stopScroll aborts
 * the animation and resets to the start.
 */
package com.mivivan.spiderletter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯：文字在 duration 毫秒内匀速从头滚到尾（语音播放时与进度同步）。
 * startScroll(ms) 从 ms 对应的位置继续滚，stopScroll 停下并回到开头。文字不超出宽度时不滚。
 */
public class MarqueeTextView extends AppCompatTextView {

    private final Scroller scroller;
    private long duration;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(null);
        scroller = new Scroller(context, new LinearInterpolator());
        setScroller(scroller);
    }

    /**
     * 滚完全文所用的毫秒数。
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void startScroll(int startMs) {
        int distance = scrollDistance();
        // No scroll happens when the text fits, when no duration has been set, or when the start
        // time is already at or past the end.
        if (distance <= 0 || duration <= 0 || startMs >= duration) {
            return;
        }
        // The start point is the elapsed share of the distance. For example, a distance of 300 px,
        // a duration of 10000 ms and startMs 2500 give startX 75, leaving 225 px to scroll over
        // 7500 ms.
        int startX = (int) (distance * startMs / duration);
        scroller.startScroll(startX, 0, distance - startX, 0, (int) (duration - startMs));
        invalidate();
    }

    public void stopScroll() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    /**
     * 文字比可见宽度多出的像素。
     */
    private int scrollDistance() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) return 0;
        // Visible width excludes compound paddings, so a negative or zero result means the text
        // fits.
        int visible = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        return (int) getPaint().measureText(text.toString()) - visible;
    }
}

/*
 * Singleton that draws each danmaku as a TextView added to a weakly held FrameLayout and driven by
 * an ObjectAnimator; the view removes itself when its animation ends. init must run first to set
 * the context and container, otherwise send drops everything, and init also resets the counters.
 * Scroll items take lines in turn through nextLine, with the line count capped by the container
 * height. A showing counter caps how many views are on screen at once, and generation tells
 * whether an ending animation belongs to the current container.
 */
package com.mivivan.common.danmakulib.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivivan.common.danmakulib.utils.EasyL;
import com.mivivan.common.danmakulib.utils.ScreenUtil;

import java.lang.ref.WeakReference;

/**
 * 弹幕管理：在 init 给定的 FrameLayout 上叠加 TextView，滚动弹幕按行轮流从右向左移出，
 * 顶部弹幕在第一行居中停留。同时在屏上的条数不超过 maxDanmakuSize，超出的丢弃。
 */
public class DanmakuManager {

    private static final String TAG = "DanmakuManager";
    private static final DanmakuManager INSTANCE = new DanmakuManager();

    /**
     * Weak so the singleton does not keep a finished screen's layout alive; once the reference is
     * cleared, send drops every item.
     */
    private WeakReference<FrameLayout> container = new WeakReference<>(null);
    private Context context;
    private final Config config = new Config();
    private int maxDanmakuSize = 100;
    /**
     * Views added to the current container whose animations have not ended yet.
     */
    private int showing;
    /**
     * Grows without wrapping; only its remainder modulo the line count is used.
     */
    private int nextLine;
    /**
     * Increased by each init and captured by every animation started afterwards.
     */
    private int generation;

    public static DanmakuManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, FrameLayout container) {
        // Application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.container = new WeakReference<>(container);
        showing = 0;
        nextLine = 0;
        generation++;
    }

    public void setMaxDanmakuSize(int maxDanmakuSize) {
        this.maxDanmakuSize = maxDanmakuSize;
    }

    public Config getConfig() {
        return config;
    }

    public void send(Danmaku danmaku) {
        FrameLayout parent = container.get();
        // At the cap, items are dropped rather than queued; with maxDanmakuSize 0, nothing is ever
        // shown.
        if (parent == null || danmaku == null || showing >= maxDanmakuSize) {
            EasyL.d(TAG, "send dropped", showing);
            return;
        }
        TextView view = new TextView(context);
        view.setText(danmaku.text);
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.autoSize(danmaku.size));
        // Measured before it is added so the scroll end point, minus the measured width, carries
        // the whole text past the left edge.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Before the first layout the container width is 0, so the screen width is used as the
        // starting offset.
        int width = parent.getWidth() > 0 ? parent.getWidth() : ScreenUtil.getScreenWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ObjectAnimator animator;
        if (danmaku.mode == Danmaku.Mode.top) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // Alpha goes from 1 to 1, so the animator only acts as a timer that ends after
            // durationTop and triggers removal.
            animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 1f);
            animator.setDuration(config.durationTop);
        } else {
            int lines = config.maxScrollLine;
            if (parent.getHeight() > 0 && config.lineHeight > 0) {
                // With height 600 and lineHeight 26: 600/26 = 23, and min(12, 23) gives 12 lines.
                // With height 100 it gives 3 lines. A height below one line still gives 1.
                lines = Math.max(1, Math.min(lines, parent.getHeight() / config.lineHeight));
            }
            params.gravity = Gravity.TOP | Gravity.START;
            // With 3 lines and lineHeight 26, successive items get topMargin 0, 26, 52, then 0
            // again.
            params.topMargin = (nextLine++ % lines) * config.lineHeight;
            animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, width, -view.getMeasuredWidth());
            animator.setDuration(config.durationScroll);
            animator.setInterpolator(new LinearInterpolator());
        }
        parent.addView(view, params);
        showing++;
        final int gen = generation;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // parent is this call's container, so the view is removed from where it was added
                // even after init has switched containers.
                parent.removeView(view);
                // init 换容器时已清零，旧容器上的弹幕结束时不计入当前计数
                if (gen == generation) {
                    showing = Math.max(0, showing - 1);
                }
            }
        });
        animator.start();
    }

    public static class Config {
        private int durationTop = 5000;
        private int durationScroll = 5000;
        private int maxScrollLine = 12;
        /**
         * Computed once, when Config is created with the singleton, from the screen size at that
         * moment.
         */
        private int lineHeight = ScreenUtil.autoSize(40);

        public void setDurationTop(int durationTop) {
            this.durationTop = durationTop;
        }

        public void setDurationScroll(int durationScroll) {
            this.durationScroll = durationScroll;
        }

        public void setMaxScrollLine(int maxScrollLine) {
            this.maxScrollLine = maxScrollLine;
        }

        public void setLineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
        }
    }
}

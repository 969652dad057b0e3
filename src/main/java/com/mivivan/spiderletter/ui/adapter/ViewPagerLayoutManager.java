/*
 * Turns a vertical LinearLayoutManager into a one-item-per-page pager. The snap helper and the
 * child-detach listener are attached when the RecyclerView attaches and removed when it detaches.
 * scrollVerticallyBy records each scroll delta in drift, which the detach callback reads to tell
 * the direction. onLayoutCompleted fires the init callback once, and onScrollStateChanged reports
 * the snapped page whenever scrolling goes idle.
 */
package com.mivivan.spiderletter.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.spiderletter.ui.callback.OnViewPagerListener;

/**
 * 竖向整页滑动的 LinearLayoutManager（PagerSnapHelper 对齐）：首次布局出页面后回调 onInitComplete，
 * 滑动停在某页时回调 onPageSelected（是否最后一页），页面移出时回调 onPageRelease（是否向下一页滑走）。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * Last dy passed to scrollVerticallyBy; a positive value moves toward later items. It starts
     * at 0 and is never reset, so it always holds the most recent scroll step.
     */
    private int drift;
    /**
     * Set once and never cleared, so onInitComplete fires at most once per manager, even if the
     * data is replaced later.
     */
    private boolean initNotified;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (listener != null) {
                // drift >= 0 treats a detach during a forward or zero-length scroll as leaving
                // toward the next page. A detach before any scroll also counts as forward, because
                // drift starts at 0.
                listener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Hooked to the real RecyclerView here rather than in the constructor. PagerSnapHelper
        // then settles each scroll or fling on a single centred child.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        // Passing null unhooks the helper, so a later onAttachedToWindow can attach it again.
        snapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // getChildCount() > 0 waits for a layout that actually placed a page. An empty first
        // layout, before any data arrives, does not use up the one-time notification.
        if (listener != null && !initNotified && getChildCount() > 0) {
            initNotified = true;
            listener.onInitComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // The last-page flag compares against getItemCount() - 1. For example, position 4
                // with 5 items gives true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): holds one content view; pulling
// down at its top refreshes, pulling up at its end loads more, and the code can start either.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Listeners are called at once, with no animation, and more is loaded only after a pull past a
 * fixed 60dp. The library animates first, takes its trigger distance from the header's or footer's
 * height, and by default also loads more by itself when the list is scrolled to its end.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    /** Off until a load-more listener comes, unless setEnableLoadMore decided it. */
    private boolean enableLoadMore;
    private boolean loadMoreSetByHand;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    /** 0 none, 1 pulling down, 2 pulling up. */
    private int dragMode;
    private float downY;
    private final int touchSlop;
    private final int triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    /** The first child that is not the header or the footer. */
    private void findContent() {
        for (int i = 0; content == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findContent();
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            addSpinner(header.getView());
        }
        if (footer == null && footerCreator != null) {
            setRefreshFooter(footerCreator.createRefreshFooter(getContext(), this));
        }
    }

    private void addSpinner(View view) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        footer.setNoMoreData(noMoreData);
        addSpinner(footer.getView());
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == content) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Content fills the layout; the header lies over its top and the footer over its bottom. A
     * Translate footer that is loading pushes the content up by its height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int shift = loading && footer != null && footer.getSpinnerStyle() == SpinnerStyle.Translate
                ? footer.getView().getMeasuredHeight() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            if (child == content) {
                child.layout(0, -shift, width, height - shift);
            } else if (header != null && child == header.getView()) {
                child.layout(0, 0, width, childHeight);
            } else {
                child.layout(0, height - childHeight, width, height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev, true);
        return true;
    }

    private boolean track(MotionEvent ev, boolean dragging) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0 && !refreshing && !loading && content != null) {
                    if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                        dragMode = 1;
                    } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
                        dragMode = 2;
                    }
                }
                if (dragging && dragMode != 0) {
                    content.setTranslationY(dy / 2);
                    show(dragMode == 1, dragMode == 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != 0) {
                    content.setTranslationY(0);
                    show(false, false);
                    boolean far = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 > triggerDistance;
                    if (far && dragMode == 1) {
                        autoRefresh();
                    } else if (far && !noMoreData) {
                        loadMore();
                    }
                }
                dragMode = 0;
                break;
        }
        return dragMode != 0;
    }

    private void show(boolean pullingDown, boolean pullingUp) {
        if (header != null) {
            header.getView().setVisibility(pullingDown || refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.getView().setVisibility(pullingUp || loading ? VISIBLE : GONE);
        }
        requestLayout();
    }

    /** Shows the header and calls the refresh listener; false while one is running already. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        show(false, false);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    private void loadMore() {
        loading = true;
        show(false, false);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        show(false, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        show(false, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    /** With no more data, pulling up shows the footer's notice and loads nothing. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetByHand = true;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * A null listener also turns load-more on here. The library turns it on only for a listener
     * that is not null.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByHand) {
            enableLoadMore = true;
        }
        return this;
    }
}

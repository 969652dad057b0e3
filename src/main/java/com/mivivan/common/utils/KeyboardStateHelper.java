/*
 * Registers itself as a global-layout listener on a view. On each layout pass it estimates the
 * keyboard height as screen height minus the bottom of the window's visible frame. Call
 * addContentTreeObserver to start and destroy to stop. The listener can be set at any time and is
 * read on each pass.
 */
package com.mivivan.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显隐监听：窗口可见区域的底边比屏幕高度少了超过 15% 视为键盘弹出（对话框窗口同样适用）。
 * notifyChangeOnly 为 true 时只在状态变化时回调（初始视为收起），否则每次布局都回调。
 */
public class KeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View view;
    private final boolean notifyChangeOnly;
    /**
     * Holds the last reported state and starts false. In change-only mode, a first layout with the
     * keyboard hidden is therefore not reported.
     */
    private boolean keyboardVisible;
    private KeyBoardListener keyBoardListener;

    public KeyboardStateHelper(View view, boolean notifyChangeOnly) {
        this.view = view;
        this.notifyChangeOnly = notifyChangeOnly;
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    public void addContentTreeObserver() {
        // Removing first means repeated calls never register this listener twice.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void destroy() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        int keyboardHeight = screenHeight - rect.bottom;
        // Example: a 2000 px screen with a visible bottom of 1200 gives 800 px, above the 300 px
        // threshold, so the keyboard counts as visible. A bottom of 0 never counts as visible.
        boolean visible = rect.bottom > 0 && keyboardHeight > screenHeight * 0.15f;
        if (notifyChangeOnly && visible == keyboardVisible) {
            return;
        }
        keyboardVisible = visible;
        if (keyBoardListener != null) {
            // The height is reported as 0 when hidden, even if a positive gap below the threshold
            // remains.
            keyBoardListener.onKeyboardStateChange(visible, visible ? keyboardHeight : 0);
        }
    }

    public interface KeyBoardListener {
        void onKeyboardStateChange(boolean isKeyboardVisible, int keyboardHeight);
    }
}

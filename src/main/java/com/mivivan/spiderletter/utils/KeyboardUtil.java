/*
 * Shows and hides the soft keyboard through InputMethodManager. The Context overloads find the
 * activity's focused view and fall back when there is none.
 */
package com.mivivan.spiderletter.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * 给 view 焦点并弹出软键盘。
     */
    public static void showSoftInput(Context context, View view) {
        // Makes views that are not focusable by default able to take focus, so requestFocus can
        // succeed.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 对当前界面的焦点控件弹出软键盘。
     */
    public static void showSoftInput(Context context) {
        // A Context that is not an Activity has no focused view, so it takes the fallback.
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            showSoftInput(context, focus);
        } else {
            // With no view to target, the keyboard is toggled by force.
            imm(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 收起当前界面的软键盘。
     */
    public static void hideSoftInput(Context context) {
        // Does nothing for a Context that is not an Activity.
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view supplies the same window's token.
        hideSoftInput(context, focus != null ? focus : activity.getWindow().getDecorView());
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

/*
 * A movement method that reacts only to touches on ClickableSpans. ACTION_DOWN records the span
 * under the finger in pressedSpan and selects its text. Later events of the same gesture keep or
 * drop that record, and ACTION_UP fires onClick only if the finger lifts on the same span. spanAt
 * maps touch coordinates to a text offset through the widget's Layout.
 */
package com.mivivan.spiderletter.widget;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 只处理点在 ClickableSpan 上的触摸：按下选中该段，抬起时触发它的 onClick。
 * 点在链接以外不消费事件，TextView 自己的点击监听照常生效，也不滚动文字。
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

    /**
     * Created lazily on the first getInstance call and returned on every call after that.
     */
    private static LinkTouchMovementMethod instance;

    private ClickableSpan pressedSpan;

    public static LinkTouchMovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            if (pressedSpan != null) {
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                return true;
            }
            // Returning false lets the TextView handle a tap outside any link itself.
            return false;
        }
        // With no recorded span, the gesture began outside a link, so the rest of it is left
        // unconsumed too.
        if (pressedSpan == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            ClickableSpan span = spanAt(widget, buffer, event);
            if (span == pressedSpan) {
                span.onClick(widget);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moving within the pressed span keeps it pressed. Moving off it, ACTION_UP, or any
            // other action such as cancel falls through and clears both the press and the
            // selection.
            if (spanAt(widget, buffer, event) == pressedSpan) {
                return true;
            }
        }
        pressedSpan = null;
        Selection.removeSelection(buffer);
        return true;
    }

    private ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts view coordinates into layout coordinates by removing the total padding and
        // adding the scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (widget.getLayout() == null) return null;
        int line = widget.getLayout().getLineForVertical(y);
        // getOffsetForHorizontal snaps to the nearest character even past the line's end, so
        // touches beside a short line are rejected here first.
        if (x < widget.getLayout().getLineLeft(line) || x > widget.getLayout().getLineRight(line)) {
            return null;
        }
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}

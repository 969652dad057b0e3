/*
 * Callback receiving a span's position when that span is clicked.
 */
package com.mivivan.spiderletter.widget.spannable;

public interface ISpanClick {
    void onClick(int spanPosition);
}

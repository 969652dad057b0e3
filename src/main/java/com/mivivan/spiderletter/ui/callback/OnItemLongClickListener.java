/*
 * Callback for a long press on the list item at a position.
 */
package com.mivivan.spiderletter.ui.callback;

public interface OnItemLongClickListener {
    void onLongClick(int position);
}

/*
 * Callback for a tap on the list item at a position.
 */
package com.mivivan.spiderletter.ui.callback;

public interface OnItemClickListener {
    void onItemClick(int position);
}

/*
 * Callback for including or shifting out a contact, identified by list position.
 */
package com.mivivan.spiderletter.ui.callback;

public interface OnContactOperate {
    void onIncludeIn(int position);
    void onShiftOut(int position);
}

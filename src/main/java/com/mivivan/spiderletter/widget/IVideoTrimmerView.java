/*
 * Single-method contract for a trimmer view, exposing only onDestroy.
 */
package com.mivivan.spiderletter.widget;

public interface IVideoTrimmerView {
    void onDestroy();
}

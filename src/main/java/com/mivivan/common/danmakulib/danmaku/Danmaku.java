/*
 * Mutable value object read by DanmakuManager.send; the defaults are size 40 and scroll mode.
 */
package com.mivivan.common.danmakulib.danmaku;

/**
 * 一条弹幕：文字、字号（设计尺寸，按屏宽缩放）和显示方式。
 */
public class Danmaku {

    public CharSequence text;
    public int size = 40;
    public Mode mode = Mode.scroll;

    public enum Mode {
        /** 从右向左滚过 */
        scroll,
        /** 顶部居中停留 */
        top
    }
}

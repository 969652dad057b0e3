/*
 * Sums per-char weights over a string; null gives 0.
 */
package com.mivivan.common.utils;

/**
 * 按"字"计长度：ASCII 字符算半个，其余（汉字、全角、表情的每个 char）算一个。
 */
public class LocalTextUtils {

    public static float calculateLengthFloat(String text) {
        float length = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                length += calculateCheckText(text.charAt(i));
            }
        }
        return length;
    }

    public static float calculateCheckText(char c) {
        // Each char of a surrogate pair counts separately, so one emoji weighs 2. "ab中" gives 0.5
        // + 0.5 + 1 = 2.
        return c < 128 ? 0.5f : 1f;
    }
}

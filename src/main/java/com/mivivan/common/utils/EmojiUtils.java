/*
 * Detects a high surrogate at a given index; null text or an index outside the string returns
 * false.
 */
package com.mivivan.common.utils;

public class EmojiUtils {

    /**
     * index 处是代理对（如表情）的前半个字符时返回 true：在它之后截断会拆开这个字符，应连它一起删掉。
     */
    public static boolean isDeleteLastOne(String text, int index) {
        return text != null && index >= 0 && index < text.length() && Character.isHighSurrogate(text.charAt(index));
    }
}

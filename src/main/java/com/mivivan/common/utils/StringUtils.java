/*
 * Null-safe emptiness checks for CharSequence, plus phone number masking.
 */
package com.mivivan.common.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * 手机号中间四位打码：13812345678 -> 138****5678；不足 11 位原样返回。
     */
    public static String showPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7 onward, so a longer input
        // keeps its tail; a 12-character input keeps its last 5.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}

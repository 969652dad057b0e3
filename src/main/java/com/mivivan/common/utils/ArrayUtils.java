/*
 * Null-safe check that an object array exists and holds at least one element.
 */
package com.mivivan.common.utils;

public class ArrayUtils {

    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }
}

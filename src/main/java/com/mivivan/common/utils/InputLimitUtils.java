/*
 * Appends a money-format InputFilter to an EditText, keeping the filters it already has.
 */
package com.mivivan.common.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

public class InputLimitUtils {

    /**
     * Allows up to 9 integer digits and 2 decimals. "", "." and "12." all match, so clearing the
     * field is allowed; "12.345" does not match.
     */
    private static final Pattern MONEY = Pattern.compile("^\\d{0,9}(\\.\\d{0,2})?$");

    /**
     * 金额输入：数字加至多一个小数点，小数最多两位（如 12.34）。不合规的输入被拒。
     */
    public static void limitMoney(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would look after the edit. Typing 5 after "12.3" gives
            // "12.35", which passes; another digit would give "12.355", which is rejected.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            return MONEY.matcher(result).matches() ? null : "";
        };
        editText.setFilters(filters);
    }
}

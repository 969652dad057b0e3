/*
 * Null-safe input validators that return false on null. Phone, account, password and bank card
 * must match the whole string. The Chinese, digit and special-character checks succeed as soon as
 * any one character matches.
 */
package com.mivivan.common.utils;

import java.util.regex.Pattern;

/**
 * 输入校验。
 */
public class CheckUtil {

    /**
     * Needs 11 digits: a leading 1, then 3–9, then nine more. 13812345678 passes and 12812345678
     * fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 账号：6-20 位字母、数字或下划线 */
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z0-9_]{6,20}$");
    /** 密码：8-20 位，须同时含字母和数字，不含空白 */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern DIGIT = Pattern.compile("\\d");
    /**
     * Covers ASCII punctuation, common full-width punctuation and any whitespace. Underscore and
     * hyphen count as special too.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"\\-_！￥…（）—【】‘；：”“’。，、？《》·\\s]");

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isCurrentAccount(String account) {
        return account != null && ACCOUNT.matcher(account).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** 含有汉字 */
    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /** 含有数字 */
    public static boolean isDigit(String text) {
        return text != null && DIGIT.matcher(text).find();
    }

    /** 含有标点、符号或空白 */
    public static boolean inputJudge(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }

    /**
     * 银行卡号（可含空格）：13-19 位数字且通过 Luhn 校验。
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        // Only plain spaces are stripped, so dashes or tabs make the digit check below fail.
        String number = cardNo.replace(" ", "");
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        // Luhn check: walking from the rightmost digit, every second digit (n odd) is doubled, and
        // 9 is subtracted when the result exceeds 9. For 4111111111111111 the doubled digits give
        // 7×2 + 8 = 22 and the rest give 8, so the total is 30 and the card passes.
        for (int i = number.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = number.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}

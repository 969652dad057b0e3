/*
 * Looks up a card number in a fixed BIN table once, in the constructor, and the getters return the
 * fixed result. Anything that is not 16 to 19 digits after removing spaces, or that matches no
 * prefix, keeps the defaults. When rows share a prefix, the first match wins.
 */
package com.mivivan.spiderletter.utils;

/**
 * 由卡号前 6 位（BIN）推出发卡行和卡种。只收常见的几家，查不到时卡种为"无法识别"，其余为空串。
 */
public class BankInfoUtil {

    // BIN、银行代码、银行名称、卡种
    private static final String[][] BINS = {
            {"622202", "ICBC", "中国工商银行", "储蓄卡"},
            {"622208", "ICBC", "中国工商银行", "储蓄卡"},
            {"622700", "CCB", "中国建设银行", "储蓄卡"},
            {"436742", "CCB", "中国建设银行", "信用卡"},
            {"622848", "ABC", "中国农业银行", "储蓄卡"},
            {"621661", "BOC", "中国银行", "储蓄卡"},
            {"622588", "CMB", "招商银行", "储蓄卡"},
            {"622575", "CMB", "招商银行", "信用卡"},
            {"622260", "COMM", "交通银行", "储蓄卡"},
    };

    /**
     * The defaults stay in place whenever no row matches.
     */
    private String bankId = "";
    private String bankName = "";
    private String cardType = "无法识别";
    private String reg = "";

    public BankInfoUtil(String cardNo) {
        // A null number counts as empty; only spaces are removed, so "6222 0212 3456 7890" becomes
        // 16 digits.
        String no = cardNo == null ? "" : cardNo.replace(" ", "");
        // 卡号 16 到 19 位纯数字才查表
        if (!no.matches("\\d{16,19}")) {
            return;
        }
        for (String[] bin : BINS) {
            if (no.startsWith(bin[0])) {
                bankId = bin[1];
                bankName = bin[2];
                cardType = bin[3];
                // For 622202 this gives ^622202\d{10,13}$, which is 16 to 19 digits in all, the
                // same as the length check.
                reg = "^" + bin[0] + "\\d{10,13}$";
                return;
            }
        }
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * "储蓄卡"、"信用卡"或"无法识别"。
     */
    public String getCardType() {
        return cardType;
    }

    /**
     * 匹配到的卡号规则（正则），查不到时为空串。
     */
    public String getReg() {
        return reg;
    }
}

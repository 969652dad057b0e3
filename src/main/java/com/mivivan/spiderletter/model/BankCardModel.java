/*
 * Bank card or selectable bank entry; every field except select is read-only, and select can be
 * toggled without touching the other fields.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 银行卡（或可选银行）。cardType 0 储蓄卡；select 只在本地列表里用。
 */
public class BankCardModel implements Serializable {

    private long id;
    private String bankName;
    private String bankCode;
    private int cardType;
    private String bankLogo;
    /**
     * Kept as a String, so leading zeros and digit runs longer than a long can hold are preserved.
     */
    private String bankCardNumber;
    /**
     * Starts false for each instance; setSelect is the only way to change it.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getCardType() {
        return cardType;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

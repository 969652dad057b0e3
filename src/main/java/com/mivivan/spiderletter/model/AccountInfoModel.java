/*
 * Wallet account snapshot. Only accountingDateType has a setter, so the payout-time type can be
 * changed on this object while balance and the two flags stay as loaded.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 钱包账户：余额（字符串原样显示）、是否绑卡/实名（1 是）、到账时间类型（0 实时，1 两小时，3 次日）。
 */
public class AccountInfoModel implements Serializable {

    private String balance;
    private int isBindBankCard;
    private int isRealName;
    private int accountingDateType;

    public String getBalance() {
        return balance;
    }

    public int getIsBindBankCard() {
        return isBindBankCard;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public int getAccountingDateType() {
        return accountingDateType;
    }

    public void setAccountingDateType(int accountingDateType) {
        this.accountingDateType = accountingDateType;
    }
}

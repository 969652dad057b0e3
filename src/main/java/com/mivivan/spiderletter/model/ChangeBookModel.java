/*
 * Read-only row of the change ledger: id identifies the entry, changeType is an int code, and time
 * and amount stay strings with no parsing in this class.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 零钱明细一行；changeType 1 为收入，金额原样显示。
 */
public class ChangeBookModel implements Serializable {

    private long id;
    private String changeExplain;
    private String createTime;
    /**
     * Primitive int, so a missing type reads as 0, which is not the income code.
     */
    private int changeType;
    private String changeMoney;

    public long getId() {
        return id;
    }

    public String getChangeExplain() {
        return changeExplain;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getChangeMoney() {
        return changeMoney;
    }
}

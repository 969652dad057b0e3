/*
 * Read-only detail of one change entry; unlike ChangeBookModel the amounts here are doubles, so
 * formatting for display has to happen wherever they are shown.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 零钱明细详情。changeType 1 收入；isRefund 0 不是退款。
 */
public class ChangeDetailModel implements Serializable {

    private int changeType;
    private double changeMoney;
    private String orderNo;
    private String createTime;
    private double endMoney;
    private String changeExplain;
    /**
     * An absent value also reads as 0, so it cannot be told apart from an explicit non-refund.
     */
    private int isRefund;
    private int type;

    public int getChangeType() {
        return changeType;
    }

    public double getChangeMoney() {
        return changeMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getEndMoney() {
        return endMoney;
    }

    public String getChangeExplain() {
        return changeExplain;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public int getType() {
        return type;
    }
}

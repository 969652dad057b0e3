/*
 * Serializable bill line with no constructor arguments and no setters. Its fields are filled only
 * through reflection or deserialization and are read through the getters. Amounts are doubles and
 * payTime is kept as the string it arrived as, without parsing. The meaning of each code follows
 * the class note; the remaining fields are returned exactly as stored.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 账单明细：收支方向 changeType（1 收入，0 支出）、金额与手续费（元）、状态和类型；提现的到账银行卡 bankCardReceived。
 */
public class AccountBookModel implements Serializable {

    private long id;
    private String remark;
    /**
     * Kept as a string, so sorting or comparing by time needs parsing elsewhere.
     */
    private String payTime;
    private int changeType;
    private double money;
    private String receiptObjectName;
    private String payOrderNo;
    private int type;
    private int status;
    private String payTypeCh;
    private double serviceChange;
    /**
     * May be null for entries other than withdrawals.
     */
    private String bankCardReceived;

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public double getMoney() {
        return money;
    }

    public String getReceiptObjectName() {
        return receiptObjectName;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getPayTypeCh() {
        return payTypeCh;
    }

    public double getServiceChange() {
        return serviceChange;
    }

    public String getBankCardReceived() {
        return bankCardReceived;
    }
}

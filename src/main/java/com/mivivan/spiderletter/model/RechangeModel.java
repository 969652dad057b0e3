/*
 * Order result for top-up, withdrawal and transfer: success is a String, not a boolean, so
 * checking it means comparing text such as "true" with equals. When it does not show success,
 * errorMsg is the field to read; records nests the order details.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 充值、提现、转账的下单结果：success 为 "true" 时 result 是支付页地址，records 是这笔记录。
 */
public class RechangeModel implements Serializable {

    /**
     * A String flag; null and "false" both fail equals("true").
     */
    private String success;
    private String result;
    private String errorMsg;
    private RecordsBean records;

    public String getSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public RecordsBean getRecords() {
        return records;
    }

    /**
     * 金额字段是数字字符串（元），显示时再转成数字。
     */
    public static class RecordsBean implements Serializable {

        /**
         * For example "12.50" becomes 12.5 through Double.parseDouble; a null or empty string
         * makes that call throw.
         */
        private String money;
        private String payTypeCh;
        private String bankCardReceived;
        private String moneyReceived;
        /**
         * No arithmetic between money, moneyReceived and serviceChange happens in this class.
         */
        private String serviceChange;
        private String payTime;
        private String predictToAccountTime;

        public String getMoney() {
            return money;
        }

        public String getPayTypeCh() {
            return payTypeCh;
        }

        public String getBankCardReceived() {
            return bankCardReceived;
        }

        public String getMoneyReceived() {
            return moneyReceived;
        }

        public String getServiceChange() {
            return serviceChange;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPredictToAccountTime() {
            return predictToAccountTime;
        }
    }
}

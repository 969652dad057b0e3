/*
 * Bundles a page object with receipt and payment sums, stored and returned through plain accessors
 * with no validation or defaults.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

public class AccountBookListModel implements Serializable {

    private Ipages ipage;
    /**
     * Both sums are strings. Nothing here parses or formats them, so callers get the text exactly
     * as it was set.
     */
    private String sumReceiptInTime;
    private String sumPaymentInTime;

    public Ipages getIpage() {
        return ipage;
    }

    public void setIpage(Ipages ipage) {
        this.ipage = ipage;
    }

    public String getSumReceiptInTime() {
        return sumReceiptInTime;
    }

    public void setSumReceiptInTime(String sumReceiptInTime) {
        this.sumReceiptInTime = sumReceiptInTime;
    }

    public String getSumPaymentInTime() {
        return sumPaymentInTime;
    }

    public void setSumPaymentInTime(String sumPaymentInTime) {
        this.sumPaymentInTime = sumPaymentInTime;
    }
}

/*
 * Page of account-book records; it holds only the record list, with no total or page number.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 账单分页（AccountBookListModel.ipage）。
 */
public class Ipages implements Serializable {

    private List<AccountBookModel> records;

    public List<AccountBookModel> getRecords() {
        return records;
    }
}

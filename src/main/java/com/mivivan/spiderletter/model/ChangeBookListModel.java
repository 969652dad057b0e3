/*
 * One page of change-ledger rows; unlike BasePageModel it carries no total count.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 零钱明细的一页。
 */
public class ChangeBookListModel implements Serializable {

    private List<ChangeBookModel> records;

    public List<ChangeBookModel> getRecords() {
        return records;
    }
}

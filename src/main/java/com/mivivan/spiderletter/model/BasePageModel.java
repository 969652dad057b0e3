/*
 * Generic page of results where T fixes the record type; records stays null unless filled, since
 * nothing initializes it.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：本页 records 和总条数 total。
 */
public class BasePageModel<T> implements Serializable {

    private List<T> records;
    private int total;

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}

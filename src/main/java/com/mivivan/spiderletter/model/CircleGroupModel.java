/*
 * Read-only circle group except for sort, which has a setter but no getter, so the order value is
 * set on the object but never read back through this class.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 通讯录里的圈子（分组）。
 */
public class CircleGroupModel implements Serializable {

    private long id;
    private String circleName;
    private int num;
    private int sort;

    public long getId() {
        return id;
    }

    public String getCircleName() {
        return circleName;
    }

    public int getNum() {
        return num;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

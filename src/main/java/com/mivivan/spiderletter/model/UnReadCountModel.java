/*
 * Holds one unread count as an int; unlike the other models, it is not Serializable.
 */
package com.mivivan.spiderletter.model;

public class UnReadCountModel {

    private int unReadNum;

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}

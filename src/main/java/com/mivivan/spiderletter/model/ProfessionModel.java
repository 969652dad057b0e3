/*
 * Mutable label and value pair, itemText and itemValue, both null until set; it has the same shape
 * as EducationModel but is a distinct type.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 职业选项。
 */
public class ProfessionModel implements Serializable {

    private String itemText;
    private String itemValue;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}

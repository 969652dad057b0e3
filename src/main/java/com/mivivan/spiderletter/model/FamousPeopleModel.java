/*
 * Groups a list of detail entries under one type key and its value string, with plain accessors
 * and no checks.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.List;

public class FamousPeopleModel implements Serializable {

    private String famousTypeValue;
    private String famousTypekey;
    private List<FamousPeopleDetailModel> list;

    public String getFamousTypeValue() {
        return famousTypeValue;
    }

    public void setFamousTypeValue(String famousTypeValue) {
        this.famousTypeValue = famousTypeValue;
    }

    public String getFamousTypekey() {
        return famousTypekey;
    }


    public void setFamousTypekey(String famousTypekey) {
        this.famousTypekey = famousTypekey;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * model.
     */
    public List<FamousPeopleDetailModel> getList() {
        return list;
    }

    public void setList(List<FamousPeopleDetailModel> list) {
        this.list = list;
    }
}

/*
 * Local option built through its constructor; id is stored but has no getter, so only name is
 * readable.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 实名认证里的职业选项（本地列表）。
 */
public class MajorModel implements Serializable {

    private int id;
    private String name;

    public MajorModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Menu row fixed at construction with a name and target class; only num can change later, and it
 * starts at 0 so no badge shows until setNum raises it above 0.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * "我的"页菜单一行：名字、角标数（大于 0 才显示）和点开的页面（为 null 时不跳转）。
 */
public class MineMenuModel implements Serializable {

    private String name;
    private int num;
    private Class<?> to;

    public MineMenuModel(String name, Class<?> to) {
        this.name = name;
        this.to = to;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Class<?> getTo() {
        return to;
    }
}

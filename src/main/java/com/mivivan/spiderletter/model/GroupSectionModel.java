/*
 * Named section of groups of one type; both lists are created empty with the object and returned
 * directly, so callers fill and trim them in place and no getter ever returns null.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 秘书台的一个分区（某一类群）：list 是全部群，showList 是当前展示的那部分（收起时只展示一部分）。
 */
public class GroupSectionModel implements Serializable {

    private String name;
    private int type;
    /**
     * Separate from showList: adding to one does not add to the other.
     */
    private List<GroupModel> list = new ArrayList<>();
    private List<GroupModel> showList = new ArrayList<>();

    public GroupSectionModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<GroupModel> getList() {
        return list;
    }

    public List<GroupModel> getShowList() {
        return showList;
    }
}

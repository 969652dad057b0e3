/*
 * Carries only the blog nickname of one listed person, readable but not settable.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 名家列表中的一位。
 */
public class FamousPeopleDetailModel implements Serializable {

    private String spiderBlogNickName;

    public String getSpiderBlogNickName() {
        return spiderBlogNickName;
    }
}

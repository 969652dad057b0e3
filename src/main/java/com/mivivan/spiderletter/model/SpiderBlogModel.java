/*
 * Read-only snapshot of a blog profile. Every field has only a getter, so an instance cannot be
 * edited in place, and a change means obtaining a new object. Unset fields read as null, because
 * they are plain String fields with no initial value.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 蜘客博客资料；education/profession/spiderBlogType 是值，*Name 是显示文字。
 */
public class SpiderBlogModel implements Serializable {

    private String spiderBlogNickName;
    private String name;
    private String education;
    private String educationName;
    private String profession;
    private String professionName;
    private String spiderBlogType;
    private String spiderBlogTypeName;
    /**
     * blogAddress and spiderBlogIntroduction are free text with no paired display field, unlike
     * the three coded fields above.
     */
    private String blogAddress;
    private String spiderBlogIntroduction;

    public String getSpiderBlogNickName() {
        return spiderBlogNickName;
    }

    public String getName() {
        return name;
    }

    public String getEducation() {
        return education;
    }

    public String getEducationName() {
        return educationName;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getSpiderBlogType() {
        return spiderBlogType;
    }

    public String getSpiderBlogTypeName() {
        return spiderBlogTypeName;
    }

    public String getBlogAddress() {
        return blogAddress;
    }

    public String getSpiderBlogIntroduction() {
        return spiderBlogIntroduction;
    }
}

/*
 * Read-only header data for the owner of a space: avatar, nick name, fan and followed counts,
 * follow status and intro text. Nothing can be changed after the object is created, because there
 * are no setters.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 蛛影空间主人；status 1 已关注。
 */
public class SpiderShadowSpaceUserModel implements Serializable {

    private String avatar;
    private String nickName;
    private int fansNum;
    private int attentionNum;
    private int status;
    private String filmsSpaceIntro;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public int getStatus() {
        return status;
    }

    public String getFilmsSpaceIntro() {
        return filmsSpaceIntro;
    }
}

/*
 * Read-only friend-request detail made only of strings: avatar, nickname, remark, mobile, address,
 * a display status and a description, any of which is null when absent.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 待验证/最近通过的好友详情；status 是显示用的文字。
 */
public class PendingVerifyModel implements Serializable {

    private String avatar;
    private String nickName;
    private String remark;
    private String mobile;
    private String address;
    /**
     * Text rather than a numeric code, so compare it with equals if it has to be tested.
     */
    private String status;
    private String description;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRemark() {
        return remark;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}

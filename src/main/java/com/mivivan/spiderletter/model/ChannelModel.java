/*
 * Channel entry that also serves as a sort request body; only channelCode and sort have setters,
 * so an object built from scratch has channelName null and fixationFlag 0.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 头条频道；fixationFlag 为 1 的频道固定，不能删除或移动。也作为排序请求的请求体。
 */
public class ChannelModel implements Serializable {

    private String channelCode;
    private String channelName;
    private int fixationFlag;
    /**
     * No getter exists, so this value is read only through field access such as serialization.
     */
    private int sort;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getFixationFlag() {
        return fixationFlag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

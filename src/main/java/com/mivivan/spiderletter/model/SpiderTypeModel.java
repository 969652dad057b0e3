/*
 * Pairs a channel code with its display name. Unlike most models here, both fields have setters,
 * so an option can be built and filled in code rather than only read.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 蜘客领域选项。
 */
public class SpiderTypeModel implements Serializable {

    private String channelCode;
    private String channelName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}

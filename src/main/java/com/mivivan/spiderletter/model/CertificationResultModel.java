/*
 * Result wrapper whose success flag decides whether errorMsg or the nested result carries the
 * useful data; the nested class holds only the request serial number.
 */
package com.mivivan.spiderletter.model;

import java.io.Serializable;

/**
 * 开户/绑卡结果：success 为 false 时 errorMsg 给出原因；绑卡时 result 带短信流水号。
 */
public class CertificationResultModel implements Serializable {

    private boolean success;
    private String errorMsg;
    private resultModel result;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public resultModel getResult() {
        return result;
    }

    /**
     * Static nested, so deserializers can build it without an enclosing CertificationResultModel
     * instance.
     */
    public static class resultModel implements Serializable {

        private String requestNo;

        public String getRequestNo() {
            return requestNo;
        }
    }
}

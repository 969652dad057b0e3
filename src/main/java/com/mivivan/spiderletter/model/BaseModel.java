/*
 * Wraps a response as a status code, message, timestamp and payload of type T, and answers the
 * IModel checks from those fields.
 */
package com.mivivan.spiderletter.model;

import cn.droidlover.xdroidmvp.net.IModel;

import java.io.Serializable;

public class BaseModel<T> implements IModel, Serializable {

    public int code;
    public String message;
    public long timestamp ;
    public T result;

    /**
     * Only 200 counts as success: 201 and 500 both make this return true.
     */
    @Override
    public boolean isBizError() {
        return code != 200;
    }

    @Override
    public String getErrorMsg() {
        return message;
    }

    @Override
    public int getErrorCode() {
        return code;
    }

    /**
     * Auth errors and null results are never reported, because both of these checks always return
     * false.
     */
    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}

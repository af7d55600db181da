/*
 * A reply whose fields were never filled reads as code 0, not CODE_SUCCESS, so a caller comparing
 * getCode() with CODE_SUCCESS treats it as a failure, with msg and data both null.
 */
package com.lanlatra.basic.bean;

/**
 * The envelope of every API reply: code CODE_SUCCESS, or an error code with msg telling why.
 * data is null for replies that carry nothing (Void).
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

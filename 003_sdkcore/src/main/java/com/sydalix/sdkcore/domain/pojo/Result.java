package com.sydalix.sdkcore.domain.pojo;

/**
 * The channel server's answer: code 200 means success, data is the call's own result.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;
}

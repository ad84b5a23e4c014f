package com.dorratec.mandramahy.bean;

/**
 * Envelope of every server answer. data is any JSON value (null when absent); HttpUtils turns it back
 * into JSON for the caller.
 */
public class BaseBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}

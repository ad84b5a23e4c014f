package com.dorratec.mandramahy.bean;

import com.google.gson.JsonElement;

/**
 * Envelope of every server answer. data is any JSON value (null when absent); HttpUtils turns it back
 * into JSON for the caller. It is kept as a JsonElement so numbers come back as the server wrote
 * them (an Object would turn 10 into 10.0 and round large ids).
 */
public class BaseBean {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data == null || data.isJsonNull() ? null : data;
    }
}

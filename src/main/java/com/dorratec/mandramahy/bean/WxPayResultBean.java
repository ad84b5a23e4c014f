/*
 * Wraps one public int status; getInstance simply calls the public constructor, giving a new
 * object each time.
 */
package com.dorratec.mandramahy.bean;

public class WxPayResultBean {

    public int status;
    public static WxPayResultBean getInstance(int status) {
        return new WxPayResultBean(status);
    }

    public WxPayResultBean(int status) {
        this.status = status;
    }
}

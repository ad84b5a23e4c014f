package com.dorratec.mandramahy.bean;

/**
 * EventBus event: the auth code WeChat returned for a login request.
 */
public class WxLoginResultBean {
    public String code;

    public WxLoginResultBean(String code) {
        this.code = code;
    }
}

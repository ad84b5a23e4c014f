/*
 * Read-only holder for the seven signed order values. Only getters exist, and Serializable lets
 * the object travel inside a Bundle or Intent extra.
 */
package com.dorratec.mandramahy.bean;

import java.io.Serializable;

/**
 * WeChat Pay order parameters signed by the server, copied unchanged into a PayReq.
 */
public class PayParamResultEntity implements Serializable {
    private String appid;
    private String partnerId;
    private String prepayId;
    /**
     * Named packageVal because package is a reserved word in Java and cannot be a field name.
     */
    private String packageVal;
    private String nonceStr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageVal() {
        return packageVal;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

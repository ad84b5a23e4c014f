/*
 * Holds a payment result: a tradeNo string plus two parameter fields of different types, wxParam
 * as a PayParamResultEntity object and zfbParam as a plain String.
 */
package com.dorratec.mandramahy.bean;

import java.io.Serializable;

public class PayResultEntity implements Serializable {

    private String tradeNo;
    /**
     * Both parameter fields stay null unless set, and the setters do not check which one is
     * filled.
     */
    private PayParamResultEntity wxParam;
    private String zfbParam;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public PayParamResultEntity getWxParam() {
        return wxParam;
    }

    public void setWxParam(PayParamResultEntity wxParam) {
        this.wxParam = wxParam;
    }

    public String getZfbParam() {
        return zfbParam;
    }

    public void setZfbParam(String zfbParam) {
        this.zfbParam = zfbParam;
    }

}

package com.dorratec.mandramahy.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One purchase record. receiptStatus is null when no invoice was asked for, else 0 in progress,
 * 1 issued, -1 rejected.
 */
public class IntegralListBean implements Serializable {
    private long id;
    private String title;
    private BigDecimal amount;
    private String tradeNo;
    private String payTime;
    private Integer receiptStatus;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public Integer getReceiptStatus() {
        return receiptStatus;
    }
}

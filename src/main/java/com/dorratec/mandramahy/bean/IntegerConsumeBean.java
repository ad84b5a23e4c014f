package com.dorratec.mandramahy.bean;

import java.math.BigDecimal;

/**
 * One points consumption rule: amount points per unit. The header and footer rows are built locally
 * and show unVipPrompt instead.
 */
public class IntegerConsumeBean {
    private String name;
    private String unVipPrompt;
    private BigDecimal amount;
    private String unit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnVipPrompt() {
        return unVipPrompt;
    }

    public void setUnVipPrompt(String unVipPrompt) {
        this.unVipPrompt = unVipPrompt;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }
}

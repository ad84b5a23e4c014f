/*
 * Read-only holder for one package card's display and pricing values. No constructor or setter
 * exists, so the fields are filled only by reflection.
 */
package com.dorratec.mandramahy.bean;

import java.math.BigDecimal;

/**
 * A VIP package card. tag, when present, is shown above the card.
 */
public class VipTaoCanBean {
    private long id;
    private String name;
    private String rights;
    private String cardImage;
    /**
     * Prices are BigDecimal so decimal amounts stay exact when shown or compared.
     */
    private BigDecimal price;
    private BigDecimal originalCost;
    /**
     * An int, so a package that sends no points reads as 0.
     */
    private int points;
    private String tag;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRights() {
        return rights;
    }

    public String getCardImage() {
        return cardImage;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOriginalCost() {
        return originalCost;
    }

    public int getPoints() {
        return points;
    }

    public String getTag() {
        return tag;
    }
}

package com.dorratec.mandramahy.bean;

/**
 * One points change of the user (QUERY_MAN_BI_RECORD_LIST): points is negative when spent,
 * positive when given back or bought; balance is what was left after it.
 */
public class ManBiRecordListBean {
    private String title;
    private int points;
    private int balance;
    private String created;

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    public int getBalance() {
        return balance;
    }

    public String getCreated() {
        return created;
    }
}

package com.dorratec.mandramahy.bean;

/**
 * An example shown on an AI-writing form.
 */
public class WriteDemoBean {
    private String title;
    private String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}

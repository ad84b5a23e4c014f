package com.dorratec.mandramahy.bean;

/**
 * A home banner line. slideType "article" opens the article whose id is domain, "domain" opens the URL
 * in domain.
 */
public class NewsBannerBean {
    private String title;
    private String slideType;
    private String domain;

    public String getTitle() {
        return title;
    }

    public String getSlideType() {
        return slideType;
    }

    public String getDomain() {
        return domain;
    }
}

package com.dorratec.mandramahy.bean;

/**
 * A language offered for a region.
 */
public class DramaLanguageBean {
    private String language;

    public String getLanguage() {
        return language;
    }
}

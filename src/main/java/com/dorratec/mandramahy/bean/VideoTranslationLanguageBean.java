package com.dorratec.mandramahy.bean;

/**
 * A translation language: name is the label, key the value sent back.
 */
public class VideoTranslationLanguageBean {
    private String name;
    private String key;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}

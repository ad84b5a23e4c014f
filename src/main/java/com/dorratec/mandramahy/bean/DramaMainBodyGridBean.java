package com.dorratec.mandramahy.bean;

import java.io.Serializable;

/**
 * A subject (character, scene or prop) shown in a storyboard shot. status: 0 none, 1 generating, -1 failed.
 */
public class DramaMainBodyGridBean implements Serializable {
    private String name;
    private String url;
    private int status;
    private String prompt;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getPrompt() {
        return prompt;
    }
}

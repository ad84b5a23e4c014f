package com.dorratec.mandramahy.bean;

import java.io.Serializable;

/**
 * One AI-writing function: its display name and the server's type key (e.g. "xszjb", "aimj").
 */
public class AiWriteFunctionContentBean implements Serializable {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

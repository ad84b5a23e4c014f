package com.dorratec.mandramahy.bean;

/**
 * Sticky EventBus event carrying a text written by the AI back to the screen that asked for it.
 */
public class AiWritEventBusBean {
    private String content;

    public AiWritEventBusBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

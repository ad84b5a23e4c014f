package com.dorratec.mandramahy.bean;

/**
 * One input of an AI-writing form as the server describes it. paramType is a WriteViewUtils.type name;
 * placeholder holds the hint, the maximum of a length input or the comma-separated options of a select.
 */
public class AiWriteParamsBean {
    private String paramKey;
    private String paramName;
    private String paramType;
    private String placeholder;
    private int maxLength;

    public String getParamKey() {
        return paramKey;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamType() {
        return paramType;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}

package com.dorratec.mandramahy.bean;

import java.util.List;
import java.util.Map;

/**
 * One run of an AI-writing function from the user's writing log. The list rows carry id, type and
 * title; the details add the written content, the sent params (paramKey -> value) and the form's
 * parameter descriptions.
 */
public class AiWriteWorkBean {
    private long id;
    private String type;
    private String title;
    private String content;
    private Map<String, String> params;
    private List<AiWriteParamsBean> paramsBeans;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public List<AiWriteParamsBean> getParamsBeans() {
        return paramsBeans;
    }
}

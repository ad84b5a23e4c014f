/*
 * Carries one shot as the server sends it: its number, description and duration, and the subjects
 * it shows. It also holds its generation status with the resulting video, cover or error text, and
 * its model name and aspect ratio.
 */
package com.dorratec.mandramahy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One storyboard shot of an episode. status: 0 none, 1 generating, 2 video ready, -1 failed; duration is
 * in seconds, aspectRatio reads "w:h".
 */
public class DramaStoryboardBean implements Serializable {
    private long id;
    /**
     * The drama this shot belongs to, next to the shot's own id.
     */
    private long dramaId;
    private int num;
    private String description;
    private int duration;
    /**
     * Uses the grid bean, whose status has no value 2, unlike this shot's status.
     */
    private List<DramaMainBodyGridBean> subjects;
    private int status;
    private String videoUrl;
    private String cover;
    private String errMsg;
    private String modelName;
    private String aspectRatio;

    public long getId() {
        return id;
    }

    public long getDramaId() {
        return dramaId;
    }

    public int getNum() {
        return num;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public List<DramaMainBodyGridBean> getSubjects() {
        return subjects;
    }

    public int getStatus() {
        return status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getModelName() {
        return modelName;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }
}

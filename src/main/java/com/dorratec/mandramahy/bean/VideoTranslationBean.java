/*
 * Read-only holder of one translation task's id, labels, status and file URLs. Only getters exist,
 * and Serializable lets a task travel as a Bundle or Intent extra.
 */
package com.dorratec.mandramahy.bean;

import java.io.Serializable;

/**
 * One video translation task. status: 0 generating, 1 done, -1 failed; stage is the label of its step.
 */
public class VideoTranslationBean implements Serializable {
    private long id;
    private String title;
    /**
     * created is kept as the server's string; nothing here parses it into a date.
     */
    private String created;
    private String cover;
    private String stage;
    /**
     * An int defaults to 0, so a reply that omits status reads as generating rather than failed.
     */
    private int status;
    private String errMsg;
    private String sourceVideo;
    private String cleanVideo;
    private String targetVideo;
    private String subtitleFile;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated() {
        return created;
    }

    public String getCover() {
        return cover;
    }

    public String getStage() {
        return stage;
    }

    public int getStatus() {
        return status;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getSourceVideo() {
        return sourceVideo;
    }

    public String getCleanVideo() {
        return cleanVideo;
    }

    public String getTargetVideo() {
        return targetVideo;
    }

    public String getSubtitleFile() {
        return subtitleFile;
    }
}

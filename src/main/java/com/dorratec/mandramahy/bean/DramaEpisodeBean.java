/*
 * Holds one episode record as plain fields with getters and setters, plus a nested EpisodeCount
 * holding int tallies for that episode. No method computes anything: each setter stores its
 * argument unchecked and each getter returns it. Numeric fields therefore read 0 and object fields
 * read null until they are set. Both classes implement Serializable, so the bean can be passed
 * whole through Java serialization.
 */
package com.dorratec.mandramahy.bean;

import java.io.Serializable;

public class DramaEpisodeBean implements Serializable {

    private int analysisShot;
    /**
     * Null until setCount is called, so callers reading the tallies need a null check first.
     */
    private EpisodeCount count;
    private int modelType;
    /**
     * userId, dramaId and id are longs that default to 0, so a 0 here cannot be told apart from an
     * id that was never set.
     */
    private long userId;
    /**
     * Kept as the raw String it was set with; nothing here parses or checks its format.
     */
    private String createTime;
    private long dramaId;
    /**
     * duration, shotDuration and sumDuration are separate stored longs; none is derived from the
     * others or kept consistent with them, so each must be set on its own.
     */
    private long duration;
    private long id;
    private long num;
    private long shotCount;
    private long shotDuration;
    private long sumDuration;
    private int analysis;
    private String text;
    private String title;

    public int getAnalysisShot() {
        return analysisShot;
    }

    public void setAnalysisShot(int analysisShot) {
        this.analysisShot = analysisShot;
    }

    public EpisodeCount getCount() {
        return count;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setCount(EpisodeCount count) {
        this.count = count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getDramaId() {
        return dramaId;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getShotCount() {
        return shotCount;
    }

    public void setShotCount(long shotCount) {
        this.shotCount = shotCount;
    }

    public long getShotDuration() {
        return shotDuration;
    }

    public void setShotDuration(long shotDuration) {
        this.shotDuration = shotDuration;
    }

    public int getAnalysis() {
        return analysis;
    }

    public void setAnalysis(int analysis) {
        this.analysis = analysis;
    }

    public long getSumDuration() {
        return sumDuration;
    }

    public void setSumDuration(long sumDuration) {
        this.sumDuration = sumDuration;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Declared without static, so each EpisodeCount holds a reference to an enclosing
     * DramaEpisodeBean. Code outside must create it as outer.new EpisodeCount(), and serializing
     * it also writes that outer bean. Its fields are ints except episodeld, which is a long.
     */
    public class EpisodeCount implements Serializable{

        private int characters;
        /**
         * Spelled episodeld here and in its accessors, and any code or data that maps fields by
         * name must use that exact spelling.
         */
        private long episodeld;
        /**
         * gcharacters, gprops, gscences and gshots are stored apart from characters, props,
         * scences and shots, and nothing links the values of a pair.
         */
        private int gcharacters;
        private int gprops;
        private int gscences;
        private int gshots;
        private int props;
        private int scences;
        private int shots;


        public int getProps() {
            return props;
        }

        public void setProps(int props) {
            this.props = props;
        }

        public int getGprops() {
            return gprops;
        }

        public void setGprops(int gprops) {
            this.gprops = gprops;
        }

        public long getEpisodeld() {
            return episodeld;
        }

        public void setEpisodeld(long episodeld) {
            this.episodeld = episodeld;
        }

        public int getCharacters() {
            return characters;
        }

        public void setCharacters(int characters) {
            this.characters = characters;
        }

        public int getGcharacters() {
            return gcharacters;
        }

        public void setGcharacters(int gcharacters) {
            this.gcharacters = gcharacters;
        }

        public int getScences() {
            return scences;
        }

        public void setScences(int scences) {
            this.scences = scences;
        }

        public int getGscences() {
            return gscences;
        }

        public void setGscences(int gscences) {
            this.gscences = gscences;
        }

        public int getShots() {
            return shots;
        }

        public void setShots(int shots) {
            this.shots = shots;
        }

        public int getGshots() {
            return gshots;
        }

        public void setGshots(int gshots) {
            this.gshots = gshots;
        }

    }
}

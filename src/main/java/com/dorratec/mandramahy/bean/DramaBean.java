package com.dorratec.mandramahy.bean;

import java.io.Serializable;

/**
 * One drama work with the configuration it was created with. Passed between screens, so it and its
 * config are Serializable.
 */
public class DramaBean implements Serializable {
    private long id;
    private String title;
    private String cover;
    private int episodes;
    private String created;
    private String area;
    private String language;
    private Config config;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getEpisodes() {
        return episodes;
    }

    public String getCreated() {
        return created;
    }

    public String getArea() {
        return area;
    }

    public String getLanguage() {
        return language;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Creation settings: ratio reads "w:h"; model and style hold the type of a DramaModelBean
     * and a DramaStyleBean.
     */
    public static class Config implements Serializable {
        private String ratio;
        private boolean watermark;
        private String model;
        private String style;

        public String getRatio() {
            return ratio;
        }

        public boolean isWatermark() {
            return watermark;
        }

        public String getModel() {
            return model;
        }

        public String getStyle() {
            return style;
        }
    }
}

/*
 * Holds one expandable group of the subject list: a title, a drawable id, a count of subjects not
 * yet generated, the subjects themselves and whether the group is open. Only the nested
 * MainBodyBean is Serializable; a group as a whole is not.
 */
package com.dorratec.mandramahy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of an episode's subjects (characters, scenes or props) as the subject list shows it; built
 * locally from a DramaMainBodyBean.
 */
public class DramaMainBodyListBean {
    private int drawableId;
    private int unGeneratedCount;
    private String title;
    /**
     * Holds the list it is given by reference, so later changes to that list show in the group.
     */
    private List<MainBodyBean> mainBodyList;
    /**
     * Starts false, so a new group stays closed until setExpand(true) is called.
     */
    private boolean expand;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setUnGeneratedCount(int unGeneratedCount) {
        this.unGeneratedCount = unGeneratedCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MainBodyBean> getMainBodyList() {
        return mainBodyList;
    }

    public void setMainBodyList(List<MainBodyBean> mainBodyList) {
        this.mainBodyList = mainBodyList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * One subject. type is "character", "scence" or "prop"; status: 0 none, 1 generating, 2 image
     * ready, -1 failed.
     */
    public static class MainBodyBean implements Serializable {
        private long id;
        private String type;
        private String name;
        private String prompt;
        private int status;
        private String url;
        private String errMsg;

        public long getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /**
         * name and prompt are the only subject fields with setters, so they are the ones that can
         * change locally after loading.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}

/*
 * Groups three lists of DramaMainBodyListBean.MainBodyBean, one each for characters, scences and
 * props, behind plain accessors.
 */
package com.dorratec.mandramahy.bean;

import java.io.Serializable;
import java.util.List;

public class DramaMainBodyBean implements Serializable {

    /**
     * Each list is null until set. Setters keep the passed list itself and getters hand back that
     * same list, so changes a caller makes to it show up in this bean.
     */
    private List<DramaMainBodyListBean.MainBodyBean> characters;
    private List<DramaMainBodyListBean.MainBodyBean> scences;
    private List<DramaMainBodyListBean.MainBodyBean> props;

    public List<DramaMainBodyListBean.MainBodyBean> getCharacters() {
        return characters;
    }

    public void setCharacters(List<DramaMainBodyListBean.MainBodyBean> characters) {
        this.characters = characters;
    }

    public List<DramaMainBodyListBean.MainBodyBean> getScences() {
        return scences;
    }

    public void setScences(List<DramaMainBodyListBean.MainBodyBean> scences) {
        this.scences = scences;
    }

    public List<DramaMainBodyListBean.MainBodyBean> getProps() {
        return props;
    }

    public void setProps(List<DramaMainBodyListBean.MainBodyBean> props) {
        this.props = props;
    }
}

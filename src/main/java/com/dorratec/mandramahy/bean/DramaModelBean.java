package com.dorratec.mandramahy.bean;

import java.util.Objects;

/**
 * A generation model; type is its key sent back as "model", premark its points cost. equals and
 * hashCode compare only type, so a probe holding just the type finds the listed model. The duration
 * answer is read through this class too, hence the dmin/dmax of StoryboardTimeBean.
 */
public class DramaModelBean extends StoryboardTimeBean {
    private String type;
    private String name;
    private String remark;
    private String premark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getPremark() {
        return premark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(type, ((DramaModelBean) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }
}

package com.dorratec.mandramahy.bean;

import java.util.Objects;

/**
 * A picture style; id is sent back as "style", type is what a drama's config stores. equals and
 * hashCode compare only type, so a probe holding just the type finds the listed style.
 */
public class DramaStyleBean {
    private long id;
    private String type;
    private String name;
    private String icon;

    public long getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(type, ((DramaStyleBean) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }
}

package com.dorratec.mandramahy.bean;

/**
 * A target region of a drama. The id is an int because it travels in LocalVo's drawableId.
 */
public class DramaAreaBean {
    private int id;
    private String area;

    public int getId() {
        return id;
    }

    public String getArea() {
        return area;
    }
}

/*
 * Holds two int values, dmax and dmin, with plain accessors. The setters accept any int, and
 * nothing relates the two values to each other.
 */
package com.dorratec.mandramahy.bean;

import java.io.Serializable;

public class StoryboardTimeBean implements Serializable {
    private int dmax;
    private int dmin;

    public int getDmax() {
        return dmax;
    }

    public void setDmax(int dmax) {
        this.dmax = dmax;
    }

    public int getDmin() {
        return dmin;
    }

    public void setDmin(int dmin) {
        this.dmin = dmin;
    }
}

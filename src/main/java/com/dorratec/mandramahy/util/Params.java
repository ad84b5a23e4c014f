package com.dorratec.mandramahy.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras for the next screen, put into its intent by ActivityUtility.switchTo.
 */
public class Params {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Params() {
    }

    public Params(String key, Object value) {
        put(key, value);
    }

    public Params put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}

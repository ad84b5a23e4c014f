/*
 * Serializes any object to JSON with a new default Gson instance.
 */
package com.dorratec.mandramahy.util;

import com.google.gson.Gson;

public class JsonUtils {
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}

// Stand-in for the OkGo library (com.lzy.okgo): request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** Sets a header; a null key or value is skipped. */
    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }
}

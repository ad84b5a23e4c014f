package com.dorratec.mandramahy.util;

import android.text.TextUtils;

public class ValidUtils {
    /**
     * False for null and for blank text.
     */
    public static boolean isValid(Object object) {
        if (object instanceof CharSequence) {
            return !TextUtils.isEmpty(object.toString().trim());
        }
        return object != null;
    }
}

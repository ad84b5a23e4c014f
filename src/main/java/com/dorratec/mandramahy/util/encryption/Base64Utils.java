package com.dorratec.mandramahy.util.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    /**
     * The UTF-8 bytes of str in Base64, with android.util.Base64 flags.
     */
    public static String encodedStr(String str, int flags) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), flags);
    }
}

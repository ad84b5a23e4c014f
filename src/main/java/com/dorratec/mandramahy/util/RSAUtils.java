package com.dorratec.mandramahy.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts what the backend encrypts for the app (the LOAD_OSS_PARAMS answer): Base64 text of a 16-byte IV followed by
 * the AES/CBC/PKCS5Padding ciphertext of UTF-8 text, under the AES-128 key shared with the backend.
 */
public class RSAUtils {
    private static final byte[] AES_KEY = "Vq7mZ2xK9pL4rT8w".getBytes(StandardCharsets.UTF_8);

    /**
     * The plaintext of data, or null when data is not such a payload.
     */
    public static String aesDecrypt(String data) {
        try {
            byte[] raw = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(raw, 0, 16));
            return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}

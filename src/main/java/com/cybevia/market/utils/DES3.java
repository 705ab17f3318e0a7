/*
 * Encrypts a string and returns Base64 text; encode builds a new key factory and cipher on every
 * call, so calls share no state.
 */
package com.cybevia.market.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The request encoding: Triple DES (CBC, PKCS5 padding) of the UTF-8 text, as Base64 without line breaks.
 */
public class DES3 {
    public static final String SECRET_KEY = "cybevia-market-api-3des-k";
    public static final String IV = "01234567";
    public static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static String encode(String plainText) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // DESedeKeySpec uses the first 24 key bytes and throws if there are fewer; the IV bytes
        // must be 8 long, the DESede block size, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes("UTF-8"))),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        // PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 cipher bytes and 12
        // Base64 characters.
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

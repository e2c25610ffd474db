/*
 * encrypt and decrypt share one cipher builder, and both return null for null input.
 */
package com.elvovel.chatroom.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with the key and IV given as text; the cipher text travels as Base64.
 * On any failure the input comes back unchanged.
 */
public class CryptoUtil {

    public static String encrypt(String data, String key, String iv) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            // The output is Base64 without line breaks, while decrypt decodes with DEFAULT, which
            // also accepts wrapped text.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return data;
        }
    }

    public static String decrypt(String data, String key, String iv) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return data;
        }
    }

    /**
     * AES needs a key of 16, 24 or 32 bytes and a 16-byte IV; text of any other UTF-8 length, or a
     * null key or IV, makes this throw, and the caller then returns its input.
     */
    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return cipher;
    }
}

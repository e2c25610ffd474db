/*
 * Hashes the UTF-8 bytes of the text and writes each of the 16 digest bytes as two hex digits; a
 * null text throws NullPointerException.
 */
package com.elvovel.chatroom.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 digest of a text (UTF-8) as 32 lower-case hex characters.
 */
public class DigestUtils {

    public static String digest(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff widens the byte to an int from 0 to 255, so -1 prints as ff and 10 as
                // 0a, always two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

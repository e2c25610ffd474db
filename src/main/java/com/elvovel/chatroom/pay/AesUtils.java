/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * uppercase hex. buildKey and buildIv turn the key and IV strings into spec objects, cutting
 * longer strings to 16 characters before UTF-8 encoding. Errors are caught and printed, not
 * thrown. A failed encryption gives an empty string, and a failed decryption returns the input
 * unchanged.
 */
package com.elvovel.chatroom.pay;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String transformation = "AES/CBC/PKCS5Padding";

    /**
     * Encodes the text as UTF-8, encrypts it and returns hex. A failure at any step is printed and
     * ends in an empty string.
     */
    public static String encryptToHex(String plainText, String key, String iv) {
        byte[] plainBytes;
        try {
            plainBytes = plainText.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            plainBytes = null;
        }
        byte[] encrypted = encryptBytes(plainBytes, key, iv);
        if (encrypted == null)
            return "";
        return toHex(encrypted);
    }

    /**
     * Writes two hex digits per byte. Masking with 0xFF reads negative bytes as 0 to 255, and
     * single digits are padded. For bytes -1 and 10: -1 gives ff, 10 gives a, padded to 0a, and
     * the upper-cased result is FF0A.
     */
    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer(2 * bytes.length);
        for (int i = 0; ; i++) {
            if (i >= bytes.length)
                return buffer.toString().toUpperCase();
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1)
                buffer.append("0");
            buffer.append(hex);
        }
    }

    /**
     * The cut happens on characters before UTF-8 encoding, so only a key made of single-byte
     * characters yields exactly 16 key bytes.
     */
    private static SecretKeySpec buildKey(String key) {
        if (key == null)
            key = "";
        StringBuffer buffer = new StringBuffer(16);
        while (true) {
            buffer.append(key);
            if (buffer.length() >= 16)
                break;
            key = "";
        }
        // AES-128 key material: cut to 16 characters
        if (buffer.length() > 16)
            buffer.setLength(16);
        byte[] keyBytes;
        try {
            keyBytes = buffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            keyBytes = null;
        }
        return new SecretKeySpec(keyBytes, "AES");
    }

    public static byte[] encryptBytes(byte[] data, String key, String iv) {
        try {
            SecretKeySpec keySpec = buildKey(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. decryptBytes must build the key and IV the same way
            // for a round trip to succeed.
            cipher.init(1, keySpec, buildIv(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the input itself whenever hex parsing, decryption or UTF-8 decoding fails. For
     * example, "hello" fails to parse as hex at its first pair and comes back as "hello".
     */
    public static String decryptFromHex(String hexText, String key, String iv) {
        byte[] encrypted;
        try {
            encrypted = hexToBytes(hexText);
        } catch (Exception e) {
            e.printStackTrace();
            encrypted = null;
        }
        byte[] decrypted = decryptBytes(encrypted, key, iv);
        if (decrypted == null)
            return hexText;
        String result;
        try {
            result = new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = null;
        }
        if (result == null)
            return hexText;
        return result;
    }

    /**
     * Shaped the same way as the key: cut by characters before encoding, so multi-byte characters
     * change the byte length.
     */
    private static IvParameterSpec buildIv(String iv) {
        if (iv == null)
            iv = "";
        StringBuffer buffer = new StringBuffer(16);
        while (true) {
            buffer.append(iv);
            if (buffer.length() >= 16)
                break;
            iv = "";
        }
        // CBC needs a 16-byte IV
        if (buffer.length() > 16)
            buffer.setLength(16);
        byte[] ivBytes;
        try {
            ivBytes = buffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ivBytes = null;
        }
        return new IvParameterSpec(ivBytes);
    }

    public static byte[] decryptBytes(byte[] data, String key, String iv) {
        try {
            SecretKeySpec keySpec = buildKey(key);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. A wrong key, wrong IV or bad padding makes doFinal
            // throw, and that is turned into null here.
            cipher.init(2, keySpec, buildIv(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lower-cases first, so digit case does not matter: "0aFF" gives bytes 0x0A and 0xFF. An odd
     * trailing digit is dropped, and null or shorter input gives an empty array. A non-hex pair
     * throws NumberFormatException to the caller.
     */
    private static byte[] hexToBytes(String hex) {
        if ((hex != null) && (hex.length() >= 2)) {
            String lower = hex.toLowerCase();
            int length = lower.length() / 2;
            byte[] result = new byte[length];
            for (int j = 0; j < length; j++) {
                int start = j * 2;
                result[j] = (byte) (Integer.parseInt(lower.substring(start, start + 2), 16) & 0xFF);
            }
            return result;
        }
        return new byte[0];
    }
}

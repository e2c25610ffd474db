/*
 * Converts between byte arrays and lowercase hexadecimal text, two characters per byte with the
 * high nibble first. bytesToHex indexes a fixed digit table with each nibble. hexToBytes reads
 * characters in pairs through digitValue, which accepts either case and returns -1 for anything
 * else.
 */
package com.elvovel.chatroom.util;

/**
 * <p>Description :  16进制转换<br>
 * <p/>
 */
public class HexUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 获得16进制数据的值，非法字符返回-1
     */
    private static int digitValue(char digit) {
        if ('0' <= digit && digit <= '9') {
            return digit - '0';
        } else if ('A' <= digit && digit <= 'F') {
            return digit - 'A' + 10;
        } else if ('a' <= digit && digit <= 'f') {
            return digit - 'a' + 10;
        }
        return -1;
    }

    /**
     * byte[]转成16进制表示形式
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexBuilder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0x0F drops sign-extended bits of negative bytes: 0xAF is -81, -81 >> 4 is -6,
            // and masking gives 10, so the output is "af".
            hexBuilder.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return hexBuilder.toString();
    }

    /**
     * 将16进制的字符串转换成byte[]
     */
    public static byte[] hexToBytes(String hexBinary) {
        int length = hexBinary.length();
        // Odd lengths are rejected because each byte needs two characters. An empty string passes
        // and gives an empty array.
        if (length % 2 != 0) {
            throw new IllegalArgumentException("hexBinary needs to be even-length: " + hexBinary);
        }
        byte[] binary = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int digit1 = digitValue(hexBinary.charAt(i + 0));
            int digit2 = digitValue(hexBinary.charAt(i + 1));
            if (digit1 == -1 || digit2 == -1) {
                throw new IllegalArgumentException("contains illegal character for hexBinary: " + hexBinary);
            }
            // For "7f", 7*16+15 = 127. For "ff", 255 is stored by the byte cast as -1.
            binary[i / 2] = (byte) ((digit1 * 16) + digit2);
        }
        return binary;
    }


}

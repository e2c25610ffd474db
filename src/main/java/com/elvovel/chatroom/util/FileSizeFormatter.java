/*
 * Turns a byte count into a short label, using 1024 as the step between bytes, KB, MB and GB.
 */
package com.elvovel.chatroom.util;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    /**
     * 转换文件大小
     */
    public static String formatFileSize(long fileSize) {
        // "###.00" always prints two decimals: 1536 bytes gives 1536/1024 = 1.5, shown as
        // "1.50KB". Below 1024 the raw count is kept, so 500 gives "500bytes".
        DecimalFormat df = new DecimalFormat("###.00");
        String fileSizeString = "";
        // Negative sizes yield "error" rather than throwing.
        if (fileSize < 0) {
            fileSizeString = "error";
        } else if (fileSize < 1024) {
            fileSizeString = fileSize + "bytes";
        } else if (fileSize < 1024 * 1024) {
            fileSizeString = df.format((float) fileSize / 1024) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            fileSizeString = df.format((float) fileSize / 1024 / 1024) + "MB";
        } else {
            fileSizeString = df.format((float) fileSize / 1024 / 1024 / 1024) + "GB";
        }
        return fileSizeString;
    }
}

// Stand-in for utilcode (com.blankj.utilcode.util): file sizes.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The length in bytes of the file at filePath, or -1 when there is no such file. */
    public static long getFileLength(String filePath) {
        if (filePath == null) {
            return -1;
        }
        File file = new File(filePath);
        return file.isFile() ? file.length() : -1;
    }
}

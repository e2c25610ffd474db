/*
 * Sizes and empties the internal and external cache folders together: getCacheSize walks both
 * trees adding file lengths and formats the sum, while clearCache deletes each child of both
 * folders but keeps the folders themselves.
 */
package com.elvovel.chatroom.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders (internal and external): their total size as text, and emptying them.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, and folderSize
        // counts that as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return FileSizeFormatter.formatFileSize(size);
    }

    public static void clearCache(Context context) {
        emptyFolder(context.getCacheDir());
        emptyFolder(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which adds nothing; files of 100 and 50
        // bytes give 150.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void emptyFolder(File folder) {
        if (folder == null) {
            return;
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                FileSizeFormatter2.deleteFile(child);
            }
        }
    }
}

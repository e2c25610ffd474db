package com.elvovel.chatroom.filemanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.elvovel.chatroom.filemanager.model.FileType;
import com.elvovel.chatroom.util.FileSizeFormatter;

import java.io.File;
import java.util.Comparator;

/**
 * File helpers of the file browser: the kind of a file by its ending, the child count of a folder,
 * the size as text, the sort order (folders first, then by name) and opening a file in another app.
 */
public class FileHelper {

    public static final Comparator<File> FILE_COMPARATOR = new Comparator<File>() {
        @Override
        public int compare(File a, File b) {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        }
    };

    public static String formatSize(long size) {
        return FileSizeFormatter.formatFileSize(size);
    }

    /** The kind of the file; null for a kind the browser does not know. */
    public static FileType getFileType(File file) {
        if (file.isDirectory()) {
            return FileType.directory;
        }
        String ending = extension(file.getName());
        switch (ending) {
            case "mp3":
            case "wav":
            case "aac":
            case "amr":
            case "m4a":
            case "ogg":
            case "flac":
                return FileType.music;
            case "mp4":
            case "3gp":
            case "avi":
            case "mkv":
            case "rmvb":
                return FileType.video;
            case "txt":
            case "log":
                return FileType.txt;
            case "zip":
            case "rar":
            case "7z":
                return FileType.zip;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return FileType.image;
            case "apk":
                return FileType.apk;
            default:
                return null;
        }
    }

    /** The number of visible entries of a folder; 0 for a file. */
    public static int getChildCount(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children == null) {
            return 0;
        }
        int count = 0;
        for (File child : children) {
            if (!child.isHidden()) {
                count++;
            }
        }
        return count;
    }

    public static void openFile(Context context, File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}

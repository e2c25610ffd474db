package com.elvovel.chatroom.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.elvovel.chatroom.entity.SongListDetailBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers for downloads and local songs. Sizes are formatted by FileSizeFormatter.
 */
public class FileSizeFormatter2 {

    public boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Writes the stream to dir + fileName, creating the folder first.
     */
    public void saveStream(String dir, String fileName, InputStream in) throws IOException {
        saveStreamToFile(dir, fileName, in);
    }

    public File saveStreamToFile(String dir, String fileName, InputStream in) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(dir + fileName);
        OutputStream out = new FileOutputStream(file);
        try {
            copy(in, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * A file:// uri gives its path; a content:// uri the DATA column of the media store.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public static void copyFile(String fromPath, String toPath) throws IOException {
        File to = new File(toPath);
        if (to.getParentFile() != null && !to.getParentFile().exists()) {
            to.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(fromPath);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        copyFile(from.getPath(), to.getPath());
    }

    /**
     * The part of the name from its last dot on (".jpg"); empty when the name has no dot.
     */
    public static String getFileSuffix(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf(File.separatorChar);
        return dot > slash ? fileName.substring(dot) : "";
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Paths of the files directly in the folder; empty when the folder is missing.
     */
    public static List<String> getFilePaths(String dir) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    paths.add(f.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /**
     * A song entry for a local file: the file name as title, its folder as url, its size.
     */
    public static SongListDetailBean.ListBean toSongBean(String path) {
        File file = new File(path);
        SongListDetailBean.ListBean bean = new SongListDetailBean.ListBean();
        bean.setTitle(file.getName());
        bean.setUrl(file.getParent() + File.separator);
        bean.setSize(file.length());
        return bean;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}

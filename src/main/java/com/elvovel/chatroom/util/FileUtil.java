package com.elvovel.chatroom.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * The file behind a picked uri. A uri with a readable file path gives that file; any other
     * content is copied into the cache folder. Null when the uri cannot be read.
     */
    public static File uriToFile(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        String path = FileSizeFormatter2.getPathFromUri(activity, uri);
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return new File(path);
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File out = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis());
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
                in.close();
            }
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

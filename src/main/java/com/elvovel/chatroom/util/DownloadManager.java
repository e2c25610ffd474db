package com.elvovel.chatroom.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file to a path on the calling thread (DownloadService calls it from its worker
 * thread), telling the listener the percentage done, then completion or failure.
 */
public class DownloadManager {
    private static DownloadManager instance;

    public interface DownloadListener {
        void onComplete();

        /** Percentage done, 0..100; only reported when the server gives the length. */
        void onProgress(int currentLength);

        void onFail();
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * @param filePath where the file is written (its folder is created)
     * @param fileName the file's name within filePath; the path alone decides where it goes
     */
    public void download(String url, String filePath, String fileName, DownloadListener listener) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            long total = conn.getContentLength();
            File file = new File(filePath);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0 && listener != null) {
                        listener.onProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (listener != null) {
                listener.onComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail();
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

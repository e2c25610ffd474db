/*
 * Downloads remote files into local folders named in AppConfig, on plain background threads, using
 * HttpURLConnection and FileSizeFormatter2 to store the stream. Most entry points first look for
 * an existing local copy on a mounted SD card and return or notify at once if one is found.
 * Completion is reported in one of two ways. Some methods return a value, either the local path or
 * the original URL. Others use a Handler that posts listener callbacks back to the calling thread.
 * One variant saves a ringtone file and hands it to RingtoneSetter.
 */
package com.elvovel.chatroom.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvovel.chatroom.AppConfig;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.lifecycle.RingSettingListener;
import com.elvovel.chatroom.util.AesUtils;
import com.elvovel.chatroom.util.FileSizeFormatter2;
import com.elvovel.chatroom.util.RingtoneSetter;
import com.elvovel.chatroom.util.ToastUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载
 */

public class HttpDownloader {

    /**
     * Shows whatever message RingtoneSetter reports as a toast on the application context.
     */
    static RingSettingListener mRingInterface = new RingSettingListener() {
        @Override
        public void onRingSetting(String msg) {
            ToastUtil.showContextToast(MyApplication.appContext, msg);
        }
    };
    /**
     * Values for Message.what that downloadMusic's handler maps to fail() and onComplete().
     */
    private static final int MUSIC_DOWNLOAD_FAIL = 0;
    private static final int MUSIC_DOWNLOAD_SUCCESS = 1;

    /**
     * 下载文件function
     * 这里加个逻辑，如果SDcard里有了，直接返回SDcard文件路径，否则直接返回文件的URL
     *
     * @param url URL源文件链接
     * @return if(SDcard里有)SDcard文件   else 返回原URL
     */
    public static String downloadFile(final String url) {
        if (TextUtils.isEmpty(url))
            return "";
        final String path = AppConfig.downloadPath;
        final String fileName = url.substring(url.lastIndexOf("/"));
        final FileSizeFormatter2 fileutils = new FileSizeFormatter2();
        if (fileutils.isSdCardMounted()) {
            if (fileutils.fileExists(path + fileName)) {
                return path + fileName;
            }
        }

        // The download runs in the background while the method returns the remote URL at once, and
        // a later call finds the saved copy and returns its path. Errors are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL callUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) callUrl.openConnection();
                    InputStream in = conn.getInputStream();
                    fileutils.saveStream(path, fileName, in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return url;
    }

    /**
     * 下载文件function
     *
     * @param url URL源文件链接
     * @return if(SDcard里有)SDcard文件   else 返回原URL
     */
    public static String downloadFile(final String url, final boolean cache) {
        if (TextUtils.isEmpty(url))
            return "";

        final String path = AppConfig.downloadPath;
        final String fileName;
        // A URL with no slash yields "" here before any file name is taken.
        if (url.lastIndexOf("/") < 0) {
            return "";
        }
        fileName = url.substring(url.lastIndexOf("/"));

        final FileSizeFormatter2 fileutils = new FileSizeFormatter2();
        if (fileutils.isSdCardMounted()) {
            if (fileutils.fileExists(path + fileName)) {
                return path + fileName;
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL callUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) callUrl.openConnection();
                    InputStream in = conn.getInputStream();

                    fileutils.saveStream(path, fileName, in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return url;
    }

    public static void downloadFile(final String url, final OnResponseListener listener) {
        if (TextUtils.isEmpty(url))
            return;

        final String path = AppConfig.downloadPath;
        final String fileName = url.substring(url.lastIndexOf("/"));

        final FileSizeFormatter2 fileutils = new FileSizeFormatter2();
        if (fileutils.isSdCardMounted()) {
            // When a copy already exists, the listener is called synchronously on the caller's
            // thread and nothing is downloaded.
            if (fileutils.fileExists(path + fileName)) {
                //直接加载
                listener.OnCompletionDownLoad();
                return;
            }
        }
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one, and the callback later runs there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //完成下载，加载
                listener.OnCompletionDownLoad();
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    URL callUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) callUrl.openConnection();
                    InputStream in = conn.getInputStream();
                    fileutils.saveStream(path, fileName, in);
                    in.close();
                    // AesUtils.encryptFile runs on the saved path before the listener is notified.
                    // Any exception skips the notification, so a failure never reaches the
                    // listener.
                    AesUtils.encryptFile(path + fileName);
                    //下载完成，通知加载
                    Message message = Message.obtain();
                    handler.sendMessage(message);
                } catch (IllegalArgumentException e) {
                    // 忽略

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void downloadFileSetRing(final String url, final int ringType) {
        if (TextUtils.isEmpty(url))
            return;

        final String path = AppConfig.ringPath;
        final String fileName;
        // Types 1, 2 and 4 map to fixed names and anything else falls back to the type-1 name, so
        // each download of a given type reuses the same file name.
        switch (ringType) {
            case 1:
                fileName = "很皮语音包铃声.mp3";
                break;
            case 4:
                fileName = "很皮语音包闹铃.mp3";
                break;
            case 2:
                fileName = "很皮语音包通知.mp3";
                break;
            default:
                fileName = "很皮语音包铃声.mp3";
        }

        final FileSizeFormatter2 fileutils = new FileSizeFormatter2();

        // There is no local-copy check here, so every call downloads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saveFile = null;
                try {
                    URL callUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) callUrl.openConnection();
                    InputStream in = conn.getInputStream();
                    saveFile = fileutils.saveStreamToFile(path, fileName, in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The ringtone is set whenever a file object was returned and exists, even if
                    // closing the stream afterwards threw.
                    if (saveFile != null && saveFile.exists()) {
                        RingtoneSetter.getInstance().setRingtone(saveFile, ringType, mRingInterface);
                    }
                }
            }
        }).start();
    }

    public static void downloadMusic(final String url, final String fileName, final OnDownloadMusicListener listener) {
        if (TextUtils.isEmpty(url))
            return;

        final String path = AppConfig.musicPath;

        final FileSizeFormatter2 fileUtils = new FileSizeFormatter2();
        if (fileUtils.isSdCardMounted()) {
            if (fileUtils.fileExists(path + fileName)) {
                //直接加载
                listener.onComplete();
                return;
            }
        }
        // Bound to the caller's Looper like the handler in the listener variant. Both outcomes are
        // posted, so the listener hears either onComplete or fail.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MUSIC_DOWNLOAD_FAIL:
                        listener.fail();
                        break;
                    case MUSIC_DOWNLOAD_SUCCESS:
                        listener.onComplete();
                        break;
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL callUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) callUrl.openConnection();
                    InputStream in = conn.getInputStream();
                    fileUtils.saveStream(path, fileName, in);
                    in.close();

                    //下载完成，通知加载
                    Message message = Message.obtain();
                    message.what = MUSIC_DOWNLOAD_SUCCESS;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // Any exception, including a failed connect or write, becomes a
                    // MUSIC_DOWNLOAD_FAIL message.
                    Message message = Message.obtain();
                    message.what = MUSIC_DOWNLOAD_FAIL;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = AppConfig.downloadPath;
        String fileName = url;
        if (url.lastIndexOf("/") != -1) {
            fileName = url.substring(url.lastIndexOf("/"));
        }
        FileSizeFormatter2 fileutils = new FileSizeFormatter2();
        if (fileutils.fileExists(url)) {
            return true;
        }
        //如果没有根据文件链接找到文件再根据文件名找文件
        if (fileutils.isSdCardMounted()) {
            if (fileutils.fileExists(path + fileName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callbacks for downloadMusic. They run on the caller's Looper thread after a download, or
     * directly when the file already exists.
     */
    public interface OnDownloadMusicListener {
        void onComplete();

        void fail();
    }

    public interface OnResponseListener {
        public void OnCompletionDownLoad();
    }
}

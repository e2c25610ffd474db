/*
 * Uploads a local file to Qiniu storage using the signed-in user's upload token, and ignores the
 * result. Each call builds a fresh UploadManager whose only upload host comes from a system
 * property or, if that is unset, from the backend base URL.
 */
package com.elvovel.chatroom.util;

import android.net.Uri;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.http.RServices;

import java.util.HashMap;

/**
 * 上传文件到七牛
 */

public class QiniuUploadHelper {

    public static void upload(String path) {

        HashMap<String, String> params = new HashMap<>();
        params.put("x:location", "cnm");

        com.qiniu.android.storage.UploadManager uploadManager = uploadManager();
        // No key is passed. The options carry one x: custom variable, no MIME type, CRC checking
        // off, and no progress or cancel handlers.
        uploadManager.put(path, null, MyApplication.getUserInfo().getQiNiuToken(), new com.qiniu.android.storage.UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, org.json.JSONObject response) {
                // 上传结果不做处理
            }
        }, new com.qiniu.android.storage.UploadOptions(params, null, false,
                null, null));

    }

    /** The upload host setting ("host:port"); unset, uploads go to the app's backend host. */
    public static final String UP_HOST_PROPERTY = "chatroom.qiniu.upHost";

    /** Qiniu's upload manager on the host of the setting (https unless the backend is http). */
    public static com.qiniu.android.storage.UploadManager uploadManager() {
        Uri base = Uri.parse(RServices.baseUrl());
        // The property value wins when it is set. Otherwise the backend host is used, with its
        // port appended only when the URL has one, since Uri reports -1 for none. Example: http on
        // host h with port 8080 gives h:8080 over plain http; a URL with no scheme leaves useHttps
        // true.
        String host = System.getProperty(UP_HOST_PROPERTY,
                base.getHost() + (base.getPort() > 0 ? ":" + base.getPort() : ""));
        return new com.qiniu.android.storage.UploadManager(new com.qiniu.android.storage.Configuration.Builder()
                .zone(new com.qiniu.android.common.FixedZone(new String[]{host}))
                .useHttps(!"http".equals(base.getScheme()))
                .build());
    }
}

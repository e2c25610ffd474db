package com.elvovel.chatroom.util;

import com.elvovel.chatroom.MyApplication;

import java.util.HashMap;

/**
 * 上传文件到七牛
 */

public class QiniuUploadHelper {

    /**
     * Fire-and-forget upload. The callback ignores both success and failure, and the token comes
     * from the stored user info.
     */
    public static void upload(String path) {

        HashMap<String, String> params = new HashMap<>();
        // Fixed custom parameter sent with every upload.
        params.put("x:location", "cnm");

        com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager();
        uploadManager.put(path, null, MyApplication.getUserInfo().getQiNiuToken(), new com.qiniu.android.storage.UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, org.json.JSONObject response) {
                // 上传结果不做处理
            }
        }, new com.qiniu.android.storage.UploadOptions(params, null, false,
                null, null));

    }
}

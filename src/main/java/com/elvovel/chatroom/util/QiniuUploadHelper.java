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

        com.g.a.e.k uploadManager = new com.g.a.e.k();
        uploadManager.a(path, null, MyApplication.getUserInfo().getQiNiuToken(), new com.g.a.e.h_2() {
            @Override
            public void a(String key, com.g.a.d.k info, org.c.i_2 response) {
                // 上传结果不做处理
            }
        }, new com.g.a.e.l(params, null, false,
                null, null));

    }
}

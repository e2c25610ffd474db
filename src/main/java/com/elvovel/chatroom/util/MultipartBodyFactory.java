/*
 * Builds a multipart/form-data request body for OkHttp from string fields and an optional file.
 */
package com.elvovel.chatroom.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartBodyFactory {

    public static MultipartBody buildMultipartBody(HashMap<String, String> params, File file) {

        MultipartBody.Builder builder = new MultipartBody.Builder();

        // A given file goes first, as a part named "pic" that carries the file's own name; a null
        // file just leaves that part out.
        if (file != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("pic", file.getName(), fileBody);

        }

        // params must not be null; fields follow the HashMap's iteration order, which is
        // unspecified.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            builder.addFormDataPart(key, value);
        }

        builder.setType(MultipartBody.FORM);

        MultipartBody body = builder.build();


        return body;

    }
}

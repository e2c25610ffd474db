/*
 * Gson response converter that reads the body once as text and checks its top-level "code" field.
 * When the code is "103" or "105" it calls HenpiUtil's logout2, then parses the same text with the
 * type adapter.
 */
package com.elvovel.chatroom.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.elvovel.chatroom.util.HenpiUtil;

import retrofit2.Converter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) {
        try {
            String response = value.string();

            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");

            if ("103".equals(code) || "105".equals(code)) {
                HenpiUtil.getInstance().logout2();
            }
            return adapter.fromJson(response);
        } catch (Exception e) {
            // Any read, JSON or adapter error surfaces as a RuntimeException that carries only the
            // message, and the finally block still closes the body.
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }
    }

}

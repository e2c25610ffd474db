package com.elvovel.chatroom.util;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the "signstr" value that goes with every request: the parameters sorted by key, joined
 * as key=value with the request time, then hashed. The time used is kept for the "timestamp"
 * header (HeaderInterceptor).
 */
public class RequestParamBuilder {
    private static RequestParamBuilder instance;
    private String lastTimestamp = "";

    public static synchronized RequestParamBuilder getInstance() {
        if (instance == null) {
            instance = new RequestParamBuilder();
        }
        return instance;
    }

    /**
     * "signstr" itself is left out, so signing a map that already holds one gives the same value.
     */
    public String buildSignedParams(Context context, Map<String, ?> params) {
        lastTimestamp = getTimestampSeconds();
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
                if ("signstr".equals(entry.getKey())) {
                    continue;
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("timestamp=").append(lastTimestamp);
        return md5(sb.toString());
    }

    /**
     * The time of the last signed request, in seconds; "" before the first one.
     */
    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public String getTimestampSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Appended to the user id to make a business id unique per request.
     */
    public String getBizSuffix() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return HexUtils.bytesToHex(digest);
        } catch (Exception e) {
            return "";
        }
    }
}

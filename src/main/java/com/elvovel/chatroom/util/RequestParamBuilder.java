package com.elvovel.chatroom.util;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the MD5 of "key=value&" over the parameters sorted by key (a blank
 * key stays as it is; null values and "signstr" itself are left out), followed by
 * "timestamp=" and the time in seconds. That time is kept and goes out as the "timestamp"
 * header (HeaderInterceptor), so the server sees the time the signature was made with.
 */
public class RequestParamBuilder {
    private static RequestParamBuilder instance;
    private String lastTimestamp = "";

    private RequestParamBuilder() {
    }

    public static synchronized RequestParamBuilder getInstance() {
        if (instance == null) {
            instance = new RequestParamBuilder();
        }
        return instance;
    }

    public String buildSignedParams(Context context, Map params) {
        String timestamp = getTimestampSeconds();
        StringBuilder sb = new StringBuilder();
        for (Object o : new TreeMap<Object, Object>(params).entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getValue() == null || "signstr".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("timestamp=").append(timestamp);
        lastTimestamp = timestamp;
        return DigestUtils.digest(sb.toString());
    }

    /** The same signature, under the name LoginPasswordActivity calls. */
    public String getSignStr(Context context, Map params) {
        return buildSignedParams(context, params);
    }

    /** The time of the latest signature, or "" before the first one. */
    public String getLastTimestamp() {
        return lastTimestamp;
    }

    public String getTimestampSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Appended to the user id to make a one-time business id. */
    public String getBizSuffix() {
        return String.valueOf(System.currentTimeMillis());
    }
}

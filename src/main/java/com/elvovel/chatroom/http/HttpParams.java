/*
 * Factory methods for request parameter maps. Each returns a new empty TreeMap, so keys iterate in
 * sorted order, and neither the Context nor the json argument is read.
 */
package com.elvovel.chatroom.http;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public class HttpParams {
    public static <V> Map<String, V> getRequestNetArrayMap(Context context) {
        return new TreeMap<String, V>();
    }

    public static <V> Map<String, V> getRequestNetHashMap(Context context) {
        return new TreeMap<String, V>();
    }

    public static <V> Map<String, V> getRequestNetHashMap(Context context, String json){
        return new TreeMap<String, V>();
    }


}

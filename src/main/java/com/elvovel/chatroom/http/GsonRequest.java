/*
 * Volley requests that parse their answer with Gson into a Type fixed at construction. Each
 * request moves its URL onto the configured backend and carries the same session headers as the
 * Retrofit clients. The public constructors only choose the Type and whether a parameter map is
 * kept; the private one does the rest. Parsing runs on Volley's worker thread, and the listener
 * gets the result through deliverResponse.
 */
package com.elvovel.chatroom.http;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvovel.chatroom.MyApplication;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request whose answer Gson parses into the class given, or into that class with one
 * element type (BaseListEntity&lt;SkinEntity&gt;). POST requests send their parameter map as a form.
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Type type;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    /**
     * The constructors without params leave the map null, and Volley then sends no body.
     */
    public GsonRequest(int method, String url, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, null, (Type) clazz, listener, errorListener);
    }

    /**
     * Without the element type, Gson would fill a generic list with maps; with it, Gson builds
     * elementClass instances.
     */
    public GsonRequest(int method, String url, Class<?> clazz, Class<?> elementClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, null, TypeToken.getParameterized(clazz, elementClass).getType(), listener, errorListener);
    }

    public GsonRequest(int method, String url, Map<String, String> params, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, params, (Type) clazz, listener, errorListener);
    }

    public GsonRequest(int method, String url, Map<String, String> params, Class<?> clazz, Class<?> elementClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, params, TypeToken.getParameterized(clazz, elementClass).getType(), listener, errorListener);
    }

    private GsonRequest(int method, String url, Map<String, String> params, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // The URL is rewritten once, here, so a later change to the setting does not reach a
        // request that is already built.
        super(method, onBackend(url), errorListener);
        this.params = params;
        this.type = type;
        this.listener = listener;
    }

    /**
     * The fixed hosts the callers name answer at the backend that the setting chatroom.api.baseUrl
     * names, when it is set (as RServices does): the path is kept.
     */
    static String onBackend(String url) {
        String base = System.getProperty(RServices.BASE_URL_PROPERTY);
        int host = url.indexOf("://");
        if (base == null || host < 0) {
            return url;
        }
        int path = url.indexOf('/', host + 3);
        return path < 0 ? base : base + url.substring(path + 1);
    }

    /** The session headers of the Retrofit clients (HeaderInterceptor): the token and the user. */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // A header is added only when its value is non-empty, so with neither value set the
        // request carries no session header.
        if (!TextUtils.isEmpty(MyApplication.getApiToken())) {
            headers.put(HeaderInterceptor.HTTP_HEADER_KEY_USER_TOKEN, MyApplication.getApiToken());
        }
        if (!TextUtils.isEmpty(MyApplication.getUserUnid())) {
            headers.put(HeaderInterceptor.HTTP_HEADER_KEY_USER_ID, MyApplication.getUserUnid());
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, and is UTF-8 when that header names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // An empty body makes Gson return null, which is still delivered as a success.
            T result = gson.fromJson(json, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}

package com.elvovel.chatroom.http;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elvovel.chatroom.MyApplication;

/**
 * The app's one Volley queue, made on first use with the application context.
 */
public class RequestManager {
    private static RequestQueue requestQueue;

    private RequestManager() {
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MyApplication.appContext);
        }
        return requestQueue;
    }
}

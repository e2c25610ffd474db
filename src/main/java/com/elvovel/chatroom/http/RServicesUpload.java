package com.elvovel.chatroom.http;

import android.content.Context;

import com.d.a.a.a.g_2;
import com.elvovel.chatroom.chatroom.api.ChatRoomApi;

import g.a.b.c_2;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Each service is built once and cached in a static field. The Context arguments are never read.
 */
public class RServicesUpload {
    private static ApiNormal request = null;
    private static ChatRoomApi roomRequest = null;

    public static ApiNormal get(Context ctx) {

        if (request == null) {
            //日志拦截器，未加入客户端
            HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
            // This logger callback discards every message, so BODY level produces no output.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor((message)->{

            });
            logging.setLevel(logLevel);

            HeaderInterceptor headerInterceptor = new HeaderInterceptor();
            try {
                final OkHttpClient.Builder client = new OkHttpClient.Builder()
                        .a(headerInterceptor)
                        .a(15, TimeUnit.SECONDS)
                        .b(30, TimeUnit.SECONDS)
                        .c(30, TimeUnit.SECONDS)
                        .c(true);
                request = new Retrofit.Builder()
                        .a("https://api.service.example:9443/")
                        .a(c_2.a())
                        .a(CustomGsonConverterFactory.create())
                        .a(g_2.a())
                        .a(client.c())
                        .a()
                        .a(ApiNormal.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return request;
    }
    /**
     * This shares the request cache with get(Context). Whichever call runs first fixes the base
     * URL, and the url argument is ignored once a service is cached.
     */
    public static ApiNormal get(Context ctx,String url) {

        if (request == null) {

            try {
                final OkHttpClient.Builder client = new OkHttpClient.Builder()
                        .a(15, TimeUnit.SECONDS)
                        .b(30, TimeUnit.SECONDS)
                        .c(30, TimeUnit.SECONDS)
                        .c(true);
                request = new Retrofit.Builder()
                        .a(url)
                        .a(c_2.a())
                        .a(CustomGsonConverterFactory.create())
                        .a(g_2.a())
                        .a(client.c())
                        .a()
                        .a(ApiNormal.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return request;
    }
    public static ChatRoomApi getRequest(Context ctx) {
        if (roomRequest == null) {
            final Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    return chain.a(chain.a().f().d());
                }
            };
            //日志拦截器
            HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
            // BODY-level messages go to this empty callback, so nothing is printed even though
            // this client adds the logging interceptor.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor((message)->{

            });
            logging.setLevel(logLevel);

            HeaderInterceptor headerInterceptor = new HeaderInterceptor();
            try {
                final OkHttpClient.Builder client = new OkHttpClient.Builder()
                            .a(logging)

                        .a(headerInterceptor)
                        .a(15, TimeUnit.SECONDS)
                        .b(30, TimeUnit.SECONDS)
                        .c(30, TimeUnit.SECONDS)
                        .c(true);
                roomRequest = new Retrofit.Builder()
                        .a("https://api.service.example:9443/")
                        .a(c_2.a())
                        .a(CustomGsonConverterFactory.create())
                        .a(g_2.a())
                        .a(client.c())
                        .a()
                        .a(ChatRoomApi.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return roomRequest;
    }
}

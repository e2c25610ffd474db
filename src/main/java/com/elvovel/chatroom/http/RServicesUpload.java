/*
 * Builds and caches Retrofit services for ApiNormal and ChatRoomApi, each on an OkHttp client with
 * a 15-second connect timeout, 30-second read and write timeouts and connection retry enabled. The
 * two context-only methods read their base URL from the system property named by
 * RServices.BASE_URL_PROPERTY, fall back to a fixed default, and send requests through
 * HeaderInterceptor. The url overload uses the caller's URL and adds no interceptor. A build
 * failure is printed and leaves the cache field unchanged, so the method returns null or the older
 * service and tries again on the next call.
 */
package com.elvovel.chatroom.http;

import android.content.Context;

import com.elvovel.chatroom.chatroom.api.ChatRoomApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Each service is cached in a static field and reused. The Context arguments are never read.
 */
public class RServicesUpload {
    /**
     * Cache for get(Context); stays null until a build succeeds.
     */
    private static ApiNormal request = null;
    private static ChatRoomApi roomRequest = null;
    private static ApiNormal urlRequest = null;
    /**
     * The base URL urlRequest was built with; compared with equals, so an identical string reuses
     * the cached service.
     */
    private static String urlRequestBase = null;

    public static ApiNormal get(Context ctx) {

        if (request == null) {
            //日志拦截器，未加入客户端
            HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
            // The logger lambda discards every line it is given.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor((message)->{

            });
            logging.setLevel(logLevel);

            HeaderInterceptor headerInterceptor = new HeaderInterceptor();
            try {
                final OkHttpClient.Builder client = new OkHttpClient.Builder()
                        .addInterceptor(headerInterceptor)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true);
                // Retrofit asks converter factories in the order added, so ScalarsConverterFactory
                // handles String and primitive bodies and CustomGsonConverterFactory gets the
                // rest.
                request = new Retrofit.Builder()
                        .baseUrl(System.getProperty(RServices.BASE_URL_PROPERTY, "https://api.service.example:9443/"))
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(CustomGsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client.build())
                        .build()
                        .create(ApiNormal.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return request;
    }
    /**
     * This keeps its own cache, separate from get(Context), and rebuilds the service when the
     * url argument differs from the one it was built with.
     */
    public static ApiNormal get(Context ctx,String url) {

        // Only the last URL is kept, so alternating between two URLs rebuilds the client and
        // service on every switch.
        if (urlRequest == null || urlRequestBase == null || !urlRequestBase.equals(url)) {

            try {
                final OkHttpClient.Builder client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true);
                // Retrofit rejects a base URL whose path lacks a trailing slash, and a null url
                // throws too. Either exception is caught below and leaves both cache fields as
                // they were, so the previously built service, or null, is returned.
                urlRequest = new Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(CustomGsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client.build())
                        .build()
                        .create(ApiNormal.class);
                // Recorded only after create() succeeds, so a failed build never marks the URL as
                // cached.
                urlRequestBase = url;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return urlRequest;
    }
    public static ChatRoomApi getRequest(Context ctx) {
        if (roomRequest == null) {
            final Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder().build());
                }
            };
            //日志拦截器
            HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
            // BODY level asks for full request and response bodies, but this lambda ignores each
            // message.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor((message)->{

            });
            logging.setLevel(logLevel);

            HeaderInterceptor headerInterceptor = new HeaderInterceptor();
            try {
                // Application interceptors run in the order added, so logging sees each request
                // before HeaderInterceptor runs.
                final OkHttpClient.Builder client = new OkHttpClient.Builder()
                            .addInterceptor(logging)

                        .addInterceptor(headerInterceptor)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true);
                // Same base URL rule and converter order as get(Context), but it creates
                // ChatRoomApi and keeps it in its own cache.
                roomRequest = new Retrofit.Builder()
                        .baseUrl(System.getProperty(RServices.BASE_URL_PROPERTY, "https://api.service.example:9443/"))
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(CustomGsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client.build())
                        .build()
                        .create(ChatRoomApi.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return roomRequest;
    }
}

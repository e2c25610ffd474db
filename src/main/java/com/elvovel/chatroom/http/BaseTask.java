/*
 * Wraps a Retrofit Call and runs it asynchronously, turning the outcome into calls on one of three
 * listener interfaces. Each handle method first asks NetworkMonitor whether a network is
 * available. If none is, it reports failure and shows a toast without enqueueing anything. The
 * constructor chosen decides which handle methods can run: the two-argument one fills mCall and
 * mNoBaseMobleCall, and the three-argument one fills mCall2 and mNoBaseMobleCall. The handlers
 * differ in how strictly they judge success and in what they hand the listener: the unwrapped
 * data, the raw body, or the BaseEntity itself.
 */
package com.elvovel.chatroom.http;

import android.content.Context;

import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.NetworkMonitor;
import com.elvovel.chatroom.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseTask<T>  {

    /**
     * The same call object is stored under several generic views, and only the field that matches
     * the handle method being used is enqueued.
     */
    private Call<BaseEntity<T>> mCall;
    private Call<T> mNoBaseMobleCall;
    private Call<BaseEntity> mCall2;
    private Context mContext;
    private final boolean SUCCESS = true;
    private final String TAG = "response";
    private final String OK = "OK";

    /**
     * Leaves mCall2 unset, so use this constructor with handleErrorResponse, handleResponse or
     * handleNoBaseResponse, not with handleBodyResponse.
     */
    public BaseTask(Context context, Call call) {
        mCall = call;
        mContext = context;
        mNoBaseMobleCall = call;

    }
    /**
     * The boolean is not read. Choosing this overload is what sets mCall2 for handleBodyResponse,
     * while mCall stays unset.
     */
    public BaseTask(Context context, Call call,boolean isBaseMobleResponse) {
        mCall2 = call;
        mContext = context;
        mNoBaseMobleCall=call;

    }

    /**
     * 处理http回复Body模板Model
     */
    public void handleBodyResponse(final ResponseBodyListener listener) {
        if (!NetworkMonitor.getInstance(mContext).isNetworkAvailable()) {
            listener.onFail("无网络连接，请检查网络设置！");
            ToastUtil.showContextToast(mContext,"无网络连接，请检查网络设置！");
            return;
        }
        mCall2.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // Any non-null body() counts as success here. isSuccess() is not checked, so the
                // listener has to inspect the entity itself.
                if (response.body() != null) {
                    listener.onSuccess( response.body());
                }else {
                    listener.onFail(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                // A null Throwable produces no callback at all.
                if (t!=null) {
                   listener.onFail(t.getMessage());
                }
            }
        });
    }
    /**
     * 处理http回复
     */
    public void handleErrorResponse(final ResponseErrorListener listener) {
        if (!NetworkMonitor.getInstance(mContext).isNetworkAvailable()) {
            ToastUtil.showContextToast(mContext,"无网络连接，请检查网络设置！");
            listener.onFail("无网络连接，请检查网络设置！");
            return;
        }
        mCall.enqueue(new Callback<BaseEntity<T>>() {

            @Override
            public void onFailure(Call<BaseEntity<T>> call, Throwable t) {
               listener.onFail(t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseEntity<T>> call, Response<BaseEntity<T>> response) {
                if (response.body() != null) {
                    // Success needs all three: isSuccessful() true, errorBody() null and the entity's own
                    // isSuccess(). Anything else passes the entity's message to onFail.
                    if (response.isSuccessful() && response.errorBody() == null && response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getMessage());
                    }
                } else {
                    listener.onFail(response.message());
                }
            }
        });
    }
    /**
     * 处理http回复
     */
    public void handleNoBaseResponse(final ResponseListener listener) {
        if (!NetworkMonitor.getInstance(mContext).isNetworkAvailable()) {
            listener.onFail();
            ToastUtil.showContextToast(mContext,"无网络连接，请检查网络设置！");
            return;
        }
        mNoBaseMobleCall.enqueue(new Callback<T>() {


            @Override
            public void onFailure(Call<T> call, Throwable t) {
                listener.onFail();
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The raw body of type T is passed through whole. Any HTTP error, error body or
                // empty body becomes a parameterless onFail.
                if (response.body() != null && response.isSuccessful() && response.errorBody() == null) {
                        listener.onSuccess(response.body());
                } else {
                    listener.onFail();
                }
            }
        });
    }


    /**
     * 处理http回复
     */
    public void handleResponse(final ResponseListener listener) {
        if (!NetworkMonitor.getInstance(mContext).isNetworkAvailable()) {
            listener.onFail();
            ToastUtil.showContextToast(mContext,"无网络连接，请检查网络设置！");
            return;
        }
        mCall.enqueue(new Callback<BaseEntity<T>>() {


            @Override
            public void onFailure(Call<BaseEntity<T>> call, Throwable t) {
                LogUtil2.d("=============== onFailure =============" + t.getMessage());
                listener.onFail();
            }

            @Override
            public void onResponse(Call<BaseEntity<T>> call, Response<BaseEntity<T>> response) {
                // Unlike handleErrorResponse, this check does not consult the entity's
                // isSuccess().
                if (response.body() != null && response.isSuccessful() && response.errorBody() == null) {
                    // A successful reply whose data is null calls neither onSuccess nor onFail, so
                    // the listener hears nothing.
                    if (response.body().getData() != null) {
                        listener.onSuccess(response.body().getData());
                    }
                } else {
                    listener.onFail();
                }
            }
        });
    }

    /**
     * Listener for handleResponse and handleNoBaseResponse; its failures carry no message.
     */
    public interface ResponseListener<T> {
        void onSuccess(T data);

        void onFail();
    }

    public interface ResponseErrorListener<T> {
        void onSuccess(T data);

        void onFail(String message);
    }

    /**
     * Used by handleBodyResponse, where onSuccess receives the raw BaseEntity whatever the type
     * parameter is.
     */
    public interface ResponseBodyListener<T> {
        void onSuccess(BaseEntity data);

        void onFail(String message);
    }

}

/*
 * Wraps one Retrofit call, runs it asynchronously and reports the outcome through one of four
 * listener interfaces. Every handle method except handleResponseV2 first asks NetworkMonitor
 * whether a connection exists. Without one, it reports failure at once and shows the no-connection
 * toast, and the call is never enqueued. The BaseModel-based methods count a response as
 * successful only when the HTTP response succeeded and the body's isSuccess() is true, and then
 * pass getData() on. A Retrofit Call can be enqueued only once, so each instance supports a single
 * handle call.
 */
package com.elvovel.chatroom.http;

import android.content.Context;

import com.elvovel.chatroom.util.NetworkMonitor;
import com.elvovel.chatroom.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpTask<T> {
    /**
     * The same raw Call is stored under differently typed fields, and the handle method the caller
     * picks decides how the body is read, so it must match the endpoint's declared return type.
     */
    private Call<BaseModel<T>> mCall;
    /**
     * Set only by the three-argument constructor, and handleBodyResponse is the only method that
     * reads it.
     */
    private Call<BaseModel> mCall2;
    private Call<T> mNoBaseMobleCall;
    private Context mContext;
    /**
     * Fills mCall and mNoBaseMobleCall and leaves mCall2 null, so handleBodyResponse needs the
     * other constructor.
     */
    public HttpTask(Context context, Call call){
        this.mCall = call;
        this.mContext = context;
        this.mNoBaseMobleCall = call;
    }

    /**
     * The flag value is never read; passing any boolean selects this overload, which fills mCall2
     * and leaves mCall null for the methods that use it.
     */
    public HttpTask(Context context,Call call,boolean flag){
        this.mCall2 = call;
        this.mContext = context;
        this.mNoBaseMobleCall =  call;
    }


    public void handleBodyResponse(final ResponseBodyListener listener){
        if(NetworkMonitor.getInstance(mContext).isConnected()){
            mCall2.enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    // In Retrofit a non-2xx status leaves body() null, so such a response calls
                    // neither callback here.
                    if (response.body() != null) {
                        listener.onSuccess(response.body());
                    }
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    // A null throwable is dropped silently; otherwise its message, which may
                    // itself be null, is passed on.
                    if (t != null) {
                        listener.onFail(t.getMessage());
                    }
                }
            });
        }else{
            listener.onFail("无网络连接，请检查网络设置！");
            ToastUtil.showSuccessNotice(mContext, "无网络连接，请检查网络设置！");
        }
    }

    public void handleCodeResponse(final ResponseCodeListener listener){
        if(NetworkMonitor.getInstance(mContext).isConnected()){

            mCall.enqueue(new Callback<BaseModel<T>>() {
                @Override
                public void onResponse(Call<BaseModel<T>> call, Response<BaseModel<T>> response) {
                    if(response.body() != null){
                        // Both HTTP-level and application-level success are required, so a 200
                        // whose BaseModel reports failure goes to onFail with the server's own
                        // message and code.
                        if(response.isSuccessful() && response.errorBody() == null && response.body().isSuccess()){
                            listener.onSuccess(response.body().getData());
                        }else{
                            listener.onFail(response.body().getMessage(),response.body().getCode());
                        }
                    }else{
                        // A missing body means a non-2xx status, so the HTTP status (for example
                        // 500) is reported in place of an application code.
                        listener.onFail("网络异常",response.code());
                    }
                }

                @Override
                public void onFailure(Call<BaseModel<T>> call, Throwable t) {
                    // Transport failures become the generic network-error text with the fixed code
                    // 2012, the same code the no-connection branch uses; a throwable without a
                    // message reports nothing.
                    if(t!=null&&t.getMessage()!=null){
                        listener.onFail("网络异常",2012);
                    }
                }
            });
        }else{
            ToastUtil.showSuccessNotice(mContext,"无网络连接，请检查网络设置！");
            listener.onFail("无网络连接，请检查网络设置！",2012);
        }
    }

    public void handleErroResponse(final ResponseErroListener listener){
        if(NetworkMonitor.getInstance(mContext).isConnected()){

            mCall.enqueue(new Callback<BaseModel<T>>() {
                @Override
                public void onResponse(Call<BaseModel<T>> call, Response<BaseModel<T>> response) {
                    // Same decision as handleCodeResponse without codes: a failed BaseModel passes
                    // its message, and a missing body passes the generic network-error text.
                    if(response.body() != null){
                        if(response.isSuccessful() && response.errorBody() == null && response.body().isSuccess()){
                                listener.onSuccess(response.body().getData());
                        }else{
                                listener.onFail(response.body().getMessage());
                        }
                    }else{
                        listener.onFail("网络异常");
                    }
                }

                @Override
                public void onFailure(Call<BaseModel<T>> call, Throwable t) {
                    if(t!=null&&t.getMessage()!=null)
                        listener.onFail("网络异常");
                }
            });
        }else{
            ToastUtil.showSuccessNotice(mContext,"无网络连接，请检查网络设置！");
            listener.onFail("无网络连接，请检查网络设置！");
        }
    }

    /**
     * UI展示
     */
    public void handleResponse(final ResponseListener listener){
        if(NetworkMonitor.getInstance(mContext).isConnected()){
            mCall.enqueue(new Callback<BaseModel<T>>() {
                @Override
                public void onResponse(Call<BaseModel<T>> call, Response<BaseModel<T>> response) {
                    // All conditions are folded into one test, so every kind of failure calls the
                    // argument-less onFail.
                    if(response.body() != null && response.isSuccessful() && response.errorBody() == null && response.body().isSuccess()){
                        // A successful response whose data is null calls neither onSuccess nor
                        // onFail.
                        if(response.body().getData() != null)
                            listener.onSuccess(response.body().getData());
                    }else{
                        listener.onFail();
                    }

                }

                @Override
                public void onFailure(Call<BaseModel<T>> call, Throwable t) {
                    listener.onFail();
                }
            });
        }else{
            listener.onFail();
            ToastUtil.showSuccessNotice(mContext,"无网络连接，请检查网络设置！");
        }

    }

    /**
     * 无弹窗请求，静默刷新
     */

    public void handleResponseV2(final ResponseListener listener){
        // No connectivity check and no failure path: errors and unsuccessful responses are
        // ignored, and only non-null data reaches onSuccess.
        mCall.enqueue(new Callback<BaseModel<T>>() {
            @Override
            public void onResponse(Call<BaseModel<T>> call, Response<BaseModel<T>> response) {
                if(response.body() != null && response.isSuccessful() && response.errorBody() == null && response.body().isSuccess()){
                    if(response.body().getData()!=null)
                        listener.onSuccess(response.body().getData());
                }

            }

            @Override
            public void onFailure(Call<BaseModel<T>> call, Throwable t) {
            }
        });
    }

    public void handleNoBaseResponse(final ResponseListener listener){
        if(NetworkMonitor.getInstance(mContext).isConnected()){
            // The body is delivered as T itself with no BaseModel unwrapping, so the endpoint must
            // return T directly.
            mNoBaseMobleCall.enqueue(new Callback<T>() {

                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if(response.body() != null && response.isSuccessful()){
                        listener.onSuccess(response.body());
                    }else{
                        listener.onFail();
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    listener.onFail();
                }
            });
        }else{
            listener.onFail();
            ToastUtil.showSuccessNotice(mContext,"无网络连接，请检查网络设置！");
        }
    }

    /**
     * This interface's T is separate from HttpTask's, and the handle methods take it raw, so
     * onSuccess receives the data without a compile-time type check.
     */
    public interface ResponseListener<T>{

        void onSuccess(T data);

        void onFail();
    }

    public interface ResponseBodyListener{

        void onSuccess(BaseModel data);

        void onFail(String msg);
    }

    public interface ResponseCodeListener<T>{

        void onSuccess(T data);

        void onFail(String msg,int code);
    }
    public interface ResponseErroListener<T>{

        void onSuccess(T data);

        void onFail(String msg);
    }


}

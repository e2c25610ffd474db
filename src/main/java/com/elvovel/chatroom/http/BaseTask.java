package com.elvovel.chatroom.http;

import android.content.Context;

import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.NetworkUtils;
import com.elvovel.chatroom.util.ToastUtil;

import g.b_2;
import g.d_2;
import g.m;

/**
 * Wraps one prepared call and reports its result to a listener. Each handle method checks
 * connectivity first and, when offline, fails at once without touching the call.
 */
public class BaseTask<T>  {

    private b_2<BaseEntity<T>> mCall;
    private b_2<T> mNoBaseMobleCall;
    private b_2<BaseEntity> mCall2;
    private Context mContext;
    private final boolean SUCCESS = true;
    private final String TAG = "response";
    private final String OK = "OK";

    /**
     * Stores the call in mCall and mNoBaseMobleCall, so handleResponse, handleErrorResponse and
     * handleNoBaseResponse work. mCall2 stays null, so handleBodyResponse cannot be used with this
     * constructor.
     */
    public BaseTask(Context context, b_2 call) {
        mCall = call;
        mContext = context;
        mNoBaseMobleCall = call;

    }
    /**
     * Stores the call in mCall2 and mNoBaseMobleCall, and mCall stays null, so only
     * handleBodyResponse and handleNoBaseResponse apply. The flag's value is never read; passing
     * it just selects this constructor.
     */
    public BaseTask(Context context, b_2 call,boolean isBaseMobleResponse) {
        mCall2 = call;
        mContext = context;
        mNoBaseMobleCall=call;

    }

    /**
     * 处理http回复Body模板Model
     */
    public void handleBodyResponse(final ResponseBodyListener listener) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            listener.onFail("无网络连接，请检查网络设置！");
            ToastUtil.showContextToast(mContext,"无网络连接，请检查网络设置！");
            return;
        }
        mCall2.a(new d_2<BaseEntity>() {
            @Override
            public void onResponse(b_2<BaseEntity> call, m<BaseEntity> response) {
                // Any non-null f() counts as success here. isSuccess() is not checked, so the
                // listener has to inspect the entity itself.
                if (response.f() != null) {
                    listener.onSuccess( response.f());
                }else {
                    listener.onFail(response.c());
                }
            }

            @Override
            public void onFailure(b_2<BaseEntity> call, Throwable t) {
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
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtil.showContextToast(mContext,"无网络连接，请检查网络设置！");
            listener.onFail("无网络连接，请检查网络设置！");
            return;
        }
        mCall.a(new d_2<BaseEntity<T>>() {

            @Override
            public void onFailure(b_2<BaseEntity<T>> call, Throwable t) {
               listener.onFail(t.getMessage());
            }

            @Override
            public void onResponse(b_2<BaseEntity<T>> call, m<BaseEntity<T>> response) {
                if (response.f() != null) {
                    // Success needs all three: e() true, g() null and the entity's own
                    // isSuccess(). Anything else passes the entity's message to onFail.
                    if (response.e() && response.g() == null && response.f().isSuccess()) {
                        listener.onSuccess(response.f().getData());
                    } else {
                        listener.onFail(response.f().getMessage());
                    }
                }
            }
        });
    }
    /**
     * 处理http回复
     */
    public void handleNoBaseResponse(final ResponseListener listener) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            listener.onFail();
            ToastUtil.showContextToast(mContext,"无网络连接，请检查网络设置！");
            return;
        }
        mNoBaseMobleCall.a(new d_2<T>() {


            @Override
            public void onFailure(b_2<T> call, Throwable t) {
            }

            @Override
            public void onResponse(b_2<T> call, m<T> response) {
                // The body itself is handed to onSuccess, with no BaseEntity unwrapping.
                if (response.f() != null && response.e() && response.g() == null) {
                        listener.onSuccess(response.f());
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
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            listener.onFail();
            ToastUtil.showContextToast(mContext,"无网络连接，请检查网络设置！");
            return;
        }
        mCall.a(new d_2<BaseEntity<T>>() {


            @Override
            public void onFailure(b_2<BaseEntity<T>> call, Throwable t) {
                LogUtil2.d("=============== onFailure =============" + t.getMessage());
                listener.onFail();
            }

            @Override
            public void onResponse(b_2<BaseEntity<T>> call, m<BaseEntity<T>> response) {
                if (response.f() != null && response.e() && response.g() == null) {
                    if (response.f().getData() != null) {
                        listener.onSuccess(response.f().getData());
                    }
                } else {
                    listener.onFail();
                }
            }
        });
    }

    public interface ResponseListener<T> {
        void onSuccess(T data);

        void onFail();
    }

    public interface ResponseErrorListener<T> {
        void onSuccess(T data);

        void onFail(String message);
    }

    public interface ResponseBodyListener {
        void onSuccess(BaseEntity data);

        void onFail(String message);
    }

}

/*
 * Sends Volley GET and POST requests through GsonRequest on the shared RequestManager queue,
 * wrapping the caller's listeners in its own. The wrappers show a toast for errors and null
 * results before forwarding. When no success listener is given, they read the result as
 * MyBaseEntity and show its msg unless ret is "0". The caller's listeners live in instance fields
 * that the wrappers read only when Volley delivers, so one instance reused for several requests
 * routes all of them to the most recently passed listeners.
 */
package com.elvovel.chatroom.http;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.entity.MyBaseEntity;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class HttpVolleyRequest<T> {
    /**
     * Cast to Activity for toasts; the no-argument constructor leaves it null, and the error
     * wrapper then skips its toast.
     */
    private Context mAct;
    private Response.Listener<T> successListener;
    private Response.ErrorListener errorListener;
    public HttpVolleyRequest(){
    }
    public HttpVolleyRequest(Context context){
       this.mAct=context;
    }
    /**
     * 错误信息返回
     */
    private Response.ErrorListener ErrorListener(){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil2.log("","netlog onErrorResponse error = " + error);
                if(mAct !=null){
                    // The toast is inside try so that a failed message lookup, or a Context that
                    // is not an Activity (ClassCastException), cannot stop the error from reaching
                    // errorListener.
                    try {
                        String msg = VolleyErrorHelper.getMessage(error,mAct);
                        ToastUtil.showSuccessNotice((Activity) mAct,msg);
                    } catch (Exception e) {
                        // 提示失败时忽略
                    }
                }
                if(errorListener != null){
                    errorListener.onErrorResponse(error);
                }
            }
        };
    }



    /**
     * 成功信息返回
     */
    private Response.Listener<T> SuccessListener(){
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // A null result shows the download-failed text and returns, so neither the
                // caller's listener nor the MyBaseEntity check runs.
                if (response == null) {
                    ToastUtil.showSuccessNotice((Activity) mAct,"下载数据失败！");
                    return;
                }
               if(successListener != null){
                   successListener.onResponse(response);
               }else{
                   // Without a caller listener, T must be a MyBaseEntity type or this cast throws;
                   // any ret other than the string "0", null included, shows msg.
                   MyBaseEntity myBaseEntity = (MyBaseEntity) response;
                   if(!"0".equals(myBaseEntity.ret))
                       ToastUtil.showSuccessNotice((Activity) mAct,myBaseEntity.msg);

               }
            }
        };
    }

    /**
     * 带有返回数据的访问
     */
    public void HttpVolleyRequestGet(String url,Class<?> clazz,Response.Listener<T> listener,Response.ErrorListener errorListener){
        GsonRequest<?> mAjaxRequestMsglist = new GsonRequest<>(Request.Method.GET,
                url, clazz, SuccessListener(), ErrorListener());
        RequestManager.getRequestQueue().add(mAjaxRequestMsglist);
        // Assigned after add(); this still takes effect because the wrappers read these fields
        // when Volley delivers the result, not when they are created.
        this.errorListener = errorListener;
        this.successListener = listener;
    }

    /**
     * 带有返回数据的访问
     */
    public void HttpVolleyRequestGet(String url,Class<?> clazz,Class<?> elementClasses,Response.Listener<T> listener,Response.ErrorListener errorListener){
        // Same as the previous overload, with elementClasses also handed to GsonRequest.
        GsonRequest<?> mAjaxRequestMsglist = new GsonRequest<>(Request.Method.GET,
                url, clazz, elementClasses, SuccessListener(), ErrorListener());
        RequestManager.getRequestQueue().add(mAjaxRequestMsglist);
        this.errorListener = errorListener;
        this.successListener = listener;
    }

    /**
     * POST请求访问
     */
    public void HttpVolleyRequestPost(String url, HashMap<String,String> param,Class<?> clazz,Class<?> elementClasses,Response.Listener<T> listener,Response.ErrorListener errorListener){
        // The HashMap overload also forwards elementClasses; the Map overload below does not.
        GsonRequest<?> mAjaxRequestMsglist = new GsonRequest<>(
                Request.Method.POST, url, param,clazz,elementClasses,SuccessListener(),ErrorListener());
        RequestManager.getRequestQueue().add(mAjaxRequestMsglist);
        this.errorListener = errorListener;
        this.successListener = listener;
    }

    /**
     * Map参数的POST请求访问
     */
    public void HttpVolleyRequestPost(String url, Map<String,String> param,Class<?> clazz,Response.Listener<T> listener,Response.ErrorListener errorListener){
        GsonRequest<?> mAjaxRequestMsglist = new GsonRequest<>(
                Request.Method.POST, url, param,clazz,SuccessListener(),ErrorListener());
        RequestManager.getRequestQueue().add(mAjaxRequestMsglist);
        this.errorListener = errorListener;
        this.successListener = listener;
    }

    private OnResposeListener mOnResposeListener;

    public void setOnResposeListener(OnResposeListener l){
        mOnResposeListener = l;
    }



    public interface OnResposeListener{
        void OnEmptyData();
        void OnFailData(final String msg);
    }

    /**
     * Flattens the map into key_value pairs joined by commas. For example, {a=1} gives "a_1", and
     * two entries give "a_1,b_2" in HashMap iteration order. A null map throws at isEmpty().
     */
    public String getParams(HashMap<String,String> map){
        String params = "";
        // Returning early avoids substring(0, -1) on the empty string, which would throw.
        if(map.isEmpty())
            return params;

        for(String key : map.keySet()){
            params += key +"_"+map.get(key)+",";
        }
        // Drops the trailing comma left by the loop.
        return params.substring(0,params.length()-1);
    }
}

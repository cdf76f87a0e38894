/*
 * Wraps Volley requests parsed through GsonRequest. Each Get or Post overload records the caller's
 * listeners, builds wrapping listeners that capture them, and adds the request to RequestManager's
 * shared queue. The success wrapper shows an error toast for a null response; otherwise it
 * forwards the response, or, when no caller listener was given, checks it as a MyBaseEntity. The
 * error wrapper logs, shows a message from VolleyErrorHelper when a context is set, and then
 * forwards.
 */
package com.ralderex.mosheng.http;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralderex.mosheng.Logger;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.ralderex.mosheng.util.ToastUtil;

import java.util.HashMap;

/**
 * T is the response type that GsonRequest delivers to the success listener.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpVolleyRequest<T> {

    // Cast to Activity in both wrappers, so a non-null value must be an Activity; the error
    // wrapper skips its toast when this is null, while the success wrapper casts it without a
    // check.
    private Context mAct;

    private Response.Listener<T> successListener;

    private Response.ErrorListener errorListener;

    public interface OnResposeListener {
        public void OnFailData(String msg);

        public void OnEmptyData();
    }

    private OnResposeListener mOnResposeListener;

    public void setOnResposeListener(OnResposeListener mOnResposeListener) {
        this.mOnResposeListener = mOnResposeListener;
    }

    public HttpVolleyRequest() {

    }

    public HttpVolleyRequest(Context act) {
        mAct = act;
    }

    public void HttpVolleyRequestGet(String url, Class<?> dataClass, Class<?> htmlclass
            , Response.Listener<T> mSuccessListener, Response.ErrorListener mErrorListener) {
        // The fields are set before the request's listeners are built, and each built listener
        // keeps the values current at that point, so each request forwards to its own listeners.
        this.errorListener = mErrorListener;
        this.successListener = mSuccessListener;
        GsonRequest<T> gsonRequest = new GsonRequest<T>(Request.Method.GET, url, dataClass, htmlclass, SuccessListener(), ErrorListener());
        RequestManager.getRequestQueue().add(gsonRequest);
    }

    public void HttpVolleyRequestGet(String url, Class<?> dataClass, Response.Listener<T> mSuccessListener,
                                                    Response.ErrorListener mErrorListener) {
        this.errorListener = mErrorListener;
        this.successListener = mSuccessListener;
        GsonRequest<T> gsonRequest = new GsonRequest<T>(Request.Method.GET, url, dataClass, SuccessListener(), ErrorListener());
        RequestManager.getRequestQueue().add(gsonRequest);
    }

    public void HttpVolleyRequestPost(String url, HashMap<String, String> map,
                                                     Class<?> dataClass, Class<?> htmlclass, Response.Listener<T> mSuccessListener,
                                                     Response.ErrorListener mErrorListener) {
        this.errorListener = mErrorListener;
        this.successListener = mSuccessListener;
        GsonRequest<T> gsonRequest = new GsonRequest<T>(Request.Method.POST, url, map, dataClass, htmlclass, SuccessListener(), ErrorListener());
        RequestManager.getRequestQueue().add(gsonRequest);

    }
    
    public void HttpVolleyRequestPost(String url, HashMap<String, String> map,
            Class<?> dataClass, Response.Listener<T> mSuccessListener,
            Response.ErrorListener mErrorListener) {
	    this.errorListener = mErrorListener;
	    this.successListener = mSuccessListener;
	    GsonRequest<T> gsonRequest = new GsonRequest<T>(Request.Method.POST, url, map, dataClass, SuccessListener(), ErrorListener());
	    RequestManager.getRequestQueue().add(gsonRequest);
	}

    private Response.Listener<T> SuccessListener() {
        final Response.Listener<T> successListener = this.successListener;
        return new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // A null response never reaches the caller's listener; only the toast is shown.
                if (response == null ) {
                    ToastUtil.showError((Activity)mAct, "下载数据失败！");
                    return;
                }

                if (successListener != null) {
                    successListener.onResponse(response);
                } else {
                    // With no caller listener the response must be a MyBaseEntity, or this cast
                    // throws ClassCastException; a ret other than "0" is shown as an error toast
                    // with its msg.
                    MyBaseEntity entity = (MyBaseEntity) response;
                    if (!"0".equals(entity.ret)) {
                        ToastUtil.showError((Activity) mAct, entity.msg);
                    }
                }
            }
        };
    }

    private Response.ErrorListener ErrorListener() {
        final Response.ErrorListener errorListener = this.errorListener;
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e("", "examplecorp onErrorResponse error = " + error);
                if (mAct != null) {
                    // A failure while building or showing the message is swallowed here so that
                    // the caller's error listener below still runs.
                    try {
                        String msg = VolleyErrorHelper.getMessage(error, mAct);
                        ToastUtil.showError((Activity) mAct, msg);
                    } catch (Exception e) {
                    }
                }
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        };
    }

    // Joins each entry as key_value with commas between entries, then cuts the trailing comma:
    // {a=1, b=2} gives "a_1,b_2" in HashMap iteration order, and an empty map gives an empty
    // string.
    public String getParams(HashMap<String, String> map) {
        String params = "";
        if (map.isEmpty())
            return "";
        for (String key : map.keySet()) {
            params += key + "_" + map.get(key) + ",";
        }
        params = params.substring(0, params.length() - 1);
        return params;
    }

}

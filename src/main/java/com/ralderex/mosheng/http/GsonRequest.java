/*
 * A Volley request that decodes the response body with Gson and passes the resulting object to the
 * listener. The target type is chosen when parsing: the item class alone, the item class as the
 * type argument of a generic parent built by type, or MyBaseEntity when no class was given. Each
 * constructor sets a 20-second timeout with one retry, and the params variants supply the form
 * fields returned by getParams.
 */
package com.ralderex.mosheng.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ralderex.mosheng.Logger;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    /**
     * A new Gson instance is built for every request object.
     */
    public Gson mGson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializerUtils())
            .registerTypeAdapter(Date.class, new DateSerializerUtils())
            .enableComplexMapKeySerialization()
            .setDateFormat(DateFormat.LONG).create();

    /**
     * When parentClass is set, this class becomes the parent's type argument, for example
     * ZxbSimpleInfo inside BaseListEntity.
     */
    private final Class<?> mClass; //传数据类型
    private final Class<?> parentClass; //父类
    private final Response.Listener<T> mListener;
    private final Response.ErrorListener mErrorListener;

    /**
     * Stays null unless a params constructor is used, in which case Volley sends no form body.
     */
    private Map<String, String> param = null;

    public GsonRequest(int method, String url, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mClass = clazz;
        mListener = listener;
        mErrorListener = errorListener;
        parentClass = null;
        setTimeOut();
    }

    public GsonRequest(int method, String url, Class<?> parentClazz, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mClass = clazz;
        mListener = listener;
        mErrorListener = errorListener;
        parentClass = parentClazz;
        setTimeOut();
    }

    public GsonRequest(int method, String url, Map<String, String> params, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        param = params;
        mClass = clazz;
        mListener = listener;
        mErrorListener = errorListener;
        parentClass = null;
        setTimeOut();
    }

    public GsonRequest(int method, String url, Map<String, String> params, Class<?> parentClazz, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        param = params;
        mClass = clazz;
        mListener = listener;
        mErrorListener = errorListener;
        parentClass = parentClazz;
        setTimeOut();
    }

    /**
     * 给一个网络超时时间和重试策略
     */
    private void setTimeOut() {
        // Uses a 20000 ms initial timeout, one retry and a backoff multiplier of 1.0, so the retry
        // waits 20000 + 20000 × 1.0 = 40000 ms.
        DefaultRetryPolicy retry = new DefaultRetryPolicy(20000, 1, 1.0f);
        setRetryPolicy(retry);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return param;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String json;
        try {
            // Decodes the body with the charset from the response headers; Volley falls back to
            // ISO-8859-1 when none is declared.
            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (MyApplication.isDebug) {
                // Raw JSON is logged only when MyApplication.isDebug is set.
                Logger.e("JSON_BACK", "返回数据 = " + json);
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }

        Type type;
        if (mClass != null) {
            // For example, parentClass BaseListEntity with mClass ZxbSimpleInfo gives
            // BaseListEntity<ZxbSimpleInfo>, so Gson fills the list with ZxbSimpleInfo objects.
            if (parentClass == null) {
                type = mClass;
            } else {
                type = type(parentClass, mClass);
            }
        } else {
            type = MyBaseEntity.class;
        }

        // The parsed result also carries cache metadata taken from the response headers.
        return Response.success(mGson.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * A minimal ParameterizedType with no owner type, which is enough for Gson to resolve
     * raw<args...>.
     */
    static ParameterizedType type(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    @Override
    protected void deliverResponse(T response) {
        // Receives the object built by parseNetworkResponse.
        mListener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }
}

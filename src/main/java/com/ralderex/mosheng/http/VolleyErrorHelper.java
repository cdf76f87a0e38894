/*
 * Turns a failed Volley request into a message string from the app resources for display.
 * getMessage checks the error type in a fixed order: timeout first, then server problems, then
 * network problems, and otherwise a general error. For server problems with status 401, 404 or
 * 422, it first tries to read an "error" field from a JSON body before falling back to resource
 * text.
 */
package com.ralderex.mosheng.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ralderex.mosheng.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 函数：对网络数据异常的处理
 */

public class VolleyErrorHelper {

    /**
     * 根据VolleyError判断并返回不同的错误文字信息
     *
     * @param error
     * @param context
     * @return
     */
    public static String getMessage(Object error, Context context) {
        // The parameter is an Object, so a value that is not any of these Volley error types falls
        // through to the general error message.
        if (error instanceof TimeoutError) {
            return context.getResources().getString(
                    R.string.general_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.general_no_internet);
        }
        return context.getResources().getString(R.string.general_error);
    }

    /**
     * 根据VolleyError判断并返回是否是网络问题
     *
     * @param error
     * @return
     */
    private static boolean isNetworkProblem(Object error) {
        // In Volley, NoConnectionError is a subclass of NetworkError, so the first test already
        // matches it.
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    /**
     * 根据VolleyError判断并返回是否是服务器问题
     *
     * @param error
     * @return
     */
    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * 根据服务器的返回code返回不同的错误文字信息
     *
     * @param err
     * @param context
     * @return
     */
    private static String handleServerError(Object err, Context context) {
        // The cast holds because this method is only reached after isServerProblem matched
        // ServerError or AuthFailureError, both of which are VolleyError subclasses.
        VolleyError error = (VolleyError) err;
        NetworkResponse response = error.networkResponse;
        // An error can arrive without a response, for example an auth failure raised before any
        // reply; that case returns the general error text.
        if (response != null) {
            switch (response.statusCode) {
                case 404:
                case 422:
                case 401:
                    try {
                        // server might return error like this { "error": "Some error occured" }
                        // Use "Gson" to parse the result
                        Map<String, String> result = new Gson().fromJson(new String(response.data),
                                new TypeToken<Map<String, String>>() {
                                }.getType());

                        if (result != null && result.containsKey("error")) {
                            return result.get("error");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return context.getResources().getString(R.string.general_error);
                // Any other status, such as 500 or 403, is shown as server-down text rather than
                // parsed.
                default:
                    return context.getResources().getString(R.string.general_server_down);
            }
        }
        return context.getResources().getString(R.string.general_error);
    }
}

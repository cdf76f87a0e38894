/*
 * Builds the common parameter map sent with server requests. It holds identity fields, OS and app
 * versions, a millisecond timestamp with two values derived from it, the channel, the app name and
 * the device name. All three methods fill the same keys in the same order. The second differs only
 * in which unid it sends, and the third returns an ArrayMap instead of a HashMap.
 */
package com.ralderex.mosheng.http;

import android.content.Context;
import android.util.ArrayMap;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.util.EncodeUtils;
import com.ralderex.mosheng.util.EncryptUtil;

import java.util.Date;
import java.util.HashMap;

public class HttpParams {

    /**
     * Returns a new map on every call, so the timestamp and the values derived from it are fresh
     * for each request.
     */
    public static HashMap<String, String> getRequestNetHashMap(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A stored unid counts as logged in only when it is non-null, non-empty and not "0";
        // otherwise unid is sent as "0" and the api_token key is left out entirely.
        if (MyApplication.getUnid() != null && !MyApplication.getUnid().equals("") && !MyApplication.getUnid().equals("0")) {
            params.put("unid", MyApplication.getUnid());
            params.put("api_token", MyApplication.getApiToken());
        } else {
            params.put("unid", "0");
        }
        params.put("system", "android");
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("app_version", MyApplication.getInstance().GetVersion());
        params.put("pp_version", String.valueOf(MyApplication.getInstance().GetVersionCode()));
        // Milliseconds since the epoch as a decimal string; sign and secret are both computed from
        // this same string, so the three values stay consistent within one map.
        String datetime = String.valueOf(new Date().getTime());
        params.put("datetime", datetime);
        params.put("device_id", MyApplication.getImei());
        String sign = EncryptUtil.encrypt(datetime, "SIGN_KEY_PLACEHOLDER", "SIGN_IV_PLACEHOLDER");
        params.put("sign", sign);
        String secret = EncodeUtils.enCode(datetime);
        params.put("secret", secret);
        // With a null context the channel and app name cannot be read, so fixed literals are used
        // instead.
        if (context != null) {
            String platform = MyApplication.getApplicationChannel(context);
            params.put("platform", platform);
            params.put("app_name", context.getString(R.string.app_name));
        } else {
            params.put("platform", "examplecorp");
            params.put("app_name", "henpi");
        }
        // Brand and model joined by a colon, as "BRAND:MODEL".
        params.put("device_name", android.os.Build.BRAND + ":" + android.os.Build.MODEL);

        return params;
    }

    /**
     * Sends the given unid instead of the stored one, but the logged-in check still reads the
     * stored unid, so when that is null, empty or "0" the argument is ignored and "0" is sent.
     */
    public static HashMap<String, String> getRequestNetHashMap(Context context, String unid) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (MyApplication.getUnid() != null && !MyApplication.getUnid().equals("") && !MyApplication.getUnid().equals("0")) {
            params.put("unid", unid);
            params.put("api_token", MyApplication.getApiToken());
        } else {
            params.put("unid", "0");
        }
        params.put("system", "android");
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("app_version", MyApplication.getInstance().GetVersion());
        params.put("pp_version", String.valueOf(MyApplication.getInstance().GetVersionCode()));
        String datetime = String.valueOf(new Date().getTime());
        params.put("datetime", datetime);
        params.put("device_id", MyApplication.getImei());
        String sign = EncryptUtil.encrypt(datetime, "SIGN_KEY_PLACEHOLDER", "SIGN_IV_PLACEHOLDER");
        params.put("sign", sign);
        String secret = EncodeUtils.enCode(datetime);
        params.put("secret", secret);
        if (context != null) {
            String platform = MyApplication.getApplicationChannel(context);
            params.put("platform", platform);
            params.put("app_name", context.getString(R.string.app_name));
        } else {
            params.put("platform", "examplecorp");
            params.put("app_name", "henpi");
        }
        params.put("device_name", android.os.Build.BRAND + ":" + android.os.Build.MODEL);

        return params;
    }

    /**
     * Same keys and values as the first method, held in an android.util.ArrayMap.
     */
    public static ArrayMap<String, String> getRequestNetArrayMap(Context context) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        if (MyApplication.getUnid() != null && !MyApplication.getUnid().equals("") && !MyApplication.getUnid().equals("0")) {
            params.put("unid", MyApplication.getUnid());
            params.put("api_token", MyApplication.getApiToken());
        } else {
            params.put("unid", "0");
        }
        params.put("system", "android");
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("app_version", MyApplication.getInstance().GetVersion());
        params.put("pp_version", String.valueOf(MyApplication.getInstance().GetVersionCode()));
        String datetime = String.valueOf(new Date().getTime());
        params.put("datetime", datetime);
        params.put("device_id", MyApplication.getImei());
        String sign = EncryptUtil.encrypt(datetime, "SIGN_KEY_PLACEHOLDER", "SIGN_IV_PLACEHOLDER");
        params.put("sign", sign);
        String secret = EncodeUtils.enCode(datetime);
        params.put("secret", secret);
        if (context != null) {
            String platform = MyApplication.getApplicationChannel(context);
            params.put("platform", platform);
            params.put("app_name", context.getString(R.string.app_name));
        } else {
            params.put("platform", "examplecorp");
            params.put("app_name", "henpi");
        }
        params.put("device_name", android.os.Build.BRAND + ":" + android.os.Build.MODEL);

        return params;
    }
}

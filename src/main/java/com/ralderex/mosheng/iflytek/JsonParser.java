package com.ralderex.mosheng.iflytek;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析
 * Dictation results look like {"sn":1,"ls":false,"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"天气"}]}]}:
 * each "ws" entry is one word slot whose first candidate ("cw"[0]."w") is the best guess.
 * Translation results carry {"trans_result":{"src":"…","dst":"…"}}.
 */
public class JsonParser {

    /**
     * Joins the best candidate of every word slot. Malformed JSON gives what was read so far
     * (usually "").
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                if (items.length() > 0) {
                    ret.append(items.getJSONObject(0).optString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Reads one field of "trans_result" ("src" = original text, "dst" = translation). Returns ""
     * when the result has no translation part.
     */
    public static String parseTransResult(String json, String key) {
        try {
            JSONObject trans = new JSONObject(json).optJSONObject("trans_result");
            if (trans != null) {
                return trans.optString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

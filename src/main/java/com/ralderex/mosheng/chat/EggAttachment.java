/*
 * Handles zadan messages: the parser's JSON is logged and decoded by Gson into an EggBean, which
 * packData serializes again when sending.
 */
package com.ralderex.mosheng.chat;

import com.ralderex.mosheng.util.LogUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built for type "zadan". Incoming data fills eggBean, and outgoing data comes from eggBean when
 * one was parsed, else from the m* fields.
 */
public class EggAttachment extends CustomAttachment {

    String mJsonStr;
    EggBean eggBean;
    String mContent;
    String mUnid;
    String mNickname = "";

    public EggAttachment(String type, String jsonStr) {
        super(type);
        mJsonStr = jsonStr;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Logs the whole incoming object, type key included, under the tag EggAttachment_.
        LogUtil.i("EggAttachment_", data.toString());
        Gson gson = new Gson();
        eggBean = gson.fromJson(data.toString(), EggBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        try {
            if (eggBean != null) {
                // Returning here adds no content, unid or nickname keys, so the sent JSON holds
                // just what Gson writes for the bean plus the type key that toJson adds.
                return new JSONObject(new Gson().toJson(eggBean));
            }
            // Reached only when nothing was parsed. put drops a key whose value is null, while
            // nickname defaults to an empty string.
            object.put("content", mContent);
            object.put("unid", mUnid);
            object.put("nickname", mNickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public EggBean getEggBean() {
        return eggBean;
    }
}

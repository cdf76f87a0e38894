/*
 * Attachment for magicEmojiNotification. parseData decodes the JSON into a MagicBean with Gson,
 * while packData re-parses the raw string from construction, so the sent JSON matches the received
 * one rather than the bean.
 */
package com.ralderex.mosheng.chat;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MagicEmojiAttachment extends CustomAttachment {

    String mJsonStr;
    MagicBean magicBean;

    public MagicEmojiAttachment(String type, String jsonStr) {
        super(type);
        mJsonStr = jsonStr;

    }

    @Override
    protected void parseData(JSONObject data) {

        Gson gson = new Gson();
        magicBean = gson.fromJson(data.toString(), MagicBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = null;
        try {
            object = new JSONObject(mJsonStr.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Null until fromJson has run with a non-null object.
     */
    public MagicBean getMagicBean() {
        return magicBean;
    }
}

/*
 * Attachment for type crapsGame. Gson decodes the parser's JSON into a CrapsBean for readers.
 * Sending re-parses the raw string given at construction, so the outgoing JSON repeats what was
 * received and ignores the bean.
 */
package com.ralderex.mosheng.chat;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CrapsGameAttachment extends CustomAttachment {

    String mJsonStr;

    CrapsBean mCrapsBean;

    public CrapsGameAttachment(String type, String jsonStr) {
        super(type);
        mJsonStr = jsonStr;

    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // Gson skips keys that CrapsBean lacks, such as type.
        mCrapsBean = gson.fromJson(data.toString(), CrapsBean.class);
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

    public CrapsBean getCrapsBean() {
        return mCrapsBean;
    }
}

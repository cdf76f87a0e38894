/*
 * Attachment for userLevelNotification. Gson fills a UserLevelBean for reading, and sending
 * re-parses the stored raw string, whose type key toJson then sets again.
 */
package com.ralderex.mosheng.chat;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLevelAttachment extends CustomAttachment {

    String mJsonStr;
    UserLevelBean mUserLevelBean;

    public UserLevelAttachment(String type, String jsonStr) {
        super(type);
        mJsonStr = jsonStr;

    }

    @Override
    protected void parseData(JSONObject data) {

        Gson gson = new Gson();
        mUserLevelBean = gson.fromJson(data.toString(), UserLevelBean.class);

    }

    @Override
    protected JSONObject packData() {
        // If the stored string is not a JSON object, the result here is null, and toJson then
        // sends only the type key.
        JSONObject object = null;
        try {
            object = new JSONObject(mJsonStr.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public UserLevelBean getLevelBean() {
        return mUserLevelBean;
    }
}

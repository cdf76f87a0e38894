/*
 * Attachment for giftNotification. Gson decodes incoming JSON into a GiftBean, and packData builds
 * outgoing JSON from that bean's fields plus content, unid and nickname instead of reusing the
 * stored raw string.
 */
package com.ralderex.mosheng.chat;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftAttachment extends CustomAttachment {

    String mJsonStr;
    GiftBean giftBean;
    String mContent;
    String mUnid;
    String mNickname = "";

    public GiftAttachment(String type, String jsonStr) {
        super(type);
        mJsonStr = jsonStr;

    }

    @Override
    protected void parseData(JSONObject data) {

        Gson gson = new Gson();
        giftBean = gson.fromJson(data.toString(), GiftBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        try {
            // The parsed gift's fields are written too, so parsing the JSON again gives the same bean.
            if (giftBean != null) {
                object = new JSONObject(new Gson().toJson(giftBean));
            }
            // Written after the bean, so these three would win, though GiftBean has no fields with
            // these names. A null value makes put remove the key, and nickname is always at least
            // an empty string.
            object.put("content", mContent);
            object.put("unid", mUnid);
            object.put("nickname", mNickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public GiftBean getGiftBean() {
        return giftBean;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return mContent;
    }

    public String getUnid() {
        return mUnid;
    }

    public String getNickname() {
        return mNickname;
    }
}

/*
 * Attachment for giftBroadcast. Incoming JSON is decoded into a GiftBean as in GiftAttachment, but
 * packData flattens the bean's fields into one object after writing content, unid and nickname.
 */
package com.ralderex.mosheng.chat;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class GiftBroastAttachment extends CustomAttachment {

    String mJsonStr;
    GiftBean giftBean;
    String mContent;
    String mUnid;
    String mNickname = "";

    public GiftBroastAttachment(String type, String jsonStr) {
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
            object.put("content", mContent);
            object.put("unid", mUnid);
            object.put("nickname", mNickname);
            // Gift keys are copied one by one after the three fields, so on a shared name the gift
            // value would win. With giftId 5 and giftNum 2, the result holds nickname "", giftId
            // 5, giftNum 2 and the other non-null bean fields.
            if (giftBean != null) {
                JSONObject gift = new JSONObject(new Gson().toJson(giftBean));
                Iterator<String> keys = gift.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    object.put(key, gift.get(key));
                }
            }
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

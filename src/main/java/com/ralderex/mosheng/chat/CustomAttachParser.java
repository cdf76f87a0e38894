/*
 * Maps the SDK's raw attachment JSON to a CustomAttachment chosen by its type key, then lets that
 * attachment parse the same object. packData is the reverse step and tags outgoing data with that
 * key. Six type strings are recognised; any other type, bad JSON or thrown exception gives null.
 */
package com.ralderex.mosheng.chat;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_UNID = "unid";
    public static final String KEY_NICKNAME = "nickname";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(json);
            // A missing key throws JSONException and a non-string value throws ClassCastException;
            // the catch takes both.
            String mType = (String) object.get(KEY_TYPE);
            if ("giftNotification".equals(mType)) {
                // Each attachment gets the whole raw string, type key included, and keeps it.
                attachment = new GiftAttachment(mType, json);
            } else if ("magicEmojiNotification".equals(mType)) {
                attachment = new MagicEmojiAttachment(mType, json);
            } else if ("crapsGame".equals(mType)) {
                attachment = new CrapsGameAttachment(mType, json);
            } else if ("userLevelNotification".equals(mType)) {
                attachment = new UserLevelAttachment(mType, json);
            } else if ("giftBroadcast".equals(mType)) {  // 礼物广播
                attachment = new GiftBroastAttachment(mType, json);
            } else if ("zadan".equals(mType)) {      // 砸蛋
                attachment = new EggAttachment(mType, json);
            }

            if (attachment != null) {
                // If parsing fails here, the catch below discards the attachment and the result
                // is null.
                attachment.fromJson(object);
            }

        } catch (Exception e) {
            e.printStackTrace();
            attachment = null;
        }

        return attachment;
    }

    public static String packData(String type, JSONObject data) {
        if (data == null) {
            data = new JSONObject();
        }
        try {
            // Overwrites any type already in data, so packData("gift", {"a":1}) gives
            // {"a":1,"type":"gift"}, and a re-packed raw message keeps a single type key.
            data.put(KEY_TYPE, type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}

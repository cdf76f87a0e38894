/*
 * Base for custom attachments: subclasses supply parseData and packData, and toJson wraps packData
 * through CustomAttachParser.packData to add the type key.
 */
package com.ralderex.mosheng.chat;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {

    protected String type;

    CustomAttachment(String type) {
        this.type = type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    public void fromJson(JSONObject data) {
        if (data != null) {
            this.parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored, and a null packData result yields JSON that holds only the
        // type.
        return CustomAttachParser.packData(this.type, this.packData());
    }
}

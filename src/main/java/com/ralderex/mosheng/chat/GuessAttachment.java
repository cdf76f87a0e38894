/*
 * Attachment carrying content, unid and an optional nickname, sent as those three keys plus type.
 * CustomAttachParser.parse does not create this class, so parseData runs only when fromJson is
 * called on an instance built here.
 */
package com.ralderex.mosheng.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessAttachment extends CustomAttachment {

    String mContent;
    String mUnid;
    String mNickname = "";

    /**
     * Without a nickname the field stays empty, so packData still writes nickname as an empty
     * string.
     */
    public GuessAttachment(String type, String content, String unid) {
        super(type);
        mContent = content;
        mUnid = unid;
    }

    public GuessAttachment(String type, String content, String unid, String nickname) {
        super(type);
        mContent = content;
        mUnid = unid;
        mNickname = nickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    @Override
    protected void parseData(JSONObject data) {

        // Each key is read in its own try, so a missing key is logged and keeps its old value
        // while the rest still load. A non-string value throws ClassCastException, which these
        // catches do not take.
        try {
            mContent = (String) data.get("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mUnid = (String) data.get("unid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            mNickname = (String) data.get("nickname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        try {
            object.put("content", mContent);
            object.put("unid", mUnid);
            object.put("nickname", mNickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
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

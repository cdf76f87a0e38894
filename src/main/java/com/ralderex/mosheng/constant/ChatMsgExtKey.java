/*
 * String key names for a sender's id, nickname and head URL, with rUnid, rNickname and rHeadUrl as
 * the r-prefixed counterpart set.
 */
package com.ralderex.mosheng.constant;


public class ChatMsgExtKey {
    public static final String EXT_UNID = "unid";
    public static final String EXT_NICKNAME = "nickname";
    public static final String EXT_HEAD_URL = "headUrl";

    public static final String EXT_R_UNID = "rUnid";
    public static final String EXT_R_NICKNAME = "rNickname";
    public static final String EXT_R_HEAD_URL = "rHeadUrl";
}

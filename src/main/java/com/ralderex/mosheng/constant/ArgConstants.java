/*
 * Shared string constants, plus one int, that other classes use as keys. As interface fields they
 * are implicitly public static final compile-time constants, so implementing classes can use them
 * unqualified and their values are inlined into callers at compile time. Several names map to
 * equal or near-equal strings, so two constants with the same value cannot hold separate data in
 * one keyed store.
 */
package com.ralderex.mosheng.constant;

public interface ArgConstants {

    String ZFTYPE = "ZFTYPE";
    String GIFT_ID = "GIFT_ID";
    /**
     * Same value as WEB_UNID below, so both names address one entry in any keyed store.
     */
    String UID = "unid";

    String TOPIC_TITLE = "TOPIC_TITLE";
    /**
     * Differs from UID only in case; string keys compare case-sensitively, so "UNID" and "unid"
     * stay separate entries.
     */
    String UNID = "UNID";
    String CONTENT = "CONTENT";
    String TITLE = "TITLE";
    String MONEY = "MONEY";
    String TYPE = "TYPE";
    String INFO = "INFO";
    String ITEM_DATA = "ITEM_DATA";

    String ISCOMMENT = "iscomment";

    String CURRENT_PL_INFO = "CURRENT_PL_INFO";
    String COMMENT_ID = "comment_id";
    String COMMENT_TIME = "comment_time";
    String COMMENT_TYPE = "comment_type";
    String COMMENT_TEXT = "comment_text";
    String COMMENT_FACE = "comment_face";
    String COMMENT_VOICE = "comment_voice";

    String TYPETITLE = "TYPETITLE";
    String WEB_TYPE = "type";
    String WEB_UNID = "unid";
    String WEB_URL = "webUrl";

    String SHARE_BEAN = "SHARE_BEAN";
    String SHARE_IMG = "SHARE_IMG";
    /**
     * The name keeps the spelling TITILE and so does its value, so callers must use this constant
     * rather than retyping the string.
     */
    String SHARE_TITILE = "SHARE_TITILE";
    String SHARE_URL = "SHARE_URL";

    String IS_FIRST_SHOW_WINDOW = "IS_FIRST_SHOW_WINDOW";

    String IS_VOICE = "IS_VOICE";

    String SOURCE = "source";
    String LOG_ID = "LOG_ID";
    String POST_TYPE = "post_type";

    String LABEL_ID = "LABEL_ID";
    String LABEL_BEAN = "label_bean";
    String LABEL_LIST_BEAN = "label_list_bean";

    String IS_FROM_CHAT = "IS_FROM_CHAT";
    String IS_CHAT_TIPS_SHOW = "IS_CHAT_TIPS_SHOW";
    String IS_FROM_CIRCLE = "IS_FROM_CIRCLE";
    String BEAN = "BEAN";
    String PIC_URL = "PIC_URL";
    String COVER_IMG = "COVER_IMG";
    /**
     * Plain "id" value; any other constant or literal "id" used in the same store reaches the same
     * entry.
     */
    String ID = "id";
    String ISFAVORITE = "ISFAVORITE";
    String IS_FROM_ONLINE = "IS_FROM_ONLINE";
    String SCRIPT_ID = "SCRIPT_ID";
    String SCRIPT_NAME = "SCRIPT_NAME";
    String MUSIC_ID = "MUSIC_ID";
    String MUSIC_URL = "MUSIC_URL";
    String MUSIC_NAME = "MUSIC_NAME";
    String IS_SHOW_MUSIC = "IS_SHOW_MUSIC";
    String LIST = "LIST";
    String INDEX = "INDEX";
    String DYNAMIC_ID = "DYNAMIC_ID";
    String DYINFO = "DYINFO";
    String ERROR_CONTENT = "publicstaticmain";
    String IS_OWNER = "IS_OWNER";
    String IS_FROM_CHAT_ROOM = "IS_FROM_CHAT_ROOM";
    String IS_FROM_MESSAGE = "IS_FROM_MESSAGE";
    String GIFT_BEAN = "GIFT_BEAN";
    String ROOM_DATA = "ROOM_DATA";
    String ROOM_TYPE = "ROOM_TYPE";
    String USER_TYPE = "USER_TYPE";
    String ROOM_COMMENT_LIST = "ROOM_COMMENT_LIST";
    String VALUE = "value";
    String WANGYI_ROOM_ID = "WANGYI_ROOM_ID";
    String TYPE_YYB = "yyb";
    /**
     * The only int in the interface; every other member is a String.
     */
    int PERMISSION_SETTING_FOR_RESULT = 10;
    String IS_TOP = "is_top";
    String IS_GOOD = "IS_GOOD";
    String RANKING_TYPE = "ranking_type";
    String RANKING_TITLE = "ranking_title";
    String TOPIC_CONTENT = "TOPIC_CONTENT";
    String TOPIC_ID = "topic_id";
    String IS_FROM_LOCAL_IMPORT = "IS_FROM_LOCAL_IMPORT";

    String SEARCH_HISTORY = "SEARCH_HISTORY";

    /**
     * The LOC_ keys use short lowercase values that do not all follow the constant's name, e.g.
     * LOC_URI maps to "pic_uri".
     */
    String LOC_URI = "pic_uri";
    String LOC_NAME = "name";
    String LOC_INTRODUCE = "introduce";
    String LOC_FID = "fid";
    String LOC_CLICK = "loc_click";
    String IS_HID = "is_hid";
    String LOC_PAYTYPE = "paytype";
    /**
     * Distinct from LOC_PAYTYPE: "ptype" and "paytype" are different keys despite the similar
     * names.
     */
    String PAY_TYPE = "ptype";

    String MAIN_ID = "MAIN_ID";

    String NICKNAME = "NICKNAME";

    String ROOM_ID = "ROOM_ID";

}

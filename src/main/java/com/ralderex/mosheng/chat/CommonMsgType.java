/*
 * String constants for room events, room-control actions and content kinds; callers compare them
 * by value, so the strings themselves are what count. As static final String literals they are
 * compile-time constants that Java copies into calling classes, so a changed value reaches callers
 * only after those classes are recompiled.
 */
package com.ralderex.mosheng.chat;

public class CommonMsgType {

    public static final String ENTER_ROOM = "enter_room";
    public static final String ANCHOR_PULL_MICRO = "anchor_pull_micro";
    public static final String ANCHOR_OFFLINE_MICRO = "anchor_offline_micro";
    public static final String ANCHOR_ONLINE_MICRO= "anchor_online_micro";
    public static final String ANCHOR_KICK_MICRO = "anchor_kick_micro";

    public static final String GIFT = "gift";
    public static final String FORBID_SPEAK = "forbid_speak"; // 禁言
    public static final String CAN_SPEAK = "can_speak"; // 允许发言
    public static final String KICK_OUT_ROOM = "kick_out_room"; // 踢出房间
    public static final String MICRO_LOCK = "micro_lock"; //麦位锁
    public static final String MICRO_UN_LOCK = "micro_un_lock"; // 麦位解锁
    public static final String ROOM_LOCK = "room_lock"; // 房间锁
    public static final String ROOM_UN_LOCK = "room_un_lock"; // 房间解锁

    public static final String GIF = "gif";
    public static final String HONG_BAO = "hong_bao";
    public static final String PIC = "pic";
    public static final String TEXT = "text";
    public static final String VIDEO = "video";
    public static final String VOICE = "voice";
}

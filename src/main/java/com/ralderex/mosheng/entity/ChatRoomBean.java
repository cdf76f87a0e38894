/*
 * One chat room message row for a multi-type list adapter. The type field picks one of the MSG_
 * constants, and the remaining fields carry text, sender, gift or seat data.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatRoomBean implements MultiItemEntity {

    /**
     * Values run 0 to 13 but skip 8; type is a plain int, so nothing rejects a value outside this
     * set.
     */
    public static final int MSG_TYPE_ENTER_ROOM = 0;
    public static final int MSG_NOTICE = 1;
    public static final int MSG_TEXT = 2;
    public static final int MSG_TEXT_OWNER = 3;
    public static final int MSG_NOTICE_MSG = 4;
    public static final int MSG_ADMIN_MSG = 5;
    public static final int MSG_TYPE_LEAVE_ROOM = 6;
    public static final int MSG_KICK_OUT_MEMBER = 7;
    public static final int MSG_GIFT = 9;
    public static final int MSG_ADMIN = 10;
    public static final int MSG_EGG = 11;
    public static final int MSG_WELCOME = 12;
    public static final int MSG_DRIVE = 13;

    public int type;
    public String content;
    public int roleType;
    public String welcomeWord;
    public String nickname;
    public String userHeadIcon;
    public String userLevel;
    public String unid;

    public int giftMoney;
    public int giftNum;
    public String giftName;
    public String giftSender;
    public String giftReceiver;
    public String headUrl;

    /**
     * Only MSG_DRIVE rows get their own view type, so these fields are the ones that layout shows.
     */
    public String driveSeatName;
    public String driveSeatIcon;

    @Override
    public int getItemType() {
        // Collapses every message type into two view types. MSG_DRIVE (13) maps to 2, and every
        // other value, including unknown ones, maps to 1.
        return MSG_DRIVE == type ? 2 : 1;
    }
}

/*
 * Details of one room as a Serializable graph: identity, type, text, owner, label, counts, share
 * texts, activities, seat states in micStatus, and the user's seat and headwear. Every nested type
 * implements Serializable, as Java serialization of the whole object requires.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;
import java.util.List;

public class RoomData implements Serializable {
    public int id;
    public String name;
    public int roomNo;
    public String roomType; //（BOARD-黑板，SS-语音直播，CS-才艺直播，ORDR-华鬼秀场）
    public String topic;
    public String topicContent;
    public String announcement;
    public String isLock;
    public String ownerInRoom;
    public OwnerBean owner;
    public int initMemberCount; //房间初始人数
    public int onlineCount;
    public int maxMemberCount;
    public LabelBean label;
    public String cover;
    public String currentUserIsAdmin;
    public String welcomeWord;
    public String shareContent;
    public String shareTitle;
    public String shareUrl;
    /**
     * isOpenPublicScreen defaults to "yes", so the public screen counts as open when the response
     * never sets the field.
     */
    public String isOpenPublicScreen = "yes";
    public List<ActivityBean> activies;
    /**
     * micStatus reuses RoomBean for each seat, so RoomBean must stay Serializable for this class
     * to serialize.
     */
    public List<RoomBean> micStatus;
    public UserDriveSeat userDriveSeat;
    public int yunxinRoomNo;

    public UserHeadWear userHeadWear;

    /**
     * This is a separate type from RoomBean.UserDriveSeat even though the fields match, so the two
     * are not interchangeable.
     */
    public static class UserDriveSeat implements Serializable {
        public String name;
        public String icon;
        public String unid;
        private int type;
    }

    public static class OwnerBean implements Serializable {
        public String nickname;
        public String imgphoto;
        public String streamID;
        public String unid;
    }

    public static class LabelBean implements Serializable {
        public String name;
        public String id;
    }

    public static class ActivityBean implements Serializable {
        public String isopenSafari;
        public String openUrl;
        public String iconUrl;
        public String isSmashEggRoom;
    }

    public static class UserHeadWear implements Serializable {
        public String icon;
        public String unid;
    }
}

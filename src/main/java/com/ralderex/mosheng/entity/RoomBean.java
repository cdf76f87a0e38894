/*
 * State of one seat or user in a voice room, kept Serializable so it can be passed whole, for
 * example in a Bundle. The nested seat and headwear beans also implement Serializable, which Java
 * serialization needs for the whole object graph.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

public class RoomBean implements Serializable {
    public String unid;
    public String nickname;
    public String imgphoto;
    public boolean isChecked;
    public int craps = -1;
    public int volume = 0;
    /**
     * result starts at -1, which lies outside the 0 to 3 range listed for it, so an unset result
     * can be told apart from a real one.
     */
    public int result = -1; //语音直播结果标记：0表示聊天中，1表示输了，2表示赢了，3表示平局
    public boolean isLock; //是否被锁
    public boolean isOwner; //是否房主（是不是房主开麦，房主有许可关闭别人麦克风等功能）
    /**
     * isOnMic, isOpenMic and isLockMic are string flags ("1"/"0", "yes"/"no"), so compare them
     * with equals rather than treating them as booleans.
     */
    public String isOnMic;                //1在麦上 0不在麦上
    public int position;                //坐标
    public String streamID;
    public String isOpenMic;        //是否禁麦 no yes
    public String isLockMic;        //是否锁麦 no --未锁定位置  yes----锁定位置position
    public boolean isAll;        //全屏展示
    public boolean magicShow;        // 是否显示魔法表情
    public int magicEmId;        // 是否显示魔法表情id
    public UserDriveSeat userDriveSeat;
    public UserHeadWear userHeadWear;

    public static class UserDriveSeat implements Serializable {
        public String name;                //"VIP专属"
        public String icon;
        public String unid;
        private int type;
    }

    public static class UserHeadWear implements Serializable {
        public String icon;
    }
}

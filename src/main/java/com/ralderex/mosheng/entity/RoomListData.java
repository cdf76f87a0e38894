/*
 * One page of the room list: hasNextPage, the current type, type tabs, rooms, banners, and the
 * room types offered when creating a room. RoomListBean nests its own OwnerBean and LabelBean,
 * distinct from those in RoomData; here unid and the label id are ints rather than strings.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class RoomListData {


    /**
     * hasNextPage is an int rather than a boolean, so callers compare it to a number when deciding
     * whether to load more.
     */
    public int hasNextPage;
    public String currentType;
    public List<TypeListBean> typeList;
    public List<RoomListBean> roomList;
    public List<BannerBean> banner;
    public List<RoomType> roomTypeList;

    // 创建房间的房间类型
    public static class RoomType {
        public String name;     //名称  BOARD-黑板，SS-语音直播，CS-才艺直播，ORDR-华鬼秀场，MV-欢唱
        /**
         * roomType here is an int while name carries the type code text such as BOARD or SS. In
         * RoomListBean, by contrast, roomType is itself the string code.
         */
        public int roomType;
        public boolean isDefault;
    }

    public static class TypeListBean {
        public String type;
        public String title;
        public String icon;
        public boolean checked;
        public String highlightIcon;  //选中时高亮图标，checked为true时才有
    }

    public static class RoomListBean {

        public int id;
        public String name;
        public int roomNo;
        public String cover;
        public int onlineCount;
        public int maxMemberCount;
        public String isLock;
        public LabelBean label;
        public OwnerBean owner;
        public int initMemberCount;
        public int yunxinRoomNo;
        public String roomType; //（BOARD-黑板，SS-语音直播，CS-才艺直播，ORDR-华鬼秀场）

        public static class OwnerBean {
            public String nickname;
            public String imgphoto;
            /**
             * unid is an int here but a String in RoomData.OwnerBean, so values cannot be copied
             * between the two without conversion.
             */
            public int unid;
        }

        public static class LabelBean {
            public String name;
            public int id;
        }
    }

    public static class BannerBean {
        public String mainid;
        public String banner;
        public int id;
        public String html;
        public String isjoin; //是否需要手机号  0 不需要  1 需要手机号
        public String isopensafafi; //是否 是用外部浏览器打开
        public String type;                //21-跳房间链接
        public String more_topimg;        //热点图片
        public int tztype;        // 跳转类型 1:内部跳转  2:外部跳转
        public int showxitong;        // 是否显示系统消息  0:不显示  1:显示
        public int adate;                // 跳转时间
        public String shisshow;        // 是否显示直播间公屏
    }
}

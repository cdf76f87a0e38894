/*
 * Describes one home section: a type, title, icon, more-link fields, a layout code and a list of
 * entries. It tells a multi-type adapter which item layout to use through getItemType. ListBean is
 * a wide union of fields for entries of several kinds, so any one entry fills only some of them.
 * The rest stay null, and the int room fields stay 0.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeRecycleBean implements MultiItemEntity {

    public String type;
    public String title;
    public String icon;
    public String ismore;
    public String more_topimg;
    public String more_type;
    public int label_type;//1：皇小圈 2：两排 3：三排
    public String change_button;
    public List<ListBean> list;

    @Override
    public int getItemType() {
        if ("bq".equals(type)) {
            return 1;
        }
        return 2;
    }

    public static class ListBean {

        public String id;
        public String title;
        public String img;
        public String px;
        public String paytype;
        public String sfimg;
        public String sfbi;
        public String isshow;
        public String adate;
        public String isneedsf;
        public String isneedfx;
        public String isuser;
        public String count;
        public String fxtitle;

        public FxdataBean fxdata;
        public String labelid;
        public String isvideo;
        public String video_photo;
        public String isjz;
        public String addv;
        public String zan_count;
        public String audios;
        public String audios_time;
        public String did;
        public String topic;
        public String click;
        public String a_click;
        public List<CircleLabelBean> labels;
        public String is_zan;
        public String fans;
        public String h_count;
        public String isFri;
        public String nickname;
        public String imgphoto;
        public String cc;
        public String cities;
        public String pic;
        public String unid;
        /**
         * Declared as Object, so its runtime type depends on how the entry was parsed; check it
         * before casting.
         */
        public Object label;
        public String dzcount;
        public String lasttime;
        public String recommend_cover_image;
        public String cover;
        public String sextype;
        public String musciurl;
        public String isdel;
        public String newimg;

        /**
         * Int room fields read as 0 when they were never set, so 0 cannot be told apart from
         * "absent".
         */
        public int roomType;//1：聊天室 2：电台 3：语音房
        public String announcement;
        public int maxMemberCount;
        public int roomNo;//聊天室号（取名应该为chatRoomNo）
        public int yunxinRoomNo;//云信聊天室号
        public int initMemberCount;
        public int onlineCount;
        public String biglabel_id;
        public String shareTitle;
        public String shareContent;
        public String shareUrl;
        public String topicContent;
        public String folder_name;
        public String name;
        public String ownerInRoom;
        public String isClose;
        public String isOpenPublicScreen;
        public String isLock;

        /**
         * A separate class from HomeGridEntity.FxdataBean and HomeSingleEntity.FxdataBean despite
         * identical fields, so values cannot be assigned between them.
         */
        public static class FxdataBean {

            public String title;
            public String shareurl;
            public String url;
        }
    }
}

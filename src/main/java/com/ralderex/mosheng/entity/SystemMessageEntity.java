/*
 * Holds a list of system-message rows parsed into public fields. Each row reports its view type
 * through the MultiItemEntity contract, so a multi-type list adapter picks a layout for each row
 * from that row's ishd value. The nested yybinfo, scjinfo and user objects carry optional attached
 * records and stay null unless something assigns them.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SystemMessageEntity {

    public List<ListBean> list;

    /**
     * A row whose layout type is its ishd value. Every other field is a plain string or nested
     * object kept as received.
     */
    public static class ListBean implements MultiItemEntity {
        public String isdel;
        public String info;
        public int ishd;
        public String id;
        public String content;
        public String url;
        public String nickname;
        public String adate;
        public String imgphoto;
        public String title;
        public YybinfoBean yybinfo;
        public ScjinfoBean scjinfo;
        public UserBean user;

        @Override
        public int getItemType() {
            return ishd;
        }

        public static class YybinfoBean {
            public String count;
            public String sfbi;
            public String unid;
            public String img;
            public String newimg;
            public String paytype;
            public String fxtitle;
            public String isuser;
            public String isneedfx;
            public String id;
            public String adate;
            public String px;
            public String title;
            public String sfimg;
            public String isshow;
            public String isdel;
        }

        public static class UserBean {
            public String unid;
            public String nickname;
            public String imgphoto;
        }

        public static class ScjinfoBean {
            public String click;
            public String imgphoto;
            public String id;
            public String pic;
            public String nickname;
            public String unid;
            public String folder_name;
            public String musicCou;
        }
    }
}

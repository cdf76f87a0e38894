/*
 * Flat record for mixed feed items, where type chooses the item layout through getItemType. Most
 * fields are strings. dzcount, onlineCount, sccount, initMemberCount and zfcount are ints that
 * default to 0. pic and label are declared Object, so their runtime type is left to whatever
 * filled them.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeSingleEntity implements MultiItemEntity {

    public String id;
    public String nickname;
    public String imgphoto;
    public String adate;
    public String type;


    public String isgif;
    public String info;
    public String click;
    /**
     * Object-typed, so callers must check whether it holds a string or some other structure before
     * casting.
     */
    public Object pic;
    public String unid;
    public int dzcount;

    public String zid;
    public String sextype;

    public String video;

    public String is_good;
    public String is_headimg;
    public String img;
    public String update;
    public String title;

    public String folder_name;
    public String imgphoto_width;
    public String imgphoto_height;

    public String a_click;
    public String count;
    public String audios_time;
    public String audios;
    public String is_inspector;
    public String medal;
    public String addv;
    public String status;
    public String paytype;
    public String sfimg;
    public String sfbi;
    public String h_count;
    public int onlineCount;
    public FxdataBean fxdata;
    public String fxtitle;
    public String zftype;
    public String isFri;

    public String px;
    public int sccount;
    public String labelid;
    public String h_couunt;
    /**
     * Object-typed like pic; inspect the runtime type before use.
     */
    public Object label;
    public String plcount;
    public String isshumei;
    public String isshumeijg;
    public String share_url;
    public String indexpx;

    public String isdel;
    public String did;
    public String mainid;
    public String zan_count;
    public String isguanzhu;
    public String isshow;
    public String is_top;
    public String d_date;
    public String is_zan;
    public String recommend_cover_image;
    public String musciurl;
    public String cover;
    public int initMemberCount;
    public String cities;
    public String newimg;
    public String roomNo;
    public String text;
    public String isneedfx;
    public String video_photo;
    public String isuser;
    public String cc;
    public String lasttime;
    public String zfid;
    public String name;
    public int zfcount;

    @Override
    public int getItemType() {
        if ("yyb".equals(type)) {
            return 0;
        } else if ("scj".equals(type)) {
            return 1;
        } else if ("dynamic".equals(type)) {
            return 2;
        } else {
            return 2;
        }
    }

    public static class FxdataBean {

        public String title;
        public String shareurl;
        public String url;
    }
}

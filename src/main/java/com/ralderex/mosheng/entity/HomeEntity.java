/*
 * Groups four sections under one object. Each section carries an icon, a title and its own list of
 * items. Each section nests an item class with a different field set, which is why the nested
 * names differ only by X suffixes. All fields are public and stay null until filled.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class HomeEntity {

    public FineVoicePackageBean fine_voice_package;
    public HotWelfareBean hot_welfare;
    public PopularityUserBean popularity_user;
    public RecommendFavoriteBean recommend_favorite;

    public static class FineVoicePackageBean {

        public String icon;
        public String title;
        /**
         * This list holds HomeGridEntity objects, not the nested ListBean declared just below, so
         * items read from it have HomeGridEntity's fields.
         */
        public List<HomeGridEntity> list;

        public static class ListBean {

            public String id;
            public String unid;
            public String title;
            public String img;
            public String px;
            public String paytype;
            public String sfimg;
            public String sfbi;
            public String isshow;
            public String adate;
            public String isneedfx;
            public String isuser;
            public String count;
            public String fxtitle;
        }
    }

    public static class HotWelfareBean {

        public String icon;
        public String title;
        public List<ListBeanXXX> list;

        /**
         * Item type for HotWelfareBean's list, with counters and flags kept as strings.
         */
        public static class ListBeanXXX {

            public String id;
            public String title;
            public String px;
            public String a_click;
            public String dzcount;
            public String adate;
            public String lasttime;
            public String pic;
            public String isvideo;
            public String video_photo;
            public String isjz;
        }
    }

    public static class PopularityUserBean {

        public String icon;
        public String title;
        public List<ListBeanX> list;

        /**
         * Item type for PopularityUserBean's list, holding only nickname, unid and imgphoto.
         */
        public static class ListBeanX {

            public String nickname;
            public String unid;
            public String imgphoto;
        }
    }

    public static class RecommendFavoriteBean {

        public String icon;
        public String title;
        public List<ListBeanXX> list;

        /**
         * Item type for RecommendFavoriteBean's list, holding id, click, pic and folder_name.
         */
        public static class ListBeanXX {

            public String id;
            public String click;
            public String pic;
            public String folder_name;
        }
    }
}

/*
 * Holds one page of entries, each made of profile-style fields kept entirely as strings. It has no
 * paging field of its own; that comes from the hasNextPage field inherited from BaseLoadMoreBean.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class AttenListInfo extends BaseLoadMoreBean {

    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String uid;
        public String unid;
        public String nickname;
        public String imgphoto;
        public String newimg;
        public String isblack;
        public String update;
        public String isneedfx;
        /**
         * Nested object rather than a string, holding url, shareurl and title; it stays null
         * unless it is set.
         */
        public FxdataBean fxdata;
        public String adate;
        public String addv;
        public String sextype;
        public String status;
        public String is_inspector;
        public String age;
        public String glamour;
        public String provinces;
        public String cities;
        public String introduces;
        public String medal;
        public String musciurl;
        public String hot;
        public String click;
        public String info;
        public String fans;
        /**
         * Counters such as fans, count and sccount are strings, so callers must parse them before
         * doing arithmetic.
         */
        public String count;
        public String lasttime;
        public String isFri;
        public String r_isfri;
        public String sccount;
        public String title;
        public String yybid;

        public static class FxdataBean {

            public String url;
            public String shareurl;
            public String title;
        }
    }
}

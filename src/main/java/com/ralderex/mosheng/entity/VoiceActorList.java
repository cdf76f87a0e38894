/*
 * Paged list of user rows that extends BaseLoadMoreBean. Each row carries profile strings plus a
 * local isCheck flag.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class VoiceActorList extends BaseLoadMoreBean {

    public List<ListBean> list;

    public static class ListBean {
        public String addv;
        public String unid;
        public String imgphoto;
        public String sextype;
        public String nickname;
        public String introduces;
        public String fans;
        public String uid;
        public String r_isfri;
        public String isFri;
        public String count;
        public String lasttime;
        public String musciurl;
        public String isblack;

        public String cities;

        //UI
        public boolean isCheck = false;
    }
}

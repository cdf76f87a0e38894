/*
 * Wraps a private list of AdInfo entries behind a getter and setter that store and return it by
 * reference. banner and html start as empty strings, so they read as non-null unless set to null,
 * while the other string fields start null.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class ListAdInfo {
    private List<AdInfo> list;

    public List<AdInfo> getList() {
        return list;
    }

    public void setList(List<AdInfo> list) {
        this.list = list;
    }

    public static class AdInfo {
        public String id;
        public String mainid;
        public String type;
        public String isopensafafi;
        public String isjoin;
        /**
         * The only int field; it reads 0 when never set.
         */
        public int tztype;
        public String banner = "";
        public String html = "";
        public String adate;
        public String more_topimg;
    }
}

/*
 * Serializable flat record of a grid item, with text fields, counters kept as strings, and a
 * nested FxdataBean.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

public class HomeGridEntity implements Serializable {

    /**
     * FxdataBean must stay Serializable, because serializing a HomeGridEntity whose fxdata is
     * non-null fails if that object's class is not Serializable.
     */
    public FxdataBean fxdata;
    public String label;
    public String plcount;
    public String click;
    public String nickname;
    public String title;
    public String info;
    public String unid;
    public String img;
    public String px;
    public String paytype;
    public String sfimg;
    public String sfbi;
    public String isshow;
    public String adate;
    public String isneedsf;
    public String id;
    public String fxtitle;
    public String count;
    public String isneedfx;

    public String isuser;

    public String isnew;
    public String status;
    public String isdel;
    public String newimg;

    public static class FxdataBean implements Serializable{

        public String title;
        public String shareurl;
        public String url;
    }
}

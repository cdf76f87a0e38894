/*
 * Serializable article detail with header strings in zxbjz, body blocks in content, and short
 * recommended entries in zxtj, plus author, counts and flags as strings.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资讯帮
 */
public class ZxbInfo implements Serializable {

    public String unid;
    public String imgphoto;
    public String location;
    public String adate;
    public String pic;
    public String isvideo;
    public String dzcount;
    public String a_click;
    public String id;
    public String author;
    public String iszan;
    public String title;
    public String issc;

    public ArrayList<String> zxbjz; //资讯的头部
    public ArrayList<ConItem> content; //资讯底部的文字图片
    public ArrayList<ZxbSimpleInfo> zxtj; //资讯推荐

    /**
     * A non-static inner class, so each ConItem holds a reference to its enclosing ZxbInfo.
     * Serializing one also serializes that outer object, and creating one needs an outer instance.
     */
    public class ConItem implements Serializable {
        public String type;
        public String content;
        public String img;
        public String yybid;
        public String title;
        public String scjid;
    }
}

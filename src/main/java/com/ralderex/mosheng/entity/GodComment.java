/*
 * Serializable flat record of a comment, covering author fields, content, image and audio fields,
 * and several ids. Every field is a String, so numeric values such as dzcount or audios_time must
 * be parsed before any arithmetic.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

public class GodComment implements Serializable {

    public String id;
    public String eid;
    public String nickname;
    public String imgphoto;
    public String content;
    public String zid;
    public String unid;
    public String adate;
    public String lasttime;
    public String dzcount;
    public String iszan;
    public String pic;
    public String audios;
    public String audios_time;
    public String audioid;
    public String is_inspector;
    public String addv;
    public String medal;
    public String fid;
}

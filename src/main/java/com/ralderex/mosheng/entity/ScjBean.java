package com.ralderex.mosheng.entity;

import java.io.Serializable;

/**
 * 录音室的音乐
 */
public class ScjBean implements Serializable {
    /**
     * All fields are strings, so Java serialization needs nothing more.
     */
    public String id;
    public String folder_name;

    public String unid;
    public String info;

    public String pic;      //lrc歌词文件

    /**
     * A count as text; parse it before any arithmetic.
     */
    public String musicCou;   // 录音总数

    public String isdel;

    public String imgphoto;        // 头像图片url
    public String nickname;        // 昵称

}

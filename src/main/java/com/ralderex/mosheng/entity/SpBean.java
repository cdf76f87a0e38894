/*
 * Serializable emoticon entry with ids, text, a picture and an animated gif icon.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

/**
 * gif的数据
 */
public class SpBean implements Serializable {
    public String eid;
    public String zid;
    public String content;
    public String pic;
    public String emoticon;     //动图，gif图标
}

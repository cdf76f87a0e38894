/*
 * Serializable entry of display strings, from name and images to owner unid and nickname, so it
 * can be put in a Bundle or Intent.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

/**
 * 音乐包列表的Bean
 */
public class YybBean implements Serializable {

    public String cc;
    public String info;
    public String img;
    public String isdel;
    public String unid;
    public String name;
    public String nickname;
    public String newimg;
}

/*
 * Label record of five strings: id, imgphoto, uv, name and pv.
 */
package com.ralderex.mosheng.entity;

public class RecommendsLabelBean {
    public String id;
    public String imgphoto;
    public String uv;
    public String name;
    public String pv;
}

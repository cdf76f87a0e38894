/*
 * Holds a DynamicEntity together with url, unid and id strings and an int type that defaults to 0.
 */
package com.ralderex.mosheng.entity;

public class JpushBean {

    public DynamicEntity dyinfo;
    public String url;
    public String unid;
    public String id;
    public int type;
}

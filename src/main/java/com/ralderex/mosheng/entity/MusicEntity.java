/*
 * Serializable music record whose fields are almost all Strings, plus two booleans, isCheck and
 * selector; isneedfx and isneedsf start as "no" on construction.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

public class MusicEntity implements Serializable{
    /**
     * id : 9
     * nid : 1
     * title : 标题测试1111
     * isdel : 0
     * adate : 2019.1.24
     * is_new : 0
     */

    public String typeid;
    public String scriptid;
    public String id;
    public String nid;
    public String title;
    public String url;
    public String isdel;
    public String adate;
    public String is_new;
    public String typeimg;
    public String type;
    public String isneedfx="no";
    public String isneedsf="no";
    public String test;
    public String state;

    /**
     * Both booleans start false: selector says so explicitly, and isCheck gets the Java default.
     */
    public boolean isCheck;
    public boolean selector = false;
}

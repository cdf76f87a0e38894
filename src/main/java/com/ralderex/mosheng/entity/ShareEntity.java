package com.ralderex.mosheng.entity;

/**
 * 分享的数据内容
 */
public class ShareEntity {


    /**
     * title : 七夕快乐
     * text : 再加一次
     * img :
     * url :
     */

    public String title;
    /**
     * Any field may be empty, as img and url are in the sample.
     */
    public String text;
    public String img;
    public String url;
}

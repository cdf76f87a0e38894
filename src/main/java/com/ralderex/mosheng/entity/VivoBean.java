/*
 * Holds two string fields: an is_open flag and a url.
 */
package com.ralderex.mosheng.entity;

public class VivoBean {
    public String is_open;
    public String url;
}

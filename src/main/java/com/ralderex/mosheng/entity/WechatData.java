/*
 * Payment request fields plus errmsg. packageValue holds the package value, since a Java field
 * cannot be named package.
 */
package com.ralderex.mosheng.entity;

public class WechatData {

    public String packageValue;
    public String prepayid;
    public String sign;
    public String errmsg;
    public String partnerid;
    public String timestamp;
    public String noncestr;
    public String appid;
}

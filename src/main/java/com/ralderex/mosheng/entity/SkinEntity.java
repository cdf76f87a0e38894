package com.ralderex.mosheng.entity;

/**
 * 皮肤的类型
 */
public class SkinEntity {


    /**
     * Fields start as empty strings, so a freshly built entity reads "" rather than null.
     */
    public String id = "";        // 信息id
    public String title = "";    // 信息标题
    public String img = "";        // 信息链接
    public String px = "";
    public String paytype = "";    // 付费类型 0：免费 1： 付费
    public String sfimg = "";    // 付费图片
    public String sfbi = "";        // VIP票数
    public String isneedsf = "";// 	是否收费，0免费，1收费
    public String adate = "";    // 	发布时间

}

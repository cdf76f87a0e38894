/*
 * A Serializable record that points at a post. Several strings default to "", while did, type,
 * dzcount and isdu start null. dyinfo embeds a full DynamicEntity, so serializing this record also
 * serializes that post and its nested objects.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

/**
 * @des 消息中心动态实体
 */
public class DynamicSmsEntity implements Serializable {

    public String id = "";

    public String unid = "";   //动态发布者unid
    public String r_unid = "";//被回复的用户id
    public String did;   //信息id  动态id
    public String type;   //点赞； 评论  0/1
    public String title = "";
    public String content = "";  //信息对应的信息
    public String adate = "";
    public String nickname = "";
    public String imgphoto = "";
    public String zid = "";   //被点赞的动态id
    public String lasttime = "";
    public String dzcount;
    public String isdu;   //是否已读 1/0

    public DynamicEntity dyinfo;
}

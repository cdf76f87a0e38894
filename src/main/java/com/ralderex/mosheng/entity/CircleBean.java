/*
 * A post record that classifies itself in two ways for display. getItemType gives a coarse adapter
 * type, -1 or -2, and it depends only on whether zfinfo, a nested CircleBean, is set. getBaseType
 * then picks a finer content type from 0 to 6 by checking photos first, then video, then zxbinfo.
 * It checks the nested zfinfo when that is set and this object otherwise. Serializing a filled
 * instance needs zfinfo, zxbinfo, pic and sp to be Serializable as well.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 个人中心的动态数据
 */
public class CircleBean implements MultiItemEntity, Serializable {

    /**
     * Negative, so these coarse adapter types never equal any of the content types 0 to 6 below.
     */
    public static final int TYPE_BASE = -1;
    public static final int TYPE_BASE_FORWARD = -2;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_FORWARD = 3;
    public static final int TYPE_FORWARD_TEXT = 4;
    public static final int TYPE_FORWARD_PIC = 5;
    public static final int TYPE_FORWARD_VIDEO = 6;

    public String did;
    public String unid;
    public String nickname;
    public String imgphoto;
    public String cc;
    public ArrayList<String> photo;
    public String video;
    public String video_time;
    public String video_photo;
    public String a_click;
    public String zan_count;
    public String is_zan;
    public String h_count;
    public String d_date;
    public String location;

    public String isguanzhu;    //0/1 已经关注/没关注

    public CircleBean zfinfo;
    public ZxbSimpleInfo zxbinfo;
    public String zfcount;

    public String isdel;   //1:动态下架了, 0上架

    public List<PicEntity> pic;
    public SpBean sp;

    @Override
    public int getItemType() {
        // The initial 0 is always overwritten, so the result is only ever TYPE_BASE or
        // TYPE_BASE_FORWARD.
        int itemType = 0;
        if (null != zfinfo) {
            itemType = TYPE_BASE_FORWARD;
        } else {
            itemType = TYPE_BASE;
        }
        return itemType;
    }

    public int getBaseType() {
        int type = TYPE_TEXT;
        if (null != zfinfo) {
            // Photos win over video: a forwarded post with one photo and a non-empty video value
            // is TYPE_FORWARD_PIC (5).
            if (zfinfo.photo != null && zfinfo.photo.size() > 0) {
                type = TYPE_FORWARD_PIC;
            } else if (zfinfo.video != null && !zfinfo.video.equals("0") && !zfinfo.video.equals("")) {
                type = TYPE_FORWARD_VIDEO;
            } else {
                type = TYPE_FORWARD_TEXT;
            }
        } else {
            if (photo != null && photo.size() > 0) {
                type = TYPE_PIC;
            } else if (video != null && !video.equals("0") && !video.equals("")) {
                type = TYPE_VIDEO;
            } else if (null != zxbinfo) {
                type = TYPE_FORWARD;
            } else {
                type = TYPE_TEXT;
            }
        }

        return type;
    }

}

/*
 * A Serializable post record that supplies its own adapter view type. getItemType returns one of
 * thirteen private codes, 0 to 12. When zfinfo, a nested DynamicEntity, is set, only its audio,
 * photos and video decide among the forward types 4, 5, 6, 11 and 12. Otherwise this object's
 * zxbinfo, zftype, photos, audio and video are tested in a fixed order. Serializing a filled
 * instance also serializes zfinfo, pic, labels and the other object fields, so their classes must
 * be Serializable.
 */
package com.ralderex.mosheng.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 动态实体
 */
public class DynamicEntity implements Serializable, MultiItemEntity {

    public String did;
    public String unid;
    public String cc;
    public ArrayList<String> photo;
    public String video;
    public String video_time;
    public String video_photo;
    public String a_click;   //点击数
    public String zan_count;   //赞
    public String h_count;     //评论数量
    public String d_date;
    public String zfcount;    //转发数量
    public String nickname;
    public String imgphoto;
    public String addv;   //v认证
    public String is_inspector;  //认证
    public String isguanzhu;    //0/1 已经关注/没关注
    public String medal;   //等级

    public String isgif;   //是否是礼物 0/1
    public String is_good;   //0/1是否点赞过
    public String is_zan;    //yes/no 是否点赞过

    public ZxbSimpleInfo zxbinfo;
    public String share_url; //动态分享的图片地址
    public List<PicEntity> pic;
    public String isdel;     //是否下架或者删除

    public DynamicEntity zfinfo;  //转发的动态信息
    public int zftype;          //转发类型1:组局;2:邀约;3:有缘;4:运营位
    public YybBean yybinfo;
    public ScjBean scjinfo;

    public SpBean sp;   //username, usertype, userheadimg, hxuser

    public String userLevel;    //用户等级
    public String location;    //地址
    public String is_top;    //1-置顶
    public String mainid;  //跳转态类型
    public GodComment godComment;  //神评论
    public List<CircleLabelBean> labels;   //话题列表
    public String audios;   //语音地址
    public String audios_time;
    public boolean is_last_top;    //是否倒数第一条置顶动态

    /**
     * Private, so other classes cannot use these codes by name; they only see the int that
     * getItemType returns.
     */
    private final int TYPE_TEXT = 0;
    private final int TYPE_PIC = 1;
    private final int TYPE_VIDEO = 2;
    private final int TYPE_FORWARD = 3;
    private final int TYPE_FORWARD_TEXT = 4;
    private final int TYPE_FORWARD_PIC = 5;
    private final int TYPE_FORWARD_VIDEO = 6;
    private final int TYPE_FORWARD_YYB = 7;
    private final int TYPE_FORWARD_FAV = 8;
    private final int TYPE_AUDIO_TEXT = 9;  //纯语音动态
    private final int TYPE_AUDIO_PIC = 10;  //单图/多图+语音动态
    private final int TYPE_FORWARD_AUDIO = 11;
    private final int TYPE_FORWARD_AUDIO_PIC = 12;

    @Override
    public int getItemType() {
        // Starts at TYPE_TEXT (0), and every branch below assigns a value.
        int XYtype = 0;
        if (null != zfinfo) {
            // Audio counts as present only when it is non-empty and not "0". Audio plus at least
            // one photo is tested first, so it beats the audio-only and photo-only forward types.
            if (!TextUtils.isEmpty(zfinfo.audios) && !"0".equals(zfinfo.audios) &&
                    zfinfo.photo != null && zfinfo.photo.size() > 0) {
                XYtype = TYPE_FORWARD_AUDIO_PIC;
            } else if (!TextUtils.isEmpty(zfinfo.audios) && !"0".equals(zfinfo.audios)) {
                XYtype = TYPE_FORWARD_AUDIO;
            } else if (zfinfo.photo != null && zfinfo.photo.size() > 0) {
                XYtype = TYPE_FORWARD_PIC;
            } else if (zfinfo.video != null && !zfinfo.video.equals("0") && !zfinfo.video.equals("")) {
                XYtype = TYPE_FORWARD_VIDEO;
            } else {
                XYtype = TYPE_FORWARD_TEXT;
            }
        } else {
            // zxbinfo is checked before anything else on a post that is not a forward, so a post
            // with zxbinfo and photos is TYPE_FORWARD (3), not TYPE_PIC.
            if (null != zxbinfo) {
                XYtype = TYPE_FORWARD;
            } else if (zftype == 3) {
                XYtype = TYPE_FORWARD_FAV;
            } else if (photo != null && photo.size() > 0 && !TextUtils.isEmpty(audios) && !"0".equals(audios)) {
                XYtype = TYPE_AUDIO_PIC;
            } else if (photo != null && photo.size() > 0) {
                XYtype = TYPE_PIC;
            } else if (!TextUtils.isEmpty(video) && !"0".equals(video)) {
                XYtype = TYPE_VIDEO;
            } else if (zftype == 4) {
                XYtype = TYPE_FORWARD_YYB;
            } else if (!TextUtils.isEmpty(audios) && !audios.equals("0")) {
                XYtype = TYPE_AUDIO_TEXT;

            } else {
                XYtype = TYPE_TEXT;
            }
        }

        return XYtype;
    }
}

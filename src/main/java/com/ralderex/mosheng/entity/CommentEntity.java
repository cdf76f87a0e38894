/*
 * A comment record that can nest its replies, because zipl holds child CommentEntity objects of
 * the same type, so a comment tree is one object graph. It is Parcelable, and writeToParcel and
 * the Parcel constructor share one field order that differs from the declaration order. The child
 * list is written and rebuilt recursively through CREATOR.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @des 评论实体
 */
public class CommentEntity implements Parcelable {

    /**
     * Fields with an empty-string default start non-null on a new instance, while r_unid,
     * r_nickname, audios and the other fields without an initializer start null.
     */
    public String id = "";  //评论id
    public String unid = "";//用户unid
    public String fid = "";  //动态id
    public String content = "";//评论内容
    public String adate = "";//时间
    public String nickname = "";
    public String imgphoto = "";
    public String r_unid;  //回复哪位的unid
    public String r_nickname; //回复哪位的名字
    public String zid = "";  //被回复的monid
    public String lasttime = "";  //评论或回复时间

    public String audios;    //语音评论地址
    public String audios_time;    //时长
    public String dzcount;  //多少个点赞
    public String iszan;  //1:点过赞
    public String emoticon;  //表情文字 要改成图片显示

    public String istop;    //1-置顶
    public String pic;
    public String medal;  //头衔
    public String addv;
    public String is_inspector;
    public int zipl_count;      //子评论数量
    /**
     * Children are CommentEntity too, so each child may carry its own zipl.
     */
    public ArrayList<CommentEntity> zipl;

    public CommentEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is not the declaration order: zid follows imgphoto, and r_unid,
        // r_nickname, audios and audios_time come near the end. The Parcel constructor must follow
        // this order, not the field list.
        dest.writeString(this.id);
        dest.writeString(this.unid);
        dest.writeString(this.fid);
        dest.writeString(this.content);
        dest.writeString(this.adate);
        dest.writeString(this.nickname);
        dest.writeString(this.imgphoto);
        dest.writeString(this.zid);
        dest.writeString(this.lasttime);
        dest.writeString(this.dzcount);
        dest.writeString(this.iszan);
        dest.writeString(this.emoticon);
        dest.writeString(this.istop);
        dest.writeString(this.pic);
        dest.writeString(this.medal);
        dest.writeString(this.addv);
        dest.writeString(this.is_inspector);
        dest.writeString(this.r_unid);
        dest.writeString(this.r_nickname);
        dest.writeString(this.audios);
        dest.writeString(this.audios_time);
        // Each child goes through its own writeToParcel, so deep reply chains recurse; a null zipl
        // is written as a null marker.
        dest.writeTypedList(this.zipl);
    }

    /**
     * Assigns every parcelled field and replaces the empty-string defaults, even when the written
     * value was null.
     */
    protected CommentEntity(Parcel in) {
        this.id = in.readString();
        this.unid = in.readString();
        this.fid = in.readString();
        this.content = in.readString();
        this.adate = in.readString();
        this.nickname = in.readString();
        this.imgphoto = in.readString();
        this.zid = in.readString();
        this.lasttime = in.readString();
        this.dzcount = in.readString();
        this.iszan = in.readString();
        this.emoticon = in.readString();
        this.istop = in.readString();
        this.pic = in.readString();
        this.medal = in.readString();
        this.addv = in.readString();
        this.is_inspector = in.readString();
        this.r_unid = in.readString();
        this.r_nickname = in.readString();
        this.audios = in.readString();
        this.audios_time = in.readString();
        // Rebuilds the children with CommentEntity.CREATOR, so this same constructor runs once per
        // child; a null list stays null.
        this.zipl = in.createTypedArrayList(CommentEntity.CREATOR);
    }

    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel source) {
            return new CommentEntity(source);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };
}

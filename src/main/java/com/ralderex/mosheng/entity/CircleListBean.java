/*
 * A Parcelable post record whose adapter view type comes straight from its content. getItemType
 * looks at zfinfo, a nested CircleListBean, first. When zfinfo is present, its photos or video
 * pick a forward type from 4 to 6; otherwise this object's photos, video and zxbinfo pick a type
 * from 0 to 3. writeToParcel and the Parcel constructor must keep the same field order. zfinfo
 * travels as a nested Parcelable, so a chain of forwards is written and read recursively.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class CircleListBean implements MultiItemEntity, Parcelable {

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

    public ZxbSimpleInfo zxbinfo;
    public String zfcount;

    /**
     * Only one level is inspected by getItemType; the zfinfo inside zfinfo never affects the type.
     */
    public CircleListBean zfinfo;
    public String isdel;   //1:动态下架了, 0上架

    /**
     * Empty constructor; every field starts null.
     */
    public CircleListBean() {
    }

    @Override
    public int getItemType() {
        // Once zfinfo is set, this object's own photo, video and zxbinfo are ignored for the view
        // type.
        if (null != zfinfo) {
            if (zfinfo.photo != null && zfinfo.photo.size() > 0) {
                return TYPE_FORWARD_PIC;
            } else if (zfinfo.video != null && !zfinfo.video.equals("0") && !zfinfo.video.equals("")) {
                return TYPE_FORWARD_VIDEO;
            } else {
                return TYPE_FORWARD_TEXT;
            }
        } else {
            // Order matters here: photos beat video, and video beats zxbinfo. For example, two
            // photos plus a non-empty video value give TYPE_PIC (1).
            if (photo != null && photo.size() > 0) {
                return TYPE_PIC;
            } else if (video != null && !video.equals("0") && !video.equals("")) {
                return TYPE_VIDEO;
            } else if (null != zxbinfo) {
                return TYPE_FORWARD;
            } else {
                return TYPE_TEXT;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.did);
        dest.writeString(this.unid);
        dest.writeString(this.nickname);
        dest.writeString(this.imgphoto);
        dest.writeString(this.cc);
        // writeStringList keeps a null photo list null on the read side, through
        // createStringArrayList.
        dest.writeStringList(this.photo);
        dest.writeString(this.video);
        dest.writeString(this.video_time);
        dest.writeString(this.video_photo);
        dest.writeString(this.a_click);
        dest.writeString(this.zan_count);
        dest.writeString(this.is_zan);
        dest.writeString(this.h_count);
        dest.writeString(this.d_date);
        dest.writeString(this.location);
        dest.writeString(this.isguanzhu);
        // Written with Java serialization, which writeSerializable requires ZxbSimpleInfo to
        // support; the read side casts the result back.
        dest.writeSerializable(this.zxbinfo);
        dest.writeString(this.zfcount);
        dest.writeString(this.isdel);
        // Written last and read last. A non-null zfinfo recurses into its own writeToParcel, and a
        // null one writes a null marker.
        dest.writeParcelable(this.zfinfo, flags);
    }

    /**
     * Reads every field in exactly the order writeToParcel writes it; any mismatch puts the wrong
     * values into all later fields.
     */
    protected CircleListBean(Parcel in) {
        this.did = in.readString();
        this.unid = in.readString();
        this.nickname = in.readString();
        this.imgphoto = in.readString();
        this.cc = in.readString();
        this.photo = in.createStringArrayList();
        this.video = in.readString();
        this.video_time = in.readString();
        this.video_photo = in.readString();
        this.a_click = in.readString();
        this.zan_count = in.readString();
        this.is_zan = in.readString();
        this.h_count = in.readString();
        this.d_date = in.readString();
        this.location = in.readString();
        this.isguanzhu = in.readString();
        this.zxbinfo = (ZxbSimpleInfo) in.readSerializable();
        this.zfcount = in.readString();
        this.isdel = in.readString();
        // Passing this class loader lets the Parcel find CircleListBean's CREATOR for the nested
        // instance.
        this.zfinfo = in.readParcelable(CircleListBean.class.getClassLoader());
    }

    public static final Creator<CircleListBean> CREATOR = new Creator<CircleListBean>() {
        @Override
        public CircleListBean createFromParcel(Parcel source) {
            return new CircleListBean(source);
        }

        @Override
        public CircleListBean[] newArray(int size) {
            return new CircleListBean[size];
        }
    };
}

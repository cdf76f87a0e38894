/*
 * Holds a list of emoji packages, each carrying its own list of emoji items, and lets the whole
 * tree travel through an Android Parcel. The outer writeToParcel hands the list to writeList,
 * which stores each ListBean through that bean's own writeToParcel. Each ListBean writes its
 * eleven strings and then its info list. Each InfoBean in that list is only Serializable, so it
 * goes through Java serialization inside the parcel. Reading must mirror this exactly: the Parcel
 * constructors rebuild each level field by field in the order it was written.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmojiListEntity implements Parcelable {

    /**
     * Null until assigned. Parcel.writeList stores a null list as a negative length, and readList
     * then adds nothing, so after a round trip a null list comes back as an empty list.
     */
    public List<ListBean> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.list);
    }

    public EmojiListEntity() {
    }

    protected EmojiListEntity(Parcel in) {
        // readList appends into an existing list rather than creating one, so the list must be
        // built first. ListBean's class loader is what lets the parcel find ListBean.CREATOR for
        // each element.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android finds this static field by its exact name CREATOR when unparcelling, so it must stay
     * public, static and named this way.
     */
    public static final Creator<EmojiListEntity> CREATOR = new Creator<EmojiListEntity>() {
        @Override
        public EmojiListEntity createFromParcel(Parcel source) {
            return new EmojiListEntity(source);
        }

        @Override
        public EmojiListEntity[] newArray(int size) {
            return new EmojiListEntity[size];
        }
    };

    public static class ListBean implements Parcelable {

        public String id;
        public String title;
        public String img;
        public String px;
        public String paytype;
        public String sfimg;
        public String sfbi;
        public String isshow;
        public String adate;
        public String ismr;
        public String isneedsf;
        /**
         * Every element must stay Serializable, because writeList stores any non-Parcelable
         * element with Java serialization.
         */
        public List<InfoBean> info;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.img);
            dest.writeString(this.px);
            dest.writeString(this.paytype);
            dest.writeString(this.sfimg);
            dest.writeString(this.sfbi);
            dest.writeString(this.isshow);
            dest.writeString(this.adate);
            dest.writeString(this.ismr);
            dest.writeString(this.isneedsf);
            dest.writeList(this.info);
        }

        public ListBean() {
        }

        /**
         * Fields are read in exactly the order writeToParcel wrote them; swapping any two would
         * shift every later string into the wrong field.
         */
        protected ListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.img = in.readString();
            this.px = in.readString();
            this.paytype = in.readString();
            this.sfimg = in.readString();
            this.sfbi = in.readString();
            this.isshow = in.readString();
            this.adate = in.readString();
            this.ismr = in.readString();
            this.isneedsf = in.readString();
            this.info = new ArrayList<InfoBean>();
            in.readList(this.info, InfoBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Serializable rather than Parcelable, so its fields must remain serializable types or
         * writing a ListBean will fail.
         */
        public static class InfoBean implements Serializable {
            public String id;
            public String title;
            public String url;
            public String emoticon_type;
        }
    }
}

/*
 * Parcelable wrapper around one InfoBean, which lets the item be put into an Android Bundle or
 * Intent. The outer writeToParcel hands the nested bean to writeParcelable, and the protected
 * constructor reads it back with InfoBean's class loader. InfoBean in turn writes a fixed sequence
 * of eleven strings and one int, and its Parcel constructor reads them in that same order. The
 * CREATOR objects on both classes are what the platform calls to rebuild instances. Several
 * InfoBean accessors use names that differ from the fields they back.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicTopInfo implements Parcelable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null info is written as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(this.info, flags);
    }

    public MusicTopInfo() {
    }

    protected MusicTopInfo(Parcel in) {
        // Passing InfoBean's own class loader lets readParcelable find the nested CREATOR; this
        // single read matches the single value writeToParcel writes.
        this.info = in.readParcelable(InfoBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable: the platform looks up this static field by name to rebuild instances
     * and arrays.
     */
    public static final Parcelable.Creator<MusicTopInfo> CREATOR = new Parcelable.Creator<MusicTopInfo>() {
        @Override
        public MusicTopInfo createFromParcel(Parcel source) {
            return new MusicTopInfo(source);
        }

        @Override
        public MusicTopInfo[] newArray(int size) {
            return new MusicTopInfo[size];
        }
    };

    public static class InfoBean implements Parcelable {
        /**
         * id : 1
         * title : 十大最佳网站
         * isshow : 0
         * imgphoto : 1
         */

        private String unid;
        private String id;
        private String title;
        private String newimg;
        private String isshow;
        private String nickname;
        private String imgphoto;
        private String info;
        private String click;
        /**
         * The public fields from sccount to isZan have no accessors and, apart from sharurl, are
         * not written to the parcel, so they come back null after a round trip.
         */
        public String sccount;
        public String sharurl;
        public String issc;
        public String addv;
        public String dzcount;
        public String medal;
        public String is_inspector;
        public String isFri;
        public String isZan;
        private String labels;


        private int plcount;
        /**
         * status : 1
         */

        private int status;

        /**
         * status is not part of writeToParcel, so an unparcelled bean reports 0.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Accessor pair named in the singular but backed by the labels field.
         */
        public String getLabel() {
            return labels;
        }

        public void setLabel(String labels) {
            this.labels = labels;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public int getPlcount() {
            return plcount;
        }

        public void setPlcount(int plcount) {
            this.plcount = plcount;
        }

        public String getUnid() {
            return unid;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Exposed as img but reads and writes the newimg field.
         */
        public String getImg() {
            return newimg;
        }

        public void setImg(String img) {
            this.newimg = img;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImgphoto() {
            return imgphoto;
        }

        public void setImgphoto(String imgphoto) {
            this.imgphoto = imgphoto;
        }

        /**
         * Exposed as introduces but backed by the info field.
         */
        public String getIntroduces() {
            return info;
        }

        public void setIntroduces(String introduces) {
            this.info = introduces;
        }

        public InfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is a contract: the Parcel constructor reads the same twelve values in
            // this sequence, so a field added or moved here must change there at the same
            // position, or every later value lands in the wrong field.
            dest.writeString(this.unid);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.newimg);
            dest.writeString(this.isshow);
            dest.writeString(this.nickname);
            dest.writeString(this.imgphoto);
            dest.writeString(this.info);
            dest.writeString(this.click);
            dest.writeString(this.sharurl);
            dest.writeString(this.labels);
            dest.writeInt(this.plcount);
        }

        /**
         * Mirrors writeToParcel value by value; fields it skips keep their Java defaults.
         */
        protected InfoBean(Parcel in) {
            this.unid = in.readString();
            this.id = in.readString();
            this.title = in.readString();
            this.newimg = in.readString();
            this.isshow = in.readString();
            this.nickname = in.readString();
            this.imgphoto = in.readString();
            this.info = in.readString();
            this.click = in.readString();
            this.sharurl = in.readString();
            this.labels = in.readString();
            this.plcount = in.readInt();
        }

        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }
}

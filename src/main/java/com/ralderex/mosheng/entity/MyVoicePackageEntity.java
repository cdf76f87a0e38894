/*
 * Parcelable list of voice-package entries. The outer writeToParcel writes the list with
 * writeTypedList, and the protected constructor rebuilds it with createTypedArrayList and
 * ListBean.CREATOR. Each ListBean writes all sixteen of its fields in one fixed order, including a
 * nested FxdataBean as a parcelable and the ischeck boolean as a byte, and its Parcel constructor
 * reads them back in that same order. FxdataBean is a parcelable of three strings held inside
 * ListBean.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MyVoicePackageEntity implements Parcelable {
    /**
     * unid : 3
     * id : 2
     * adate : 2019-07-09 21:50:30
     * name : 第一个游戏语音包
     * sum : 1
     * labels :
     * status : 1
     * title :
     * click : 0
     */

    public List<ListBean> list;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Substitutes an empty list for null before writing, which also changes this object's own list
     * field. Example: a null list becomes an empty ArrayList, zero entries are written, and the
     * reader gets an empty list instead of null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        dest.writeTypedList(this.list);
    }

    public MyVoicePackageEntity() {
    }

    protected MyVoicePackageEntity(Parcel in) {
        // createTypedArrayList builds each element through ListBean.CREATOR, so it must stay in
        // step with the writeTypedList call above.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    public static final Parcelable.Creator<MyVoicePackageEntity> CREATOR = new Parcelable.Creator<MyVoicePackageEntity>() {
        @Override
        public MyVoicePackageEntity createFromParcel(Parcel source) {
            return new MyVoicePackageEntity(source);
        }

        @Override
        public MyVoicePackageEntity[] newArray(int size) {
            return new MyVoicePackageEntity[size];
        }
    };

    public static class ListBean implements Parcelable {
        public String id;
        public String unid;
        public String adate;
        public String name;
        public String sum;
        public String newimg;
        public String info;
        public String isneedfx;
        public FxdataBean fxdata;
        public String labels;
        public int status;
        public String title;
        public int click;
        public int count;
        public boolean ischeck;
        public String isshow;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null destination is ignored instead of throwing, so nothing is written in that
            // case.
            if (dest == null) {
                return;
            }
            // This order differs from the field declaration order and is the contract: the Parcel
            // constructor reads the same sixteen values in this sequence, so a field must be added
            // or moved in both places at the same position.
            dest.writeString(this.id);
            dest.writeString(this.unid);
            dest.writeString(this.adate);
            dest.writeString(this.name);
            dest.writeString(this.sum);
            dest.writeString(this.newimg);
            dest.writeString(this.isshow);
            dest.writeString(this.labels);
            // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor
            // treats any non-zero byte as true.
            dest.writeByte(this.ischeck ? (byte) 1 : (byte) 0);
            dest.writeString(this.info);
            dest.writeInt(this.status);
            dest.writeString(this.isneedfx);
            // A null fxdata is written as a null marker and read back as null.
            dest.writeParcelable(this.fxdata, flags);
            dest.writeInt(this.count);
            dest.writeString(this.title);
            dest.writeInt(this.click);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.id = in.readString();
            this.unid = in.readString();
            this.adate = in.readString();
            this.name = in.readString();
            this.sum = in.readString();
            this.newimg = in.readString();
            this.isshow = in.readString();
            this.labels = in.readString();
            this.ischeck = in.readByte() != 0;
            this.info = in.readString();
            this.status = in.readInt();
            this.isneedfx = in.readString();
            // FxdataBean's class loader is passed so readParcelable can resolve its CREATOR.
            this.fxdata = in.readParcelable(FxdataBean.class.getClassLoader());
            this.count = in.readInt();
            this.title = in.readString();
            this.click = in.readInt();
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }


        public static class FxdataBean implements Parcelable {
            public String shareurl;
            public String title;
            public String url;


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Three strings written and read in the order shareurl, title, url.
                dest.writeString(this.shareurl);
                dest.writeString(this.title);
                dest.writeString(this.url);
            }

            public FxdataBean() {
            }

            protected FxdataBean(Parcel in) {
                this.shareurl = in.readString();
                this.title = in.readString();
                this.url = in.readString();
            }

            public static final Parcelable.Creator<FxdataBean> CREATOR = new Parcelable.Creator<FxdataBean>() {
                @Override
                public FxdataBean createFromParcel(Parcel source) {
                    return new FxdataBean(source);
                }

                @Override
                public FxdataBean[] newArray(int size) {
                    return new FxdataBean[size];
                }
            };
        }

    }
}

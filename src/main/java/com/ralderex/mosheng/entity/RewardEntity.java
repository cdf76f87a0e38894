/*
 * Reward panel data: share links, a count, a list of reward options and a list of users, each
 * passable between Android components as a Parcelable. The outer writeToParcel writes three
 * strings and then the two lists, and the protected constructor reads them back in the same order.
 * Each nested bean's write and read methods must likewise stay in step, because Parcel reads are
 * positional. The CREATOR objects let the framework rebuild each type from a Parcel.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RewardEntity implements Parcelable {

    /**
     * sharurl :
     * smmurl :
     * list : [{"money":"66","id":"1","num":0,"title":"打赏"}]
     * dslist : []
     * count :
     */

    public String money;
    public String sharurl;
    public String smmurl;
    public String count;
    public List<ListBean> list;
    public List<DslistBean> dslist;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null lists are replaced by empty ones on this object before writing. The reading side
        // therefore always rebuilds non-null lists, and writeList never receives null.
        if (null == list) {
            list = new ArrayList<>();
        }
        if (null == dslist) {
            dslist = new ArrayList<>();
        }
        // Write order here is sharurl, smmurl, count, list, dslist, and the constructor below
        // reads in exactly this order, so adding or moving a field means changing both methods.
        parcel.writeString(sharurl);
        parcel.writeString(smmurl);
        parcel.writeString(count);
        parcel.writeList(list);
        parcel.writeList(dslist);

    }

    public RewardEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields positionally, mirroring writeToParcel. Each list is created empty first and
     * then filled by readList, which uses the bean's class loader to resolve the element classes.
     */
    protected RewardEntity(Parcel in) {
        sharurl = in.readString();
        smmurl = in.readString();
        count = in.readString();
        list = new ArrayList<RewardEntity.ListBean>();
        in.readList(list, ListBean.class.getClassLoader());
        dslist = new ArrayList<RewardEntity.DslistBean>();
        in.readList(dslist, DslistBean.class.getClassLoader());
    }

    /**
     * The Android framework uses this to rebuild RewardEntity instances from a Parcel and to
     * create typed arrays of a given size.
     */
    public static final Creator<RewardEntity> CREATOR = new Creator<RewardEntity>() {
        @Override
        public RewardEntity createFromParcel(Parcel in) {
            return new RewardEntity(in);
        }

        @Override
        public RewardEntity[] newArray(int size) {
            return new RewardEntity[size];
        }
    };

    /**
     * One user entry in dslist, parcelled as unid, nickname, imgphoto in that order.
     */
    public static class DslistBean implements Parcelable {
        /**
         * unid : 0
         * nickname : <大神>
         * imgphoto :
         */

        public String unid;
        public String nickname;
        public String imgphoto;

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(unid);
            parcel.writeString(nickname);
            parcel.writeString(imgphoto);
        }

        public DslistBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected DslistBean(Parcel in) {
            unid = in.readString();
            nickname = in.readString();
            imgphoto = in.readString();
        }

        public static final Creator<DslistBean> CREATOR = new Creator<DslistBean>() {
            @Override
            public DslistBean createFromParcel(Parcel in) {
                return new DslistBean(in);
            }

            @Override
            public DslistBean[] newArray(int size) {
                return new DslistBean[size];
            }
        };
    }

    /**
     * One selectable reward option; the selected flag is parcelled too, so a choice survives being
     * passed to another component.
     */
    public static class ListBean implements Parcelable {
        /**
         * icon :
         * money : 66
         * id : 1
         * num : 0
         * title : 打赏
         */

        public String icon;
        public String money;
        public String id;
        public int num;
        public String title;
        /**
         * Defaults to false; readByte in the Parcel constructor restores it after a round trip.
         */
        public boolean selected = false;

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected ListBean(Parcel in) {
            icon = in.readString();
            money = in.readString();
            // selected is stored as a single byte, 1 for true and 0 for false, to match writeByte
            // below, and it sits between money and id in both methods.
            selected = in.readByte() != 0;
            id = in.readString();
            // num is read as an int with readInt, matching writeInt, while every other field in
            // this bean is a string.
            num = in.readInt();
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(icon);
            parcel.writeString(money);
            parcel.writeByte((byte) (selected ? 1 : 0));
            parcel.writeString(id);
            parcel.writeInt(num);
            parcel.writeString(title);
        }


        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}

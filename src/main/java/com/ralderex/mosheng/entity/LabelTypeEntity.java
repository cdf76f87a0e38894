/*
 * Holds a list of big labels, each with sort options and a list of rows of small labels.
 * Everything below the top level can go into an Android Parcel. ListBean writes its two strings
 * and then its two lists with writeList. writeList stores each PxtypeBean and SmallLabelBean
 * through that object's own writeToParcel, and writes each inner row of small labels as a nested
 * list. Each Parcel constructor reads its fields in exactly the written order, so a new field has
 * to go in at the same position in both methods. LabelTypeEntity itself is not Parcelable, so only
 * its ListBean elements can be parcelled directly.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LabelTypeEntity {

    /**
     * Top-level list, null until assigned. The outer class cannot be parcelled, so pass individual
     * ListBean objects or the list's contents instead.
     */
    public List<ListBean> list;

    public static class ListBean implements Parcelable {

        public String biglabel_id;
        public String biglabel;
        public List<PxtypeBean> pxtype;
        /**
         * Each element is a whole row of small labels, so the list is written and read as a list
         * whose values are themselves lists.
         */
        public List<List<SmallLabelBean>> small_label;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The items written, biglabel_id, biglabel, pxtype and small_label, are read back in
            // that order by the Parcel constructor.
            dest.writeString(this.biglabel_id);
            dest.writeString(this.biglabel);
            dest.writeList(this.pxtype);
            dest.writeList(this.small_label);
        }

        public ListBean() {
        }

        /**
         * readList fills a list that already exists rather than creating one, so each list is
         * constructed before it is read.
         */
        protected ListBean(Parcel in) {
            this.biglabel_id = in.readString();
            this.biglabel = in.readString();
            this.pxtype = new ArrayList<PxtypeBean>();
            in.readList(this.pxtype, PxtypeBean.class.getClassLoader());
            // The class loader passed here is also used for the nested row lists, which lets the
            // parcel find SmallLabelBean.CREATOR for the inner elements.
            this.small_label = new ArrayList<List<SmallLabelBean>>();
            in.readList(this.small_label, SmallLabelBean.class.getClassLoader());
        }

        /**
         * Android finds ListBean's creator through this exact static field name.
         */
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

        /**
         * A single small label carrying its own label id, text, small-label id and parent
         * big-label id, plus a selection flag.
         */
        public static class SmallLabelBean implements Parcelable {

            public String labelid;
            public String label;
            public String small_label_id;
            public String biglabel_id;

            /**
             * Written into the parcel as a byte, so a selection made before parcelling is still
             * set after unparcelling.
             */
            public boolean isChecked;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.labelid);
                dest.writeString(this.label);
                dest.writeString(this.small_label_id);
                dest.writeString(this.biglabel_id);
                // true is written as 1 and false as 0; the constructor treats any non-zero byte as
                // true.
                dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            }

            public SmallLabelBean() {
            }

            /**
             * Reads four strings and then one byte, the same sequence writeToParcel writes.
             */
            protected SmallLabelBean(Parcel in) {
                this.labelid = in.readString();
                this.label = in.readString();
                this.small_label_id = in.readString();
                this.biglabel_id = in.readString();
                this.isChecked = in.readByte() != 0;
            }

            public static final Creator<SmallLabelBean> CREATOR = new Creator<SmallLabelBean>() {
                @Override
                public SmallLabelBean createFromParcel(Parcel source) {
                    return new SmallLabelBean(source);
                }

                @Override
                public SmallLabelBean[] newArray(int size) {
                    return new SmallLabelBean[size];
                }
            };
        }

        /**
         * A sort option: a title, a pxtype string and an isCheck flag. Only the order of writes
         * and reads matters; the order in which the methods are declared does not.
         */
        public static class PxtypeBean implements Parcelable {

            public String title;
            public String pxtype;
            /**
             * Starts false and is kept through parcelling as a single byte.
             */
            public boolean isCheck = false;

            public PxtypeBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.pxtype);
                dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads title, pxtype and then the flag byte, the same order writeToParcel uses.
             */
            protected PxtypeBean(Parcel in) {
                this.title = in.readString();
                this.pxtype = in.readString();
                this.isCheck = in.readByte() != 0;
            }

            /**
             * Android looks up PxtypeBean's creator through this exact static field name.
             */
            public static final Creator<PxtypeBean> CREATOR = new Creator<PxtypeBean>() {
                @Override
                public PxtypeBean createFromParcel(Parcel source) {
                    return new PxtypeBean(source);
                }

                @Override
                public PxtypeBean[] newArray(int size) {
                    return new PxtypeBean[size];
                }
            };
        }
    }
}

/*
 * Wraps a list of label groups, and each group holds two strings plus a list of labels, so both
 * levels can be passed between Android components. Each Parcelable class writes its fields to a
 * Parcel in one fixed order. A protected constructor reads them back in that same order, and its
 * CREATOR hands the Parcel to that constructor. The outer AllLabelEntity is not Parcelable itself;
 * only ListBean and LabelListBean are.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AllLabelEntity {

    public List<ListBean> list;

    public static class ListBean implements Parcelable {

        public String biglabel_id;
        public String biglabel;
        public ArrayList<LabelListBean> label_list;

        /**
         * Reads fields in exactly the order writeToParcel writes them: two strings, then the list.
         * Adding or reordering a field on one side only shifts every later read.
         */
        protected ListBean(Parcel in) {
            biglabel_id = in.readString();
            biglabel = in.readString();
            // Rebuilds each label through LabelListBean.CREATOR; writeTypedList writes a null list
            // as a marker, so a null label_list comes back null.
            label_list = in.createTypedArrayList(LabelListBean.CREATOR);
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

        /**
         * Leaves every field null, including label_list.
         */
        public ListBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(biglabel_id);
            dest.writeString(biglabel);
            dest.writeTypedList(label_list);
        }

        public static class LabelListBean implements Parcelable {

            public String labelid;
            public String img;
            public String label;
            public String small_label_id;
            public String biglabel_id;
            public String count;
            public String isdy;   //是否订阅 0 1
            /**
             * Local selection flag, false on a new instance; it travels through the Parcel as a
             * single byte, 1 for true and 0 for false.
             */
            public boolean check = false;

            public LabelListBean() {
            }

            /**
             * Must mirror writeToParcel below: seven strings in declaration order, then the check
             * byte last.
             */
            protected LabelListBean(Parcel in) {
                labelid = in.readString();
                img = in.readString();
                label = in.readString();
                small_label_id = in.readString();
                biglabel_id = in.readString();
                count = in.readString();
                isdy = in.readString();
                // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel
                // writes.
                check = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(labelid);
                dest.writeString(img);
                dest.writeString(label);
                dest.writeString(small_label_id);
                dest.writeString(biglabel_id);
                dest.writeString(count);
                dest.writeString(isdy);
                dest.writeByte((byte) (check ? 1 : 0));
            }

            public static final Creator<LabelListBean> CREATOR = new Creator<LabelListBean>() {
                @Override
                public LabelListBean createFromParcel(Parcel in) {
                    return new LabelListBean(in);
                }

                @Override
                public LabelListBean[] newArray(int size) {
                    return new LabelListBean[size];
                }
            };
        }
    }
}

/*
 * Holds a list of title and type string pairs. Only the inner ListBean is Parcelable; it writes
 * title and then type, and its CREATOR reads them back in that order.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CircleTitleEntity {

    public List<ListBean> list;

    public static class ListBean implements Parcelable {

        public String title;
        /**
         * Kept as a string, not an int, so callers compare or parse text.
         */
        public String type;

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.type);
        }

        /**
         * Must read title before type, matching writeToParcel; swapping either side swaps the two
         * values.
         */
        protected ListBean(Parcel in) {
            this.title = in.readString();
            this.type = in.readString();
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
    }
}

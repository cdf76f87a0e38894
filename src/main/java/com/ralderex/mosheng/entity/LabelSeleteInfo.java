/*
 * Holds id, name, a biglabel string and two flags, and can be passed through an Android Parcel.
 * writeToParcel writes id, name, isremove and isadd in that order. The Parcel constructor reads
 * them back in the same order.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelSeleteInfo implements Parcelable {
    public String id;
    public String name;
    /**
     * Both flags start false; the public constructor sets only id and name.
     */
    public boolean isremove = false;
    public boolean isadd = false;
    public String biglabel;

    public LabelSeleteInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Each boolean travels as one byte, 1 for true and 0 for false. On reading, any non-zero
        // byte counts as true.
        dest.writeByte(this.isremove ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isadd ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must match the write order exactly, two strings and then two bytes, or every later
     * value lands in the wrong field.
     */
    protected LabelSeleteInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isremove = in.readByte() != 0;
        this.isadd = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the exact name CREATOR when unparcelling a
     * LabelSeleteInfo.
     */
    public static final Creator<LabelSeleteInfo> CREATOR = new Creator<LabelSeleteInfo>() {
        @Override
        public LabelSeleteInfo createFromParcel(Parcel source) {
            return new LabelSeleteInfo(source);
        }

        @Override
        public LabelSeleteInfo[] newArray(int size) {
            return new LabelSeleteInfo[size];
        }
    };
}

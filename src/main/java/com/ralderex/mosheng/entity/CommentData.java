/*
 * Parcelable wrapper around a single CommentEntity held in pl, which crosses the Parcel as a
 * nested Parcelable.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentData implements Parcelable {
    public CommentEntity pl;

    public CommentData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null pl is written as a null marker and read back as null.
        dest.writeParcelable(this.pl, flags);
    }

    protected CommentData(Parcel in) {
        // Passing the CommentEntity class loader lets the Parcel find CommentEntity.CREATOR while
        // unmarshalling.
        this.pl = in.readParcelable(CommentEntity.class.getClassLoader());
    }

    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };
}

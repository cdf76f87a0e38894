/*
 * Share content (url, image, text, title) that can travel between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor handle the four strings in the
 * same order, and CREATOR lets the framework rebuild instances.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareBean implements Parcelable {
    public String shareUrl; //分享地址
    public String shareImg; //分享图片
    public String shareContent; //分享内容
    public String shareTitle; //分享标题

    /**
     * Arguments follow the parcel field order: url, then image, content and title.
     */
    public ShareBean(String shareUrl, String shareImg, String shareContent, String shareTitle) {
        this.shareUrl = shareUrl;
        this.shareImg = shareImg;
        this.shareContent = shareContent;
        this.shareTitle = shareTitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the Parcel constructor below. Swapping two writes would swap the values
        // on the reading side without any error.
        parcel.writeString(shareUrl);
        parcel.writeString(shareImg);
        parcel.writeString(shareContent);
        parcel.writeString(shareTitle);
    }

    public ShareBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ShareBean(Parcel in) {
        shareUrl = in.readString();
        shareImg = in.readString();
        shareContent = in.readString();
        shareTitle = in.readString();
    }

    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}

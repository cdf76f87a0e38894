/*
 * Lines of one script plus the script's info, with the line list passable as a Parcelable. Only
 * list is written to and read from the Parcel, so after a round trip info is null. Each ListBean
 * parcels id, scriptid and text, while its four display flags are not written and come back false.
 */
package com.ralderex.mosheng.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 *选择台词
 */
public class ScriptListEntity implements Parcelable {


    /**
     * list : []
     * info : {"script_img":"","script_info":"","script_title":"飞屋环游记"}
     */
    public InfoBean info;
    public ArrayList<ListBean> list;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the line list goes into the parcel, so the constructor below must read exactly this
        // one item.
        parcel.writeList(list);

    }

    public ScriptListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ScriptListEntity(Parcel in) {
        // list is always created here, so a rebuilt entity never has a null list.
        list = new ArrayList<ScriptListEntity.ListBean>();
        in.readList(list, ListBean.class.getClassLoader());
    }

    public static final Creator<ScriptListEntity> CREATOR = new Creator<ScriptListEntity>() {
        @Override
        public ScriptListEntity createFromParcel(Parcel in) {
            return new ScriptListEntity(in);
        }

        @Override
        public ScriptListEntity[] newArray(int size) {
            return new ScriptListEntity[size];
        }
    };

    public static class ListBean implements Parcelable {
        /**
         * id : 1045
         * scriptid : 1
         * text : -------------混响的走过
         */

        public String id;
        public String scriptid;
        public String text;
        /**
         * These display flags default to false and are not parcelled, so a ListBean rebuilt from a
         * Parcel starts with all four false.
         */
        public boolean isscroll = false;
        public boolean isshow = false;
        public boolean isplay = false;
        public boolean iscomplete = false;

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected ListBean(Parcel in) {
            id = in.readString();
            scriptid = in.readString();
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes id, scriptid, text in the order the Parcel constructor reads them.
            parcel.writeString(id);
            parcel.writeString(scriptid);
            parcel.writeString(text);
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

    /**
     * Not Parcelable, which fits info being left out of writeToParcel.
     */
    public static class InfoBean {
        /**
         * script_img :
         * script_info :
         * script_title : 飞屋环游记
         */

        public String script_img;
        public String script_info;
        public String script_title;
    }
}

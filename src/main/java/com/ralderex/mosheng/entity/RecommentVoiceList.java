/*
 * Wraps a list of voice entries; each ListBean has string ids, titles, image fields, a music URL
 * and optional share data in FxdataBean.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class RecommentVoiceList {
    /**
     * id : 103
     * musicId : 54
     * unid : 5
     * title : 🍿🍿我们🍿的🍿感情
     * musicTime : 1543591352
     * click : 19078
     */

    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String img;
        public String musicId;
        public String unid;
        public String newimg;
        public String nickname;
        public String imgphoto;
        public String title;
        public String musicTime;
        public String click;
        public String musicUrl;
        public String isneedfx;
        public FxdataBean fxdata;

        /**
         * Plain three-string holder; unlike the FxdataBean in MyVoicePackageEntity it is not
         * Parcelable.
         */
        public static class FxdataBean {

            public String shareurl;
            public String title;
            public String url;
        }
    }
}

/*
 * Upload reply holding ret and msg status strings, a top-level url, and a nested data.info record
 * with ids, title, url and date.
 */
package com.ralderex.mosheng.entity;

public class UploadResponseEntity {

    public DataBean data;
    public String ret;
    public String msg;
    public String url;

    public static class DataBean {

        public InfoBean info;

        /**
         * Innermost record of the reply. Every field is kept as a String, ids included.
         */
        public static class InfoBean {

            public String adate;
            public String musicid;
            public String title;
            public String unid;
            public String url;
            public String isdel;
            public String nid;
            public String typeid;
            public String scriptid;
        }
    }
}

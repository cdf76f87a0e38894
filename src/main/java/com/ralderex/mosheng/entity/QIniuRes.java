/*
 * Upload result carrying ret and msg strings, a top-level url and a nested data object; its info
 * holder repeats a url alongside ids, title and isshow.
 */
package com.ralderex.mosheng.entity;

public class QIniuRes {

    /**
     * ret : 1
     * msg : 上传成功
     */

    public String ret;
    public String msg;
    public DataBean data;
    public String url;

    public static class DataBean {

        public InfoBean info;

        /**
         * Every field, adate and nid included, is a String, so the numbers in the sample arrive as
         * text.
         */
        public static class InfoBean {
            /**
             * unid : 23
             * musicid :
             * typeid : 0
             * adate : 1560497085
             * nid : 3
             * title : 6/12号测试 伤心
             * isshow : 1
             * scriptid : 0
             */

            public String unid;
            public String musicid;
            public String typeid;
            public String url;
            public String adate;
            public String nid;
            public String title;
            public String isshow;
            public String scriptid;
        }
    }
}

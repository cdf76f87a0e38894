package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 针对音频的上传、选择
 */
public class RecordMusicEntity {


    public List<ListBean> list;

    /**
     * One recorded line of a script. upload and selector are not in the sample payload and both
     * start false.
     */
    public static class ListBean {

        /**
         * id : 38
         * scriptid : 1036
         * text : 111111112
         * info : {"id":"6","title":"2021-06-12 14:59:10","fid":"4","nid":"23","scriptid":"1036"}
         * is_recording : 0
         */

        public String id;                //台词id
        public String scriptid;            // 剧本id
        public String text;                // 台词
        /**
         * Kept as a string, so test against "1" rather than as a number.
         */
        public String is_recording;        // 是否已录制:0未录制1已录制
        public boolean upload;        // 是否可以上传:false--不可上传 true--可上传
        public boolean selector = false;        // 是否选中
        public InfoBean info;            // 音频信息

        /**
         * The sample info has no url or unid, so either may be null.
         */
        public static class InfoBean {
            /**
             * id : 6
             * title : 2021-06-12 14:59:10
             * fid : 4
             * nid : 23
             * scriptid : 1036
             */
            public String url;
            public String id;        //  录音id
            public String title;
            public String fid;        // 录音室id
            public String unid;    // 用户id
            public String nid;
            public String scriptid;        // 剧本id
        }
    }
}

package com.ralderex.mosheng.entity;

/**
 * 红包的大小
 */
public class RedEntity {


    /**
     * code : 1
     * success : 1
     * data : {"id":"2","name":"小额红包","number":"20","state":"1","isshow":"1","show_banner":"0","show_ad":"1","version":"3"}
     */

    public int code;
    public int success;
    public redItem data;

    /**
     * An inner (non-static) class, so building one by hand needs an outer instance, as in
     * entity.new redItem().
     */
    public class redItem {
        public String id;
        public String name;
        public String number;
        public String url;
        public String state;
        public String isshow;        // 0： 不显示 3秒一和  1  5秒一和
        public String show_banner;    // 0首页不显示 1 和 视频页不显示
        /**
         * Kept as text; compare with "0" or "1".
         */
        public String show_ad;        // 0 国外广告 1 国内广告
        public String tzurl;        // 跳转的 地址
        public String version;    // 显示的套餐
    }
}

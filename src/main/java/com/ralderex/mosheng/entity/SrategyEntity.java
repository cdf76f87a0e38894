package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 我的功能的攻略
 */
public class SrategyEntity {


    /**
     * list : [{"img":"","title":"新手任务","url":""},{"img":"","title":"商务合作","url":""}]
     */
    public List<ListBean> list;

    /**
     * One guide entry. img and url are empty in the sample, so check them before loading.
     */
    public static class ListBean {
        /**
         * img :
         * title : 新手任务
         * url :
         */
        public String img;
        public String title;
        public String url;
    }
}

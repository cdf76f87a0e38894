package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 我的功能的攻略
 */
public class StrategyInfo {


    /**
     * list : [{"img":"","title":"新手任务","url":""},{"img":"","title":"商务合作","url":""}]
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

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

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

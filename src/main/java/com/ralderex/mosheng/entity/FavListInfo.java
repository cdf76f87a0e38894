package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 收藏夹列表
 */
public class FavListInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String folder_name;
        private int musicCou;
        private String adate;

        public String getId() {
            return id;
        }

        public String getFolder_name() {
            return folder_name;
        }

        public int getMusicCou() {
            return musicCou;
        }

        public String getAdate() {
            return adate;
        }
    }
}

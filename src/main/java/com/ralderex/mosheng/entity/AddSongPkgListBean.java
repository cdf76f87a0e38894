package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 点歌时可添加的语音包列表
 */
public class AddSongPkgListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        // 封面
        private String newimg;
        // 条数
        private String count;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNewimg() {
            return newimg;
        }

        public String getCount() {
            return count;
        }
    }
}

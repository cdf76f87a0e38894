package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 悬浮窗某个列表里的语音
 */
public class FloatMusicListInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 悬浮窗的列表
 */
public class FloatInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private int musicCou;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getMusicCou() {
            return musicCou;
        }

        public String getType() {
            return type;
        }
    }
}

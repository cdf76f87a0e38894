package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 房间标签
 */
public class RoomMarksBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private List<SubListBean> subList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SubListBean> getSubList() {
            return subList;
        }
    }

    public static class SubListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

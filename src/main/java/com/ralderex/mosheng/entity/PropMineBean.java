package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 我的道具
 */
public class PropMineBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        // 秒
        private long end_time;
        // 1 为使用中
        private String is_use;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getIs_use() {
            return is_use;
        }

        public String getIcon() {
            return icon;
        }
    }
}

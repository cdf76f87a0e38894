package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 道具商城: 头饰和座驾
 */
public class PropHeadAndSitBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String price;
        private String days;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getDays() {
            return days;
        }

        public String getIcon() {
            return icon;
        }
    }
}

package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 道具购买记录
 */
public class PropRecordBean {
    private List<ListBean> list;
    private int hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    public static class ListBean {
        private String name;
        private String price;
        private String days;
        private String buyDate;
        private String icon;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getDays() {
            return days;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public String getIcon() {
            return icon;
        }
    }
}

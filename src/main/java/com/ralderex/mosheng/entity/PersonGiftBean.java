package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 礼物墙
 */
public class PersonGiftBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String num;
        private String pic;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getPic() {
            return pic;
        }
    }
}

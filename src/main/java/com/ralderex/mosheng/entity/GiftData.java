/*
 * Holds a money string and two lists, list and eggGiftList, that share the same ListBean gift
 * type.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class GiftData {

    public String money;
    public List<ListBean> list;
    public List<ListBean> eggGiftList;

    public static class ListBean {

        public int id;
        public String title;
        public String ylqpic;
        public String pic;
        public int price;
        public int free_num;
        public int is_special;
        /**
         * Selection state that GiftAdapter reads to choose the checked or unchecked background and
         * the check marker.
         */
        public boolean checked;
    }
}

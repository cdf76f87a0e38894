/*
 * Page of gift records extending BaseLoadMoreBean, with an int totalNum kept beside the list.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class MyGiftData extends BaseLoadMoreBean {


    /**
     * totalNum : 26
     */

    public int totalNum;
    public List<ListBean> list;

    /**
     * Mixes int and double fields with Strings; paymoney is a double, while sextype and
     * is_inspector are Strings.
     */
    public static class ListBean {
        /**
         * id : 1
         * adate : 2020-02-17 12:02:43
         * unid : 27
         * imgphoto :
         * paymoney : 50.0
         * gift_id : 5
         * medal : 0
         * addv : 0
         * sextype : 1
         * num : 2
         * to_unid : 2
         * is_inspector :
         */

        public int id;
        public String adate;
        public int unid;
        public String pic;
        public String imgphoto;
        public double paymoney;
        public String nickname;
        public int gift_id;
        public int medal;
        public int addv;
        public String sextype;
        public int num;
        public int to_unid;
        public String is_inspector;
    }
}

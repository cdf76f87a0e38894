/*
 * Reward ranking data: the current user's own entry in user, plus a list of ranked entries.
 * Amounts in paymoney are kept as strings such as "3000.0" or "880000", so callers must parse them
 * before comparing or summing.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class RewardListInfo {

    /**
     * user : {"unid":"","nickname":"","paymoney":"3000.0","img":""}
     * list : [{"unid":"","imgphoto":"","nickname":"","img":"","paymoney":"880000"}]
     */

    public UserBean user;
    public List<ListBean> list;

    public static class UserBean {
        /**
         * unid :
         * nickname :
         * paymoney : 3000.0
         * img :
         */

        public String unid;
        public String nickname;
        public String paymoney;
        public String img;
        public String imgphoto;
    }

    public static class ListBean {
        /**
         * unid :
         * imgphoto :
         * nickname :
         * img :
         * paymoney : 880000
         * ismy : false
         */

        public String unid;
        public String imgphoto;
        public String nickname;
        public String img;
        public String paymoney;
        /**
         * ismy defaults to false and becomes true only when whoever fills the list sets it.
         */
        public boolean ismy = false;
    }
}

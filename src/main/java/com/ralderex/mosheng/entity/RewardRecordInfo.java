/*
 * One page of reward records, with paging fields inherited from BaseLoadMoreBean and the records
 * in list. Every record field is a string, including numeric ones such as paymoney and flags such
 * as is_inspector, so callers convert them themselves.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class RewardRecordInfo extends BaseLoadMoreBean {

    /**
     * list : [{"addv":"0","unid":"","img":"","imgphoto":"","adate":"6天前","is_inspector":"0","nickname":"","medal":"0","id":"5","paymoney":"110512","payid":"1"}]
     */

    public List<ListBean> list;

    public static class ListBean {
        /**
         * addv : 0
         * unid :
         * img :
         * imgphoto :
         * adate : 6天前
         * is_inspector : 0
         * nickname :
         * medal : 0
         * id : 5
         * paymoney : 110512
         * payid : 1
         */
        public String addv;
        public String unid;
        public String img;
        public String imgphoto;
        /**
         * adate holds display text such as "6天前", not a parseable timestamp.
         */
        public String adate;
        public String is_inspector;
        public String nickname;
        public String medal;
        public String id;        // 被打赏人员id
        public String paymoney;
        public String payid;
    }
}

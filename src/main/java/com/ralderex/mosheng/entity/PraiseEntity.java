/*
 * Page of praise records extending BaseLoadMoreBean; each ListBean stores ids, a title, info text,
 * liketype and is_read, all as Strings.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class PraiseEntity extends BaseLoadMoreBean {

    public List<ListBean> list;

    /**
     * Adds nickname and imgphoto, which the sample above does not list.
     */
    public static class ListBean {
        /**
         * id : 25
         * likeid : 235
         * unid : 1
         * r_unid : 23
         * title : 赞了你的日志
         * info : 1995.11.21
         * liketype : 11
         * adate : 2019.1.4
         * is_read : 1
         */

        public String id;
        public String likeid;
        public String unid;
        public String r_unid;
        public String title;
        public String info;
        public String liketype;
        public String adate;
        public String nickname;
        public String imgphoto;
        public String is_read;
    }
}

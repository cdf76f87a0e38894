/*
 * List of entries, each a title paired with a type code.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class RankingType {
    /**
     * list : [{"title":"全部","type":"0"},{"title":"关注","type":"2"},{"title":"好友","type":"1"}]
     */

    public List<ListBean> list;

    /**
     * type stays a String, so codes such as 0, 1 and 2 are compared as text.
     */
    public static class ListBean {
        /**
         * title : 全部
         * type : 0
         */

        public String title;
        public String type;
    }
}

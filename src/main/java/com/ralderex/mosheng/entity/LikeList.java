/*
 * Holds a list of ListBean entries, each an id string paired with a typeid string.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class LikeList {

    /**
     * id : 长度为1-2位字符
     * typeid : 1-不存库，0-存库
     */

    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String typeid;
    }
}

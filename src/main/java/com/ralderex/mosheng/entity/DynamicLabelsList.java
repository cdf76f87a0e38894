/*
 * One page of label entries with int counters and an is_gz flag held as an int, paged by the
 * inherited hasNextPage.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class DynamicLabelsList extends BaseLoadMoreBean {

    public List<ListBean> list;

    public static class ListBean {

        public int id;
        public String name;
        public String imgphoto;
        public int pv;
        public int uv;
        public int is_gz;
    }
}

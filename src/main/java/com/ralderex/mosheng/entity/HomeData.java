/*
 * Holds a list of DaoHangBean entries, each with icon, title and type, plus a list of
 * HomeRecycleBean sections.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class HomeData {

    public List<DaoHangBean> daohang;
    public List<HomeRecycleBean> list;

    public static class DaoHangBean {

        public String icon;
        public String title;
        public String type;
    }
}

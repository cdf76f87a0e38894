/*
 * Gson model for crapsGame data: a list of entries, each with unid, position and num.
 */
package com.ralderex.mosheng.chat;

import java.util.List;

public class CrapsBean {

    public List<ListBean> crapsInfo;

    public static class ListBean {
        public String unid;
        public int position;
        public int num;
    }
}

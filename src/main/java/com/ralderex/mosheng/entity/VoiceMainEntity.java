/*
 * Main voice page data: a top list of script entries with sum, image and title, and a type list of
 * title and type pairs.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class VoiceMainEntity {

    public List<TopBean> top;
    public List<TypeBean> type;

    public static class TopBean {

        public String sum;
        public String id;
        public String script_img;
        public String script_title;
    }

    public static class TypeBean {

        public String title;
        public String type;
    }
}

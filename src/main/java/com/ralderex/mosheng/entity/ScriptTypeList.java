package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 剧本分类
 */
public class ScriptTypeList {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String script_title;
            private String sum;
            private String script_img;

            public String getId() {
                return id;
            }

            public String getScript_title() {
                return script_title;
            }

            public String getSum() {
                return sum;
            }

            public String getScript_img() {
                return script_img;
            }
        }
    }
}

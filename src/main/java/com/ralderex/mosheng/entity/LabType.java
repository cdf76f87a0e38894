package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 语音标签类型
 */
public class LabType {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private boolean check;

        public String getTitle() {
            return title;
        }

        public boolean isCheck() {
            return check;
        }
    }
}

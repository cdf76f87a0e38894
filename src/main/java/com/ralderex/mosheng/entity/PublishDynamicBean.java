package com.ralderex.mosheng.entity;

/**
 * 发布动态的返回, 外层 data 里还有一层 data
 */
public class PublishDynamicBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}

package com.ralderex.mosheng.entity;

import java.io.Serializable;

/**
 * 动态里的图片, 大图和小图
 */
public class PicEntity implements Serializable {
    private UrlBean big;
    private UrlBean small;

    public UrlBean getBig() {
        return big;
    }

    public UrlBean getSmall() {
        return small;
    }

    public static class UrlBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

/*
 * One page of discovery topics, with paging from BaseLoadMoreBean; each topic has a name, an id,
 * uv and pv counts, and an image.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 箭头页面 发现
 */
public class SearchTopic extends BaseLoadMoreBean {

    public List<DataBean> list;

    public static class DataBean {
        public String name;          // 名称
        public int id;                // 主题id
        public int uv;
        public int pv;
        public String imgphoto;        // 图片链接
    }
}

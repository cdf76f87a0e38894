package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 表情包类型列表
 */
public class EmojiPackageEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String img;
        // 是否收费 yes / no
        private String isneedsf;
        // 价格
        private String sfbi;
        private String sfimg;
        // 是否默认 yes / no
        public String ismr;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getIsneedsf() {
            return isneedsf;
        }

        public String getSfbi() {
            return sfbi;
        }

        public String getSfimg() {
            return sfimg;
        }
    }
}

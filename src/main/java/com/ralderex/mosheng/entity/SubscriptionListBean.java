package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 订阅列表
 */
public class SubscriptionListBean {
    public int hasNextPage;
    private List<SubscriptionItemBean> list;

    public List<SubscriptionItemBean> getList() {
        return list;
    }

    public static class SubscriptionItemBean {
        // 1 为标签订阅
        private String type;
        private String id;
        private String unid;
        private String nickname;
        private String imgphoto;
        private String addv;
        private String medal;
        private String describe;
        private String adate;
        private String update;
        private String newimg;
        // 分享解锁 yes / no
        private String isneedfx;
        private String click;
        private String title;
        private String info;
        // 逗号分隔
        private String label;
        private LabelidBean labelid;
        public FxdataBean fxdata;

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getUnid() {
            return unid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgphoto() {
            return imgphoto;
        }

        public String getAddv() {
            return addv;
        }

        public String getMedal() {
            return medal;
        }

        public String getDescribe() {
            return describe;
        }

        public String getAdate() {
            return adate;
        }

        public String getUpdate() {
            return update;
        }

        public String getNewimg() {
            return newimg;
        }

        public String getIsneedfx() {
            return isneedfx;
        }

        public void setIsneedfx(String isneedfx) {
            this.isneedfx = isneedfx;
        }

        public String getClick() {
            return click;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getLabel() {
            return label;
        }

        public LabelidBean getLabelid() {
            return labelid;
        }
    }

    public static class LabelidBean {
        private String id;
        private String img;
        private String label;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class FxdataBean {
        public String url;
        public String shareurl;
    }
}

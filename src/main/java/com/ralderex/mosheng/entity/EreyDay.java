package com.ralderex.mosheng.entity;

import java.util.ArrayList;

/**
 * 每日任务 / 成就
 */
public class EreyDay {
    // 活动币
    private String hdbi;
    private String istc;
    // 已完成
    private int ywc;
    // 总数
    private int zwcd;
    private ArrayList<ListBean> list;

    public String getHdbi() {
        return hdbi;
    }

    public String getIstc() {
        return istc;
    }

    public int getYwc() {
        return ywc;
    }

    public int getZwcd() {
        return zwcd;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String info;
        private String reward;
        private String img;
        private String imgjinbi;
        // 是否完成 yes / no
        private String iswc;
        // 是否可领取 yes / no
        private String isneedget;
        private String ywc;
        private String num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getReward() {
            return reward;
        }

        public String getImg() {
            return img;
        }

        public String getImgjinbi() {
            return imgjinbi;
        }

        public String getIswc() {
            return iswc;
        }

        public void setIswc(String iswc) {
            this.iswc = iswc;
        }

        public String getIsneedget() {
            return isneedget;
        }

        public void setIsneedget(String isneedget) {
            this.isneedget = isneedget;
        }

        public String getYwc() {
            return ywc;
        }

        public String getNum() {
            return num;
        }
    }
}

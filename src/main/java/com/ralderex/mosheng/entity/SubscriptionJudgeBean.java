/*
 * Holds one string flag, mrtype, read and written through plain accessors; it stays null until
 * set.
 */
package com.ralderex.mosheng.entity;

/**
 * 订阅的判断数据
 */
public class SubscriptionJudgeBean {

    /**
     * mrtype : 1
     */
    private String mrtype;        // 0:语音交友   1：订阅

    public String getMrtype() {
        return mrtype;
    }

    public void setMrtype(String mrtype) {
        this.mrtype = mrtype;
    }
}

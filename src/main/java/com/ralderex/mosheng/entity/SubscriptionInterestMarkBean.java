/*
 * Subscription interest labels; each mark carries its label, its ids, a big-label category and a
 * local selection flag.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 订阅的列表
 */
public class SubscriptionInterestMarkBean {

    public List<InterestMarkBean> list;


    public static class InterestMarkBean {

        public String label;
        /**
         * isSelect starts false for every mark.
         */
        public boolean isSelect = false;
        public String labelid;
        public String biglabel_id;       // 注册时  1：说笑   2：电台   3：语音聊天


    }
}

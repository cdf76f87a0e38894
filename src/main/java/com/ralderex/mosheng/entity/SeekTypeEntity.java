package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 剧本类型
 */
public class SeekTypeEntity {


    /**
     * list : [{"typename":"全部","type":0,"ismr":1},{"typename":"室内","type":1,"ismr":0},{"typename":"家庭","type":2,"ismr":0},{"typename":"职业","type":3,"ismr":0},{"typename":"情感","type":4,"ismr":0},{"typename":"学生党","type":5,"ismr":0}]
     */
    public List<ListBean> list;

    public static class ListBean {
        /**
         * typename : 全部
         * type : 0
         * ismr : 1
         */
        public String typename;                // 标签名称
        public int type;            // 剧本 type 类型
        /**
         * 1 marks the default tab. The sample has one, "全部", with type 0.
         */
        public int ismr;        // 是否是默认值  0 不是 1 是
    }
}

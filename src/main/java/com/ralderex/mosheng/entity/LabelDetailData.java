/*
 * Holds one LabelInfoBean, an int is_attend and a list of name and value string pairs.
 * LabelInfoBean keeps all its numeric fields as ints, adate included.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class LabelDetailData {

    public LabelInfoBean label_info;
    public int is_attend;
    /**
     * Each entry pairs a name with a value, both kept as strings.
     */
    public List<LabelTypeListBean> label_type_list;

    public static class LabelInfoBean {

        public int id;
        public String name;
        public String imgphoto;
        public int uv;//用户数
        public int pv; //标签看过电台数量
        public int px;//排序 数值越大越靠前
        public int adate;
        public int isrecomend; //是否为推荐标签
    }

    public static class LabelTypeListBean {

        public String value;
        public String name;
    }
}

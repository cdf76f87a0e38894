/*
 * Wraps one LabelinfoBean of string fields that hold a big-label id, a small-label id and a
 * labelid alongside the label text, image, count and isdy.
 */
package com.ralderex.mosheng.entity;

public class LabelInfo {

    public LabelinfoBean labelinfo;

    public static class LabelinfoBean {

        public String isdy;
        public String count;
        public String img;
        public String biglabel_id;
        public String small_label_id;
        public String label;
        public String labelid;

    }
}

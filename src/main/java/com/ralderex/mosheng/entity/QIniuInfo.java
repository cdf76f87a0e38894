package com.ralderex.mosheng.entity;

/**
 * 七牛 avinfo 的返回
 */
public class QIniuInfo {
    private FormatBean format;

    public FormatBean getFormat() {
        return format;
    }

    public static class FormatBean {
        // 秒, 如 7.52
        private String duration;

        public String getDuration() {
            return duration;
        }
    }
}

package com.ralderex.mosheng.entity;

/**
 * 七牛上传凭证, 外层 data 里还有一层 data
 */
public class QiniuTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uploadToken;
        private String voice;
        private String img;
        private String video;

        public String getUploadToken() {
            return uploadToken;
        }

        public String getVoice() {
            return voice;
        }

        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }
    }
}

package com.ralderex.mosheng.entity;

/**
 * 创建或编辑房间的返回, 外层 data 里还有一层 data
 */
public class CreateRoomBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomNo;
        private String cover;

        public String getRoomNo() {
            return roomNo;
        }

        public String getCover() {
            return cover;
        }
    }
}

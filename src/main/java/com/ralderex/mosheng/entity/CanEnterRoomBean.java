package com.ralderex.mosheng.entity;

/**
 * 能否进入聊天室: status 为 allow / in / locked / kickout / full
 */
public class CanEnterRoomBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

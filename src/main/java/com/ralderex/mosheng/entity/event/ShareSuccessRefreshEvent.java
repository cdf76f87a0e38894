/*
 * Event with an optional type string. The no-argument form leaves type null.
 */
package com.ralderex.mosheng.entity.event;

/**
 * 分享成功刷新数据
 */
public class ShareSuccessRefreshEvent {

    public String type; //0表示动态  1表示调戏帖  否则表示音频

    public ShareSuccessRefreshEvent() {
    }

    public ShareSuccessRefreshEvent(String type) {
        this.type = type;
    }
}

/*
 * Holds two switch values as strings behind getters and setters, so callers compare text rather
 * than booleans. Both values stay null until they are set.
 */
package com.ralderex.mosheng.entity;

/**
 * @des 聊天室开关和广告显示
 */
public class ChatRoomSwitchBean {

    private String isOpenChatRoom;
    private String isShowAd;

    public String getIsOpenChatRoom() {
        return isOpenChatRoom;
    }

    public void setIsOpenChatRoom(String isOpenChatRoom) {
        this.isOpenChatRoom = isOpenChatRoom;
    }

    public String getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(String isShowAd) {
        this.isShowAd = isShowAd;
    }
}

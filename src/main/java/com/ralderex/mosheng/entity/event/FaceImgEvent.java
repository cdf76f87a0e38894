/*
 * Event carrying an id and an image url, both set together.
 */
package com.ralderex.mosheng.entity.event;

/**
 * 设置头像 事件
 */
public class FaceImgEvent {

    public String id;
    public String url;

    public FaceImgEvent(String id, String url) {
        this.id = id;
        this.url = url;
    }
}

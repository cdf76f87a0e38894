/*
 * Event carrying the url of a download that failed.
 */
package com.ralderex.mosheng.entity.event;

/**
 * 下载失败移除页面
 */
public class DownloaadFailedEvent {

    public String url;

    public DownloaadFailedEvent(String url) {
        this.url = url;
    }
}

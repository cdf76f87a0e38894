package com.ralderex.mosheng.entity.event;

/**
 * 上传录音列表 刷新
 */
public class LocalFileEvent {
}

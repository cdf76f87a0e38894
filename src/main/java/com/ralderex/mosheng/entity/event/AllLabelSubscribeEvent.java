package com.ralderex.mosheng.entity.event;

/**
 * 全标签订阅点击
 */
public class AllLabelSubscribeEvent {
}

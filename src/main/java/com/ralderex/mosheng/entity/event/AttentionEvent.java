package com.ralderex.mosheng.entity.event;

/**
 * 更新关注列表
 */
public class AttentionEvent {
}

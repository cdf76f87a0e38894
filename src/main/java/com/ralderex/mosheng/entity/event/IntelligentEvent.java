package com.ralderex.mosheng.entity.event;

/**
 * 显示智能推荐后刷新数据
 */
public class IntelligentEvent {
}

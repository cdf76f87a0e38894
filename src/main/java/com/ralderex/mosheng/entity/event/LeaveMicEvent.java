package com.ralderex.mosheng.entity.event;

/**
 * 离开麦位 eventbus 数据更新
 */
public class LeaveMicEvent {
}

package com.ralderex.mosheng.entity.event;

/**
 * 设置延迟 设置成功之后通知播放界面刷新菜单图标
 */
public class SetDelayTimeEvent {
}

package com.ralderex.mosheng.entity.event;

/**
 * 点击时更新 未读科研动态
 */
public class SubscribeEvent {
}

package com.ralderex.mosheng.entity.event;

/**
 * 检查登录
 */
public class CheckLoginEvent {
}

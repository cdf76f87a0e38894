package com.ralderex.mosheng.entity.event;

/**
 * 通知设置页面 密码设置成功
 */
public class SetPasswordSuccessEvent {
}

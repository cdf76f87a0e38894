package com.ralderex.mosheng.entity.event;

/**
 * 添加音乐包到我的音乐包
 */
public class AddMusicPackageEvent {
}

package com.ralderex.mosheng.entity.event;

/**
 * 向音乐包中添加单曲
 */
public class AddSongEvent {
}

package com.ralderex.mosheng.entity.event;

/**
 * 点击排行榜试听后刷新
 */
public class SongListTryListenEvent {
}

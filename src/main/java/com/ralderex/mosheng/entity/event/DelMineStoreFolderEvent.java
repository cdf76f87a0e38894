package com.ralderex.mosheng.entity.event;

/**
 * 删除我的收藏文件夹
 */
public class DelMineStoreFolderEvent {
}

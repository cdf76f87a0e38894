package com.ralderex.mosheng.entity.event;

/**
 * 创建收藏文件夹后刷新我的
 */
public class CreateFolderRefreshMineEvent {
}

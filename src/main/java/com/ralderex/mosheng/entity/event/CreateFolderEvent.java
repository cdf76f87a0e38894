package com.ralderex.mosheng.entity.event;

/**
 * 创建收藏文件夹
 */
public class CreateFolderEvent {
}

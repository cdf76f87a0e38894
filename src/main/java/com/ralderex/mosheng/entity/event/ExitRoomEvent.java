package com.ralderex.mosheng.entity.event;

/**
 * 描述：退出房间成功后
 */
public class ExitRoomEvent {
}

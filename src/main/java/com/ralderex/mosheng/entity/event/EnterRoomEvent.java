package com.ralderex.mosheng.entity.event;

/**
 * 描述：进入房间成功后
 */

public class EnterRoomEvent {
}

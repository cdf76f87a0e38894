/*
 * Event carrying one RoomData reference for subscribers to read.
 */
package com.ralderex.mosheng.entity.event;

import com.ralderex.mosheng.entity.RoomData;

public class ModifyRoomInfoEvent {

    public RoomData mRoomDataBean;

    public ModifyRoomInfoEvent(RoomData roomDataBean) {
        this.mRoomDataBean = roomDataBean;
    }
}

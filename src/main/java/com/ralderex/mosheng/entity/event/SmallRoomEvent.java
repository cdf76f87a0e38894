/*
 * Event holding a RoomData in a package-private field, which other packages read through getData.
 */
package com.ralderex.mosheng.entity.event;

import com.ralderex.mosheng.entity.RoomData;

public class SmallRoomEvent {

    RoomData roomData;

    public SmallRoomEvent(RoomData roomData) {
        this.roomData = roomData;
    }

    public RoomData getData() {
        return roomData;
    }

}

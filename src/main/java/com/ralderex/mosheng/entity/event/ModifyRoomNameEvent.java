/*
 * Event carrying the new room name string.
 */
package com.ralderex.mosheng.entity.event;

public class ModifyRoomNameEvent {

    public String roomName;

    public ModifyRoomNameEvent(String roomName) {
        this.roomName = roomName;
    }
}

/*
 * Event without fields; receiving it is the whole message.
 */
package com.ralderex.mosheng.entity.event;

public class GetUnReadEvent {
    public GetUnReadEvent() {
    }
}

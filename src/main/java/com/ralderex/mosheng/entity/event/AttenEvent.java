/*
 * Event carrying a type string. The no-argument constructor leaves type null.
 */
package com.ralderex.mosheng.entity.event;

public class AttenEvent {

    public String type; // add: 关注  remove: 取消关注

    public AttenEvent(String type) {
        this.type = type;
    }

    public AttenEvent() {
    }
}

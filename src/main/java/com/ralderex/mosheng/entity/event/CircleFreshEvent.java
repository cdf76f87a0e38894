/*
 * Event object carrying a single type string set at construction.
 */
package com.ralderex.mosheng.entity.event;

public class CircleFreshEvent {

    public String type;

    public CircleFreshEvent(String type) {
        this.type = type;
    }
}

/*
 * Event carrying one label name string.
 */
package com.ralderex.mosheng.entity.event;

public class LabelRefresh {

    public String name;

    public LabelRefresh(String name) {
        this.name = name;
    }
}

/*
 * Event carrying the new welcome text string.
 */
package com.ralderex.mosheng.entity.event;

public class ModifyWelcomeEvent {
    public String welcomeStr;

    public ModifyWelcomeEvent(String welcomeStr) {
        this.welcomeStr = welcomeStr;
    }
}

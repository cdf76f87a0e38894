/*
 * Carries no data; receiving an instance is the entire message.
 */
package com.ralderex.mosheng.entity.event;

public class ClickPrivateMsgItemEvent {
}

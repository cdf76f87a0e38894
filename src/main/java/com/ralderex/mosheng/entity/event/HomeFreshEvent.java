/*
 * Empty event class; posting an instance is the only signal.
 */
package com.ralderex.mosheng.entity.event;

public class HomeFreshEvent {
}

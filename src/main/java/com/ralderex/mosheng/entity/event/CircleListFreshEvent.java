/*
 * Empty event class; its type alone is the signal delivered to subscribers.
 */
package com.ralderex.mosheng.entity.event;

public class CircleListFreshEvent {
}

/*
 * Field-less event; subscribers match on the class alone, with no payload.
 */
package com.ralderex.mosheng.entity.event;

public class CircleTopFreshEvent {
}

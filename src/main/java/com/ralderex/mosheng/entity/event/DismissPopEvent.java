package com.ralderex.mosheng.entity.event;

/**
 * Carries no data. Subscribers decide on their own which popup to dismiss.
 */
public class DismissPopEvent {
}

/*
 * Empty event whose class by itself tells subscribers to refresh.
 */
package com.ralderex.mosheng.entity.event;

public class CommentFreshEvent {
}

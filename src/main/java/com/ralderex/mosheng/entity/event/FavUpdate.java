/*
 * Carries no data; subscribers match on this class alone.
 */
package com.ralderex.mosheng.entity.event;

public class FavUpdate {
    // 只是作为通知点赞列表刷新
}

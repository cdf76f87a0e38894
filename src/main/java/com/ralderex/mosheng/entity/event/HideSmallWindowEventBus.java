/*
 * Data-free event; subscribers react to its class alone.
 */
package com.ralderex.mosheng.entity.event;

public class HideSmallWindowEventBus {
    // 关闭悬浮窗
}

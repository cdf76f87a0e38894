/*
 * Field-less event; delivery itself is the signal.
 */
package com.ralderex.mosheng.entity.event;

public class RewardSuccess {
}

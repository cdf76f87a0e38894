/*
 * Field-less event whose arrival alone signals subscribers.
 */
package com.ralderex.mosheng.entity.event;

public class LoginSuccessEvent {
}

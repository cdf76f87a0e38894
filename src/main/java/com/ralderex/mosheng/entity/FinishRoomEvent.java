/*
 * Declares an empty class with no fields or methods, so any code that uses it relies on its type
 * alone.
 */
package com.ralderex.mosheng.entity;

public class FinishRoomEvent {
}

/*
 * Has no fields and an empty constructor, so an instance carries no data, only its type.
 */
package com.ralderex.mosheng.entity;

public class DeleteSingleVoiceEvent {

    public DeleteSingleVoiceEvent() {
    }
}

/*
 * No fields; the event type is the whole signal.
 */
package com.ralderex.mosheng.entity.event;

public class VoiceUpdate {
    // 作为上传语音成功的更新
}

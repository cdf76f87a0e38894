/*
 * Calls room.startPublish up to three times in a row, returning true on the first success.
 */
package com.ralderex.mosheng.util;

import com.zego.zegoaudioroom.ZegoAudioRoom;

public class ZegoUtils {
    public static boolean pushZego(ZegoAudioRoom room){
        for (int i = 0; i < 3; i++) {
            if (room.startPublish()){
                return true;
            }
        }
        return false;
    }
}

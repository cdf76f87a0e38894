/* Stand-in for the Zego live audio room client. No audio service can be reached here: publishing is
   accepted (so the room screen carries on) but no audio is captured or sent, and logging out only
   clears that state. */
package com.zego.zegoaudioroom;

public class ZegoAudioRoom {
    private boolean mPublishing;

    public boolean startPublish() {
        mPublishing = true;
        return true;
    }

    public boolean logoutRoom() {
        mPublishing = false;
        return true;
    }
}

/* Stand-in for the Zego media player's event callback. */
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerCallback {
    void onPlayStart();

    void onPlayStop();

    void onPlayResume();

    void onPlayPause();

    void onPlayError(int errorCode);

    void onBufferBegin();

    void onBufferEnd();

    void onAudioBegin();

    void onVideoBegin();

    void onSeekComplete(int errorCode, long millisecond);

    void onPlayEnd();
}

/* Stand-in for the Zego media player (background music mixed into the live room). Nothing can be
   mixed into a room here, so the track is only played on the device with android.media.MediaPlayer,
   and its events (start, pause, resume, stop, error, end) go to the callback. */
package com.zego.zegoavkit2;

import android.media.MediaPlayer;

public class ZegoMediaPlayer {
    private MediaPlayer mPlayer;
    private IZegoMediaPlayerCallback mCallback;
    private int mVolume = 100;
    private boolean mPaused;

    public ZegoMediaPlayer() {
    }

    public boolean init(int playerType) {
        return true;
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        mCallback = callback;
    }

    /** Volume 0..100. */
    public void setVolume(int volume) {
        mVolume = volume;
        if (mPlayer != null) {
            float v = Math.max(0, Math.min(100, volume)) / 100f;
            mPlayer.setVolume(v, v);
        }
    }

    public void start(String path, boolean repeat) {
        release();
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        try {
            player.setDataSource(path);
            player.setLooping(repeat);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mp != mPlayer) {
                        return;
                    }
                    setVolume(mVolume);
                    mp.start();
                    if (mCallback != null) {
                        mCallback.onPlayStart();
                        mCallback.onAudioBegin();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp == mPlayer && mCallback != null) {
                        mCallback.onPlayEnd();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mp == mPlayer && mCallback != null) {
                        mCallback.onPlayError(what);
                    }
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (mCallback != null) {
                mCallback.onPlayError(-1);
            }
        }
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
            if (mCallback != null) {
                mCallback.onPlayPause();
            }
        }
    }

    public void resume() {
        if (mPlayer != null && mPaused) {
            mPaused = false;
            mPlayer.start();
            if (mCallback != null) {
                mCallback.onPlayResume();
            }
        }
    }

    public void stop() {
        if (mPlayer != null) {
            release();
            if (mCallback != null) {
                mCallback.onPlayStop();
            }
        }
    }

    public void uninit() {
        release();
        mCallback = null;
    }

    private void release() {
        MediaPlayer player = mPlayer;
        mPlayer = null;
        mPaused = false;
        if (player != null) {
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }
    }
}

package com.ralderex.mosheng.util;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ralderex.mosheng.Constants;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.http.HttpDownloader;

import java.io.File;

/**
 * A new instance is created per use rather than shared, yet isPlaying and currentPlayListener are
 * static. Any instance can therefore stop whichever one last started.
 */
public class VoicePlayUtil2 {

    public static boolean isPlaying = false; // 当前是否有声音正在播放
    public static VoicePlayUtil2 currentPlayListener = null;

    private MediaPlayer mediaPlayer = null;
    private String voiceUrl, oldurls, oldpos;

    private ImageView imageView, music;
    private TextView ntv;
    private AnimationDrawable drawable;

    private Handler handler, mHandler;
    private PlayRunnable runnable;

    private boolean ysbf = false;

    private String filepath;

    public VoicePlayUtil2() {
        // Handler() binds to the creating thread's looper. Construct this on the main thread so
        // message 0 updates the view there.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (imageView != null) {
                            imageView.setImageResource(R.mipmap.row_pause);
                        }
                        break;
                }
                return false;
            }
        });
    }

    public void setUrl(String url) {
        this.voiceUrl = url;
    }

    class PlayRunnable implements Runnable {
        public void run() {
            if (mediaPlayer != null) {
                isPlaying = true;
                Message message = mHandler.obtainMessage();
                message.what = 0;
                mHandler.sendMessage(message);
                try {
                    mediaPlayer.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 停止播放语音
    public void stopPlayVoice() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        ysbf = false;

        isPlaying = false;

        // Restores the play icon, hides the music view, shows the label again and stops the
        // animation.
        if (imageView != null)
            imageView.setImageResource(R.mipmap.ic_play_b);
        if (music != null)
            music.setVisibility(View.GONE);
        if (ntv != null)
            ntv.setVisibility(View.VISIBLE);
        if (drawable != null)
            drawable.stop();


        Log.e("voice", "Stop");

        // Uses the filepath recorded by start(), the same as in VoicePlayUtil.
        AESUtils.AesFile(filepath);
    }

    /**
     * Stops whichever instance started last, not necessarily this one.
     */
    public void stopMusic() {
        if (isPlaying && currentPlayListener != null) {
            currentPlayListener.stopPlayVoice();
        }
    }

    // 停止播放, 不改变图标
    public void stopPlay() {
        // Unlike stopPlayVoice, this leaves the views as they are and does not call AesFile.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        ysbf = false;

        isPlaying = false;

        Log.e("voice", "Stop");
    }

    // 开始播放语音
    public void playVoice(final String filepath) {
        new File(filepath).exists();

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
        }

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filepath);
            // Always prepared asynchronously. Playback begins in SetImg once onPrepared fires.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Completion may already have nulled the player, in which case nothing is
                    // started.
                    if (VoicePlayUtil2.this.mediaPlayer == null)
                        return;

                    SetImg(filepath);
                }
            });

            // 播放完成后图标切换回来
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.release();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        // Nulled before stopPlayVoice, so stop() is not called on the released
                        // player.
                        mediaPlayer = null;

                        stopPlayVoice();
                    }
                }
            });

            currentPlayListener = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start(ImageView imageView) {
        if (isPlaying && currentPlayListener != null) {
            currentPlayListener.stopPlayVoice();

            // Same URL as last time means this tap only stops playback.
            if (voiceUrl.equals(oldurls)) {
                return;
            }
        }
        this.imageView = imageView;

        oldurls = voiceUrl;

        if (ysbf) {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            stopPlayVoice();
        }

        filepath = HttpDownloader.downloadFile(voiceUrl, true);

        if (HttpDownloader.isFileExists(voiceUrl) && voiceUrl.contains("http")) {
            filepath = Constants.DOWNLOAD_PATH + voiceUrl.substring(voiceUrl.lastIndexOf("/"));

            decp(filepath);
        } else {
            if (voiceUrl.contains("http")) {
                playVoice(voiceUrl);
            } else {
                decp(voiceUrl);
            }
        }
    }

    public void start(ImageView imageView, ImageView music, TextView textView, AnimationDrawable drawable) {
        // When there is no label, pos stays "". The stop-only toggle then needs both the same URL
        // and the same label text. For example, the same URL under labels "1" and "2" switches
        // rows instead of stopping.
        String pos = "";
        if (textView != null) {
            pos = textView.getText().toString();
        }
        if (isPlaying && currentPlayListener != null) {
            currentPlayListener.stopPlayVoice();

            if (voiceUrl.equals(oldurls) && pos.equals(oldpos)) {
                return;
            }
        }
        this.imageView = imageView;
        this.music = music;
        this.ntv = textView;
        this.drawable = drawable;

        oldurls = voiceUrl;
        if (textView != null) {
            // Without a label, oldpos keeps the value from the previous call.
            oldpos = textView.getText().toString();
        }

        if (ysbf) {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            stopPlayVoice();
        }

        filepath = HttpDownloader.downloadFile(voiceUrl, true);

        if (HttpDownloader.isFileExists(voiceUrl) && voiceUrl.contains("http")) {
            filepath = Constants.DOWNLOAD_PATH + voiceUrl.substring(voiceUrl.lastIndexOf("/"));
            decp(filepath);
        } else {
            if (voiceUrl.contains("http")) {
                playVoice(voiceUrl);
                LogUtils.d("url", voiceUrl);
            } else {
                decp(voiceUrl);
            }
        }
    }

    /**
     * Switches to the pause icon and starts at once. This class has no delay mode here.
     */
    private void SetImg(String filepath) {
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.row_pause);
            Log.e("voice", "Set");
        }
        ysbf = false;
        isPlaying = true;
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // 解密
    private void decp(String filepath) {
        AESUtils.DecFile(filepath, new AESUtils.Decfile() {
            @Override
            public void result() {
                playVoice(filepath);
            }
        });
    }

    /**
     * Drops view references and stops the animation, but leaves the player running. It clears
     * the shared currentPlayListener only when this instance set it.
     */
    public void release() {
        if (currentPlayListener == this) {
            currentPlayListener = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        if (music != null) {
            music = null;
        }
        if (ntv != null) {
            ntv = null;
        }
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
    }
}

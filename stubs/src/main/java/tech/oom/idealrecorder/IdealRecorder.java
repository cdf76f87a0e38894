/* Stand-in for the IdealRecorder WAV recorder. There is no microphone here: start() begins a
   recording of silence and stop() (or the max record time) writes a valid PCM WAV file of the
   recorded length, in the configured sample rate/channels/bits, to the set path. The status
   listener hears start, stop and file saved/failed on the main thread. */
package tech.oom.idealrecorder;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class IdealRecorder {
    public static class RecordConfig {
        final int sampleRate;
        final int channels;
        final int bytesPerSample;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.sampleRate = sampleRate;
            this.channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            this.bytesPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        }
    }

    private static IdealRecorder sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private RecordConfig mConfig = new RecordConfig(0, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private long mMaxRecordTime = 60000;
    private long mVolumeInterval = 200;
    private StatusListener mListener;
    private long mStartTime = -1;

    private final Runnable mAutoStop = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    public static synchronized IdealRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new IdealRecorder();
        }
        return sInstance;
    }

    public IdealRecorder setRecordFilePath(String path) {
        mPath = path;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        mConfig = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxTimeMs) {
        mMaxRecordTime = maxTimeMs;
        return this;
    }

    public IdealRecorder setVolumeInterval(long intervalMs) {
        mVolumeInterval = intervalMs;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        mListener = listener;
        return this;
    }

    public boolean start() {
        if (mStartTime >= 0) {
            return false;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mAutoStop, mMaxRecordTime);
        notifyListener(new Runnable() {
            @Override
            public void run() {
                mListener.onStartRecording();
            }
        });
        return true;
    }

    public void stop() {
        if (mStartTime < 0) {
            return;
        }
        mHandler.removeCallbacks(mAutoStop);
        long duration = Math.min(SystemClock.elapsedRealtime() - mStartTime, mMaxRecordTime);
        mStartTime = -1;
        notifyListener(new Runnable() {
            @Override
            public void run() {
                mListener.onStopRecording();
            }
        });
        final String path = mPath;
        try {
            writeSilentWav(path, duration);
            notifyListener(new Runnable() {
                @Override
                public void run() {
                    mListener.onFileSaveSuccess(path);
                }
            });
        } catch (final IOException | RuntimeException e) {
            notifyListener(new Runnable() {
                @Override
                public void run() {
                    mListener.onFileSaveFailed(String.valueOf(e.getMessage()));
                }
            });
        }
    }

    private void notifyListener(final Runnable call) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    call.run();
                }
            }
        });
    }

    private void writeSilentWav(String path, long durationMs) throws IOException {
        int blockAlign = mConfig.channels * mConfig.bytesPerSample;
        int dataLen = (int) (mConfig.sampleRate * durationMs / 1000) * blockAlign;
        OutputStream out = new FileOutputStream(path);
        try {
            out.write("RIFF".getBytes("US-ASCII"));
            writeInt(out, 36 + dataLen);
            out.write("WAVEfmt ".getBytes("US-ASCII"));
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, mConfig.channels);
            writeInt(out, mConfig.sampleRate);
            writeInt(out, mConfig.sampleRate * blockAlign);
            writeShort(out, blockAlign);
            writeShort(out, mConfig.bytesPerSample * 8);
            out.write("data".getBytes("US-ASCII"));
            writeInt(out, dataLen);
            // 8-bit PCM is unsigned: its silence is 0x80, 16-bit silence is 0.
            byte[] silence = new byte[4096];
            if (mConfig.bytesPerSample == 1) {
                java.util.Arrays.fill(silence, (byte) 0x80);
            }
            for (int left = dataLen; left > 0; left -= silence.length) {
                out.write(silence, 0, Math.min(left, silence.length));
            }
        } finally {
            out.close();
        }
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}

/* Stand-in for the MP3 recorder library. There is no microphone or MP3 encoder here: start() begins a
   recording of silence and stop(..) writes an MP3 file of silent frames (MPEG-1 Layer III, 32 kbps,
   44.1 kHz mono) as long as the time recorded, capped at the max duration, to the output file. */
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Mp3Recorder {
    /** 32 kbps at 44.1 kHz: 144 * 32000 / 44100 = 104 bytes per frame, 1152 samples each. */
    private static final int FRAME_BYTES = 104;
    private static final double FRAME_MS = 1152 * 1000.0 / 44100;

    private int mMaxDuration = Integer.MAX_VALUE;
    private File mOutputFile;
    private long mStartTime = -1;

    public Mp3Recorder() {
    }

    /** In seconds. */
    public void setMaxDuration(int seconds) {
        mMaxDuration = seconds;
    }

    public void setOutputFile(File file) {
        mOutputFile = file;
    }

    public void start() {
        if (mOutputFile == null) {
            throw new IllegalStateException("no output file");
        }
        mStartTime = SystemClock.elapsedRealtime();
    }

    public void stop(int action) {
        if (mStartTime < 0) {
            return;
        }
        long duration = Math.min(SystemClock.elapsedRealtime() - mStartTime, mMaxDuration * 1000L);
        mStartTime = -1;
        try {
            writeSilentMp3(duration);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void writeSilentMp3(long durationMs) throws IOException {
        int frames = Math.max(1, (int) Math.ceil(durationMs / FRAME_MS));
        byte[] frame = new byte[FRAME_BYTES];
        // Frame header: sync, MPEG-1 Layer III without CRC, 32 kbps, 44.1 kHz, no padding, mono.
        // The side information and main data stay zero: no coded bits, i.e. silence.
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC0;
        OutputStream out = new FileOutputStream(mOutputFile);
        try {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        } finally {
            out.close();
        }
    }
}

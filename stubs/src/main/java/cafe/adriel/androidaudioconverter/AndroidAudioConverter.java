/* Stand-in for AndroidAudioConverter (an FFmpeg wrapper whose native binary can't be had here). The
   WAV is encoded to MP3 by the pure-Java LAME port jump3r (de.sciss:jump3r) on a worker thread; the
   MP3 is written next to the source with the new extension, and the callback hears the result on
   the main thread. */
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

public class AndroidAudioConverter {
    private File mAudioFile;
    private AudioFormat mFormat;
    private IConvertCallback mCallback;

    private AndroidAudioConverter() {
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File originalFile) {
        mAudioFile = originalFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        mFormat = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        mCallback = callback;
        return this;
    }

    public void convert() {
        final File source = mAudioFile;
        final AudioFormat format = mFormat;
        final IConvertCallback callback = mCallback;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                File converted = null;
                try {
                    if (source == null || !source.canRead()) {
                        throw new IOException("File not readable");
                    }
                    if (format == null) {
                        throw new IOException("Format not set");
                    }
                    converted = targetFile(source, format);
                    int rc = new de.sciss.jump3r.Main().run(new String[]{"--quiet",
                            source.getAbsolutePath(), converted.getAbsolutePath()});
                    if (rc != 0 || !converted.isFile()) {
                        throw new IOException("Encoding failed: " + rc);
                    }
                } catch (Exception e) {
                    error = e.getMessage() != null ? e : new IOException(e.toString(), e);
                }
                final Exception failure = error;
                final File result = converted;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (failure == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(failure);
                        }
                    }
                });
            }
        }).start();
    }

    private static File targetFile(File source, AudioFormat format) {
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        return new File(source.getParentFile(), base + "." + format.getFormat());
    }
}

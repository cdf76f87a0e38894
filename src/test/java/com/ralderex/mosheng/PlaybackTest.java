package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.adapter.HomeActorAdapterV2;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.util.VoicePlayUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The voice playback engine: fetch from the backend, play through MediaPlayer, swap rows, stop the previous, delay. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @Before
    public void setUp() {
        // the device: its storage is mounted, its decoder plays every clip for one second
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static RecyclerView actors(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof HomeActorAdapterV2) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = actors(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** The play button of a voice actor's card, scrolled into view. */
    private static View play(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Ui.idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_audio);
    }

    private static MediaPlayer player(Object engine) {
        return ReflectionHelpers.getField(engine, "mediaPlayer");
    }

    @Test
    @Config(qualifiers = "w800dp-h2000dp") // a screen that shows the home list's voice-actor row
    public void homeVoiceActorsPlayOneAtATime() throws Exception {
        MainActivityV2 main = start();
        await(() -> actors(main.getWindow().getDecorView()) != null && actors(main.getWindow().getDecorView()).getAdapter().getItemCount() >= 2);
        RecyclerView list = actors(main.getWindow().getDecorView());
        String url = ((HomeActorAdapterV2) list.getAdapter()).getItem(0).musciurl;
        File kept = new File(Constants.DOWNLOAD_PATH + url.substring(url.lastIndexOf("/")));
        kept.delete(); // as an earlier test may have kept it
        click(play(list, 0));
        await(() -> VoicePlayUtil3.isPlaying);
        MediaPlayer first = player(VoicePlayUtil3.getInstance());
        assertEquals(DataSource.toDataSource(url), shadowOf(first).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        // the clip is kept in the download folder as the backend serves it
        await(kept::exists);
        byte[] served = Backend.store().files.get(url.replace("https://", ""));
        await(() -> kept.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(kept.toPath()));

        // another row: the first voice stops, the second plays
        click(play(list, 1));
        await(() -> VoicePlayUtil3.isPlaying && player(VoicePlayUtil3.getInstance()) != first);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = player(VoicePlayUtil3.getInstance());

        // the first row again stops the second and plays the kept file, to its end
        click(play(list, 0));
        await(() -> VoicePlayUtil3.isPlaying && player(VoicePlayUtil3.getInstance()) != second);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        String source = ReflectionHelpers.getField(shadowOf(player(VoicePlayUtil3.getInstance())).getDataSource(), "dataSource");
        assertEquals(kept, new File(source));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(VoicePlayUtil3.isPlaying);
    }

    @Test
    public void delaySettingHoldsTheStart() throws Exception {
        MyApplication.setIsDelay(true);
        MyApplication.setDelayTime(3);
        VoicePlayUtil engine = VoicePlayUtil.getInstance();
        engine.setUrl("https://audio-cdn.example/voice/1.wav");
        engine.start(0, RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(VoicePlayUtil.isPlaying);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player(engine)).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(VoicePlayUtil.isPlaying);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player(engine)).getState());
        engine.stopPlayVoice();
    }
}

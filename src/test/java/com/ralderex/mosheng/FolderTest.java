package com.ralderex.mosheng;

import static com.ralderex.mosheng.PackTest.find;
import static com.ralderex.mosheng.PackTest.settle;
import static com.ralderex.mosheng.PackTest.tapRow;
import static com.ralderex.mosheng.Ui.*;
import static org.junit.Assert.*;

import android.view.View;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.util.VoicePlayUtil3;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Favourite folders: the folder page, its voices, collecting it. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Home tab -> the folder row -> FavoritesListActivity with its voices loaded. */
    static FavoritesListActivity openFolder(String name, String firstVoice) throws Exception {
        MainActivityV2 main = start();
        View root = main.getWindow().getDecorView();
        await(() -> find(root, name) != null);
        tapRow(root, name);
        FavoritesListActivity f = next(main, FavoritesListActivity.class);
        await(() -> find(f.getWindow().getDecorView(), firstVoice) != null);
        settle();
        return f;
    }

    @Test
    public void folderPageListsPlaysAndCollects() throws Exception {
        login("13800000002", "123456");
        FavoritesListActivity f = openFolder("开黑合集", "集合");
        assertTrue(texts(f.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("稳住能赢", "趴下", "开黑常用")));
        // the folder's voices play from the URLs decrypted with the folder list's key pair
        tapRow(f.getWindow().getDecorView(), "趴下");
        await(() -> VoicePlayUtil3.isPlaying);
        assertTrue(Backend.seen.stream().anyMatch(x -> x.contains("/voice/5.wav")));
        click(f.findViewById(R.id.iv_sc));
        await(() -> Backend.store().seed.get("collects").toString().contains("[\"10002\",\"scj\",\"2\"]"));
        assertEquals("收藏成功", toast());
    }
}

package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.start;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MainSeekActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.fragment.SeekFavFragment;
import com.ralderex.mosheng.fragment.SeekMusicFragment;
import com.ralderex.mosheng.fragment.SeekPackageFragment;
import com.ralderex.mosheng.fragment.SeekPersonFragment;
import com.ralderex.mosheng.fragment.SeekRoomFragment;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: search from the home tab's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static MainSeekActivity openSearch() throws Exception {
        MainActivityV2 main = start();
        await(() -> main.findViewById(R.id.tv_seek) != null);
        click(main.findViewById(R.id.tv_seek));
        return Ui.next(main, MainSeekActivity.class);
    }

    private static void search(MainSeekActivity seek, String words) {
        EditText et = seek.findViewById(R.id.et_seek);
        et.setText(words);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.idle();
    }

    private static RecyclerView list(MainSeekActivity seek, Class<? extends Fragment> tab) {
        for (Fragment f : seek.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return f.getView().findViewById(tab == SeekRoomFragment.class ? R.id.frag_seek_room_recycler : R.id.recycler);
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Switches the result pager to a tab, as tapping its title does, and returns that tab's list. */
    private static RecyclerView tab(MainSeekActivity seek, int index, Class<? extends Fragment> tab) {
        ((ViewPager) seek.findViewById(R.id.viewPager)).setCurrentItem(index);
        Ui.idle();
        return list(seek, tab);
    }

    @Test
    public void hotWordSearchesEveryTab() throws Exception {
        MainSeekActivity seek = openSearch();
        LinearLayout hot = seek.findViewById(R.id.ll_hot);
        await(() -> texts(hot).contains("王者开黑"));
        View word = null;
        for (int i = 0; i < hot.getChildCount(); i++)
            if (texts(hot.getChildAt(i)).contains("王者开黑")) word = hot.getChildAt(i).findViewById(R.id.tv_text);
        click(word);
        assertEquals("王者开黑", ((EditText) seek.findViewById(R.id.et_seek)).getText().toString());
        RecyclerView packs = list(seek, SeekPackageFragment.class);
        await(() -> texts(packs).contains("王者开黑"));
        assertFalse(texts(packs).contains("沙雕日常"));
        // each tab asks with its type: voices of the pack, no folder or user of that name, no room
        RecyclerView voices = tab(seek, 1, SeekMusicFragment.class);
        await(() -> texts(voices).contains("集合"));
        RecyclerView users = tab(seek, 3, SeekPersonFragment.class);
        await(() -> texts(users).contains("去声圈"));
        // new keywords reach the loaded tabs: "开黑" is a folder, a user and a room
        search(seek, "开黑");
        await(() -> texts(users).contains("游戏开黑王"));
        await(() -> texts(tab(seek, 2, SeekFavFragment.class)).contains("开黑合集"));
        await(() -> texts(tab(seek, 4, SeekRoomFragment.class)).contains("开黑车队"));
        // a pack row opens its detail
        tab(seek, 0, SeekPackageFragment.class);
        click(packs.getChildAt(0));
        assertEquals("2", Ui.next(seek, MusicDetailActivity.class).getIntent().getStringExtra("id"));
    }
}

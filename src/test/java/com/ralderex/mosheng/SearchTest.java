package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.start;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.FolderListActivity;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MainSeekActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.dialog.RoomSetKeyDialog;
import com.ralderex.mosheng.dialog.SeekMusicDialog;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.fragment.SeekFavFragment;
import com.ralderex.mosheng.fragment.SeekMusicFragment;
import com.ralderex.mosheng.fragment.SeekPackageFragment;
import com.ralderex.mosheng.fragment.SeekPersonFragment;
import com.ralderex.mosheng.fragment.SeekRoomFragment;
import com.ralderex.mosheng.util.VoicePlayUtil3;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Search from the home tab's search button. */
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
        assertTrue(texts(seek.findViewById(R.id.magic_indicator)).contains("单句语音")); // the tabs of search/search_type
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

    /** The shown dialog fragment of a type (a bottom sheet, a confirmation). */
    private static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void voiceRowPlaysAndItsSheetActs() throws Exception {
        String url = Backend.store().find("packs", "id", "1").getAsJsonArray("voices").get(0).getAsJsonObject().get("url").getAsString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainSeekActivity seek = openSearch();
        search(seek, "哈哈");
        RecyclerView voices = tab(seek, 1, SeekMusicFragment.class);
        await(() -> texts(voices).contains("哈哈哈"));
        // the row plays its voice: the URL came encrypted and was decrypted with the tab's key
        click(voices.getChildAt(0));
        await(() -> VoicePlayUtil3.isPlaying);
        // the action sheet: like (kept locally when logged out), add to a folder, open the pack, open the author
        click(voices.getChildAt(0).findViewById(R.id.iv_play));
        click(dialog(seek, SeekMusicDialog.class).getView().findViewById(R.id.dialog_seek_music_like_ll));
        assertEquals("成功收藏到\n【我喜欢的语音】", Ui.toast());
        click(dialog(seek, SeekMusicDialog.class).getView().findViewById(R.id.dialog_seek_music_add_tv));
        Ui.next(seek, FolderListActivity.class);
        click(voices.getChildAt(0).findViewById(R.id.iv_play));
        click(dialog(seek, SeekMusicDialog.class).getView().findViewById(R.id.dialog_seek_music_voice_tv));
        assertEquals("1", Ui.next(seek, MusicDetailActivity.class).getIntent().getStringExtra("id"));
        click(voices.getChildAt(0).findViewById(R.id.iv_play));
        click(dialog(seek, SeekMusicDialog.class).getView().findViewById(R.id.dialog_seek_music_sound_tv));
        assertEquals("10001", Ui.next(seek, PersonActivity.class).getIntent().getStringExtra("unid"));
    }

    @Test
    public void emptyKeywordsNoMatchAndLockedPack() throws Exception {
        MainSeekActivity seek = openSearch();
        search(seek, "  ");
        assertEquals("请输入搜索内容", Ui.toast());
        search(seek, "没有这个");
        RecyclerView packs = list(seek, SeekPackageFragment.class);
        await(() -> texts(packs).contains("Record"));
        // the empty state's link to voice creation asks a logged-out user to log in
        click(packs.findViewById(R.id.tv_record));
        Ui.next(seek, LoginActivity.class);
        // a share-locked pack opens the share lock instead of its detail
        search(seek, "撒娇");
        await(() -> texts(packs).contains("撒娇语音"));
        click(packs.getChildAt(0));
        dialog(seek, ShareLockDialog.class);
        for (Intent i; (i = shadowOf(seek).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    @Test
    public void followUsersAndEnterLockedRoom() throws Exception {
        Ui.login("13800000001", "123456");
        MainSeekActivity seek = openSearch();
        search(seek, "老王");
        RecyclerView users = tab(seek, 3, SeekPersonFragment.class);
        await(() -> texts(users).contains("老王讲故事"));
        assertFalse(Backend.store().follows("10001", "10002"));
        click(users.getChildAt(0).findViewById(R.id.tv_atten));
        await(() -> texts(users).contains("已关注"));
        assertTrue(Backend.store().follows("10001", "10002"));
        // unfollowing asks first
        click(users.getChildAt(0).findViewById(R.id.tv_atten));
        click(dialog(seek, CancelAttenDialogFragment.class).getView().findViewById(R.id.tv_confirm));
        await(() -> texts(users).contains("关注"));
        assertFalse(Backend.store().follows("10001", "10002"));
        // a locked room asks for its password
        search(seek, "100003");
        View rooms = tab(seek, 4, SeekRoomFragment.class);
        await(() -> texts(rooms).contains("午夜电台"));
        click(((RecyclerView) rooms).getChildAt(0));
        await(() -> seek.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RoomSetKeyDialog));
    }

    /** The keyword is marked as plain text in the results, a bracket in it too. */
    @Test
    public void keywordWithABracketIsMarkedAsText() throws Exception {
        Backend.store().user("10002").addProperty("nickname", "老王(讲故事)");
        MainSeekActivity seek = openSearch();
        search(seek, "王(");
        RecyclerView users = tab(seek, 3, SeekPersonFragment.class);
        await(() -> texts(users).contains("老王(讲故事)"));
    }
}

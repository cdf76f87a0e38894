package com.ralderex.mosheng;

import static com.ralderex.mosheng.PackTest.find;
import static com.ralderex.mosheng.PackTest.settle;
import static com.ralderex.mosheng.PackTest.tapRow;
import static com.ralderex.mosheng.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.EditorActivity;
import com.ralderex.mosheng.activity.FavoritesDetailActivity;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.FolderListActivity;
import com.ralderex.mosheng.activity.MusicCollectActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.util.VoicePlayUtil3;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Favourite folders: the folder page, its voices, collecting it. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @Before
    public void media() throws InterruptedException {
        // a late reply to the previous test's screens (drawn with its torn-down Glide) is let through here
        try { settle(); } catch (RuntimeException stale) { }
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() throws InterruptedException {
        settle(); // replies still on their way land in this test, not the next
        VoicePlayUtil3.getInstance().stopPlay();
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
    public void folderPagePlaysCollectsAndSavesVoicesToANewFolder() throws Exception {
        try {
            login("13800000002", "123456");
        } catch (java.util.concurrent.RejectedExecutionException stale) {
            // the previous test class's Mine tab answers this login with its torn-down Glide
            await(MyApplication::isLogined);
        }
        FavoritesListActivity f = openFolder("开黑合集", "集合");
        assertTrue(texts(f.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("稳住能赢", "趴下", "开黑常用")));
        // the folder's voices play from the URLs decrypted with the folder list's key pair
        tapRow(f.getWindow().getDecorView(), "趴下");
        await(() -> VoicePlayUtil3.isPlaying);
        await(() -> Backend.seen.stream().anyMatch(x -> x.contains("/voice/5.wav"))); // fetched on a thread of its own
        click(f.findViewById(R.id.iv_sc));
        await(() -> Backend.store().seed.get("collects").toString().contains("[\"10002\",\"scj\",\"2\"]"));
        await(() -> "收藏成功".equals(toast()));
        // batch select: the checked voice goes into a folder made on the way
        click(f.findViewById(R.id.tv_collect));
        MusicCollectActivity batch = next(f, MusicCollectActivity.class);
        click(batch.findViewById(R.id.ll_sure));
        assertEquals("请选择需要收藏的语音", toast());
        ListView lv = batch.findViewById(R.id.listview);
        lv.performItemClick(lv.getChildAt(2), 2, 2); // 趴下
        click(batch.findViewById(R.id.ll_sure));
        FolderListActivity folders = next(batch, FolderListActivity.class);
        click(folders.findViewById(R.id.ll_add));
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.et_content)).setText(" ");
        click(named.findViewById(R.id.tv_ok));
        assertEquals("请输入收藏夹名！", toast());
        ((EditText) named.findViewById(R.id.et_content)).setText("我的开黑");
        click(named.findViewById(R.id.tv_ok));
        await(() -> "新建成功".equals(toast()));
        click(folders.findViewById(R.id.tv_submit));
        await(() -> "添加成功".equals(toast()));
        JsonObject made = Backend.store().find("folders", "folder_name", "我的开黑");
        assertEquals("10002", made.get("unid").getAsString());
        assertEquals("[\"5\"]", made.get("voices").toString());
    }

    /** 10001 logged in with her folder 搞笑 (intro as given), on the Mine tab that lists it. */
    private static MainActivityV2 mineWithFolder(String info) throws Exception {
        Backend.store().add("folders", com.ralderex.mosheng.backend.Store.obj("id", "3", "unid", "10001", "folder_name", "搞笑",
                "info", info, "pic", "", "voices", new com.google.gson.JsonArray(), "click", 0, "adate", "2026-01-04"));
        MainActivityV2 main = start();
        login("13800000001", "123456");
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        await(() -> find(main.getWindow().getDecorView(), "搞笑") != null);
        return main;
    }

    // the folder info sheet, and the owner editing a folder's name and intro
    @Test
    public void ownerEditsAFolderFromItsInfoSheet() throws Exception {
        MainActivityV2 main = mineWithFolder("笑一笑");
        View root = main.getWindow().getDecorView();
        tapRow(root, "搞笑");
        FavoritesListActivity f = next(main, FavoritesListActivity.class);
        await(() -> find(f.getWindow().getDecorView(), "笑一笑") != null);
        click(f.findViewById(R.id.rl));
        FavoritesDetailActivity info = next(f, FavoritesDetailActivity.class);
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("搞笑", "笑一笑")));
        click(info.findViewById(R.id.bt_edit));
        EditorActivity ed = next(info, EditorActivity.class);
        ((EditText) ed.findViewById(R.id.ed_bg)).setText(" ");
        click(ed.findViewById(R.id.tv_complete));
        assertEquals("请输入收藏夹名称", toast());
        ((EditText) ed.findViewById(R.id.ed_bg)).setText("搞笑精选");
        ((EditText) ed.findViewById(R.id.tv_introduce)).setText("");
        click(ed.findViewById(R.id.tv_complete));
        await(() -> "修改成功".equals(toast()));
        JsonObject row = Backend.store().find("folders", "id", "3");
        assertEquals("搞笑精选", row.get("folder_name").getAsString());
        assertEquals("暂无简介", row.get("info").getAsString());
    }

    // Mine -> the store of my folders -> long-press deletes a folder after the confirm dialog
    @Test
    public void longPressDeletesMyFolderAfterConfirm() throws Exception {
        MainActivityV2 main = mineWithFolder("");
        click(main.findViewById(R.id.mine_info_store_ll));
        com.ralderex.mosheng.activity.PersonStoreActivity store = next(main, com.ralderex.mosheng.activity.PersonStoreActivity.class);
        await(() -> find(store.getWindow().getDecorView(), "搞笑") != null);
        View row = find(store.getWindow().getDecorView(), "搞笑");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        PackTest.confirm("确定要删除收藏夹吗？");
        await(() -> Backend.store().find("folders", "id", "3") == null);
        await(() -> find(store.getWindow().getDecorView(), "搞笑") == null);
    }

    // an account without folders makes its first one in the store; Mine's no-data view gives way to it
    @Test
    public void firstFolderReplacesTheMineNoDataView() throws Exception {
        MainActivityV2 main = start();
        login("13800000002", "123456");
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        await(() -> main.findViewById(R.id.mine_store_no_data_rl) != null && main.findViewById(R.id.mine_store_no_data_rl).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.mine_info_store_ll));
        com.ralderex.mosheng.activity.PersonStoreActivity store = next(main, com.ralderex.mosheng.activity.PersonStoreActivity.class);
        click(store.findViewById(R.id.header_right_btn));
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.et_content)).setText("新建夹");
        click(named.findViewById(R.id.tv_ok));
        await(() -> folderNames(main.findViewById(R.id.mine_store_recycler)).contains("新建夹"));
        assertEquals(View.GONE, main.findViewById(R.id.mine_store_no_data_rl).getVisibility());
    }

    // logged out, voices go into a folder kept on the device; Mine opens it, plays, shares, and its manager empties it
    /** Home -> 开黑合集 -> batch select 趴下 -> the folder list to add it to. */
    private static FolderListActivity foldersToAddAVoiceTo(MainActivityV2 main) throws Exception {
        await(() -> find(main.getWindow().getDecorView(), "开黑合集") != null);
        tapRow(main.getWindow().getDecorView(), "开黑合集");
        FavoritesListActivity f = next(main, FavoritesListActivity.class);
        await(() -> find(f.getWindow().getDecorView(), "趴下") != null);
        click(f.findViewById(R.id.tv_collect));
        MusicCollectActivity batch = next(f, MusicCollectActivity.class);
        ListView lv = batch.findViewById(R.id.listview);
        lv.performItemClick(lv.getChildAt(2), 2, 2); // 趴下
        click(batch.findViewById(R.id.ll_sure));
        FolderListActivity folders = next(batch, FolderListActivity.class);
        return folders;
    }

    @Test
    public void localFolderWhileLoggedOut() throws Exception {
        MainActivityV2 main = start();
        FolderListActivity folders = foldersToAddAVoiceTo(main);
        click(folders.findViewById(R.id.ll_add));
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.et_content)).setText("本地收藏");
        click(named.findViewById(R.id.tv_ok));
        click(folders.findViewById(R.id.tv_submit));
        assertEquals("添加成功", toast());
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        idle();
        tapRow(main.getWindow().getDecorView(), "本地收藏");
        com.ralderex.mosheng.activity.ULoginFavoritesListActivity local = next(main, com.ralderex.mosheng.activity.ULoginFavoritesListActivity.class);
        View root = local.getWindow().getDecorView();
        tapRow(root, "趴下");
        await(() -> VoicePlayUtil3.isPlaying);
        // the row's share buttons: WeChat is not installed here
        com.ralderex.mosheng.util.SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);
        click(root.findViewById(R.id.item_voice_detail_wx_img));
        assertEquals(local.getString(R.string.new_task_voice_detail_15), toast());
        click(local.findViewById(R.id.tv_collect));
        android.content.Intent asked = shadowOf(local).peekNextStartedActivity();
        com.ralderex.mosheng.activity.MusicManageListActivity manage = next(local, com.ralderex.mosheng.activity.MusicManageListActivity.class);
        click(manage.findViewById(R.id.ll_delete));
        assertEquals("请选择需要删除的语音", toast());
        click(manage.findViewById(R.id.titleright_tv)); // 全选
        click(manage.findViewById(R.id.ll_delete));
        click(((android.support.v4.app.DialogFragment) manage.getSupportFragmentManager().findFragmentByTag("df")).getView().findViewById(R.id.tv_confirm));
        click(manage.findViewById(R.id.titleleft_iv));
        assertEquals(10, shadowOf(manage).getResultCode());
        assertEquals(0, com.ralderex.mosheng.MyApplication.getFolderEntities().get(0).num);
        assertTrue(com.ralderex.mosheng.MyApplication.getCollect(com.ralderex.mosheng.MyApplication.getFolderEntities().get(0).id).isEmpty());
        shadowOf(local).receiveResult(asked, 10, null);
        idle();
        assertNull(find(root, "趴下"));
    }

    // logged out, the folder picked last time is the one preselected, and the voices go into it
    @Test
    public void localFolderPickedLastTimeTakesTheVoices() throws Exception {
        MyApplication.setFolderEntities(new java.util.ArrayList<>(java.util.Arrays.asList(new com.ralderex.mosheng.entity.FolderEntity("本地一", "71"),
                new com.ralderex.mosheng.entity.FolderEntity("本地二", "72"), new com.ralderex.mosheng.entity.FolderEntity("本地三", "73"))));
        com.ralderex.mosheng.util.SharedPreferencesUtil.getInstance().saveInfo("favid", "72");
        MainActivityV2 main = start();
        FolderListActivity folders = foldersToAddAVoiceTo(main);
        click(folders.findViewById(R.id.tv_submit));
        assertEquals("添加成功", toast());
        assertTrue(MyApplication.getCollect("71").isEmpty());
        assertEquals(1, MyApplication.getCollect("72").size());
    }

    // Mine shows three of my four folders; the store's liked tab lists the liked folder and pack, a long press removes each
    @Test
    public void mineShowsThreeFoldersAndLikedOnesAreRemoved() throws Exception {
        for (String n : new String[] {"搞笑", "情感", "游戏"})
            Backend.store().add("folders", com.ralderex.mosheng.backend.Store.obj("id", Backend.store().nextId("folders", "id"), "unid", "10001",
                    "folder_name", n, "info", "", "pic", "", "voices", new com.google.gson.JsonArray(), "click", 0, "adate", "2026-01-04"));
        MainActivityV2 main = start();
        login("13800000001", "123456");
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        await(() -> find(main.getWindow().getDecorView(), "情感") != null);
        assertEquals(java.util.Arrays.asList("默认列表", "搞笑", "情感"), folderNames(main.findViewById(R.id.mine_store_recycler)));
        click(main.findViewById(R.id.mine_info_store_ll));
        com.ralderex.mosheng.activity.PersonStoreActivity store = next(main, com.ralderex.mosheng.activity.PersonStoreActivity.class);
        View liked = store.findViewById(R.id.mylike_listview);
        await(() -> find(liked, "开黑合集") != null && find(liked, "王者开黑") != null);
        for (String name : new String[] {"开黑合集", "王者开黑"}) {
            View row = find(liked, name);
            while (!row.isLongClickable()) row = (View) row.getParent();
            row.performLongClick();
            PackTest.confirm("确定要舍弃人家了吗？");
            await(() -> find(liked, name) == null);
        }
        assertFalse(Backend.store().seed.get("collects").toString().contains("[\"10001\""));
        // the title bar's add icon makes a folder; the same name again is refused
        for (int k = 0; k < 2; k++) {
            click(store.findViewById(R.id.header_right_btn));
            Dialog named = ShadowDialog.getLatestDialog();
            ((EditText) named.findViewById(R.id.et_content)).setText("新建夹");
            click(named.findViewById(R.id.tv_ok));
            await(() -> Backend.store().find("folders", "folder_name", "新建夹") != null);
        }
        await(() -> "该收藏夹已存在".equals(toast()));
        assertEquals("10001", Backend.store().find("folders", "folder_name", "新建夹").get("unid").getAsString());
        await(() -> folderNames(store.findViewById(R.id.listview)).contains("新建夹"));
    }

    private static java.util.List<String> folderNames(android.support.v7.widget.RecyclerView strip) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) strip.getAdapter()).getData())
            out.add(((com.ralderex.mosheng.entity.NewFavListInfo.ListBean) o).getFolder_name());
        return out;
    }

    // another user's folders, from the owner link of their folder page through their profile
    @Test
    public void anotherUsersFoldersFromTheirProfile() throws Exception {
        Backend.store().add("folders", com.ralderex.mosheng.backend.Store.obj("id", "3", "unid", "10003", "folder_name", "吃鸡合集",
                "info", "", "pic", "", "voices", new com.google.gson.JsonArray(), "click", 0, "adate", "2026-01-04"));
        FavoritesListActivity f = openFolder("开黑合集", "集合");
        click(f.findViewById(R.id.ly_1));
        com.ralderex.mosheng.activity.PersonActivity person = next(f, com.ralderex.mosheng.activity.PersonActivity.class);
        await(() -> texts(person.getWindow().getDecorView()).contains("游戏开黑王"));
        click(person.findViewById(R.id.person_store_title_tv));
        com.ralderex.mosheng.activity.PersonStoreActivity store = next(person, com.ralderex.mosheng.activity.PersonStoreActivity.class);
        // their default folder (mrscj) shows as the folder they like
        await(() -> find(store.findViewById(R.id.listview), "吃鸡合集") != null);
        assertNotNull(find(store.findViewById(R.id.listview), "TA喜欢的语音"));
        assertTrue(texts(store.getWindow().getDecorView()).contains("TA的收藏夹"));
        assertNull(find(store.findViewById(R.id.listview), "默认列表"));
    }

    // the store's first load for an account without folders uploads the folders a guest kept on the device
    // (favorite/checkInit -> addInit). Opened as its code reads it: the owner's store without r_unid.
    @Test
    public void firstStoreLoadUploadsTheLocalFolders() throws Exception {
        com.ralderex.mosheng.entity.MusicEntity voice = new com.ralderex.mosheng.entity.MusicEntity();
        voice.id = "5";
        MyApplication.setFolderEntities(new java.util.ArrayList<>(java.util.Arrays.asList(new com.ralderex.mosheng.entity.FolderEntity("本地收藏", "77"))));
        MyApplication.setCollect(new java.util.ArrayList<>(java.util.Arrays.asList(voice)), "77");
        login("13800000002", "123456");
        com.ralderex.mosheng.activity.PersonStoreActivity store = org.robolectric.Robolectric.buildActivity(com.ralderex.mosheng.activity.PersonStoreActivity.class,
                new android.content.Intent().putExtra("from_owner", true)).setup().get();
        await(() -> find(store.findViewById(R.id.listview), "本地收藏") != null);
        JsonObject made = Backend.store().find("folders", "folder_name", "本地收藏");
        assertEquals("10002", made.get("unid").getAsString());
        assertEquals("[\"5\"]", made.get("voices").toString());
        // a second load finds the folder and does not upload again
        org.robolectric.Robolectric.buildActivity(com.ralderex.mosheng.activity.PersonStoreActivity.class,
                new android.content.Intent().putExtra("from_owner", true)).setup();
        settle();
        assertEquals(3, Backend.store().table("folders").size());
    }

    // the owner's like folder (getAllLike) marks its voices' hearts; batch select deletes a voice after the confirm
    @Test
    public void ownerDeletesVoicesOfMyLikeFolder() throws Exception {
        Backend.store().find("folders", "id", "1").addProperty("folder_name", "我喜欢的语音"); // the name the app knows it by
        MainActivityV2 main = start();
        login("13800000001", "123456");
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        await(() -> find(main.getWindow().getDecorView(), "我喜欢的语音") != null);
        tapRow(main.getWindow().getDecorView(), "我喜欢的语音");
        FavoritesListActivity f = next(main, FavoritesListActivity.class);
        await(() -> find(f.findViewById(R.id.recycler), "集合") != null);
        settle();
        View row = find(f.findViewById(R.id.recycler), "集合");
        while (row.getParent() != f.findViewById(R.id.recycler)) row = (View) row.getParent();
        click(row.findViewById(R.id.iv_play)); // the row's tools: the heart is on
        android.widget.ImageView heart = row.findViewById(R.id.item_voice_detail_collect_img);
        assertEquals(R.mipmap.icon_love, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(f.findViewById(R.id.tv_collect));
        MusicCollectActivity batch = next(f, MusicCollectActivity.class);
        click(batch.findViewById(R.id.ll_delete));
        assertEquals("请选择需要删除的语音", toast());
        ListView lv = batch.findViewById(R.id.listview);
        await(() -> lv.getChildCount() > 1);
        lv.performItemClick(lv.getChildAt(0), 0, 0); // 哈哈哈
        click(batch.findViewById(R.id.ll_delete));
        click(((android.support.v4.app.DialogFragment) batch.getSupportFragmentManager().findFragmentByTag("df")).getView().findViewById(R.id.tv_confirm));
        await(() -> "删除成功".equals(toast()));
        assertEquals("[\"3\"]", Backend.store().find("folders", "id", "1").get("voices").toString());
    }
}

package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.AddVoicePackageActivity;
import com.ralderex.mosheng.activity.DraftDelActivity;
import com.ralderex.mosheng.activity.MusicPackageCollectActivity;
import com.ralderex.mosheng.activity.PersonWorksActivity;
import com.ralderex.mosheng.activity.RecordMusicListActivity;
import com.ralderex.mosheng.activity.RecordVoiceEditorActivity;
import com.ralderex.mosheng.activity.ScriptRecordActivity;
import com.ralderex.mosheng.activity.VoiceDraftBoxActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;
import com.ralderex.mosheng.activity.ImportSeleteActivity;
import com.ralderex.mosheng.activity.ImportVoiceActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.OriginalRecordActivity;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.activity.PreviewDramaActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.dialog.RecordGuideDialogFragment;
import com.ralderex.mosheng.filemanager.SdActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Creating voice content: the creation hub, recording, dubbing scripts, drafts, packs, import, works. */
@RunWith(RobolectricTestRunner.class)
public class CreateTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** MainActivityV2's centre button (chat rooms off) -> OriginalVoiceActivity, signed in as 10001. */
    private static OriginalVoiceActivity hub() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        Backend.store().config().addProperty("isOpenChatRoom", "no");
        MainActivityV2 main = Ui.start();
        Ui.login("13800000001", "123456");
        click(main.findViewById(R.id.iv_add));
        return next(main, OriginalVoiceActivity.class);
    }

    @Test
    public void hubShowsScriptTypesTabsAndOpensRecordImportAndPreview() throws Exception {
        OriginalVoiceActivity hub = hub();
        await(() -> texts(hub.findViewById(R.id.recycler)).contains("动漫"));
        // the first-time guide: four layers, tapped through
        View g1 = hub.findViewById(R.id.view_guide_my_voice_rl_1);
        assertEquals(View.VISIBLE, g1.getVisibility());
        click(g1);
        click(hub.findViewById(R.id.view_guide_my_voice_rl_2));
        click(hub.findViewById(R.id.view_guide_my_voice_rl_3));
        click(hub.findViewById(R.id.view_guide_my_voice_rl_4));
        assertEquals(View.GONE, hub.findViewById(R.id.view_guide_my_voice_rl_4).getVisibility());
        // the "hot" tab lists the scripts, most dubbed first
        await(() -> texts(hub.findViewById(R.id.view_pager)).contains("海贼王名场面"));
        click(hub.findViewById(R.id.iv_record_rl));
        next(hub, OriginalRecordActivity.class);
        click(hub.findViewById(R.id.iv_upload));
        next(hub, ImportSeleteActivity.class);
    }

    @Test
    public void recordClipUploadsItAndNextOpensPackaging() throws Exception {
        OriginalVoiceActivity hub = hub();
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(hub.findViewById(R.id.iv_record_rl));
        OriginalRecordActivity rec = next(hub, OriginalRecordActivity.class);
        // the 4-page guide shows on the first visit only; the draft count comes from the backend
        assertTrue(rec.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecordGuideDialogFragment));
        TextView draft = rec.findViewById(R.id.tv_Draft);
        await(() -> draft.getText().toString().contains("1"));
        // tap to record, 3 s, tap to stop: a clip of the recorder's silence
        click(rec.findViewById(R.id.rv_record));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(rec.findViewById(R.id.rv_record));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.iv_confirm).getVisibility());
        // no title: the code's message
        click(rec.findViewById(R.id.iv_confirm));
        assertEquals("标题不能为空", Ui.toast());
        Ui.type(rec, R.id.et_title, "我的开场白");
        click(rec.findViewById(R.id.iv_confirm));
        await(() -> Backend.store().find("musics", "title", "我的开场白") != null);
        JsonObject m = Backend.store().find("musics", "title", "我的开场白");
        assertEquals("10001", m.get("unid").getAsString());
        assertEquals(3.0, m.get("seconds").getAsDouble(), 0.2);
        assertEquals(java.time.LocalDate.now().toString(), m.get("adate").getAsString());
        // the dialog reports the new id after its "saved" pause; the clip joins the drafts
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); return draft.getText().toString().contains("2"); });
        click(findText(rec, "下一步"));
        Intent i = shadowOf(rec).getNextStartedActivity();
        assertEquals(AddVoicePackageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("101," + m.get("id").getAsString(), i.getStringExtra("MUSIC_ID"));
    }

    /** The hub's hot script -> its preview -> line i opened in ScriptRecordActivity, and a 2 s take recorded. */
    private static ScriptRecordActivity dubLine(int i) throws Exception {
        OriginalVoiceActivity hub = hub();
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewPager tabs = hub.findViewById(R.id.view_pager);
        await(() -> texts(tabs).contains("海贼王名场面"));
        View row = findText(hub, "海贼王名场面");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row);
        PreviewDramaActivity preview = next(hub, PreviewDramaActivity.class);
        RecyclerView lines = preview.findViewById(R.id.recycler);
        await(() -> texts(lines).contains("伙伴是不会丢下的！"));
        click(lines.getChildAt(i).findViewById(R.id.ll_content));
        ScriptRecordActivity rec = next(preview, ScriptRecordActivity.class);
        await(() -> ((RecyclerView) rec.findViewById(R.id.list)).getChildCount() > 0);
        take(rec);
        return rec;
    }

    /** Tap to record, 2 s, tap to stop. These screens start the timer before showing it, and Robolectric's window
     *  reports no visibility change to a view shown later, so the window's visibility is dispatched again. */
    private static void take(Activity rec) {
        click(rec.findViewById(R.id.rv_record));
        rec.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(rec.findViewById(R.id.rv_record));
    }

    @Test
    public void dubAScriptLineFromItsPreviewUploadsTheTake() throws Exception {
        ScriptRecordActivity rec = dubLine(1);
        assertTrue(texts(rec.getWindow().getDecorView()).contains("伙伴是不会丢下的！"));
        click(rec.findViewById(R.id.iv_confirm));
        await(() -> Backend.store().find("musics", "scriptid", "1") != null);
        assertEquals("10001", Backend.store().find("musics", "scriptid", "1").get("unid").getAsString());
        TextView draft = rec.findViewById(R.id.tv_Draft);
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); return draft.getText().toString().contains("2"); });
    }

    /** A fling on the card after a take asks first (SwitchDialogFragment); confirmed, the other line is selected and the take dropped. */
    @Test
    public void switchingCardsAfterATakeAsksFirst() throws Exception {
        ScriptRecordActivity rec = dubLine(1);
        View card = rec.findViewById(R.id.tv_v); // a swipe to the right: back to the first line
        long t = android.os.SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int k = 1; k <= 5; k++) card.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, 100 + 50 * k, 50, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 350, 50, 0));
        Ui.idle();
        DialogFragment ask = (DialogFragment) rec.getSupportFragmentManager().findFragmentByTag("cancelatten");
        assertEquals("确定切换剧本吗? 当前未保存的录音将丢失", ((TextView) ask.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        click(ask.getDialog().findViewById(R.id.tv_confirm));
        RecyclerView cards = rec.findViewById(R.id.list);
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) cards.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, rec.findViewById(R.id.iv_confirm).getVisibility());
    }

    /** UpdateScriptRecordActivity (started by nothing; opened with its "infobean" clip) re-records the clip and uploads the take over it. */
    @Test
    public void reRecordingOneClipReplacesItsAudio() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Ui.login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.ralderex.mosheng.entity.MusicEntity clip = new com.ralderex.mosheng.entity.MusicEntity();
        clip.id = "101";
        clip.title = "早安问候";
        clip.nid = "0";
        clip.scriptid = "0";
        com.ralderex.mosheng.activity.UpdateScriptRecordActivity up = Robolectric.buildActivity(com.ralderex.mosheng.activity.UpdateScriptRecordActivity.class,
                new Intent().putExtra("infobean", clip).putExtra("mid", "")).setup().get();
        assertEquals("早安问候", ((TextView) up.findViewById(R.id.tv_name)).getText().toString());
        take(up);
        assertEquals(View.VISIBLE, up.findViewById(R.id.iv_confirm).getVisibility());
        click(up.findViewById(R.id.iv_confirm));
        JsonObject m = Backend.store().find("musics", "id", "101");
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); return m.has("url") && up.isFinishing(); });
        assertTrue(m.get("url").getAsString().contains("userscript/audio/10001/"));
        assertEquals(3.0, m.get("seconds").getAsDouble(), 0.2);
    }

    @Test
    public void importCopiesTheSiteAddressAndUploadsAChosenLocalFile() throws Exception {
        OriginalVoiceActivity hub = hub();
        click(hub.findViewById(R.id.iv_upload));
        ImportSeleteActivity imp = next(hub, ImportSeleteActivity.class);
        click(imp.findViewById(R.id.iv_gw_imp));
        click(((DialogFragment) imp.getSupportFragmentManager().findFragmentByTag("showgw")).getDialog().findViewById(R.id.tv_confirm));
        ClipboardManager clip = imp.getSystemService(ClipboardManager.class);
        assertEquals("www.voice-import.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // local import: browse storage to Music/ and pick an mp3 (2 s of 32 kbit/s frames)
        File music = new File(Environment.getExternalStorageDirectory(), "Music/问候.mp3");
        music.getParentFile().mkdirs();
        byte[] mp3 = new byte[8000];
        for (int f = 0; f + 104 <= mp3.length; f += 104) { mp3[f] = (byte) 0xFF; mp3[f + 1] = (byte) 0xFB; mp3[f + 2] = 0x10; mp3[f + 3] = (byte) 0xC0; }
        Files.write(music.toPath(), mp3);
        shadowOf(imp.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(imp.findViewById(R.id.iv_loc_imp));
        Intent pick = shadowOf(imp).getNextStartedActivityForResult().intent;
        SdActivity sd = Robolectric.buildActivity(SdActivity.class, pick).setup().get();
        click(rowWithText(sd, "Music"));
        click(rowWithText(sd, "问候.mp3"));
        assertTrue(sd.isFinishing());
        shadowOf(imp).receiveResult(pick, shadowOf(sd).getResultCode(), shadowOf(sd).getResultIntent());
        ImportVoiceActivity up = next(imp, ImportVoiceActivity.class);
        await(() -> Backend.store().find("musics", "title", "问候.mp3") != null);
        assertEquals(2.0, Backend.store().find("musics", "title", "问候.mp3").get("seconds").getAsDouble(), 0.1);
    }

    /** The editor in its local-import mode (AddVoicePackageActivity passes IS_FROM_LOCAL_IMPORT; nothing sets it, so
     *  it opens from an intent): "save" hands name and files to ImportVoiceActivity, which uploads them and saves the pack. */
    @Test
    public void importedFilesSavedAsANewPack() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Ui.login("13800000001", "123456");
        File music = new File(Environment.getExternalStorageDirectory(), "Music/晚安.mp3");
        music.getParentFile().mkdirs();
        Files.write(music.toPath(), new byte[4000]);
        SdActivity sd = Robolectric.buildActivity(SdActivity.class).setup().get();
        click(rowWithText(sd, "Music"));
        click(rowWithText(sd, "晚安.mp3"));
        RecordVoiceEditorActivity ed = Robolectric.buildActivity(RecordVoiceEditorActivity.class,
                new Intent().putExtra("IS_FROM_LOCAL_IMPORT", true)).setup().get();
        click(ed.findViewById(R.id.tv_save));
        assertEquals("请输入语音包名称", Ui.toast());
        Ui.type(ed, R.id.ed_bg, "晚安合集");
        click(ed.findViewById(R.id.tv_save));
        RecyclerView rows = next(ed, ImportVoiceActivity.class).findViewById(R.id.recycler);
        rows.getAdapter().notifyItemChanged(0); // the row is bound again before its upload reports: no second upload
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        await(() -> Backend.store().find("packs", "title", "晚安合集") != null);
        JsonObject p = Backend.store().find("packs", "title", "晚安合集");
        assertEquals("晚安.mp3", p.getAsJsonArray("voices").get(0).getAsJsonObject().get("title").getAsString());
        Thread.sleep(500);
        Ui.idle();
        assertEquals(1, Backend.store().table("musics").stream().filter(m -> m.get("title").getAsString().equals("晚安.mp3")).count());
    }

    /** The list row (a RecyclerView child) holding this text. */
    private static View rowWithText(Activity a, String text) {
        View row = findText(a, text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** OriginalRecordActivity from the hub, once the draft count has come. */
    private static OriginalRecordActivity recorder() throws Exception {
        OriginalVoiceActivity hub = hub();
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(hub.findViewById(R.id.iv_record_rl));
        OriginalRecordActivity rec = next(hub, OriginalRecordActivity.class);
        await(() -> ((TextView) rec.findViewById(R.id.tv_Draft)).getText().toString().contains("1"));
        return rec;
    }

    @Test
    public void draftBoxListsContinuesAndDeletesDrafts() throws Exception {
        OriginalRecordActivity rec = recorder();
        click(rec.findViewById(R.id.tv_Draft));
        VoiceDraftBoxActivity box = next(rec, VoiceDraftBoxActivity.class);
        RecyclerView list = box.findViewById(R.id.voice_draft_box_recycler);
        await(() -> texts(list).contains("早安问候"));
        // continue the draft: the recorder opens with its title and the stored clip's length (avinfo)
        click(list.getChildAt(0).findViewById(R.id.item_voice_detail_edit_img));
        OriginalRecordActivity again = next(box, OriginalRecordActivity.class);
        assertEquals("早安问候", ((TextView) again.findViewById(R.id.et_title)).getText().toString());
        // batch delete: nothing checked, then the draft checked and confirmed
        click(box.findViewById(R.id.ly_my));
        DraftDelActivity del = next(box, DraftDelActivity.class);
        click(del.findViewById(R.id.ll_delete));
        assertEquals("请选择需要删除的语音", Ui.toast());
        ListView rows = del.findViewById(R.id.listview);
        shadowOf(rows).performItemClick(0);
        click(del.findViewById(R.id.ll_delete));
        click(((CancelAttenDialogFragment) del.getSupportFragmentManager().findFragmentByTag("df")).getDialog().findViewById(R.id.tv_confirm));
        await(() -> "删除成功".equals(Ui.toast()));
        assertNull(Backend.store().find("musics", "id", "101"));
    }

    @Test
    public void newPackFromDraftsSavedThenSubmittedShowsInWorks() throws Exception {
        OriginalRecordActivity rec = recorder();
        click(findText(rec, "下一步"));
        AddVoicePackageActivity add = next(rec, AddVoicePackageActivity.class);
        await(() -> texts(add.findViewById(R.id.recycler)).contains("沙雕日常")); // my existing packs
        click(add.findViewById(R.id.rl_new));
        RecordVoiceEditorActivity ed = next(add, RecordVoiceEditorActivity.class);
        click(ed.findViewById(R.id.tv_save));
        assertEquals("请输入语音包名称", Ui.toast());
        Ui.type(ed, R.id.ed_bg, "早安合集");
        Ui.type(ed, R.id.tv_introduce, "每天的问候");
        click(ed.findViewById(R.id.tv_save));
        await(() -> {
            Intent i = shadowOf(ed).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(ed).getNextStartedActivity(); // a system page
            return Backend.store().find("packs", "title", "早安合集") != null && i != null && i.getComponent() != null;
        });
        JsonObject p = Backend.store().find("packs", "title", "早安合集");
        assertEquals("每天的问候", p.get("info").getAsString());
        assertEquals(java.time.LocalDate.now().toString(), p.get("adate").getAsString());
        assertEquals("早安问候", p.getAsJsonArray("voices").get(0).getAsJsonObject().get("title").getAsString());
        RecordMusicListActivity own = next(ed, RecordMusicListActivity.class);
        await(() -> texts(own.getWindow().getDecorView()).contains("早安问候"));
        // no cover was chosen: the page shows its placeholder
        assertEquals(R.mipmap.top_img_bg, shadowOf(((android.widget.ImageView) own.findViewById(R.id.iv_cover)).getDrawable()).getCreatedFromResId());
        // submit for review from the pack's page: the review notice, then status "under review"
        click(own.findViewById(R.id.ly_r));
        click(((CancelAttenDialogFragment) own.getSupportFragmentManager().findFragmentByTag("df")).getDialog().findViewById(R.id.tv_confirm));
        await(() -> "提交成功".equals(Ui.toast()));
        assertEquals(2, p.get("status").getAsInt());
        await(() -> "取消审核".equals(((TextView) own.findViewById(R.id.tv_uptext)).getText().toString()));
        // withdraw
        click(own.findViewById(R.id.ly_r));
        await(() -> "取消成功".equals(Ui.toast()));
        assertEquals(1, p.get("status").getAsInt());
    }

    /** Mine tab -> my works, signed in as 10001. */
    private static PersonWorksActivity works() throws Exception {
        Backend.store().config().addProperty("isOpenChatRoom", "no");
        MainActivityV2 main = Ui.start();
        Ui.login("13800000001", "123456");
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        Ui.idle();
        click(main.findViewById(R.id.mine_center_works_rl));
        return next(main, PersonWorksActivity.class);
    }

    /** My pack's page (works -> 沙雕日常) plays a voice; its batch screen moves a checked voice to a folder and deletes another. */
    @Test
    public void ownPackPlaysAVoiceThenMovesAndDeletesCheckedVoices() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        Backend.store().packVoicesKey = Backend.store().musicUrlKey; // as the owner's page decrypts them
        Backend.store().find("packs", "id", "1").addProperty("status", 0); // reviewed: its voices may be collected
        PersonWorksActivity works = works();
        shadowOf(works.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView packs = works.findViewById(R.id.listview);
        await(() -> texts(packs).contains("沙雕日常"));
        int row = 0;
        while (!texts(packs.getChildAt(row)).contains("沙雕日常")) row++;
        tap(packs, row);
        RecordMusicListActivity own = next(works, RecordMusicListActivity.class);
        await(() -> texts(own.getWindow().getDecorView()).contains("哈哈哈"));
        click(rowWithText(own, "哈哈哈"));
        await(() -> com.ralderex.mosheng.util.VoicePlayUtil3.isPlaying);

        click(own.findViewById(R.id.tv_collect));
        com.ralderex.mosheng.activity.RecordMusicCollectActivity batch = next(own, com.ralderex.mosheng.activity.RecordMusicCollectActivity.class);
        ListView lv = batch.findViewById(R.id.listview);
        click(batch.findViewById(R.id.ly_left));
        assertEquals("请选择需要删除的语音", Ui.toast());
        lv.performItemClick(lv.getChildAt(1), 1, 1); // 我不听 -> a folder
        click(batch.findViewById(R.id.ly_r));
        Intent pick;
        while ((pick = shadowOf(batch).getNextStartedActivity()).getComponent() == null || !pick.getComponent().getClassName().endsWith("FolderListActivity")) { } // past the float-window hint
        com.ralderex.mosheng.activity.FolderListActivity folders = Robolectric.buildActivity(com.ralderex.mosheng.activity.FolderListActivity.class, pick).setup().get();
        ListView rows = folders.findViewById(R.id.listview);
        await(() -> rows.getChildCount() > 0);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        click(folders.findViewById(R.id.tv_submit));
        await(() -> "添加成功".equals(Ui.toast()));
        assertTrue(Backend.store().find("folders", "id", "1").getAsJsonArray("voices").toString().contains("\"2\""));
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        lv.performItemClick(lv.getChildAt(0), 0, 0); // 哈哈哈 deleted
        click(batch.findViewById(R.id.ly_left));
        click(((CancelAttenDialogFragment) batch.getSupportFragmentManager().findFragmentByTag("df")).getDialog().findViewById(R.id.tv_confirm));
        await(() -> "删除成功".equals(Ui.toast()));
        assertTrue(texts(lv).contains("我不听") && !texts(lv).contains("哈哈哈"));
        com.google.gson.JsonArray left = Backend.store().find("packs", "id", "1").getAsJsonArray("voices");
        assertTrue(left.size() == 1 && "2".equals(left.get(0).getAsJsonObject().get("id").getAsString()));
    }

    @Test
    public void worksListsMyPacksAndDeletesCheckedOnes() throws Exception {
        PersonWorksActivity works = works();
        RecyclerView list = works.findViewById(R.id.listview);
        await(() -> texts(list).contains("沙雕日常"));
        click(list.findViewById(R.id.iv_bj));
        MusicPackageCollectActivity manage = next(works, MusicPackageCollectActivity.class);
        RecyclerView rows = manage.findViewById(R.id.listview);
        tap(rows, 0);
        click(manage.findViewById(R.id.ly_left));
        click(((CancelAttenDialogFragment) manage.getSupportFragmentManager().findFragmentByTag("df")).getDialog().findViewById(R.id.tv_confirm));
        await(() -> Backend.store().find("packs", "id", "1") == null);
        assertTrue(Backend.store().find("packs", "id", "2") != null);
    }

    /** A tap on row i of a list whose adapter listens to touches (BaseQuickAdapter's item listeners). */
    private static void tap(RecyclerView rv, int i) {
        View row = rv.getChildAt(i);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Ui.idle();
    }

    /** The view showing exactly this text inside an activity. */
    private static View findText(Activity a, String text) {
        ArrayList<View> out = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.isEmpty() ? null : out.get(0);
    }
}

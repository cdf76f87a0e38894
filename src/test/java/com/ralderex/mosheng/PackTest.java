package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.VoicePackageCommentsActivity;
import com.ralderex.mosheng.activity.VoiceEditorActivity;
import com.ralderex.mosheng.activity.AddLabelActivity;
import com.ralderex.mosheng.activity.LabelTypeListFrg;
import com.ralderex.mosheng.activity.RewardListActivity;
import com.ralderex.mosheng.activity.RewardListFrg;
import com.ralderex.mosheng.activity.RewardRecordListFrg;
import com.ralderex.mosheng.activity.RewardSuccessActivity;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.dialog.RewardDialogFragment;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.backend.Store;
import com.ralderex.mosheng.util.VoicePlayUtil3;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Voice-pack page: header, voice list and playback, like / collect / follow, the heart on a voice row, comments,
 *  rewards, the owner's edit, intelligent send, ringtone and share-to-unlock. */
@RunWith(RobolectricTestRunner.class)
public class PackTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @Before
    public void media() throws InterruptedException {
        // a late reply to the previous test's screens (drawn with its torn-down Glide) is let through here
        try { settle(); } catch (RuntimeException stale) { }
        // the device's decoder: every voice URL plays for a minute
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() throws InterruptedException {
        settle(); // replies still on their way land in this test, not the next
        VoicePlayUtil3.getInstance().stopPlay();
        Glide.tearDown();
        ReflectionHelpers.setStaticField(com.umeng.socialize.UMShareAPI.class, "sInstance", null); // the share stand-in again
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the row holding this text (the nearest clickable parent). */
    static void tapRow(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Home tab -> the pack row -> MusicDetailActivity, its header (the pack's intro) and voice list loaded. */
    static MusicDetailActivity openPack(String title, String intro, String firstVoice) throws Exception {
        MainActivityV2 main = start();
        View root = main.getWindow().getDecorView();
        await(() -> find(root, title) != null);
        tapRow(root, title);
        MusicDetailActivity d = next(main, MusicDetailActivity.class);
        await(() -> find(d.getWindow().getDecorView(), firstVoice) != null && find(d.getWindow().getDecorView(), intro) != null);
        settle();
        return d;
    }

    @Test
    public void packPageShowsHeaderSortsAndPlays() throws Exception {
        login("13800000001", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        List<String> seen = texts(d.findViewById(R.id.recycler));
        assertTrue(seen.toString(), seen.indexOf("集合") < seen.indexOf("稳住能赢"));
        assertTrue(texts(d.getWindow().getDecorView()).contains("游戏开黑王"));
        // "newest" order: the stand-in reverses the list
        click(d.findViewById(R.id.tv_sort));
        await(() -> { List<String> t = texts(d.findViewById(R.id.recycler)); return t.indexOf("稳住能赢") >= 0 && t.indexOf("稳住能赢") < t.indexOf("集合"); });
        // a tap plays the voice from its decrypted URL, a second tap stops it
        tapRow(d.findViewById(R.id.recycler), "集合");
        await(() -> VoicePlayUtil3.isPlaying);
        tapRow(d.findViewById(R.id.recycler), "集合");
        assertFalse(VoicePlayUtil3.isPlaying);
    }

    @Test
    public void likeCollectAndFollowChangeTheStore() throws Exception {
        login("13800000002", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        Store st = Backend.store();
        click(d.findViewById(R.id.ly_dz));
        await(() -> "1".equals(text(d, R.id.tv_dz)));
        assertTrue(st.seed.get("likes").toString().contains("[\"10002\",\"yyb\",\"2\"]"));
        click(d.findViewById(R.id.ly_sc));
        // another user collected it already (seed)
        await(() -> "2".equals(text(d, R.id.tv_sc)));
        // removing asks first
        click(d.findViewById(R.id.ly_sc));
        confirm("确定要取消收藏吗？");
        await(() -> "1".equals(text(d, R.id.tv_sc)));
        assertFalse(st.seed.get("collects").toString().contains("\"10002\""));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ly_atten).getVisibility());
        click(d.findViewById(R.id.ly_atten));
        await(() -> st.follows("10002", "10003"));
        await(() -> "关注成功".equals(toast()));
    }

    @Test
    public void heartKeepsTheVoiceInMyLikeFolder() throws Exception {
        login("13800000001", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        View row = find(d.findViewById(R.id.recycler), "稳住能赢");
        while (row.getParent() != d.findViewById(R.id.recycler)) row = (View) row.getParent();
        click(row.findViewById(R.id.iv_play)); // opens the row's tools
        click(row.findViewById(R.id.item_voice_detail_collect_img));
        JsonArray liked = Backend.store().find("folders", "id", "1").getAsJsonArray("voices");
        await(() -> liked.contains(new JsonPrimitive("4")));
        click(row.findViewById(R.id.item_voice_detail_collect_img));
        await(() -> !liked.contains(new JsonPrimitive("4")));
    }

    // Mine -> delay setting: "3秒后" is kept, and the pack page's tip shows it until dismissed
    @Test
    public void delaySettingShowsOnThePackPage() throws Exception {
        MainActivityV2 main = start();
        login("13800000001", "123456");
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        idle();
        click(main.findViewById(R.id.rl_delay));
        delayRow(next(main, com.ralderex.mosheng.activity.DelaySettingActivity.class), "3秒后");
        assertTrue(MyApplication.getIsDelay());
        assertEquals(3, MyApplication.getDelayTime());
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(0).performClick();
        View root = main.getWindow().getDecorView();
        await(() -> find(root, "王者开黑") != null);
        tapRow(root, "王者开黑");
        MusicDetailActivity d = next(main, MusicDetailActivity.class);
        await(() -> "Send delay: 3 s".equals(text(d, R.id.voice_detail_delay_time_tv)));
        View tip = d.findViewById(R.id.voice_detail_delay_time_tv);
        assertTrue(tip.isShown());
        // the tip's "modify": switched off, the tip goes; on again (2 s), it comes back
        click(d.findViewById(R.id.voice_detail_delay_modify_tv));
        android.app.Activity delay = next(d, com.ralderex.mosheng.activity.DelaySettingActivity.class);
        delayRow(delay, "不开启");
        assertFalse(tip.isShown());
        delayRow(delay, "2秒后");
        assertTrue(tip.isShown() && "Send delay: 2 s".equals(text(d, R.id.voice_detail_delay_time_tv)));
        click(d.findViewById(R.id.voice_detail_delay_close_img));
        assertFalse(MyApplication.bShowDelayWindow);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // it slides away
        assertFalse(tip.isShown());
    }

    /** Taps a row of DelaySettingActivity's list. */
    static void delayRow(android.app.Activity delay, String text) {
        int[] at = new int[2];
        find(delay.getWindow().getDecorView(), text).getLocationInWindow(at);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            delay.findViewById(R.id.recycler).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        idle();
    }

    // pack page -> comments: a comment posted through the reply box is kept and listed
    @Test
    public void packCommentsTakeANewComment() throws Exception {
        login("13800000002", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        click(d.findViewById(R.id.tv_pl));
        VoicePackageCommentsActivity c = next(d, VoicePackageCommentsActivity.class);
        await(() -> "王者开黑".equals(text(c, R.id.tv_title_name)));
        click(c.findViewById(R.id.tv_content));
        Dialog reply = ShadowDialog.getLatestDialog();
        click(reply.findViewById(R.id.tv_submit));
        assertEquals("评论内容不能为空", toast());
        ((android.widget.EditText) reply.findViewById(R.id.et_content)).setText("开黑必备");
        click(reply.findViewById(R.id.tv_submit));
        await(() -> texts(c.findViewById(R.id.recycler)).contains("开黑必备"));
        assertEquals("yyb", Backend.store().find("comments", "content", "开黑必备").get("type").getAsString());
        assertEquals(1, Store.i(Backend.store().find("packs", "id", "2"), "comments"));
    }

    // pack page -> reward 66 of my 80 pidan: thank-you page; the ranking and records count it
    @Test
    public void rewardPaysFromTheBalanceAndRanksTheGivers() throws Exception {
        login("13800000002", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        Dialog reward = rewardDialog(d);
        assertEquals("80 皮蛋 >", texts(reward.findViewById(R.id.tv_money)).get(0));
        click(reward.findViewById(R.id.tv_explain)); // the reward's explanation page
        assertEquals("https://www.service.example/wap/reward/explain.html", next(d, com.ralderex.mosheng.activity.WebViewAct.class).getIntent().getStringExtra("webUrl"));
        click(reward.findViewById(R.id.tv_reward));
        confirm("确认打赏该用户吗?");
        await(() -> Backend.store().table("rewards").size() == 2);
        settle();
        RewardSuccessActivity thanks = next(d, RewardSuccessActivity.class);
        assertTrue(text(thanks, R.id.tv_content).contains("打赏66皮蛋"));
        assertEquals("https://share.example/dist/share/index.php?typeid=2", thanks.getIntent().getStringExtra("SHARE_URL")); // the pack's page to share
        assertEquals("14", Backend.store().user("10002").get("money").getAsString());
        click(d.findViewById(R.id.tv_reward_list));
        RewardListActivity list = next(d, RewardListActivity.class);
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(0);
        View[] pages = new View[2];
        for (android.support.v4.app.Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof RewardListFrg || f instanceof RewardRecordListFrg) pages[f instanceof RewardListFrg ? 0 : 1] = f.getView().findViewById(R.id.recycler);
        await(() -> texts(pages[0]).containsAll(java.util.Arrays.asList("老王讲故事", "66", "小鹿声优", "10")) && texts(pages[1]).contains("66"));
        assertTrue(texts(pages[0]).indexOf("老王讲故事") < texts(pages[0]).indexOf("小鹿声优"));
        assertTrue(texts(pages[1]).indexOf("老王讲故事") < texts(pages[1]).indexOf("小鹿声优"));
        // a second reward is more than is left: the wallet is offered
        click(rewardDialog(d).findViewById(R.id.tv_reward));
        confirm("确认打赏该用户吗?");
        await(() -> "皮蛋余额不足".equals(toast()));
        confirm("余额不足啦，大佬请充充值吧~~");
        next(d, WalletActivity.class);
    }

    // no reward for one's own pack
    @Test
    public void ownPackTakesNoReward() throws Exception {
        login("13800000003", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        click(d.findViewById(R.id.tv_ds));
        assertEquals("不能打赏自己~", toast());
    }

    // my pack page -> info sheet -> edit: title, intro, two more labels (a 4th refused) and a cover are kept
    @Test
    public void ownerEditsThePackFromItsInfoSheet() throws Exception {
        login("13800000003", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        click(d.findViewById(R.id.rl));
        android.app.Activity info = next(d, com.ralderex.mosheng.activity.FavoritesDetailActivity.class);
        click(info.findViewById(R.id.bt_edit));
        VoiceEditorActivity ed = next(info, VoiceEditorActivity.class);
        ((android.widget.EditText) ed.findViewById(R.id.ed_bg)).setText("");
        click(ed.findViewById(R.id.tv_complete));
        assertEquals("请输入语音包名称", toast());
        ((android.widget.EditText) ed.findViewById(R.id.ed_bg)).setText("王者开黑二");
        ((android.widget.EditText) ed.findViewById(R.id.tv_introduce)).setText("天天笑");

        click(ed.findViewById(R.id.rl_label));
        AddLabelActivity add = next(ed, AddLabelActivity.class);
        await(() -> add.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LabelTypeListFrg).count() == 3);
        for (String l : new String[] {"沙雕", "吃鸡", "撒娇"})
            for (android.support.v4.app.Fragment f : add.getSupportFragmentManager().getFragments())
                if (f instanceof LabelTypeListFrg && find(f.getView(), l) != null) tapRow(f.getView(), l);
        assertEquals("最多选择3个标签", toast());
        click(add.findViewById(R.id.tv_save));
        shadowOf(ed).receiveResult(add.getIntent(), 6, shadowOf(add).getResultIntent());

        java.io.File picture = new java.io.File(ed.getCacheDir(), "cover.png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", picture);
        shadowOf(ed.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(ed.findViewById(R.id.rl_pic));
        shadowOf(ed).receiveResult(shadowOf(ed).getNextStartedActivity(), android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        settle(); // the cover is compressed
        click(ed.findViewById(R.id.tv_complete));
        await(() -> "修改成功".equals(toast()));
        JsonObject p = Backend.store().find("packs", "id", "2");
        assertEquals("天天笑", p.get("info").getAsString());
        assertEquals("[\"2\",\"1\",\"3\"]", p.get("labels").toString());
        assertTrue(p.get("img").getAsString().contains("upload/pack-"));
        await(() -> "王者开黑二".equals(text(d, R.id.tv_title_name)) && find(d.getWindow().getDecorView(), "天天笑") != null);
    }

    // a voice row's WeChat icon opens WeChat (installed here) and replays the voice when WeChat takes the audio
    // focus to record; QQ is not installed: the code's message
    @Test
    public void intelligentSendOpensTheAppAndReplays() throws Exception {
        android.content.ComponentName wx = new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        android.content.IntentFilter launcher = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
        launcher.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wx);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wx, launcher);
        login("13800000002", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        click(d.findViewById(R.id.guide_voice_detail_1_close_img)); // skips the first-visit guide
        View row = find(d.findViewById(R.id.recycler), "稳住能赢");
        while (row.getParent() != d.findViewById(R.id.recycler)) row = (View) row.getParent();
        tapRow(row, "稳住能赢");
        await(() -> VoicePlayUtil3.isPlaying);
        click(row.findViewById(R.id.item_voice_detail_wx_img));
        assertFalse(VoicePlayUtil3.isPlaying);
        assertEquals(wx, shadowOf(d).getNextStartedActivity().getComponent());
        // the player keeps the audio manager it first got (an earlier test's, when several run)
        android.media.AudioManager am = ReflectionHelpers.getField(VoicePlayUtil3.getInstance(), "mAm");
        shadowOf(am).getLastAudioFocusRequest().listener.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        await(() -> VoicePlayUtil3.isPlaying);
        click(row.findViewById(R.id.item_voice_detail_qq_img));
        assertEquals("This app is not installed", toast());
    }

    // Settings -> new-user task: gift, tap a voice, next, WeChat, hold to speak, done: the medal is kept
    @Test
    public void newUserTaskGuideEndsWithTheMedal() throws Exception {
        MainActivityV2 main = start();
        login("13800000002", "123456");
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        idle();
        click(main.findViewById(R.id.mine_center_setting_rl));
        android.app.Activity set = next(main, com.ralderex.mosheng.activity.MineSettingActivity.class);
        click(set.findViewById(R.id.rl_new_task));
        MusicDetailActivity d = next(set, MusicDetailActivity.class);
        await(() -> find(d.findViewById(R.id.recycler), "趴下") != null);
        click(d.findViewById(R.id.guide_voice_detail_1_gift_tv));
        tapRow(d.findViewById(R.id.recycler), "趴下");
        click(d.findViewById(R.id.guide_voice_detail_3_next_tv));
        assertTrue(d.findViewById(R.id.guide_voice_detail_4_ll).isShown());
        click(d.findViewById(R.id.item_voice_detail_wx_img));
        View speak = d.findViewById(R.id.guide_wx_speck_1_tv);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 5, 5, 0));
        click(d.findViewById(R.id.guide_wx_out_img));
        assertTrue(d.findViewById(R.id.guide_voice_detail_7_rl).isShown());
        click(d.findViewById(R.id.guide_voice_detail_7_watch_tv));
        await(() -> "1".equals(Backend.store().user("10002").get("medal").getAsString()));
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.iv_tag).getVisibility());
    }

    // a voice row's ring icon asks for the settings grant first, then sets the downloaded voice as ringtone and alarm
    @Test
    public void ringIconSetsTheVoiceAsRingtoneAndAlarm() throws Exception {
        login("13800000002", "123456");
        MusicDetailActivity d = openPack("王者开黑", "团战专用", "集合");
        click(d.findViewById(R.id.guide_voice_detail_1_close_img));
        View row = find(d.findViewById(R.id.recycler), "稳住能赢");
        while (row.getParent() != d.findViewById(R.id.recycler)) row = (View) row.getParent();
        tapRow(row, "稳住能赢");
        android.app.AppOpsManager ops = (android.app.AppOpsManager) d.getSystemService(android.content.Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), d.getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        click(row.findViewById(R.id.item_voice_detail_ring_img));
        android.content.Intent i;
        while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(i.getAction())) { }
        assertNotNull(i);
        // granted on the system's screen
        shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), d.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        click(row.findViewById(R.id.item_voice_detail_ring_img));
        Dialog ring = ShadowDialog.getLatestDialog();
        org.robolectric.Robolectric.setupContentProvider(MediaLibrary.class, "media");
        click(ring.findViewById(R.id.dialog_ring_ll));
        click(ring.findViewById(R.id.dialog_ring_alarm_ll));
        click(ring.findViewById(R.id.dialog_ring_ok_tv));
        int ringtone = android.media.RingtoneManager.TYPE_RINGTONE, alarm = android.media.RingtoneManager.TYPE_ALARM;
        await(() -> android.media.RingtoneManager.getActualDefaultRingtoneUri(d, ringtone) != null
                && android.media.RingtoneManager.getActualDefaultRingtoneUri(d, alarm) != null);
        await(() -> "设置闹钟铃声成功！".equals(toast()) || "设置来电铃声成功！".equals(toast()));
    }

    /** The device's media library: keeps no rows, hands out row ids. */
    public static class MediaLibrary extends android.content.ContentProvider {
        private int rows;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            return new android.database.MatrixCursor(new String[] {"_id", "_data"});
        }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return android.content.ContentUris.withAppendedId(u, ++rows); }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    // a share-locked pack from the search: WeChat is missing; once the share goes through (the test plays
    // WeChat's part) it is counted and the pack opens
    @Test
    public void sharingUnlocksALockedPack() throws Exception {
        login("13800000002", "123456");
        MainActivityV2 main = start();
        click(main.findViewById(R.id.tv_seek));
        com.ralderex.mosheng.activity.MainSeekActivity seek = next(main, com.ralderex.mosheng.activity.MainSeekActivity.class);
        android.widget.EditText et = seek.findViewById(R.id.et_seek);
        et.setText("撒娇");
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View[] packs = new View[1];
        for (android.support.v4.app.Fragment f : seek.getSupportFragmentManager().getFragments())
            if (f instanceof com.ralderex.mosheng.fragment.SeekPackageFragment) packs[0] = f.getView().findViewById(R.id.recycler);
        await(() -> texts(packs[0]).contains("撒娇语音"));
        tapRow(packs[0], "撒娇语音");
        View panel = null;
        for (android.support.v4.app.Fragment f : seek.getSupportFragmentManager().getFragments())
            if (f instanceof com.ralderex.mosheng.dialog.ShareLockDialog) panel = f.getView();
        click(find(panel, "微信好友"));
        await(() -> "没有安装应用".equals(toast()));
        ReflectionHelpers.setStaticField(com.umeng.socialize.UMShareAPI.class, "sInstance", new com.umeng.socialize.UMShareAPI() {
            @Override
            public void doShare(android.app.Activity a, com.umeng.socialize.ShareAction s, com.umeng.socialize.UMShareListener l) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> l.onResult(s.getPlatform()));
            }
        });
        click(find(panel, "微信好友"));
        await(() -> "分享成功!".equals(toast()));
        await(() -> Store.i(Backend.store().user("10002"), "shares") == 1);
        tapRow(packs[0], "撒娇语音");
        next(seek, MusicDetailActivity.class);
    }

    /** Taps the pack page's reward button; returns the reward sheet once it is up. */
    static Dialog rewardDialog(MusicDetailActivity d) throws InterruptedException {
        click(d.findViewById(R.id.tv_ds));
        android.support.v4.app.DialogFragment[] f = new android.support.v4.app.DialogFragment[1];
        await(() -> {
            for (android.support.v4.app.Fragment x : d.getSupportFragmentManager().getFragments())
                if (x instanceof RewardDialogFragment && x.isResumed()) f[0] = (RewardDialogFragment) x;
            return f[0] != null;
        });
        return f[0].getDialog();
    }

    /** Confirms the app's DialogAlert showing this message. */
    static void confirm(String msg) {
        for (Dialog dl : ShadowDialog.getShownDialogs())
            if (dl.isShowing() && dl.findViewById(R.id.tv_msg) != null && msg.equals(((TextView) dl.findViewById(R.id.tv_msg)).getText().toString())) {
                click(dl.findViewById(R.id.tv_confirm));
                return;
            }
        fail("no dialog " + msg);
    }

    /** Lets the replies still on their way (header, rewards, recommendations) arrive. */
    static void settle() throws InterruptedException {
        for (int k = 0; k < 10; k++) { Thread.sleep(100); idle(); }
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

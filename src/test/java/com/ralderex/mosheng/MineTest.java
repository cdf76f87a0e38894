package com.ralderex.mosheng;

import static com.ralderex.mosheng.MessageTest.assertOpens;
import static com.ralderex.mosheng.MessageTest.person;
import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.idle;
import static com.ralderex.mosheng.Ui.login;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.shown;
import static com.ralderex.mosheng.Ui.start;
import static com.ralderex.mosheng.Ui.texts;
import static com.ralderex.mosheng.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.AboutActivity;
import com.ralderex.mosheng.activity.AchievementTask;
import com.ralderex.mosheng.activity.AttenFansListActivity;
import com.ralderex.mosheng.activity.ChatRoomActivity;
import com.ralderex.mosheng.activity.DelaySettingActivity;
import com.ralderex.mosheng.activity.EmojiPackageActivity;
import com.ralderex.mosheng.activity.FeedbackActivityV2;
import com.ralderex.mosheng.activity.ImageDetailsActivity;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MineFloatActivity;
import com.ralderex.mosheng.activity.MineSettingActivity;
import com.ralderex.mosheng.activity.MyGiftActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.PersonDynamicActivity;
import com.ralderex.mosheng.activity.PersonWorksActivity;
import com.ralderex.mosheng.activity.PrivateMsgActivity;
import com.ralderex.mosheng.activity.PropShoppingActivity;
import com.ralderex.mosheng.activity.QrCodeActivity;
import com.ralderex.mosheng.activity.StrategyActivity;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.backend.Store;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.dialog.LikeDialogFragment;
import com.ralderex.mosheng.dialog.LoginHintDialog;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.fragment.MineInfoFragment;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Area K: the Mine tab, other users' profiles, follows and fans, gifts, tasks, settings and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static View mineTab(MainActivityV2 main) {
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        idle();
        assertTrue(shown(main) instanceof MineInfoFragment);
        return shown(main).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void mineTabShowsMyCountsFoldersAndOpensEachMenuRow() throws Exception {
        MainActivityV2 main = start();
        View mine = mineTab(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        click(mine.findViewById(R.id.btn_login));
        assertOpens(main, LoginActivity.class, null, null);

        login("13800000001", "123456");
        await(() -> "小鹿声优".equals(text(mine, R.id.tv_username)));
        assertEquals("2", text(mine, R.id.tv_fans_num)); // 10002 and 10003 follow 10001
        assertEquals("1", text(mine, R.id.tv_focus_num));
        await(() -> texts(mine.findViewById(R.id.mine_store_recycler)).contains("默认列表"));

        click(mine.findViewById(R.id.ly1)); // likes
        idle();
        assertNotNull(dialog(main, LikeDialogFragment.class));
        Object[][] rows = {{R.id.mine_center_dynamic_rl, PersonDynamicActivity.class}, {R.id.mine_center_works_rl, PersonWorksActivity.class},
                {R.id.rl_my_gift, MyGiftActivity.class}, {R.id.rl_float, MineFloatActivity.class}, {R.id.mine_center_setting_rl, MineSettingActivity.class},
                {R.id.rl_delay, DelaySettingActivity.class}, {R.id.rl_my_prop_shopping_rl, PropShoppingActivity.class},
                {R.id.rl_mywallet, WalletActivity.class}, {R.id.rl_my_grade_level, WebViewAct.class}, {R.id.fl_emotion_package, EmojiPackageActivity.class}};
        for (Object[] row : rows) {
            click(mine.findViewById((Integer) row[0]));
            assertOpens(main, (Class<?>) row[1], null, null);
        }
        click(mine.findViewById(R.id.iv_myshare));
        assertNotNull(dialog(main, ShareDialog.class));
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(mine.findViewById(R.id.iv_scan));
        assertOpens(main, QrCodeActivity.class, null, null);
        // config/magicbox: 10001's magic box flag is 2, invite code set -> only "1" shows a row
        assertEquals(View.GONE, mine.findViewById(R.id.rl_magic_box).getVisibility());
    }

    @Test
    public void otherProfileFollowAndUnfollowChangeBothCounts() throws Exception {
        Store st = Backend.store();
        st.add("giftsReceived", Store.obj("id", "3", "to", "10002", "from", "10003", "gift", "2", "num", 1, "adate", "2026-01-08 20:00"));
        st.add("giftsReceived", Store.obj("id", "4", "to", "10003", "from", "10002", "gift", "1", "num", 2, "adate", "2026-01-08 21:00"));
        login("13800000001", "123456");
        PersonActivity p = person("10002");
        await(() -> "老王讲故事".equals(text(p.getWindow().getDecorView(), R.id.tv_username)));
        // the gift wall lists what 10002 received, not the viewer's (10001's) gifts; the record link is the owner's
        await(() -> texts(p.findViewById(R.id.person_gift_recycler)).equals(java.util.Arrays.asList("跑车", "×1")));
        assertFalse(p.findViewById(R.id.person_gift_record_tv).isShown());
        assertEquals("0", text(p.getWindow().getDecorView(), R.id.tv_fans_num));
        click(p.findViewById(R.id.person_attention_rl));
        await(() -> Backend.store().follows("10001", "10002"));
        await(() -> "1".equals(text(p.getWindow().getDecorView(), R.id.tv_fans_num)));

        click(p.findViewById(R.id.person_attention_rl)); // already followed: confirm first
        CancelAttenDialogFragment confirm = dialog(p, CancelAttenDialogFragment.class);
        click(confirm.getView().findViewById(R.id.tv_confirm));
        await(() -> !Backend.store().follows("10001", "10002"));

        click(p.findViewById(R.id.ic_userpic));
        assertOpens(p, ImageDetailsActivity.class, "PIC_URL", "https://media.example/img/u10002.png");
        click(p.findViewById(R.id.ly3));
        assertOpens(p, AttenFansListActivity.class, "r_unid", "10002");
        click(p.findViewById(R.id.person_private_chat_rl));
        assertOpens(p, PrivateMsgActivity.class, "account", "10002");

        PersonActivity fromRoom = Robolectric.buildActivity(PersonActivity.class, new Intent(p, PersonActivity.class)
                .putExtra("unid", "10003").putExtra("IS_FROM_CHAT_ROOM", true)).setup().get();
        await(() -> texts(fromRoom.findViewById(R.id.person_gift_recycler)).equals(java.util.Arrays.asList("玫瑰", "×2")));
        click(fromRoom.findViewById(R.id.iv_back)); // back returns to the room
        assertOpens(fromRoom, ChatRoomActivity.class, null, null);
    }

    @Test
    public void fansListFollowsBackAndUnfollowsAfterConfirm() throws Exception {
        login("13800000001", "123456");
        MainActivityV2 main = start();
        View mine = mineTab(main);
        await(() -> "2".equals(text(mine, R.id.tv_fans_num)));
        click(mine.findViewById(R.id.ly3));
        AttenFansListActivity fans = next(main, AttenFansListActivity.class);
        RecyclerView rv = fans.findViewById(R.id.recycler);
        await(() -> texts(rv).contains("老王讲故事") && texts(rv).contains("游戏开黑王"));
        int wang = texts(rv.getChildAt(0)).contains("老王讲故事") ? 0 : 1;
        assertTrue(texts(rv.getChildAt(wang)).contains("关 注"));
        assertTrue(texts(rv.getChildAt(1 - wang)).contains("互相关注"));

        click(rv.getChildAt(wang).findViewById(R.id.ly_atten)); // follow back
        await(() -> Backend.store().follows("10001", "10002"));
        click(rv.getChildAt(1 - wang).findViewById(R.id.ly_atten)); // unfollow asks first
        assertTrue(Backend.store().follows("10001", "10003"));
        click(dialog(fans, CancelAttenDialogFragment.class).getView().findViewById(R.id.tv_confirm));
        await(() -> !Backend.store().follows("10001", "10003"));
    }

    @Test
    public void myGiftsListTheGiftsReceivedWithTheirTotal() throws Exception {
        login("13800000001", "123456");
        MainActivityV2 main = start();
        click(mineTab(main).findViewById(R.id.rl_my_gift));
        MyGiftActivity gifts = next(main, MyGiftActivity.class);
        await(() -> texts(gifts.findViewById(R.id.recycler)).contains("老王讲故事"));
        assertTrue(texts(gifts.findViewById(R.id.recycler)).contains("(x3)"));
        assertEquals("礼物总数量4件", text(gifts.getWindow().getDecorView(), R.id.tv_total));
    }

    @Test
    public void achievementsShowProgressAndPayTheirCoinsOnce() throws Exception {
        AchievementTask out = Robolectric.buildActivity(AchievementTask.class).setup().get();
        assertNotNull(dialog(out, LoginHintDialog.class)); // logged out: the login hint

        login("13800000001", "123456");
        AchievementTask tasks = Robolectric.buildActivity(AchievementTask.class).setup().get();
        View root = tasks.getWindow().getDecorView();
        await(() -> texts(root).contains("分享语音包") && texts(root).contains("小有名气"));
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("0/2", "拥有两位粉丝", "+50", "320")));
        assertFalse(texts(root).contains("Login"));
        View claim = MessageTest.findText(root, "领取");
        click(claim);
        await(() -> texts(root).contains("已领取"));
        assertEquals("370", Backend.store().user("10001").get("money").getAsString()); // 320 + 50
        click(MessageTest.findText(root, "已领取")); // no second claim
        idle();
        assertEquals("370", Backend.store().user("10001").get("money").getAsString());
    }

    @Test
    public void settingsRowsFollowTheLoginState() throws Exception {
        MineSettingActivity out = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertEquals(View.GONE, out.findViewById(R.id.rl_logout).getVisibility());
        assertFalse(out.findViewById(R.id.tv_pass_word).isShown()); // inside the password row, hidden logged out
        login("13800000001", "123456");
        MineSettingActivity in = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, in.findViewById(R.id.rl_logout).getVisibility());
        assertTrue(in.findViewById(R.id.tv_pass_word).isShown());
        click(in.findViewById(R.id.rl_about));
        // About names the app's version (the manifest's versionName)
        assertTrue(texts(next(in, AboutActivity.class).getWindow().getDecorView()).contains("V1.0"));
        click(in.findViewById(R.id.rl_use_way));
        assertOpens(in, StrategyActivity.class, null, null);
        click(in.findViewById(R.id.rl_feed_back));
        assertOpens(in, FeedbackActivityV2.class, null, null);
    }

    @Test
    public void feedbackSendsTextContactAndPictures() throws Exception {
        login("13800000001", "123456");
        FeedbackActivityV2 fb = Robolectric.buildActivity(FeedbackActivityV2.class).setup().get();
        click(fb.findViewById(R.id.tv_submit));
        assertEquals("请输入您的反馈内容", Ui.toast());

        File pic = File.createTempFile("shot", ".png");
        Files.write(pic.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(fb.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(((RecyclerView) fb.findViewById(R.id.recycler)).getChildAt(0)); // the add tile opens the picker
        shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        type(fb, R.id.et_content, "悬浮窗偶尔不显示");
        type(fb, R.id.et_contact_way, "qq 12345");
        click(fb.findViewById(R.id.tv_submit));
        await(() -> !Backend.store().table("feedback").isEmpty());
        JsonObject row = Backend.store().table("feedback").get(0);
        assertEquals("悬浮窗偶尔不显示", row.get("content").getAsString());
        assertEquals("qq 12345", row.get("contact").getAsString());
        assertEquals(1, row.getAsJsonArray("pics").size());
        await(fb::isFinishing);

        click(Robolectric.buildActivity(FeedbackActivityV2.class).setup().get().findViewById(R.id.tv_save));
    }
}

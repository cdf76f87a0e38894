package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.idle;
import static com.ralderex.mosheng.Ui.shown;
import static com.ralderex.mosheng.Ui.start;
import static com.ralderex.mosheng.Ui.texts;
import static com.ralderex.mosheng.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.AttenFansListActivity;
import com.ralderex.mosheng.activity.ChatRoomActivity;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.GuideActivity;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.constant.ConstantSaveFilePath;
import com.ralderex.mosheng.entity.FinishRoomEvent;
import com.ralderex.mosheng.entity.event.CircleTopFreshEvent;
import com.ralderex.mosheng.entity.event.GetUnReadEvent;
import com.ralderex.mosheng.entity.event.XunZhangEvent;
import com.ralderex.mosheng.fragment.CircleFragment;
import com.ralderex.mosheng.fragment.MessageFragmentV3;
import com.ralderex.mosheng.fragment.MineInfoFragment;
import com.ralderex.mosheng.util.DownloadService;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;

import cn.admob.admobgensdk.ad.banner.ADMobGenBannerView;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app shell: guide, tabs, version update, links, pushes, forced logout, IM login, banner ads, analytics. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Glide.tearDown();
    }

    @Subscribe public void on(FinishRoomEvent e) { events.add(e); }
    @Subscribe public void on(CircleTopFreshEvent e) { events.add(e); }
    @Subscribe public void on(GetUnReadEvent e) { events.add(e); }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static long calls(String path) {
        return Backend.seen.stream().filter(s -> s.contains(path)).count();
    }

    /** The next activity started with this action or component class (others, e.g. permission requests, skipped). */
    private static Intent started(String actionOrClass) {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null)
            if (actionOrClass.equals(i.getAction()) || i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName())) return i;
        return null;
    }

    /** Ui.await for up to 30 s: for work on the app's own threads while the machine is busy. */
    private static void awaitLong(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2 && !done.getAsBoolean(); i++) try { await(done); } catch (AssertionError slow) { }
        await(done);
    }

    private static boolean dot(BottomBarLayout bar) {
        return ReflectionHelpers.getField(bar.getBottomItem(2), "mShowNotify");
    }

    @Test
    public void guideEnterSavesFlagAndOpensMain() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(SharedPreferencesUtil.getInstance().getInfo("isGuide", false));
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(texts(pages).contains("Guid view3"));
        click(guide.findViewById(R.id.tv_start));
        Ui.next(guide, MainActivityV2.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tabShellSelectsRefreshesCountsAndExits() throws Exception {
        Ui.login("13800000001", "123456");
        MainActivityV2 main = start();
        // the chat-room tip shows on the first start only
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_chat_tips).getVisibility());
        assertFalse(SharedPreferencesUtil.getInstance().getInfo("IS_CHAT_TIPS_SHOW", true));
        // a new intent's INDEX picks the tab
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent(app(), MainActivityV2.class).putExtra("INDEX", 1)));
        idle();
        assertTrue(shown(main) instanceof CircleFragment);
        await(() -> calls("dynamic/square_lists") > 0);
        // tapping Circle again refreshes its feed
        long before = calls("dynamic/square_lists");
        BottomBarLayout bar = main.findViewById(R.id.bottomBar);
        click(bar.getBottomItem(1));
        assertTrue(events.stream().anyMatch(e -> e instanceof CircleTopFreshEvent));
        await(() -> calls("dynamic/square_lists") > before);

        // switches 3 and 4 (message, home): the 5th asks for the unread counts, the message tab shows a dot
        click(bar.getBottomItem(2));
        assertFalse(dot(bar));
        click(bar.getBottomItem(0));
        assertFalse(events.stream().anyMatch(e -> e instanceof GetUnReadEvent));
        click(bar.getBottomItem(3));
        assertTrue(events.stream().anyMatch(e -> e instanceof GetUnReadEvent));
        await(() -> dot(bar));
        // all read on the backend: at the 10th switch the dot goes
        for (JsonObject n : Backend.store().table("notices")) n.addProperty("read", true);
        for (int i : new int[] {0, 3, 0, 3, 0}) click(bar.getBottomItem(i));
        await(() -> !dot(bar));

        EventBus.getDefault().post(new XunZhangEvent()); // a medal: to the Mine tab
        idle();
        assertTrue(shown(main) instanceof MineInfoFragment);

        // Back once warns; a second one within 2 s closes the rooms and exits
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        assertFalse(events.stream().anyMatch(e -> e instanceof FinishRoomEvent));
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(events.stream().anyMatch(e -> e instanceof FinishRoomEvent));
    }

    @Test
    public void newerVersionDownloadsAndOpensInstaller() throws Exception {
        Backend.store().seed.getAsJsonObject("version").addProperty("android_ver", "9");
        start();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("版本：1.0"));
        assertTrue(shadowOf(dialog).isCancelable());
        click(dialog.findViewById(R.id.btn_ok));
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());

        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        File apk = new File(ConstantSaveFilePath.APP_SAVE_PATH, "ms.apk");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // the service's own thread downloads; its notification ends at 100% with the install action
        awaitLong(() -> installable(nm));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("点击安装", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
        Intent install = started(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ralderex.mosheng.fileprovider", install.getData().getAuthority());
        assertTrue(apk.length() > 64 * 1024);
    }

    private static boolean installable(NotificationManager nm) {
        return shadowOf(nm).size() > 0 && "点击安装".equals(shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void forcedUpdateOnlyExits() throws Exception {
        JsonObject v = Backend.store().seed.getAsJsonObject("version");
        v.addProperty("android_ver", "9");
        v.addProperty("is_forced", "1");
        MainActivityV2 main = start();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("退出"));
        click(dialog.findViewById(R.id.btn_cancel));
        assertTrue(main.isFinishing());
    }

    @Test
    public void linkOpensPackFolderOrPerson() throws Exception {
        Ui.login("13800000001", "123456");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mosheng://open?type=1&id=1&unid=10001"));
        assertEquals(MainActivityV2.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<MainActivityV2> c = Robolectric.buildActivity(MainActivityV2.class, link).setup();
        MusicDetailActivity pack = Ui.next(c.get(), MusicDetailActivity.class);
        assertEquals("1", pack.getIntent().getStringExtra("id"));
        await(() -> texts(pack.getWindow().getDecorView()).contains("沙雕日常"));

        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mosheng://open?type=2&id=1&unid=10001")));
        assertEquals("1", started(FavoritesListActivity.class.getName()).getStringExtra("musicid"));
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mosheng://open?type=3&unid=10002")));
        assertEquals("10002", started(PersonActivity.class.getName()).getStringExtra("unid"));
        // the own page and a link without its id open nothing
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mosheng://open?type=3&unid=10001")));
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mosheng://open?type=1&unid=10001")));
        assertNull(started(PersonActivity.class.getName()));
        assertNull(started(MusicDetailActivity.class.getName()));
    }

    private static Intent push(String extra) {
        while (shadowOf(app()).getNextStartedActivity() != null) { }
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra));
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void pushTapOpensItsScreen() throws Exception {
        Intent main = push("{\"type\":1}");
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // the messages tab, through the INDEX extra at start
        assertTrue(shown(Robolectric.buildActivity(MainActivityV2.class, main).setup().get()) instanceof MessageFragmentV3);
        assertNull(push("{\"type\":4}")); // fans: only for a logged-in user
        assertNull(push("{\"type\":5,\"id\":\"1\"}")); // a pack needs id and unid
        assertEquals("https://www.service.example/x", push("{\"type\":9,\"url\":\"https://www.service.example/x\"}").getStringExtra("webUrl"));
        assertEquals(LoginActivity.class.getName(), push("{\"type\":12,\"id\":\"1\"}").getComponent().getClassName());

        Ui.login("13800000001", "123456");
        assertEquals(AttenFansListActivity.class.getName(), push("{\"type\":4}").getComponent().getClassName());
        Intent pack = push("{\"type\":5,\"id\":\"1\",\"unid\":\"10001\"}");
        assertEquals(MusicDetailActivity.class.getName(), pack.getComponent().getClassName());
        // a voice room: the backend lets the user in, the room screen opens with its data
        String roomNo = Backend.store().table("rooms").get(0).get("roomNo").getAsString();
        push("{\"type\":12,\"id\":\"" + roomNo + "\"}");
        Intent[] room = new Intent[1];
        awaitLong(() -> room[0] != null || (room[0] = started(ChatRoomActivity.class.getName())) != null);
        assertNotNull(room[0].getSerializableExtra("ROOM_DATA"));
        assertTrue(Backend.store().table("rooms").get(0).getAsJsonArray("members").toString().contains("10001"));
    }

    @Test
    public void imLoginAtStartAndKickOutLogsOut() throws Exception {
        Ui.login("13800000001", "123456");
        await(() -> "10001".equals(NimUIKit.getAccount()));
        // a later start without an IM token: the user info brings it and the IM logs in again
        NIMClient.getService(AuthService.class).logout();
        MyApplication.getUserInfo().yunxin_token = null;
        MainActivityV2 main = start();
        await(() -> "10001".equals(NimUIKit.getAccount()));
        assertTrue(Backend.seen.stream().anyMatch(s -> s.contains("user/get_userinfo")));
        assertEquals("yx-10001", MyApplication.getUserInfo().yunxin_token);

        // the IM server reports the account logged in elsewhere
        NimCore.serverReports("10001", StatusCode.KICKOUT);
        idle();
        assertEquals("您的账号在别处登录了,请重新登录！", toast());
        assertFalse(MyApplication.isLogined());
        assertNull(NimUIKit.getAccount());
        Ui.next(main, LoginActivity.class);
    }

    @Test
    public void bannerAdSwitchAndNoAd() throws Exception {
        Backend.store().config().addProperty("isShowAd", "yes");
        start();
        assertEquals("yes", MyApplication.getInstance().mADMobSwitch);
        MusicDetailActivity pack = Robolectric.buildActivity(MusicDetailActivity.class,
                new Intent(app(), MusicDetailActivity.class).putExtra("id", "1").putExtra("UNID", "10001")).setup().get();
        idle();
        FrameLayout ad = pack.findViewById(R.id.music_detail_ad_container_fl);
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof ADMobGenBannerView);
        assertEquals(0, ((FrameLayout) ad.getChildAt(0)).getChildCount()); // "no ad": nothing shown
        await(() -> texts(pack.getWindow().getDecorView()).contains("沙雕日常"));

        MyApplication.getInstance().mADMobSwitch = "no";
        MusicDetailActivity plain = Robolectric.buildActivity(MusicDetailActivity.class,
                new Intent(app(), MusicDetailActivity.class).putExtra("id", "1").putExtra("UNID", "10001")).setup().get();
        assertEquals(0, ((FrameLayout) plain.findViewById(R.id.music_detail_ad_container_fl)).getChildCount());
    }

    @Test
    public void failedJumpIsReportedOnceAndSameVersionShowsNothing() throws Exception {
        SharedPreferencesUtil.getInstance().saveInfo("start_auto", true);
        start();
        assertFalse(SharedPreferencesUtil.getInstance().getInfo("start_auto", true));
        await(() -> calls("voice/is_version") > 0);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}

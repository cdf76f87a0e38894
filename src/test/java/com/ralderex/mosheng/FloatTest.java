package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.HintFloatAct;
import com.ralderex.mosheng.activity.HintOpenFloatAct;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MineFloatActivity;
import com.ralderex.mosheng.activity.RechargeListActivity;
import com.ralderex.mosheng.activity.SkinActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.floatwindow.AssistTouchViewLayout;
import com.ralderex.mosheng.floatwindow.FloatWindowMenuView;
import com.ralderex.mosheng.service.FloatWindowService;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating player over other apps: its switch and permission guide, the bubble and panel, and skins. */
@RunWith(RobolectricTestRunner.class)
public class FloatTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() {
        Glide.tearDown();
        ShadowSettings.setCanDrawOverlays(false); // a static of the shadow: back to "not allowed"
    }

    /** MainActivityV2 signed in as 10001, on the Mine tab. */
    private static MainActivityV2 mine() throws Exception {
        MainActivityV2 main = Ui.start();
        Ui.login("13800000001", "123456");
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        Ui.idle();
        return main;
    }

    @Test
    public void switchAsksForOverlayPermissionThenStartsAndStopsTheFloat() throws Exception {
        // a fresh install: SharedPreferencesUtil's static instance outlives a test, so the float's first-run flags are cleared
        SharedPreferencesUtil.getInstance().saveInfo("isopen", false);
        MyApplication.setIsShowFloat(false);
        MainActivityV2 main = mine();
        // float off and no overlay permission: the hint comes 2 s after the Mine tab opens, and leads to the guide
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        HintFloatAct hint = next(main, HintFloatAct.class);
        click(hint.findViewById(R.id.tv_agree));
        HintOpenFloatAct guide = next(hint, HintOpenFloatAct.class);
        click(guide.findViewById(R.id.tv_open));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(guide).getNextStartedActivity().getAction());

        click(main.findViewById(R.id.rl_float));
        MineFloatActivity sw = next(main, MineFloatActivity.class);
        assertEquals(View.VISIBLE, sw.findViewById(R.id.tv_permission).getVisibility());
        click(sw.findViewById(R.id.iv_switch)); // on, but without permission: the guide, no service
        next(sw, HintOpenFloatAct.class);
        assertTrue(MyApplication.getIsShowFloat());
        assertNull(shadowOf(main.getApplication()).getNextStartedService());
        // the user allowed the overlay on the system page: off, then on starts FloatWindowService
        ShadowSettings.setCanDrawOverlays(true);
        click(sw.findViewById(R.id.iv_switch));
        assertFalse(MyApplication.getIsShowFloat());
        assertEquals(FloatWindowService.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());
        click(sw.findViewById(R.id.iv_switch));
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void skinsArePaidFromTheBalanceAndUsedByTheBubble() throws Exception {
        MainActivityV2 main = mine();
        click(main.findViewById(R.id.rl_float));
        MineFloatActivity sw = next(main, MineFloatActivity.class);
        click(sw.findViewById(R.id.rl_skin));
        SkinActivity skins = next(sw, SkinActivity.class);
        RecyclerView grid = skins.findViewById(R.id.recycler);
        await(() -> texts(grid).contains("星空"));
        // the free skin is used at once
        click(grid.getChildAt(0));
        assertEquals("https://media.example/img/s1.png", MyApplication.getSkinUrl());
        // the paid one (100) comes off the balance (320) and is then used
        click(grid.getChildAt(1));
        await(() -> "https://media.example/img/s2.png".equals(MyApplication.getSkinUrl()));
        assertEquals("220", Backend.store().user("10001").get("money").getAsString());
        assertEquals("220", MyApplication.getUserInfo().money);
    }

    @Test
    public void shortBalanceLeadsToRecharge() throws Exception {
        Backend.store().user("10001").addProperty("money", "50");
        MainActivityV2 main = mine();
        click(main.findViewById(R.id.rl_float));
        MineFloatActivity sw = next(main, MineFloatActivity.class);
        click(sw.findViewById(R.id.rl_skin));
        SkinActivity skins = next(sw, SkinActivity.class);
        RecyclerView grid = skins.findViewById(R.id.recycler);
        await(() -> texts(grid).contains("星空"));
        click(grid.getChildAt(1));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        next(skins, RechargeListActivity.class);
        assertEquals("50", Backend.store().user("10001").get("money").getAsString());
    }

    @Test
    public void bubbleOverOtherAppsOpensFolderVoicesPlaysAndCollapses() throws Exception {
        MainActivityV2 main = mine();
        ShadowSettings.setCanDrawOverlays(true);
        click(main.findViewById(R.id.rl_float));
        MineFloatActivity sw = next(main, MineFloatActivity.class);
        click(sw.findViewById(R.id.iv_switch));
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        // the user goes to another app: the service shows the bubble
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), 1, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(main.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(app));
        Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);
        Ui.idle();
        ShadowWindowManagerImpl windows = Shadow.extract(main.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        AssistTouchViewLayout bubble = window(windows, AssistTouchViewLayout.class);
        // dragging moves it; a tap opens the panel with my folders and collected ones
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int x0 = at.x;
        touch(bubble, 10, 10, 150, 300);
        assertTrue(at.x != x0);
        touch(bubble, 150, 300, 150, 300);
        FloatWindowMenuView panel = window(windows, FloatWindowMenuView.class);
        RecyclerView folders = panel.findViewById(R.id.listview);
        await(() -> texts(folders).containsAll(Arrays.asList("默认列表", "开黑合集", "王者开黑")));
        click(folders.getChildAt(0));
        RecyclerView voices = panel.findViewById(R.id.listview2);
        await(() -> texts(voices).containsAll(Arrays.asList("哈哈哈", "集合")));
        click(voices.getChildAt(0)); // plays the decrypted url
        await(() -> Backend.seen.stream().anyMatch(l -> l.contains("/voice/1.wav")));
        // back to the folders, the delay list: 3 s; then a voice counts down before it plays
        click(panel.findViewById(R.id.titleleft_iv));
        click(panel.findViewById(R.id.tv_delayed));
        click(folders.getChildAt(3));
        assertTrue(MyApplication.getIsDelay());
        assertEquals(3, MyApplication.getDelayTime()); // and back to the folders
        click(folders.getChildAt(0));
        await(() -> texts(voices).contains("集合"));
        click(voices.getChildAt(1));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.count_text).getVisibility());
        // collapse back to the bubble
        click(panel.findViewById(R.id.tv_close));
        assertNotNull(window(windows, AssistTouchViewLayout.class));
        assertTrue(windows.getViews().stream().noneMatch(v -> v instanceof FloatWindowMenuView));
    }

    /** The overlay window of this class (null if none). */
    private static <T extends View> T window(ShadowWindowManagerImpl wm, Class<T> type) {
        for (View v : wm.getViews()) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    /** A finger down at (x0, y0), moved to (x1, y1) and lifted. */
    private static void touch(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        Ui.idle();
    }
}

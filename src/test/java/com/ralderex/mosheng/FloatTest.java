package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.HintFloatAct;
import com.ralderex.mosheng.activity.HintOpenFloatAct;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MineFloatActivity;
import com.ralderex.mosheng.activity.RechargeListActivity;
import com.ralderex.mosheng.activity.SkinActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.service.FloatWindowService;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The floating player over other apps: its switch and permission guide, the bubble and panel, and skins. */
@RunWith(RobolectricTestRunner.class)
public class FloatTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() {
        Glide.tearDown();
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
        MainActivityV2 main = mine();
        // float off and no overlay permission: the hint comes 2 s after the Mine tab opens, and leads to the guide
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); return shadowOf(main).peekNextStartedActivity() != null; });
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
}

package com.ralderex.mosheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.activity.StartActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.fragment.ChatRoomFragment;
import com.ralderex.mosheng.fragment.CircleFragment;
import com.ralderex.mosheng.fragment.HomeVpFragmentV3;
import com.ralderex.mosheng.fragment.MessageFragmentV3;
import com.ralderex.mosheng.fragment.MineInfoFragment;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: splash (permissions, no ad) -> MainActivityV2 with the home list from the backend, then each tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void startShowsHomeAndSwitchesTabs() throws Exception {
        MainActivityV2 main = start();
        assertTrue(shown(main) instanceof HomeVpFragmentV3);
        // the home list shows the backend's recommendation section with its most played pack
        await(() -> texts(main.findViewById(R.id.recyclerTop)).contains("今日推荐"));
        String top = Backend.store().table("packs").stream()
                .max(Comparator.comparingInt((JsonObject p) -> p.get("click").getAsInt())).get().get("title").getAsString();
        List<String> rows = texts(main.findViewById(R.id.recyclerTop));
        assertTrue(top + " in " + rows, rows.contains(top));

        BottomBarLayout bar = main.findViewById(R.id.bottomBar);
        Class<?>[] tabs = {HomeVpFragmentV3.class, CircleFragment.class, MessageFragmentV3.class, MineInfoFragment.class};
        for (int i : new int[] {1, 2, 3, 0}) {
            bar.getBottomItem(i).performClick();
            idle();
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shown(main)));
        }
        // the seed switches the chat room on: the centre button shows that tab
        assertEquals("yes", MyApplication.getInstance().mRoomOn);
        main.findViewById(R.id.iv_add).performClick();
        idle();
        assertTrue(shown(main) instanceof ChatRoomFragment);
    }

    @Test
    public void roomSwitchOffCentreButtonOpensVoiceCreation() throws Exception {
        Backend.store().config().addProperty("isOpenChatRoom", "no");
        MainActivityV2 main = start();
        main.findViewById(R.id.iv_add).performClick();
        idle(); // lets ButterKnife's click debouncing (static) re-enable clicks
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null && next.getComponent() == null) { }
        assertEquals(OriginalVoiceActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Launches the splash, allows what it asks and follows it to MainActivityV2. */
    private static MainActivityV2 start() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity splash = shadowOf(start);
        await(() -> splash.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = splash.getLastRequestedPermission();
        shadowOf(start.getApplication()).grantPermissions(asked.requestedPermissions);
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // no ad -> MainActivityV2; the room switch reply comes meanwhile
        await(() -> splash.peekNextStartedActivity() != null && MyApplication.getInstance().mRoomOn != null);
        Intent next = splash.getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        return Robolectric.buildActivity(MainActivityV2.class, next).setup().get();
    }

    /** The visible fragment of the main container. */
    private static Fragment shown(MainActivityV2 main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fragment_container) return f;
        return null;
    }

    /** Visible texts inside a view (e.g. the rows of a list). */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v != null && v.isShown()) {
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while replies come in on the network threads (up to 10 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}

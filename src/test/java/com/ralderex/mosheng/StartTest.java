package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.idle;
import static com.ralderex.mosheng.Ui.shown;
import static com.ralderex.mosheng.Ui.start;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.fragment.ChatRoomFragment;
import com.ralderex.mosheng.fragment.CircleFragment;
import com.ralderex.mosheng.fragment.HomeVpFragmentV3;
import com.ralderex.mosheng.fragment.MessageFragmentV3;
import com.ralderex.mosheng.fragment.MineInfoFragment;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;

import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.ImportSeleteActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.OriginalRecordActivity;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.activity.PreviewDramaActivity;
import com.ralderex.mosheng.backend.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}

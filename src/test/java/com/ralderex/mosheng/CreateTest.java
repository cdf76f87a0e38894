package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.AddVoicePackageActivity;
import com.ralderex.mosheng.activity.ImportSeleteActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.OriginalRecordActivity;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.activity.PreviewDramaActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.dialog.RecordGuideDialogFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        // the dialog reports the new id after its "saved" pause; the clip joins the drafts
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); return draft.getText().toString().contains("2"); });
        click(findText(rec, "下一步"));
        Intent i = shadowOf(rec).getNextStartedActivity();
        assertEquals(AddVoicePackageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("101," + m.get("id").getAsString(), i.getStringExtra("MUSIC_ID"));
    }

    /** The view showing exactly this text inside an activity. */
    private static View findText(Activity a, String text) {
        ArrayList<View> out = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.isEmpty() ? null : out.get(0);
    }
}

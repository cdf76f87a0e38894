package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.start;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;
import android.webkit.WebView;
import com.ralderex.mosheng.activity.DynamicForwardActivityV2;
import com.ralderex.mosheng.activity.GoodPackFrg;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.StrategyActivity;
import com.ralderex.mosheng.activity.VoiceActorFrg;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.activity.ZxbCollectActivity;
import com.ralderex.mosheng.activity.ZxbDetailActivity;
import com.ralderex.mosheng.dialog.RegulatingDialogFragment;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.fragment.HomeRankFragment;
import org.robolectric.Robolectric;
import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.LabelDetailActivity;
import com.ralderex.mosheng.activity.LabelsActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.SingleVoiceActivity;
import com.ralderex.mosheng.activity.VoiceActorActivity;
import com.ralderex.mosheng.activity.VoiceCoverActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.fragment.VoiceItemListFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The home tab and what it leads to (categories, voice types, song sheets, actors, rankings, labels, guides, web pages, news). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The child of a list (or any view group, searched deeply) that shows a text. */
    private static View row(View list, String text) {
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) if (texts(g.getChildAt(i)).contains(text)) return g.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The innermost view that shows a text (a chip, a tag, a button). */
    private static View view(View in, String text) {
        if (in instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) in).getChildCount(); i++) {
                View v = ((ViewGroup) in).getChildAt(i);
                if (texts(v).contains(text)) return view(v, text);
            }
        return in;
    }

    /** A view showing exactly a text, shown or not (the content of a popup window), laid out first. */
    private static View find(View in, String text) {
        if (in.getParent() == null || in.getWidth() == 0) {
            in.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            in.layout(0, 0, in.getMeasuredWidth(), in.getMeasuredHeight());
        }
        if (in instanceof TextView && text.equals(((TextView) in).getText().toString())) return in;
        if (in instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) in).getChildCount(); i++) {
                View v = find(((ViewGroup) in).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** A fragment of a type, the shown page where a pager holds several. */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        T f = fragment(a.getSupportFragmentManager().getFragments(), type);
        if (f == null) throw new AssertionError("no " + type.getSimpleName());
        return f;
    }

    private static <T extends Fragment> T fragment(java.util.List<Fragment> in, Class<T> type) {
        for (Fragment f : in) {
            if (type.isInstance(f) && f.getUserVisibleHint()) return type.cast(f);
            T c = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (c != null) return c;
        }
        return null;
    }

    private static MainActivityV2 home() throws Exception {
        MainActivityV2 main = start();
        await(() -> texts(main.findViewById(R.id.recyclerTop)).contains("热门标签"));
        return main;
    }

    @Test
    public void homeChipsBannerAndRefresh() throws Exception {
        com.google.gson.JsonObject b1 = Backend.store().find("banners", "id", "1"), b2 = Backend.store().find("banners", "id", "2");
        b2.addProperty("mainid", "0");
        b2.addProperty("html", "https://www.app.example/wap/activity/2.html");
        b2.addProperty("isopensafafi", "yes");
        for (int k = 3; k <= 5; k++) Backend.store().add("folders", com.ralderex.mosheng.backend.Store.obj("id", "" + k, "unid", "10002",
                "folder_name", "合集" + k, "pic", "", "voices", new com.google.gson.JsonArray(), "click", k));
        MainActivityV2 main = home();
        // each home section's list shows all its rows: the 4 packs of the day, the 5 folders
        assertEquals(4, ((ViewGroup) row(main.findViewById(R.id.recyclerTop), "今日推荐").findViewById(R.id.recycler)).getChildCount());
        assertEquals(5, ((ViewGroup) row(main.findViewById(R.id.recyclerTop), "精选收藏夹").findViewById(R.id.recycler)).getChildCount());
        View bottom = main.findViewById(R.id.recyclerBottom);
        await(() -> texts(bottom).contains("王者开黑"));
        // a category chip switches the bottom list to that category
        click(row(main.findViewById(R.id.recyclerClassify), "情感"));
        await(() -> texts(bottom).contains("撒娇语音") && !texts(bottom).contains("王者开黑"));
        // banners: a link opens the web page, a voice-type banner its list
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pages.getChildCount() == 2);
        click(pages.getChildAt(0));
        assertEquals("https://www.app.example/wap/activity/1.html", next(main, WebViewAct.class).getIntent().getStringExtra("webUrl"));
        Thread.sleep(1000); // the banner's own double-tap guard reads the wall clock
        click(pages.getChildAt(1));
        assertEquals("https://www.app.example/wap/activity/2.html", shadowOf(main).getNextStartedActivity().getDataString()); // the link, in the browser
        SingleVoiceActivity single = next(main, SingleVoiceActivity.class); // the free packs (paytype 0)
        assertEquals("0", single.getIntent().getStringExtra("TYPE"));
        await(() -> texts(single.findViewById(R.id.recycler)).contains("王者开黑"));
        // pull to refresh reads the store again
        Backend.store().find("packs", "id", "5").addProperty("click", 9999);
        b1.addProperty("isjoin", "1"); // now a QQ group's banner: html is the group's key
        b1.addProperty("html", "qq-group-key");
        Object old = pages.getAdapter();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        await(() -> texts(main.findViewById(R.id.recyclerTop)).contains("睡前故事") && pages.getAdapter() != old && pages.getChildCount() == 2);
        Thread.sleep(1000); // the banner's guard again
        click(pages.getChildAt(0));
        String qq = shadowOf(main).getNextStartedActivity().getDataString();
        assertTrue(qq, qq.startsWith("mqqopensdkapi://bizAgent/qm/qr?") && qq.endsWith("qq-group-key"));
    }

    // pull to refresh on a category chip keeps that category's list
    @Test
    public void refreshKeepsTheChosenCategory() throws Exception {
        MainActivityV2 main = home();
        View bottom = main.findViewById(R.id.recyclerBottom);
        click(row(main.findViewById(R.id.recyclerClassify), "情感"));
        await(() -> texts(bottom).contains("撒娇语音") && !texts(bottom).contains("王者开黑"));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        PackTest.settle();
        assertEquals(1, ((ViewGroup) bottom).getChildCount());
        assertTrue(texts(row(bottom, "撒娇语音").findViewById(R.id.recycler)).contains("撒娇语音"));
    }

    @Test
    public void homeActorsFollowAndMore() throws Exception {
        Ui.login("13800000001", "123456");
        MainActivityV2 main = home();
        View actors = row(main.findViewById(R.id.recyclerTop), "推荐声优");
        View wang = row(actors.findViewById(R.id.recycler), "老王讲故事");
        click(wang.findViewById(R.id.item_voice_actor_attention_rl));
        await(() -> Backend.store().follows("10001", "10002"));
        click(wang.findViewById(R.id.item_voice_actor_attention_rl));
        click(fragment(main, CancelAttenDialogFragment.class).getView().findViewById(R.id.tv_confirm));
        await(() -> !Backend.store().follows("10001", "10002"));
        // 13 more actors with a pack each: 16, two pages of 10
        for (int k = 1; k <= 13; k++) {
            Backend.store().add("users", com.ralderex.mosheng.backend.Store.obj("unid", "" + (20000 + k), "nickname", "配音员" + k));
            Backend.store().add("packs", com.ralderex.mosheng.backend.Store.obj("id", "" + (100 + k), "unid", "" + (20000 + k), "title", "作品" + k,
                    "labels", new com.google.gson.JsonArray(), "voices", new com.google.gson.JsonArray(), "click", 0));
        }
        // "more" opens the actor list, paged from the store; a tap opens the person
        click(row(main.findViewById(R.id.recyclerTop), "推荐声优").findViewById(R.id.tv_more));
        VoiceActorActivity list = next(main, VoiceActorActivity.class);
        RecyclerView grid = list.findViewById(R.id.recycler);
        await(() -> texts(grid).contains("游戏开黑王"));
        assertTrue(texts(row(grid, "小鹿声优")).contains("Works: 2"));
        click(row(grid, "小鹿声优").findViewById(R.id.item_voice_actor_attention_rl));
        assertEquals("You cannot follow yourself", Ui.toast());
        // scrolled to the end: page 2 adds the other 6, once
        grid.scrollBy(0, 100000);
        await(() -> grid.getAdapter().getItemCount() == 16);
        grid.scrollBy(0, 100000);
        Ui.idle();
        assertTrue(texts(grid).contains("配音员13"));
        grid.scrollToPosition(0);
        Ui.idle();
        click(row(grid, "游戏开黑王").findViewById(R.id.item_voice_actor_parent_ll));
        assertEquals("10003", next(list, PersonActivity.class).getIntent().getStringExtra("unid"));
    }

    @Test
    public void categoryTabFiltersByLabel() throws Exception {
        MainActivityV2 main = home();
        ViewPager tabs = main.findViewById(R.id.viewPager);
        await(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 5);
        tabs.setCurrentItem(3); // 推荐, 排行, 搞笑, 游戏, 情感
        Ui.idle();
        VoiceItemListFragment games = fragment(main, VoiceItemListFragment.class);
        RecyclerView grid = games.getView().findViewById(R.id.recycler);
        await(() -> texts(grid).contains("王者开黑") && texts(grid).contains("吃鸡战术"));
        click(games.getView().findViewById(R.id.tv_filter));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(find(pop, "吃鸡"));
        await(() -> texts(grid).contains("吃鸡战术") && !texts(grid).contains("王者开黑"));
        click(row(grid, "吃鸡战术"));
        assertEquals("3", next(main, MusicDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void labelsSubscribeAndDetail() throws Exception {
        Ui.login("13800000001", "123456");
        MainActivityV2 main = home();
        View labels = row(main.findViewById(R.id.recyclerTop), "热门标签");
        click(view(labels, "全部标签"));
        LabelsActivity all = next(main, LabelsActivity.class);
        await(() -> texts(all.findViewById(R.id.viewPager)).contains("沙雕"));
        click(row(all.findViewById(R.id.viewPager), "沙雕").findViewById(R.id.tv_subscription));
        await(() -> Backend.store().labelSubs.contains("10001>1"));
        // a label of the home block opens its page: header and packs
        click(view(labels, "沙雕"));
        LabelDetailActivity detail = next(main, LabelDetailActivity.class);
        await(() -> texts(detail.findViewById(R.id.view_pager)).contains("沙雕日常"));
        // the header: the label, its pack count, subscribed above, so the button now cancels it
        await(() -> "已订阅".equals(((TextView) detail.findViewById(R.id.tv_sub)).getText().toString()));
        assertEquals("沙雕", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        click(detail.findViewById(R.id.ly_sub));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> !Backend.store().labelSubs.contains("10001>1"));
        assertEquals("订阅", ((TextView) detail.findViewById(R.id.tv_sub)).getText().toString());
    }

    @Test
    public void songSheetsOfTheFolderBlock() throws Exception {
        MainActivityV2 main = home();
        View folders = row(main.findViewById(R.id.recyclerTop), "精选收藏夹");
        click(folders.findViewById(R.id.tv_more));
        VoiceCoverActivity sheets = next(main, VoiceCoverActivity.class);
        await(() -> texts(sheets.findViewById(R.id.recycler)).contains("开黑合集"));
        assertFalse(texts(sheets.findViewById(R.id.recycler)).contains("默认列表"));
    }

    @Test
    public void rankingsPodiumRulesAndFollow() throws Exception {
        Ui.login("13800000001", "123456");
        MainActivityV2 main = home();
        ViewPager tabs = main.findViewById(R.id.viewPager);
        tabs.setCurrentItem(1);
        Ui.idle();
        // actors by fans (the seed's follows): 10001 has two, 10003 one, 10002 none
        await(() -> fragment(main.getSupportFragmentManager().getFragments(), VoiceActorFrg.class) != null);
        VoiceActorFrg actors = fragment(main, VoiceActorFrg.class);
        await(() -> actors.getView() != null && "小鹿声优".equals(((TextView) actors.getView().findViewById(R.id.tv_name1)).getText().toString()));
        assertEquals("老王讲故事", ((TextView) actors.getView().findViewById(R.id.tv_name3)).getText().toString());
        click(actors.getView().findViewById(R.id.ly_atten3));
        await(() -> Backend.store().follows("10001", "10002"));
        click(actors.getView().findViewById(R.id.tv_dialog));
        await(() -> fragment(main, RegulatingDialogFragment.class).getView() != null);
        assertTrue(texts(fragment(main, RegulatingDialogFragment.class).getView()).contains("按近7天的播放与关注计算"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // a tall screen: the list sits below the home and ranking headers
    public void packRankingOpensTheDetail() throws Exception {
        MainActivityV2 main = home();
        ViewPager tabs = main.findViewById(R.id.viewPager);
        tabs.setCurrentItem(1);
        Ui.idle();
        ViewPager ranks = fragment(main, HomeRankFragment.class).getView().findViewById(R.id.viewpager);
        await(() -> ranks.getAdapter() != null);
        ranks.setCurrentItem(1);
        Ui.idle();
        GoodPackFrg packs = fragment(main, GoodPackFrg.class);
        RecyclerView list = packs.getView().findViewById(R.id.recyclerview);
        await(() -> texts(list).contains("王者开黑"));
        click(row(list, "王者开黑"));
        assertEquals("2", next(main, MusicDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void guidesOpenInTheWebPage() throws Exception {
        MusicDetailActivity detail = Robolectric.buildActivity(MusicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity.class).putExtra("id", "1")).setup().get();
        click(detail.findViewById(R.id.tv_explion));
        StrategyActivity guides = next(detail, StrategyActivity.class);
        RecyclerView list = guides.findViewById(R.id.recycler);
        await(() -> texts(list).contains("悬浮窗教程"));
        click(row(list, "悬浮窗教程"));
        WebViewAct web = next(guides, WebViewAct.class);
        WebView page = web.findViewById(R.id.webView);
        assertEquals("https://www.app.example/wap/help/2.html", shadowOf(page).getLastLoadedUrl());
        // the guide's page can be shared from the title bar
        click(web.findViewById(R.id.iv_share));
        fragment(web, ShareDialog.class);
    }

    @Test
    public void webPageBridgeOpensScreens() throws Exception {
        WebViewAct web = Robolectric.buildActivity(WebViewAct.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class).putExtra("webUrl", "https://www.app.example/wap/activity/1.html")).setup().get();
        WebViewAct bridge = (WebViewAct) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("AndroidWebView");
        bridge.jsCallAndroidMethod("{\"type\":1,\"id\":2,\"unid\":10001}");
        assertEquals("2", next(web, MusicDetailActivity.class).getIntent().getStringExtra("id"));
        bridge.jsCallAndroidMethod("{\"type\":3,\"unid\":10002}");
        assertEquals("10002", next(web, PersonActivity.class).getIntent().getStringExtra("unid"));
        bridge.jsCallAndroidMethod("{\"type\":4,\"id\":7}"); // a script needs a login first
        next(web, LoginActivity.class);
        bridge.jsCallAndroidMethod("{\"type\":6}");
        next(web, WalletActivity.class);
    }

    @Test
    public void newsHighFiveCollectAndList() throws Exception {
        Ui.login("13800000001", "123456");
        Backend.store().find("banners", "id", "2").addProperty("tztype", 3);
        Backend.store().find("banners", "id", "2").addProperty("mainid", "1");
        MainActivityV2 main = home();
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pages.getChildCount() == 2);
        click(pages.getChildAt(1));
        ZxbDetailActivity news = next(main, ZxbDetailActivity.class);
        await(() -> texts(news.findViewById(R.id.recycler)).contains("第一步：找个安静的地方"));
        View head = row(news.findViewById(R.id.recycler), "第一步：找个安静的地方");
        click(head.findViewById(R.id.tv_jz));
        await(() -> Backend.store().find("news", "id", "1").getAsJsonArray("zan").size() == 2);
        click(head.findViewById(R.id.tv_collect));
        await(() -> Backend.store().find("news", "id", "1").getAsJsonArray("sc").size() == 1);
        // the collected list shows both collected articles; uncollecting one removes it
        ZxbCollectActivity collected = Robolectric.buildActivity(ZxbCollectActivity.class).setup().get();
        await(() -> texts(collected.findViewById(R.id.recycler)).contains("配音新手入门"));
        assertTrue(texts(collected.findViewById(R.id.recycler)).contains("本周热门盘点"));
        // a long press removes a collected article after the confirmation
        row(collected.findViewById(R.id.recycler), "本周热门盘点").performLongClick();
        Ui.idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> !texts(collected.findViewById(R.id.recycler)).contains("本周热门盘点"));
        assertEquals(0, Backend.store().find("news", "id", "2").getAsJsonArray("sc").size());
        // repost goes to the circle's forward screen; the post shows the article's card, which opens it
        click(news.findViewById(R.id.tv_refar));
        DynamicForwardActivityV2 fwd = next(news, DynamicForwardActivityV2.class);
        assertEquals("1", fwd.getIntent().getStringExtra("id"));
        ((android.widget.EditText) fwd.findViewById(R.id.et_content)).setText("好文推荐");
        CircleTest.publish(fwd);
        await(fwd::isFinishing);
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(1).performClick();
        Ui.idle();
        await(() -> CircleTest.feed(main, "tj") != null && texts(CircleTest.feed(main, "tj")).contains("好文推荐"));
        View card = CircleTest.row(CircleTest.feed(main, "tj"), "好文推荐");
        assertTrue(texts(card).toString(), texts(card).contains("配音新手入门"));
        click(card.findViewById(R.id.ll_forward));
        assertEquals("1", next(main, ZxbDetailActivity.class).getIntent().getStringExtra("id"));
    }

    // the plain news list (started by nothing, so opened from its intent) opens an article; its comments list, and a posted one shows
    @Test
    public void newsListOpensAnArticleWithComments() throws Exception {
        Backend.store().add("comments", com.ralderex.mosheng.backend.Store.obj("id", "2", "type", "zxb", "zid", "2", "fid", "0", "unid", "10003",
                "content", "学到了", "adate", "2026-01-06 10:00", "zan", new com.google.gson.JsonArray()));
        Ui.login("13800000001", "123456");
        com.ralderex.mosheng.activity.ZxbListActivity list = Robolectric.buildActivity(com.ralderex.mosheng.activity.ZxbListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        await(() -> texts(rows).contains("本周热门盘点"));
        click(row(rows, "本周热门盘点"));
        ZxbDetailActivity news = next(list, ZxbDetailActivity.class);
        RecyclerView comments = news.findViewById(R.id.recycler);
        await(() -> commentTexts(comments).contains("学到了"));
        click(news.findViewById(R.id.tv_content));
        android.app.Dialog reply = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) reply.findViewById(R.id.et_content)).setText("写得真好");
        click(reply.findViewById(R.id.tv_submit));
        await(() -> commentTexts(comments).equals(java.util.Arrays.asList("写得真好", "学到了")));
        com.google.gson.JsonObject c = Backend.store().find("comments", "content", "写得真好");
        assertEquals("zxb", c.get("type").getAsString());
        assertEquals("2", c.get("zid").getAsString());
    }

    /** The comments below an article (rows past its long header are not laid out). */
    private static java.util.List<String> commentTexts(RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object c : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData())
            out.add(((com.ralderex.mosheng.entity.CommentEntity) c).content);
        return out;
    }
}

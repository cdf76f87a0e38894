package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.idle;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.shown;
import static com.ralderex.mosheng.Ui.texts;
import static com.ralderex.mosheng.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.DynamicAddPreActivity;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.DynamicForwardActivityV2;
import com.ralderex.mosheng.activity.DynamicItemFragmentV2;
import com.ralderex.mosheng.activity.DynamicLabelsActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.PublishingDynamicActivity;
import com.ralderex.mosheng.activity.ReportActivity;
import com.ralderex.mosheng.activity.SelectTopicActivity;
import com.ralderex.mosheng.activity.TopicDetailAct;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.backend.Store;
import com.ralderex.mosheng.fragment.CircleFragment;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The circle tab: feeds, post actions and moderation, post detail with comments, publishing, reposts, topics, reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp") // the rows are tall: a tall screen lays out whole lists
public class CircleTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
    }

    // ---- helpers ----

    /** Logs in as 10001, opens the Circle tab and waits for the feed of the given type. */
    static MainActivityV2 circle() throws Exception {
        Ui.login("13800000001", "123456");
        MainActivityV2 main = Ui.start();
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(1).performClick();
        idle();
        await(() -> texts(feed(main, "tj")).contains("新做的撒娇包上线啦"));
        return main;
    }

    static RecyclerView feed(MainActivityV2 main, String type) {
        CircleFragment cf = (CircleFragment) shown(main);
        for (Fragment f : cf.getChildFragmentManager().getFragments())
            if (f instanceof DynamicItemFragmentV2 && type.equals(f.getArguments().getString("type")) && f.getView() != null)
                return f.getView().findViewById(R.id.recycler);
        return null;
    }

    /** The list row showing the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).toString().contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The visible TextView with exactly this text inside root. */
    private static TextView byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = byText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the item that shows this text in the newest showing dialog (a menu) that has one. */
    private static void tapInDialog(String text) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView t = shown.get(i).isShowing() ? byText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (t != null) { click(t); return; }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Confirms the newest showing DialogAlert (or picker). */
    private static void confirm() {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.tv_confirm) != null) { click(shown.get(i).findViewById(R.id.tv_confirm)); return; }
        throw new AssertionError("nothing to confirm");
    }

    /** A finger dragged up over the end of a list: its refresh layout loads the next page. */
    private static void pullUp(View list) {
        View refresh = list;
        while (!(refresh instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) refresh = (View) refresh.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{android.view.MotionEvent.ACTION_DOWN, 900}, {android.view.MotionEvent.ACTION_MOVE, 700},
                {android.view.MotionEvent.ACTION_MOVE, 300}, {android.view.MotionEvent.ACTION_UP, 300}})
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }

    /** Mine -> my posts: the list of the signed-in user's posts. */
    private static RecyclerView myPosts(MainActivityV2 main) {
        ((com.ralderex.mosheng.widget.bottombar.BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        idle();
        click(main.findViewById(R.id.mine_center_dynamic_rl));
        return next(main, com.ralderex.mosheng.activity.PersonDynamicActivity.class).findViewById(R.id.recycler);
    }

    /** The header's "发布". */
    static void publish(Activity a) throws InterruptedException {
        click(byText(a.getWindow().getDecorView(), "发布"));
    }

    private static JsonObject post(String did) { return Backend.store().find("dynamics", "did", did); }

    private static boolean has(com.google.gson.JsonArray a, String v) { return a != null && a.contains(new com.google.gson.JsonPrimitive(v)); }

    // ---- feeds ----

    @Test
    public void feedsFollowingTabAndAllTopics() throws Exception {
        MainActivityV2 main = circle();
        List<String> tj = texts(feed(main, "tj"));
        // newest first, the recommended topics above
        assertTrue(tj.toString(), tj.indexOf("新做的撒娇包上线啦") < tj.indexOf("五排缺一，来个会说话的"));
        assertTrue(tj.contains("今晚讲新故事，欢迎来听") && tj.contains("今日开黑") && tj.contains("晒晒声音"));
        // following: only the posts of 10003, whom 10001 follows
        click(byText(shown(main).getView().findViewById(R.id.magic_indicator), "关注"));
        await(() -> texts(feed(main, "gz")).contains("五排缺一，来个会说话的"));
        assertFalse(texts(feed(main, "gz")).contains("今晚讲新故事，欢迎来听"));
        click(byText(shown(main).getView().findViewById(R.id.magic_indicator), "推荐"));
        // the footer of the topics opens all topics; following one shows the confirmation and the store keeps it
        RecyclerView labels = main.findViewById(R.id.recycler_lael);
        labels.scrollToPosition(labels.getAdapter().getItemCount() - 1);
        idle();
        click((View) byText(labels, "Layout foot circle top label").getParent());
        DynamicLabelsActivity all = next(main, DynamicLabelsActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler);
        await(() -> texts(list).contains("今日开黑"));
        click(row(list, "今日开黑").findViewById(R.id.tv_subscription));
        await(() -> has(Backend.store().find("topics", "id", "1").getAsJsonArray("fans"), "10001"));
        await(() -> "已订阅".equals(((TextView) row(list, "今日开黑").findViewById(R.id.tv_subscription)).getText().toString()));
    }

    @Test
    public void feedPagesAndShowsVoiceGifAndPackRowsThatOpen() throws Exception {
        Store st = Backend.store();
        for (int i = 10; i < 20; i++) st.add("dynamics", Store.obj("did", "" + i, "unid", "10002", "cc", "旧帖" + i,
                "d_date", "2025-12-" + i + " 08:00", "labels", new com.google.gson.JsonArray(), "zan", new com.google.gson.JsonArray()));
        st.add("dynamics", Store.obj("did", "20", "unid", "10002", "cc", "听听这段", "d_date", "2026-01-09 08:00", "audios", "v/a.mp3",
                "audios_time", "12", "labels", new com.google.gson.JsonArray(), "zan", new com.google.gson.JsonArray()));
        st.add("dynamics", Store.obj("did", "21", "unid", "10002", "cc", "动图来了", "d_date", "2026-01-09 09:00", "isgif", "yes",
                "photo", Store.strings(java.util.Arrays.asList("https://media.example/img/g.gif")), "labels", new com.google.gson.JsonArray(), "zan", new com.google.gson.JsonArray()));
        st.add("dynamics", Store.obj("did", "22", "unid", "10003", "cc", "推荐这个包", "d_date", "2026-01-09 10:00", "zftype", "4", "mainid", "1",
                "labels", new com.google.gson.JsonArray(), "zan", new com.google.gson.JsonArray()));
        MainActivityV2 main = circle();
        RecyclerView tj = feed(main, "tj");
        assertTrue(texts(row(tj, "听听这段")).contains("12\""));
        // no post here has a god comment: its block stays hidden
        for (String t : texts(tj)) assertFalse(t, t.startsWith("God"));
        assertTrue(row(tj, "动图来了").findViewById(R.id.iv_is_gif).isShown());
        assertFalse(row(tj, "五排缺一，来个会说话的").findViewById(R.id.iv_is_gif).isShown());
        // the reposted pack, the author and the topic of a post open their screens
        View pack = row(tj, "推荐这个包");
        assertTrue(texts(pack).contains("沙雕日常"));
        click(pack.findViewById(R.id.ll_forward));
        MessageTest.assertOpens(main, com.ralderex.mosheng.activity.MusicDetailActivity.class, "id", "1");
        click(row(tj, "五排缺一，来个会说话的").findViewById(R.id.iv_pic));
        MessageTest.assertOpens(main, com.ralderex.mosheng.activity.PersonActivity.class, "unid", "10003");
        click(((ViewGroup) row(tj, "今晚讲新故事，欢迎来听").findViewById(R.id.recycler_labels)).getChildAt(0));
        assertEquals(TopicDetailAct.class.getName(), MessageTest.started(main).getComponent().getClassName());

        // 16 posts: the first page fits the screen; pulling up at its end loads the second page below it
        List<?> data = ((com.ralderex.mosheng.adapter.CircleAdapter) tj.getAdapter()).getData();
        assertEquals(10, data.size());
        pullUp(tj);
        await(() -> data.size() == 16);
        assertEquals("旧帖10", ((com.ralderex.mosheng.entity.DynamicEntity) data.get(15)).cc);
    }

    // ---- post actions ----

    @Test
    public void likeFollowAndDeleteOwnPost() throws Exception {
        MainActivityV2 main = circle();
        RecyclerView tj = feed(main, "tj");
        View other = row(tj, "五排缺一，来个会说话的");
        click(other.findViewById(R.id.ll_praise));
        await(() -> has(post("2").getAsJsonArray("zan"), "10001"));
        assertEquals("1", ((TextView) other.findViewById(R.id.tv_praise_num)).getText().toString());
        click(other.findViewById(R.id.ll_praise));
        await(() -> !has(post("2").getAsJsonArray("zan"), "10001"));
        assertEquals("0", ((TextView) other.findViewById(R.id.tv_praise_num)).getText().toString());

        // its picture opens the image viewer
        click(((ViewGroup) other.findViewById(R.id.nineGridView)).getChildAt(0));
        Intent image;
        while ((image = shadowOf(main).getNextStartedActivity()) != null && image.getComponent() == null) { }
        assertEquals(com.ralderex.mosheng.activity.ImageDetailsActivity.class.getName(), image.getComponent().getClassName());

        click(row(tj, "今晚讲新故事，欢迎来听").findViewById(R.id.tv_atten));
        await(() -> Backend.store().follows("10001", "10002"));

        // own post: more -> delete -> confirm
        click(row(tj, "新做的撒娇包上线啦").findViewById(R.id.iv_more));
        tapInDialog("删除");
        confirm();
        await(() -> post("3") == null && !texts(tj).contains("新做的撒娇包上线啦"));
    }

    @Test
    public void inspectorPinsDigestsAndBans() throws Exception {
        Backend.store().user("10001").addProperty("is_inspector", "yes");
        MainActivityV2 main = circle();
        RecyclerView tj = feed(main, "tj");
        click(row(tj, "五排缺一，来个会说话的").findViewById(R.id.iv_more));
        tapInDialog("置顶");
        confirm();
        await(() -> "yes".equals(post("2").get("is_top").getAsString()));
        click(row(tj, "五排缺一，来个会说话的").findViewById(R.id.iv_more));
        tapInDialog("加精");
        confirm();
        await(() -> "yes".equals(post("2").get("is_good").getAsString()));
        click(row(tj, "今晚讲新故事，欢迎来听").findViewById(R.id.iv_more));
        tapInDialog("加赞");
        confirm();
        await(() -> Store.i(post("1"), "praise") > 0);
        click(row(tj, "今晚讲新故事，欢迎来听").findViewById(R.id.iv_more));
        tapInDialog("禁言");
        confirm(); // the wheel's first term
        confirm();
        await(() -> post("1") == null && Backend.store().user("10002").has("forbid_days"));
    }

    @Test
    public void inspectorBansTwoCommentsOneAfterTheOther() throws Exception {
        Backend.store().user("10001").addProperty("is_inspector", "yes");
        Backend.store().add("comments", Store.obj("id", "2", "type", "dz", "zid", "1", "fid", "0", "unid", "10002",
                "content", "我也想听", "adate", "2026-01-06 21:00", "zan", new com.google.gson.JsonArray()));
        MainActivityV2 main = circle();
        click(row(feed(main, "tj"), "今晚讲新故事，欢迎来听"));
        RecyclerView comments = next(main, DynamicDetailActivityV2.class).findViewById(R.id.recycler);
        await(() -> texts(comments).contains("我也想听"));
        for (String text : new String[]{"蹲一个新故事", "我也想听"}) {
            click(row(comments, text).findViewById(R.id.iv_more));
            tapInDialog("禁言");
            confirm(); // the wheel's term
            confirm();
            await(() -> Backend.store().find("comments", "content", text) == null);
        }
    }

    // ---- detail, comments and replies ----

    @Test
    public void detailShowsCommentsAndTakesAReply() throws Exception {
        MainActivityV2 main = circle();
        click(row(feed(main, "tj"), "今晚讲新故事，欢迎来听"));
        DynamicDetailActivityV2 detail = next(main, DynamicDetailActivityV2.class);
        await(() -> texts(detail.findViewById(R.id.recycler)).contains("蹲一个新故事"));

        click(detail.findViewById(R.id.tv_content));
        Dialog reply = ShadowDialog.getLatestDialog();
        click(reply.findViewById(R.id.tv_submit));
        assertEquals("评论内容不能为空", toast());
        ((EditText) reply.findViewById(R.id.et_content)).setText("明晚还来");
        click(reply.findViewById(R.id.tv_submit));
        await(() -> Backend.store().find("comments", "content", "明晚还来") != null);
        await(() -> texts(detail.findViewById(R.id.recycler)).contains("明晚还来"));
        List<String> shown = texts(detail.findViewById(R.id.recycler)); // the list takes both rows' height
        assertTrue(shown.toString(), shown.contains("蹲一个新故事") && !shown.toString().contains("\""));
        assertEquals(2, Store.i(post("1"), "comments"));
    }

    @Test
    public void commentThreadLikeReplyAndDeleteOwnReply() throws Exception {
        MainActivityV2 main = circle();
        click(row(feed(main, "tj"), "今晚讲新故事，欢迎来听"));
        DynamicDetailActivityV2 detail = next(main, DynamicDetailActivityV2.class);
        RecyclerView comments = detail.findViewById(R.id.recycler);
        await(() -> texts(comments).contains("蹲一个新故事"));
        click(row(comments, "蹲一个新故事").findViewById(R.id.praise));
        await(() -> has(Backend.store().find("comments", "id", "1").getAsJsonArray("zan"), "10001"));

        click(row(comments, "蹲一个新故事"));
        com.ralderex.mosheng.activity.CommentDetailActivity thread = next(detail, com.ralderex.mosheng.activity.CommentDetailActivity.class);
        click(thread.findViewById(R.id.et_content));
        Dialog reply = ShadowDialog.getLatestDialog();
        EditText et = firstEditText(reply.getWindow().getDecorView());
        et.setText("我也蹲");
        click(byText(reply.getWindow().getDecorView(), "发送"));
        await(() -> Backend.store().find("comments", "content", "我也蹲") != null);
        assertEquals("1", Backend.store().find("comments", "content", "我也蹲").get("fid").getAsString());
        RecyclerView replies = thread.findViewById(R.id.recycler);
        await(() -> texts(replies).toString().contains("我也蹲"));

        click(row(replies, "我也蹲").findViewById(R.id.iv_more));
        tapInDialog("删除");
        confirm();
        await(() -> Backend.store().find("comments", "content", "我也蹲") == null);
    }

    @Test
    public void commentWithAnEmojiFromTheUsersPacks() throws Exception {
        MainActivityV2 main = circle();
        click(row(feed(main, "tj"), "今晚讲新故事，欢迎来听"));
        DynamicDetailActivityV2 detail = next(main, DynamicDetailActivityV2.class);
        await(() -> texts(detail.findViewById(R.id.recycler)).contains("蹲一个新故事"));
        click(detail.findViewById(R.id.iv_face));
        Dialog reply = ShadowDialog.getLatestDialog();
        // the grid of the first pack the user may send (user/emoticon_type_send); a tap on its first emoji
        await(() -> grid(reply.findViewById(R.id.view_pager)) != null);
        RecyclerView grid = grid(reply.findViewById(R.id.view_pager));
        View cell = grid.getChildAt(0);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(reply.findViewById(R.id.fl_emoji).isShown());
        click(reply.findViewById(R.id.tv_submit));
        await(() -> Backend.store().table("comments").size() == 2);
        assertEquals("https://media.example/img/e1-1.png", Backend.store().table("comments").get(1).get("pic").getAsString());
    }

    @Test
    public void commentWithAPicture() throws Exception {
        MainActivityV2 main = circle();
        click(row(feed(main, "tj"), "今晚讲新故事，欢迎来听"));
        DynamicDetailActivityV2 detail = next(main, DynamicDetailActivityV2.class);
        await(() -> texts(detail.findViewById(R.id.recycler)).contains("蹲一个新故事"));
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        Backend.store().uploadTokenKey = com.ralderex.mosheng.backend.Crypto.UPLOAD_TOKEN_REPLY; // the key ReplyDialog decrypts with
        click(detail.findViewById(R.id.iv_add_pic)); // the reply box opens on the picker
        Dialog reply = ShadowDialog.getLatestDialog();
        idle();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(detail, "c.png", 0x0000ff)));
        await(() -> reply.findViewById(R.id.fl_emoji).isShown()); // compressed, shown in the box
        click(reply.findViewById(R.id.tv_submit));
        await(() -> Backend.store().table("comments").size() == 2);
        String pic = Backend.store().table("comments").get(1).get("pic").getAsString();
        assertTrue(pic, pic.endsWith(".jpg") && stored(pic) != null); // uploaded first, then the comment names it
        await(() -> !reply.isShowing());
    }

    @Test
    public void fullScreenComposerAsksBeforeLeavingAndPosts() throws Exception {
        Ui.login("13800000001", "123456");
        // ReplyDialog.startTO's intent (nothing calls it): the post, its type and the text so far
        com.ralderex.mosheng.activity.CommentActivityV3 c = org.robolectric.Robolectric.buildActivity(com.ralderex.mosheng.activity.CommentActivityV3.class,
                new Intent().putExtra("comment_type", 3).putExtra("comment_id", "1").putExtra("post_type", "dz")
                        .putExtra("comment_text", "写了一半")).setup().get();
        click(c.findViewById(R.id.tv_cancel));
        android.support.v4.app.DialogFragment hint = (android.support.v4.app.DialogFragment) c.getSupportFragmentManager().findFragmentByTag("df");
        assertEquals("退出后编辑的内容将不会保存, 确定退出吗?", ((TextView) hint.getView().findViewById(R.id.tv_msg)).getText().toString());
        click(hint.getView().findViewById(R.id.tv_cancel)); // stays
        assertFalse(c.isFinishing());
        EditText et = c.findViewById(R.id.et_content);
        et.setText(" ");
        click(c.findViewById(R.id.tv_save));
        assertEquals("请添加内容", toast());
        et.setText("写完了");
        click(c.findViewById(R.id.tv_save));
        await(c::isFinishing);
        JsonObject saved = Backend.store().find("comments", "content", "写完了");
        assertEquals("1", saved.get("zid").getAsString());
        assertEquals(2, Store.i(post("1"), "comments"));
    }

    /** The first emoji grid with rows inside the face pager. */
    private static RecyclerView grid(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0 && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = grid(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    // ---- report ----

    @Test
    public void reportOthersPost() throws Exception {
        MainActivityV2 main = circle();
        click(row(feed(main, "tj"), "五排缺一，来个会说话的").findViewById(R.id.iv_more));
        tapInDialog("举报");
        ReportActivity report = next(main, ReportActivity.class);
        click(report.findViewById(R.id.rb_3));
        click(report.findViewById(R.id.tv_submit));
        await(report::isFinishing);
        JsonObject saved = Backend.store().table("reports").get(0);
        assertEquals("2", saved.get("pid").getAsString());
        assertEquals("dy", saved.get("type").getAsString());
        assertEquals(((TextView) report.findViewById(R.id.rb_3)).getText().toString(), saved.get("content").getAsString());

        // a comment by someone else on someone else's post
        click(row(feed(main, "tj"), "今晚讲新故事，欢迎来听"));
        DynamicDetailActivityV2 detail = next(main, DynamicDetailActivityV2.class);
        RecyclerView comments = detail.findViewById(R.id.recycler);
        await(() -> texts(comments).contains("蹲一个新故事"));
        click(row(comments, "蹲一个新故事").findViewById(R.id.iv_more));
        tapInDialog("举报");
        ReportActivity second = next(detail, ReportActivity.class);
        click(second.findViewById(R.id.tv_submit));
        await(second::isFinishing);
        assertEquals("1", Backend.store().table("reports").get(1).get("pid").getAsString());
    }

    // ---- publish ----

    @Test
    public void publishTextPostWithTopic() throws Exception {
        MainActivityV2 main = circle();
        click(main.findViewById(R.id.iv_more));
        tapInPopup(main, R.id.tv_publish);
        DynamicAddPreActivity pre = next(main, DynamicAddPreActivity.class);
        click(pre.findViewById(R.id.ll_text));
        PublishingDynamicActivity pub = next(pre, PublishingDynamicActivity.class);
        publish(pub);
        assertEquals("写点什么吧~", toast());
        ((EditText) pub.findViewById(R.id.et_content)).setText("第一次发动态");
        // the back key with a draft asks first and stays
        pub.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        pub.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pub.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        // a video pick left without a video keeps it a text post
        click(pub.findViewById(R.id.bottom_video_parent_rl));
        shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        publish(pub);
        assertEquals("请选择一个话题哦~", toast());

        click(pub.findViewById(R.id.publishing_dynamic_topic_add_tv));
        SelectTopicActivity pick = next(pub, SelectTopicActivity.class);
        RecyclerView topics = pick.findViewById(R.id.recycler);
        await(() -> texts(topics).contains("#晒晒声音#"));
        click(row(topics, "#晒晒声音#"));
        assertTrue(pick.isFinishing());
        shadowOf(pub).receiveResult(new Intent(pub, SelectTopicActivity.class), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        publish(pub);
        await(pub::isFinishing);
        JsonObject d = Backend.store().find("dynamics", "cc", "第一次发动态");
        assertEquals("10001", d.get("unid").getAsString());
        assertTrue(has(d.getAsJsonArray("labels"), "2"));
    }

    @Test
    public void publishPicturesAndAVoiceClip() throws Exception {
        MainActivityV2 main = circle();
        click(row(main.findViewById(R.id.recycler_lael), "今日开黑"));
        TopicDetailAct topic = next(main, TopicDetailAct.class);
        click(topic.findViewById(R.id.iv_publish));
        PublishingDynamicActivity pub = next(topic, PublishingDynamicActivity.class);
        ((EditText) pub.findViewById(R.id.et_content)).setText("配图加语音");
        shadowOf(pub.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // two pictures from the picker
        click(pub.findViewById(R.id.bottom_pic_parent_rl));
        Intent pick = shadowOf(pub).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent picked = new Intent();
        picked.setClipData(android.content.ClipData.newRawUri("", picture(pub, "a.png", 0xff0000)));
        picked.getClipData().addItem(new android.content.ClipData.Item(picture(pub, "b.png", 0x00ff00)));
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, picked);
        // a 3 s clip: hold the record button (the card is mounted; the app's folder on it exists from its downloads)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        new java.io.File(Constants.DOWNLOAD_PATH).mkdirs();
        click(pub.findViewById(R.id.bottom_voice_parent_rl));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        pub.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric reports the window gone: the chronometer would not tick
        recordClip(pub);
        assertTrue(pub.findViewById(R.id.publishing_dynamic_voice_finish_parent_rl).isShown());

        publish(pub);
        await(pub::isFinishing);
        JsonObject d = Backend.store().find("dynamics", "cc", "配图加语音");
        assertEquals(2, d.getAsJsonArray("photo").size());
        for (com.google.gson.JsonElement url : d.getAsJsonArray("photo")) assertNotNull(stored(url.getAsString()));
        assertTrue(d.get("audios").getAsString().endsWith(".mp3"));
        assertNotNull(stored(d.get("audios").getAsString()));
        // its length is worked out from the upload: Mine -> my posts shows it
        assertEquals("3", d.get("audios_time").getAsString());
        RecyclerView mine = myPosts(main);
        await(() -> texts(mine).contains("配图加语音"));
        assertTrue(texts(row(mine, "配图加语音")).toString(), texts(row(mine, "配图加语音")).contains("3\""));
    }

    /** A clip that is paused, deleted and recorded again plays; deleted, it is not published; the screen closed
     *  while recording lets the recorder's wake lock go. */
    @Test
    public void aDeletedVoiceClip() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        // a player used in the wrong state fails as on a device
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        MainActivityV2 main = circle();
        click(row(main.findViewById(R.id.recycler_lael), "今日开黑"));
        TopicDetailAct topic = next(main, TopicDetailAct.class);
        click(topic.findViewById(R.id.iv_publish));
        PublishingDynamicActivity pub = next(topic, PublishingDynamicActivity.class);
        ((EditText) pub.findViewById(R.id.et_content)).setText("删掉的语音");
        shadowOf(pub.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        click(pub.findViewById(R.id.bottom_pic_parent_rl));
        Intent picked = new Intent().setData(picture(pub, "c.png", 0x0000ff));
        shadowOf(pub).receiveResult(shadowOf(pub).getNextStartedActivity(), Activity.RESULT_OK, picked);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        new java.io.File(Constants.DOWNLOAD_PATH).mkdirs();
        click(pub.findViewById(R.id.bottom_voice_parent_rl));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        pub.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        recordClip(pub);
        View play = pub.findViewById(R.id.publishing_dynamic_voice_finish_ll);
        click(play);
        click(play); // paused
        click(pub.findViewById(R.id.publishing_dynamic_voice_del_img));
        recordClip(pub);
        click(play);
        android.media.MediaPlayer player = org.robolectric.util.ReflectionHelpers.getField(pub, "mediaPlayer");
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        click(pub.findViewById(R.id.publishing_dynamic_voice_del_img));

        publish(pub);
        await(pub::isFinishing);
        JsonObject d = Backend.store().find("dynamics", "cc", "删掉的语音");
        assertEquals(1, d.getAsJsonArray("photo").size());
        assertFalse(d.has("audios"));

        click(topic.findViewById(R.id.iv_publish));
        org.robolectric.android.controller.ActivityController<PublishingDynamicActivity> again =
                org.robolectric.Robolectric.buildActivity(PublishingDynamicActivity.class, shadowOf(topic).getNextStartedActivity()).setup();
        long t = android.os.SystemClock.uptimeMillis();
        again.get().findViewById(R.id.publishing_dynamic_record_rl).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        again.pause().stop().destroy();
        assertFalse(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** Holds the record button for 3 s. */
    private static void recordClip(PublishingDynamicActivity pub) {
        View rec = pub.findViewById(R.id.publishing_dynamic_record_rl);
        long t = android.os.SystemClock.uptimeMillis();
        rec.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        rec.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 3000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void publishAVideoPickedFromTheGrid() throws Exception {
        MainActivityV2 main = circle();
        click(row(main.findViewById(R.id.recycler_lael), "今日开黑"));
        TopicDetailAct topic = next(main, TopicDetailAct.class);
        click(topic.findViewById(R.id.iv_publish));
        PublishingDynamicActivity pub = next(topic, PublishingDynamicActivity.class);
        ((EditText) pub.findViewById(R.id.et_content)).setText("发个视频");
        // the one video the media store lists (ImageGridActivity reads MediaStore)
        java.io.File clip = new java.io.File(pub.getCacheDir(), "clip.mp4");
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        java.nio.file.Files.write(clip.toPath(), bytes);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new PackTest.MediaLibrary() {
            @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(p);
                c.addRow(new Object[] {clip.getPath(), "clip", 8000});
                return c;
            }
        });
        click(pub.findViewById(R.id.bottom_video_parent_rl));
        Intent pick = shadowOf(pub).getNextStartedActivity();
        com.ralderex.mosheng.activity.ImageGridActivity grid = org.robolectric.Robolectric.buildActivity(
                com.ralderex.mosheng.activity.ImageGridActivity.class, pick).setup().get();
        RecyclerView list = grid.findViewById(R.id.recycler);
        idle();
        assertTrue(texts(list).contains("00:08"));
        click(list.getChildAt(0));
        assertTrue(grid.isFinishing());
        shadowOf(pub).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        publish(pub);
        await(pub::isFinishing);
        JsonObject d = Backend.store().find("dynamics", "cc", "发个视频");
        assertTrue(d.get("video").getAsString().endsWith(".mp4")); // uploaded first, then the post names it
        org.junit.Assert.assertArrayEquals(bytes, stored(d.get("video").getAsString()));
        assertTrue(has(d.getAsJsonArray("labels"), "1"));
    }

    @Test
    public void olderComposerPostsThroughMultipart() throws Exception {
        Ui.login("13800000001", "123456");
        // nothing starts this screen: it opens from an intent with the "type" it reads
        com.ralderex.mosheng.activity.DynamicAddActivity add = org.robolectric.Robolectric.buildActivity(com.ralderex.mosheng.activity.DynamicAddActivity.class,
                new Intent().putExtra("type", "text")).setup().get();
        TextView send = byText(add.getWindow().getDecorView(), "发送");
        click(send);
        assertEquals("请输入动态内容！", toast());
        ((EditText) add.findViewById(R.id.et_content)).setText("老版发布页");
        click(send);
        await(add::isFinishing);
        JsonObject d = Backend.store().find("dynamics", "cc", "老版发布页");
        assertEquals("10001", d.get("unid").getAsString());
        assertEquals("0", d.get("zftype").getAsString());
    }

    /** The bytes the media hosts serve at url. */
    private static byte[] stored(String url) { return Backend.store().file("", url.replaceFirst("^https://", "")); }

    private static android.net.Uri picture(Activity a, String name, int rgb) throws Exception {
        java.io.File f = new java.io.File(a.getCacheDir(), name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 3, rgb);
        javax.imageio.ImageIO.write(img, "png", f);
        return android.net.Uri.fromFile(f);
    }

    private static void tapInPopup(Activity a, int id) {
        click(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    // ---- repost ----

    @Test
    public void repostAPostToTheCircle() throws Exception {
        MainActivityV2 main = circle();
        click(row(feed(main, "tj"), "五排缺一，来个会说话的").findViewById(R.id.ll_refor));
        tapInDialog("转发到声圈");
        DynamicForwardActivityV2 fwd = next(main, DynamicForwardActivityV2.class);
        publish(fwd);
        assertEquals("请输入内容！", toast());
        ((EditText) fwd.findViewById(R.id.et_content)).setText("一起来");
        publish(fwd);
        await(fwd::isFinishing);
        JsonObject d = Backend.store().find("dynamics", "cc", "一起来");
        assertEquals("2", d.get("mainid").getAsString());
        // Mine -> my posts lists the repost with the reposted text
        RecyclerView mine = myPosts(main);
        await(() -> texts(mine).contains("一起来"));
        List<String> rows = texts(mine);
        assertTrue(rows.toString(), rows.contains("新做的撒娇包上线啦") && rows.contains("游戏开黑王:五排缺一，来个会说话的"));
        assertFalse(rows.contains("今晚讲新故事，欢迎来听"));
    }

    // ---- topics ----

    @Test
    public void topicDetailFollowsListsAndPublishesIntoIt() throws Exception {
        MainActivityV2 main = circle();
        RecyclerView labels = main.findViewById(R.id.recycler_lael);
        click(row(labels, "今日开黑"));
        TopicDetailAct topic = next(main, TopicDetailAct.class);
        await(() -> texts(topic.findViewById(R.id.tv_topic_name)).contains("今日开黑"));
        await(() -> texts(topic.getWindow().getDecorView()).contains("五排缺一，来个会说话的"));
        assertFalse(texts(topic.getWindow().getDecorView()).contains("今晚讲新故事，欢迎来听"));

        // sorted by reply time: a post answered later comes first
        Backend.store().add("dynamics", Store.obj("did", "9", "unid", "10002", "cc", "早发的帖子", "d_date", "2025-01-01 08:00",
                "reply_time", "2026-12-01 08:00", "labels", Store.strings(java.util.Arrays.asList("1")), "zan", new com.google.gson.JsonArray()));
        TextView filter = topic.findViewById(R.id.tv_filter);
        click(filter);
        shadowOf(topic.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_reply_time).performClick(); // checks it
        idle();
        assertEquals("按回复时间", filter.getText().toString());
        await(() -> texts(topic.findViewById(R.id.recycler)).contains("早发的帖子"));
        List<String> sorted = texts(topic.findViewById(R.id.recycler));
        assertTrue(sorted.toString(), sorted.indexOf("早发的帖子") < sorted.indexOf("五排缺一，来个会说话的"));

        click(topic.findViewById(R.id.iv_atten));
        await(() -> has(Backend.store().find("topics", "id", "1").getAsJsonArray("fans"), "10001"));

        click(topic.findViewById(R.id.iv_publish));
        PublishingDynamicActivity pub = next(topic, PublishingDynamicActivity.class);
        ((EditText) pub.findViewById(R.id.et_content)).setText("话题里发一条");
        // leaving with text asks first; "ok" stays
        click(byText(pub.getWindow().getDecorView(), "  取消"));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        click(exit.findViewById(R.id.dialog_dynamic_ok_tv));
        assertFalse(pub.isFinishing());
        publish(pub);
        await(pub::isFinishing);
        assertTrue(has(Backend.store().find("dynamics", "cc", "话题里发一条").getAsJsonArray("labels"), "1"));
    }
}

package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.idle;
import static com.ralderex.mosheng.Ui.login;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.shown;
import static com.ralderex.mosheng.Ui.start;
import static com.ralderex.mosheng.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MessageActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.PraiseActivity;
import com.ralderex.mosheng.activity.PrivateMsgActivity;
import com.ralderex.mosheng.activity.SystemMessageActivity;
import com.ralderex.mosheng.activity.VoicePackageCommentsActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.dialog.CommentDialog;
import com.ralderex.mosheng.fragment.MessageFragmentV2;
import com.ralderex.mosheng.fragment.MessageFragmentV3;
import com.ralderex.mosheng.fragment.SubChildFragment;
import com.ralderex.mosheng.fragment.SubscriptionFragment;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Area J: the Message tab (unread counts, comment / praise / system notices, private chat) and subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Opens the Message tab and returns its page of the given class. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(MainActivityV2 main, Class<T> page) {
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(2).performClick();
        idle();
        for (Fragment f : ((MessageFragmentV3) shown(main)).getChildFragmentManager().getFragments())
            if (page.isInstance(f)) return (T) f;
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    /** Row i of a list, scrolled into view. */
    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static boolean shows(View v, String part) {
        return String.join("|", texts(v)).contains(part);
    }

    /** A finger tap (or long press) on row i of a list, as the lists' touch listeners read it. */
    static void tapRow(RecyclerView rv, int i, boolean longPress) {
        View row = row(rv, i);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static Intent started(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) { }
        return i;
    }

    static void assertOpens(Activity from, Class<?> screen, String extra, String value) {
        Intent i = started(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        if (extra != null) assertEquals(value, i.getStringExtra(extra));
    }

    private static boolean read(String id) {
        return Backend.store().find("notices", "id", id).get("read").getAsBoolean();
    }

    @Test
    public void messageTabAsksToLogInThenShowsUnreadCounts() throws Exception {
        MainActivityV2 main = start();
        View page = tab(main, MessageFragmentV2.class).getView();
        for (int badge : new int[] {R.id.tv_msg_num, R.id.tv_praise_num, R.id.tv_system_num}) assertFalse(page.findViewById(badge).isShown());
        click(page.findViewById(R.id.rl_comment));
        assertOpens(main, LoginActivity.class, null, null);

        login("13800000001", "123456"); // LoginSuccessEvent: the counts come from the unread notices
        await(() -> "2".equals(text(page, R.id.tv_msg_num)));
        assertEquals("2", text(page, R.id.tv_praise_num));
        assertEquals("4", text(page, R.id.tv_system_num));
        assertTrue(page.findViewById(R.id.tv_system_num).isShown());

        // elsewhere in the app, every fifth tab switch re-reads the counts: the Message tab gets its dot
        BottomBarLayout bar = main.findViewById(R.id.bottomBar);
        assertFalse(dot(bar));
        for (int t : new int[] {0, 1, 0}) bar.getBottomItem(t).performClick();
        await(() -> dot(bar));
        bar.getBottomItem(2).performClick(); // opening the tab clears it
        assertFalse(dot(bar));
    }

    private static boolean dot(BottomBarLayout bar) {
        try {
            java.lang.reflect.Field f = bar.getBottomItem(2).getClass().getDeclaredField("mShowNotify");
            f.setAccessible(true);
            return f.getBoolean(bar.getBottomItem(2));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void commentNoticesOpenTheirSourceAndAllCanBeMarkedRead() throws Exception {
        login("13800000001", "123456");
        MainActivityV2 main = start();
        View page = tab(main, MessageFragmentV2.class).getView();
        await(() -> page.findViewById(R.id.tv_msg_num).getVisibility() == View.VISIBLE); // the unread counts are in
        click(page.findViewById(R.id.rl_comment));
        assertEquals(View.GONE, page.findViewById(R.id.tv_msg_num).getVisibility());
        MessageActivity list = next(main, MessageActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler);
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(shows(row(rv, 0), "求更新撒娇包") && shows(row(rv, 1), "这个包太好笑了"));

        tapRow(rv, 0, false); // newest: a comment on my post 3
        assertOpens(list, DynamicDetailActivityV2.class, "DYNAMIC_ID", "3");
        tapRow(rv, 1, false); // a comment on my pack 1
        assertOpens(list, VoicePackageCommentsActivity.class, "id", "1");
        click(row(rv, 1).findViewById(R.id.iv_pic)); // the commenter
        assertOpens(list, PersonActivity.class, "unid", "10002");

        click(row(rv, 1).findViewById(R.id.tv_reply)); // a reply goes through the comment box
        CommentDialog box = (CommentDialog) ShadowDialog.getLatestDialog();
        find(box.getWindow().getDecorView(), EditText.class).setText("谢谢喜欢");
        click(findText(box.getWindow().getDecorView(), "发送"));
        await(() -> "评论成功".equals(Ui.toast()));
        assertFalse(box.isShowing());
        com.google.gson.JsonObject sent = Backend.store().find("comments", "content", "谢谢喜欢");
        assertEquals("yyb|1|11|10001", sent.get("type").getAsString() + "|" + sent.get("zid").getAsString() + "|"
                + sent.get("fid").getAsString() + "|" + sent.get("unid").getAsString()); // on pack 1, under comment 11

        ViewGroup header = list.findViewById(R.id.rl_header_50);
        click(header.getChildAt(header.getChildCount() - 1)); // 全部已读
        await(() -> "已读成功".equals(Ui.toast()));
        assertTrue(read("1") && read("2"));
        assertTrue(!read("3") && !read("5")); // praise and system notices stay unread
    }

    @Test
    public void praiseNoticesListWhoPraisedAndOpenThem() throws Exception {
        login("13800000001", "123456");
        MainActivityV2 main = start();
        click(tab(main, MessageFragmentV2.class).getView().findViewById(R.id.rl_zan));
        PraiseActivity list = next(main, PraiseActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler);
        await(() -> texts(rv).contains("游戏开黑王") && texts(rv).contains("老王讲故事"));
        assertTrue(read("3") && read("4"));
        click(row(rv, 0).findViewById(R.id.iv_pic));
        assertOpens(list, PersonActivity.class, "unid", "10003");
    }

    @Test
    public void systemNoticesOpenTheirTargets() throws Exception {
        login("13800000001", "123456");
        MainActivityV2 main = start();
        click(tab(main, MessageFragmentV2.class).getView().findViewById(R.id.rl_system_message));
        SystemMessageActivity list = next(main, SystemMessageActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler);
        await(() -> rv.getAdapter().getItemCount() == 4);
        // newest first: the activity (web page), the folder, the reward on pack 1, the welcome text
        assertTrue(shows(row(rv, 3), "欢迎来到魔声"));
        assertTrue(shows(row(rv, 2), "打赏了你的语音包"));
        click(row(rv, 2).findViewById(R.id.ll_yyb));
        assertOpens(list, MusicDetailActivity.class, "id", "1");
        click(row(rv, 2).findViewById(R.id.iv_user));
        assertOpens(list, PersonActivity.class, "unid", "10002");
        click(row(rv, 0)); // the activity notice opens its web page
        Intent web = started(list);
        assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.app.example/wap/activity/1.html", web.getExtras().getString("webUrl"));
    }

    @Test
    public void privateChatSendsAndReceivesBetweenAccounts() throws Exception {
        login("13800000001", "123456");
        MainActivityV2 main = start();
        PersonActivity other = person("10002");
        await(() -> "老王讲故事".equals(((TextView) other.findViewById(R.id.tv_username)).getText().toString()));
        click(other.findViewById(R.id.person_private_chat_rl));
        PrivateMsgActivity chat = next(other, PrivateMsgActivity.class);
        assertEquals("老王讲故事", ((TextView) chat.findViewById(R.id.header_tv_text)).getText().toString());
        EditText input = find(chat.findViewById(R.id.message_fragment_container), EditText.class);
        input.setText("你好，想听新故事");
        click(findText(chat.findViewById(R.id.message_fragment_container), "发送"));

        // the other account (its own device) reads it and answers
        imAs("10002");
        assertEquals("你好，想听新故事", lastText("10001"));
        Map<String, Object> ext = new HashMap<>();
        ext.put("unid", "10002");
        ext.put("nickname", "老王讲故事");
        ext.put("headUrl", "");
        IMMessage answer = MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "今晚八点见");
        answer.setRemoteExtension(ext);
        NIMClient.getService(MsgService.class).sendMessage(answer, false);
        idle();
        imAs("10001");
        HenpiUtil.getInstance().loginYunXin(true); // back on this device: the list reloads

        RecyclerView rv = tab(main, MessageFragmentV2.class).getView().findViewById(R.id.private_msg_list_recycle);
        await(() -> texts(rv).contains("老王讲故事") && texts(rv).contains("今晚八点见"));
        assertTrue(texts(rv).contains("1")); // one unread
        tapRow(rv, 0, false);
        PrivateMsgActivity again = next(main, PrivateMsgActivity.class);
        await(() -> texts(again.findViewById(R.id.message_fragment_container)).contains("今晚八点见"));
        assertTrue(texts(again.findViewById(R.id.message_fragment_container)).contains("你好，想听新故事"));

        tapRow(rv, 0, true); // long press: delete the conversation
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete this chat"));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void subscribingLabelsAndActorsShowsTheirPacks() throws Exception {
        login("13800000002", "123456"); // nothing subscribed: no label, and 10002 stops following 10001
        Backend.store().follows.remove("10002>10001");
        MainActivityV2 main = start();
        SubscriptionFragment sub = subscriptions(main);
        await(() -> texts(sub.getView()).contains("沙雕") && texts(sub.getView()).contains("小鹿声优"));
        click(findText(sub.getView(), "沙雕"));
        View actor = row(sub.getView().findViewById(R.id.interest_voice_recycler), 0);
        assertTrue(shows(actor, "小鹿声优"));
        click(actor.findViewById(R.id.item_voice_actor_parent_ll));
        click(sub.getView().findViewById(R.id.subscription_now_tv));
        await(() -> Backend.store().labelSubs.contains("10002>1") && Backend.store().follows("10002", "10001"));
        // the page switches from the suggestions to the subscribed tabs
        await(() -> sub.getView().findViewById(R.id.subscription_has_data_parent_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sub.getView().findViewById(R.id.no_subscription_parent_sv).getVisibility());
        // next visit: the labels tab shows the subscribed label's pack
        SubscriptionFragment again = subscriptions(Robolectric.buildActivity(MainActivityV2.class).setup().get());
        await(() -> { for (Fragment f : again.getFragmentManager().getFragments())
                          if (f instanceof SubChildFragment && shows(f.getView(), "沙雕日常")) return shows(f.getView(), "by 小鹿声优");
                      return false; });
    }

    private static SubscriptionFragment subscriptions(MainActivityV2 main) {
        SubscriptionFragment sub = tab(main, SubscriptionFragment.class);
        ((ViewPager) shown(main).getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        return sub;
    }

    static PersonActivity person(String unid) {
        return Robolectric.buildActivity(PersonActivity.class,
                new Intent(RuntimeEnvironment.application, PersonActivity.class).putExtra("unid", unid)).setup().get();
    }

    private static void imAs(String unid) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(unid, "yx-" + unid));
        idle();
    }

    private static String lastText(String withUnid) throws Exception {
        String[] out = new String[1];
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(withUnid, SessionTypeEnum.P2P, 0),
                        com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD, 1, false)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<java.util.List<IMMessage>>() {
                    @Override public void onResult(int code, java.util.List<IMMessage> r, Throwable e) {
                        out[0] = r == null || r.isEmpty() ? null : r.get(0).getContent();
                    }
                });
        idle();
        return out[0];
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}

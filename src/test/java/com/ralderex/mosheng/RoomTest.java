package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.texts;
import static com.ralderex.mosheng.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralderex.mosheng.activity.ChatRoomActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.dialog.RoomSetKeyDialog;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Area M: chat rooms, from the chat-room tab (room switch "yes"). */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
    }

    private static JsonObject room(int roomNo) {
        return Backend.store().find("rooms", "roomNo", String.valueOf(roomNo));
    }

    private static boolean isMember(int roomNo, String unid) {
        return room(roomNo).getAsJsonArray("members").contains(new JsonPrimitive(unid));
    }

    /** Logs in and opens the chat-room tab (the centre button). */
    private static MainActivityV2 roomTab(String phone) throws Exception {
        Ui.login(phone, "123456");
        MainActivityV2 main = Ui.start();
        click(main.findViewById(R.id.iv_add));
        return main;
    }

    /** The room list of a page (0 personal, 1 guild rooms) once it has rows. */
    private static RecyclerView roomList(MainActivityV2 main, int page) throws Exception {
        Fragment f = Ui.shown(main).getChildFragmentManager().getFragments().get(page);
        await(() -> f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        return f.getView().findViewById(R.id.recycler);
    }

    private static ChatRoomActivity entered(android.app.Activity main) throws Exception {
        await(() -> {
            android.content.Intent i = shadowOf(main).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(main).getNextStartedActivity(); // e.g. a settings page
            return i != null && i.getComponent() != null;
        });
        ChatRoomActivity room = next(main, ChatRoomActivity.class);
        Ui.idle();
        return room;
    }

    private static void password(android.support.v4.app.FragmentActivity main, String pwd) throws Exception {
        await(() -> lastKeyDialog(main) != null);
        RoomSetKeyDialog d = lastKeyDialog(main);
        ((EditText) d.getDialog().findViewById(R.id.dialog_room_set_key_et)).setText(pwd);
        click(d.getDialog().findViewById(R.id.tv_confirm));
    }

    private static RoomSetKeyDialog lastKeyDialog(android.support.v4.app.FragmentActivity main) {
        RoomSetKeyDialog d = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof RoomSetKeyDialog && ((RoomSetKeyDialog) f).getDialog() != null && ((RoomSetKeyDialog) f).getDialog().isShowing()) d = (RoomSetKeyDialog) f;
        return d;
    }

    /** The row of a list showing this text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) if (texts(list.getChildAt(c)).contains(text)) return list.getChildAt(c);
        }
        return null;
    }

    /** How many rows of a list show a text containing this one (each row scrolled into view). */
    private static long rows(RecyclerView list, String text) {
        return java.util.stream.IntStream.range(0, list.getAdapter().getItemCount()).filter(pos -> {
            list.scrollToPosition(pos);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            return h != null && texts(h.itemView).stream().anyMatch(t -> t.contains(text));
        }).count();
    }

    /** Another member's app: the parameters of its request as that user in room 100001. */
    private static java.util.Map<String, String> as(String unid, String... kv) {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        m.put("unid", unid);
        m.put("roomNo", "100001");
        m.put("api_token", Backend.store().user(unid).get("api_token").getAsString());
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }

    /** The menu (RoomCommonDialog) shown on a screen. */
    private static RecyclerView menu(android.support.v4.app.FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if ((f instanceof com.ralderex.mosheng.dialog.RoomCommonDialog || f instanceof com.ralderex.mosheng.dialog.RoomMsgItemClickDialog) && f.isAdded() && !f.isRemoving()) return f.getView().findViewById(R.id.recycler);
        return null;
    }

    private static void dialogTap(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void roomListLockedRoomAndSwitchingRooms() throws Exception {
        MainActivityV2 main = roomTab("13800000003");
        RecyclerView list = roomList(main, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, "小鹿的树洞") != null && row(list, "午夜电台") != null);
        assertTrue(texts(row(list, "小鹿的树洞")).contains("12人") && texts(row(list, "午夜电台")).contains("5人"));
        // the locked room asks for its 4-digit password
        click(row(list, "午夜电台"));
        password(main, "12");
        assertEquals("密码长度请设置为4位！", toast());
        click(row(list, "午夜电台"));
        password(main, "1234");
        await(() -> "房间密码错误".equals(toast()));
        click(row(list, "午夜电台"));
        password(main, "8888");
        ChatRoomActivity night = entered(main);
        assertEquals("午夜电台", ((TextView) night.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("6人", ((TextView) night.findViewById(R.id.tv_online_count)).getText().toString()); // 5 + me
        assertTrue(isMember(100003, "10003"));
        // another room: confirm leaving this one
        click(row(list, "小鹿的树洞"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("将退出"));
        dialogTap(R.id.tv_confirm);
        ChatRoomActivity tree = entered(main);
        assertTrue(night.isFinishing());
        await(() -> !isMember(100003, "10003") && isMember(100001, "10003"));
        assertEquals("小鹿的树洞", ((TextView) tree.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals("13人", ((TextView) tree.findViewById(R.id.tv_online_count)).getText().toString());
    }

    @Test
    public void liveRoomSeatChatGiftAndExit() throws Exception {
        MainActivityV2 main = roomTab("13800000002");
        click(roomList(main, 0).getChildAt(0));
        ChatRoomActivity room = entered(main);
        RecyclerView mics = room.findViewById(R.id.recycler);
        assertEquals(8, mics.getAdapter().getItemCount());
        click(mics.getChildAt(2));
        String me = Backend.store().user("10002").get("nickname").getAsString();
        await(() -> texts(mics).contains(me));
        assertEquals("10002", seatUnid(3));
        assertTrue(room.findViewById(R.id.iv_speak).isShown());

        click(room.findViewById(R.id.iv_chat));
        android.support.v7.app.AlertDialog input = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) editText(input.getWindow().getDecorView())).setText("大家好");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        RecyclerView chat = room.findViewById(R.id.recyclerChat);
        assertTrue(texts(chat).stream().anyMatch(t -> t.contains("大家好")));

        click(room.findViewById(R.id.iv_gift));
        RecyclerView gifts = room.findViewById(R.id.recycler_gift);
        await(() -> gifts.getChildCount() == 2);
        click(gifts.getChildAt(1)); // the sports car costs 520: too much
        click(room.findViewById(R.id.tv_send));
        await(() -> "余额不足".equals(toast()));
        click(gifts.getChildAt(0));
        click(room.findViewById(R.id.tv_send));
        await(() -> "79".equals(Backend.store().user("10002").get("money").getAsString()));
        assertEquals("1", Backend.store().user("10001").get("charm").getAsString());
        await(() -> texts(chat).stream().anyMatch(t -> t.contains("玫瑰")));
        // another member's app sends him a special gift: his screen shows its line and the broadcast's notice
        room(100001).getAsJsonArray("members").add("10003");
        com.ralderex.mosheng.http.RServices.get(room).sendGift(as("10003", "giftId", "2", "num", "1", "unids", "10002")).execute();
        View notice = room.findViewById(R.id.ll_full_gift_bottom);
        await(() -> notice.isShown() && texts(notice).equals(java.util.Arrays.asList("游戏开黑王", me, "x1", "小鹿的树洞")));
        assertEquals(1, rows(chat, "游戏开黑王送给" + me + "[跑车]*1"));
        assertEquals(1, rows(chat, me + "送给小鹿声优[玫瑰]*1"));

        click(room.findViewById(R.id.iv_exit));
        dialogTap(R.id.tv_cancel); // exit (the other choice minimises)
        await(() -> room.isFinishing() && !isMember(100001, "10002"));
        assertEquals(0, MyApplication.getInstance().getCurRoomNo());
    }

    @Test
    public void searchRoomsByNameOrNumberAndEnter() throws Exception {
        MainActivityV2 main = roomTab("13800000003");
        click(main.findViewById(R.id.iv_search));
        com.ralderex.mosheng.activity.SearchRoomActivity search = next(main, com.ralderex.mosheng.activity.SearchRoomActivity.class);
        EditText et = search.findViewById(R.id.search_room_et);
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        et.setText("100003");
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.search_room_recycler);
        await(() -> texts(list).contains("午夜电台"));
        et.setText("树洞");
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(list).contains("小鹿的树洞") && !texts(list).contains("午夜电台"));
        click(list.getChildAt(0));
        ChatRoomActivity room = entered(search);
        assertEquals("小鹿的树洞", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
    }

    @Test
    public void myRoomAsksAnUncertifiedUserToVerify() throws Exception {
        MainActivityV2 main = roomTab("13800000002"); // certification "2"
        click(main.findViewById(R.id.iv_my_room));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("实名"));
        dialogTap(R.id.tv_confirm);
        assertTrue(next(main, com.ralderex.mosheng.activity.WebViewAct.class).getIntent().getStringExtra("webUrl").contains("sf_idcarded.php?unid="));
    }

    /** Starts what the room started for a result, lets the test act on it, and hands its result back to the room. */
    private static <T extends android.app.Activity> T forResult(ChatRoomActivity room, Class<T> type) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(type.getName(), r.intent.getComponent().getClassName());
        lastForResult = r.intent;
        return org.robolectric.Robolectric.buildActivity(type, r.intent).setup().get();
    }

    private static android.content.Intent lastForResult;

    private static void giveBack(ChatRoomActivity room, android.app.Activity done) {
        shadowOf(room).receiveResult(lastForResult, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Ui.idle();
    }

    /** The owner enters her room by "my room", seats a member from the list, gives him a gift and sees the ranks. */
    @Test
    public void ownerSeatsMemberGivesGiftAndSeesRanks() throws Exception {
        room(100001).getAsJsonArray("members").add("10003");
        Backend.store().add("roomGifts", com.ralderex.mosheng.backend.Store.obj("roomNo", "100001", "from", "10002", "to", "10001",
                "gift", "1", "num", 5, "coins", 5, "time", System.currentTimeMillis() - 10 * 86400000L));
        MainActivityV2 main = roomTab("13800000001");
        click(main.findViewById(R.id.iv_my_room));
        ChatRoomActivity room = entered(main);
        assertEquals("小鹿的树洞", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        assertTrue(room.findViewById(R.id.iv_setting).isShown());

        RecyclerView mics = room.findViewById(R.id.recycler);
        click(mics.getChildAt(0));
        com.ralderex.mosheng.activity.ChatRoomMembersActivity members = forResult(room, com.ralderex.mosheng.activity.ChatRoomMembersActivity.class);
        RecyclerView list = members.findViewById(R.id.recycler);
        String guest = Backend.store().user("10003").get("nickname").getAsString();
        await(() -> texts(list).contains(guest));
        assertTrue(texts(list.getChildAt(1)).contains("抱TA上麦") && !list.getChildAt(1).findViewById(R.id.iv_more).isShown());
        click(list.getChildAt(1).findViewById(R.id.tv_button));
        giveBack(room, members);
        await(() -> "10003".equals(seatUnid(1)) && texts(mics).contains(guest));

        click(room.findViewById(R.id.iv_gift));
        RecyclerView gifts = room.findViewById(R.id.recycler_gift);
        await(() -> gifts.getChildCount() == 2);
        click(gifts.getChildAt(0));
        click(room.findViewById(R.id.tv_send));
        await(() -> "319".equals(Backend.store().user("10001").get("money").getAsString()));
        assertEquals("1", Backend.store().user("10003").get("charm").getAsString());

        click(room.findViewById(R.id.rl_rank));
        com.ralderex.mosheng.activity.GiftRankActivity rank = next(room, com.ralderex.mosheng.activity.GiftRankActivity.class);
        List<Fragment> tabs = rank.getSupportFragmentManager().getFragments();
        String owner = Backend.store().user("10001").get("nickname").getAsString();
        await(() -> texts(tabs.get(0).getView()).contains(guest) && texts(tabs.get(1).getView()).contains(owner));
        assertFalse(texts(tabs.get(0).getView()).contains(owner));
        View month = find(tabs.get(0).getView(), "Month");
        assertTrue(month.isShown());
        month.performClick(); // a radio button: no click listener, the group hears the check
        await(() -> texts(tabs.get(0).getView()).contains(owner) && texts(tabs.get(0).getView()).contains("5 魅力值"));
        assertTrue(texts(tabs.get(0).getView()).contains(guest));
        click(rank.findViewById(R.id.titleImgVLeft)); // the title's back button leaves as back does
        assertTrue(rank.isFinishing());
    }

    /** A group title in the tag list is not a tag: tapping it and finishing leaves the room without one. */
    @Test
    public void tagGroupTitleIsNotATag() throws Exception {
        com.ralderex.mosheng.activity.RoomManageActivity manage = newRoomForm();
        chooseTag(manage, "游戏");
        assertEquals("", ((TextView) manage.findViewById(R.id.room_manage_mark_tv)).getText().toString());
        click(manage.findViewById(R.id.room_manage_open_tv));
        assertEquals("请选择一个标签~", toast());
    }

    /** The owner changes the topic and makes a member an admin; a kicked member can't come back. */
    @Test
    public void ownerTopicAdminAndKick() throws Exception {
        room(100001).getAsJsonArray("members").add("10003");
        MainActivityV2 main = roomTab("13800000001");
        click(main.findViewById(R.id.iv_my_room));
        ChatRoomActivity room = entered(main);

        click(room.findViewById(R.id.tv_topic));
        com.ralderex.mosheng.activity.ChatRoomTopicActivity topic = forResult(room, com.ralderex.mosheng.activity.ChatRoomTopicActivity.class);
        Ui.type(topic, R.id.et_title, "");
        click(find(topic.getWindow().getDecorView(), "保存"));
        assertEquals("话题不能为空", toast());
        Ui.type(topic, R.id.et_title, "周末去哪");
        Ui.type(topic, R.id.et_content, "说说计划");
        click(find(topic.getWindow().getDecorView(), "保存"));
        await(() -> topic.isFinishing());
        assertEquals("周末去哪", room(100001).get("topic").getAsString());
        giveBack(room, topic);
        assertEquals("周末去哪", ((TextView) room.findViewById(R.id.tv_topic)).getText().toString());

        click(room.findViewById(R.id.ll_members));
        com.ralderex.mosheng.activity.ChatRoomMembersActivity members = forResult(room, com.ralderex.mosheng.activity.ChatRoomMembersActivity.class);
        RecyclerView list = members.findViewById(R.id.recycler);
        await(() -> list.getChildCount() == 2);
        assertTrue(list.getChildAt(1).findViewById(R.id.iv_more).isShown() && !list.getChildAt(1).findViewById(R.id.tv_button).isShown());
        click(list.getChildAt(1).findViewById(R.id.iv_more));
        click(menu(members).getChildAt(0)); // set as admin
        dialogTap(R.id.tv_confirm);
        await(() -> members.isFinishing());
        assertTrue(room(100001).getAsJsonArray("admins").contains(new JsonPrimitive("10003")));
        click(room.findViewById(R.id.ll_members));
        com.ralderex.mosheng.activity.ChatRoomMembersActivity again = forResult(room, com.ralderex.mosheng.activity.ChatRoomMembersActivity.class);
        RecyclerView list2 = again.findViewById(R.id.recycler);
        await(() -> list2.getChildCount() == 2);
        assertTrue(list2.getChildAt(1).findViewById(R.id.iv_more).isShown());
        click(list2.getChildAt(1).findViewById(R.id.iv_more));
        assertEquals("[取消房管, 踢出房间]", texts(menu(again)).toString());
        click(menu(again).getChildAt(1)); // kick out
        dialogTap(R.id.tv_confirm);
        giveBack(room, again);
        await(() -> !isMember(100001, "10003"));
        assertTrue(room(100001).getAsJsonArray("kicked").contains(new JsonPrimitive("10003")));
    }

    /** Room 100001's eight seats: the owner 10001 on seat 1, the others free, open and unlocked. */
    private static void ownerOnSeatOne() {
        com.google.gson.JsonArray seats = new com.google.gson.JsonArray();
        for (int k = 1; k <= 8; k++) seats.add(com.ralderex.mosheng.backend.Store.obj("position", k, "unid", k == 1 ? "10001" : "", "isOpenMic", "yes", "isLockMic", "no"));
        room(100001).add("mics", seats);
    }

    /** A member moves to a free seat, mutes, plays the finger game, opens the owner's seat menu and minimises the room. */
    @Test
    public void memberSwapsSeatMutesPlaysAndMinimises() throws Exception {
        ownerOnSeatOne();
        MainActivityV2 main = roomTab("13800000002");
        click(roomList(main, 0).getChildAt(0));
        ChatRoomActivity room = entered(main);
        click(room.findViewById(R.id.iv_random));
        assertEquals("上麦后才能猜拳", toast());
        RecyclerView mics = room.findViewById(R.id.recycler);
        String me = Backend.store().user("10002").get("nickname").getAsString();
        click(mics.getChildAt(2));
        await(() -> texts(mics).contains(me));
        click(mics.getChildAt(3)); // a free seat: move there
        await(() -> "10002".equals(seatUnid(4)) && "".equals(seatUnid(3)));
        await(() -> texts(mics.getChildAt(3)).contains(me) && !texts(mics.getChildAt(2)).contains(me));
        click(room.findViewById(R.id.iv_speak));
        await(() -> "no".equals(seat(4, "isOpenMic")));
        click(room.findViewById(R.id.iv_random));
        RecyclerView magics = room.findViewById(R.id.recyclerMagics);
        await(() -> magics.getChildAt(3).findViewById(R.id.iv_lottie_craps).getVisibility() == View.VISIBLE);
        com.ralderex.mosheng.http.RServices.get(room).playRandom(as("10001")).execute(); // the owner's app, on seat 1
        await(() -> magics.getChildAt(0).findViewById(R.id.iv_lottie_craps).getVisibility() == View.VISIBLE);

        click(mics.getChildAt(0)); // the owner's seat
        assertEquals("[送TA礼物, 查看TA的资料, 发私信]", texts(menu(room)).toString());
        click(menu(room).getChildAt(2));
        assertEquals(com.ralderex.mosheng.activity.PrivateMsgActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        click(room.findViewById(R.id.iv_exit));
        dialogTap(R.id.tv_confirm); // minimise
        assertEquals(MainActivityV2.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        View small = main.findViewById(R.id.chat_room_small_parent_rl);
        assertTrue(small.getVisibility() == View.VISIBLE && texts(small).contains("100001"));
        click(small);
        assertEquals(ChatRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!room.isFinishing() && isMember(100001, "10002"));
    }

    /** The owner locks her room from the settings sheet (4 digits), unlocks it and closes the public screen. */
    @Test
    public void ownerLocksUnlocksAndClosesPublicScreen() throws Exception {
        MainActivityV2 main = roomTab("13800000001");
        click(main.findViewById(R.id.iv_my_room));
        ChatRoomActivity room = entered(main);
        click(room.findViewById(R.id.iv_setting));
        dialogTap(R.id.dialog_living_setting_lock_tv);
        password(room, "12");
        await(() -> "密码长度请设置为4位！".equals(toast()));
        click(room.findViewById(R.id.iv_setting));
        dialogTap(R.id.dialog_living_setting_lock_tv);
        password(room, "6666");
        await(() -> "6666".equals(room(100001).get("password").getAsString()) && room.findViewById(R.id.chat_room_list_lock_img).isShown());
        click(room.findViewById(R.id.iv_setting));
        dialogTap(R.id.dialog_living_setting_lock_tv); // unlocks
        await(() -> "no".equals(room(100001).get("isLock").getAsString()) && !room.findViewById(R.id.chat_room_list_lock_img).isShown());
        click(room.findViewById(R.id.iv_setting));
        dialogTap(R.id.dialog_living_setting_screen_tv);
        await(() -> "公屏已关闭".equals(toast()));
        assertEquals("no", room(100001).get("isOpenPublicScreen").getAsString());
        assertFalse(room.findViewById(R.id.iv_chat).isEnabled());
    }

    /** On a seat a member plays a magic emoji on his own seat and sends 66 roses at once. */
    @Test
    public void memberPlaysMagicEmojiAndSendsAGiftQuantity() throws Exception {
        MainActivityV2 main = roomTab("13800000002");
        click(roomList(main, 0).getChildAt(0));
        ChatRoomActivity room = entered(main);
        click(room.findViewById(R.id.iv_emoji));
        assertEquals("上麦后才能使用魔法表情", toast());
        RecyclerView mics = room.findViewById(R.id.recycler);
        click(mics.getChildAt(2));
        String me = Backend.store().user("10002").get("nickname").getAsString();
        await(() -> texts(mics).contains(me));
        click(room.findViewById(R.id.iv_emoji));
        Fragment magic = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.ralderex.mosheng.fragment.MagicEmojiDialog).findFirst().get();
        RecyclerView grid = magic.getView().findViewById(R.id.recycler);
        grid.scrollToPosition(25);
        Ui.idle();
        click(grid.findViewHolderForAdapterPosition(25).itemView); // no. 26 has a result, shown for a second after the play
        RecyclerView magics = room.findViewById(R.id.recyclerMagics);
        await(() -> magics.getChildAt(2).findViewById(R.id.iv_lottie).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, magics.getChildAt(0).findViewById(R.id.iv_lottie).getVisibility());

        click(room.findViewById(R.id.iv_gift));
        RecyclerView gifts = room.findViewById(R.id.recycler_gift);
        await(() -> gifts.getChildCount() == 2);
        click(gifts.getChildAt(0)); // a rose costs 1
        click(room.findViewById(R.id.ll_num));
        android.widget.PopupWindow pop = shadowOf(room.getApplication()).getLatestPopupWindow();
        RecyclerView nums = pop.getContentView().findViewById(R.id.recycler);
        click(row(nums, "66"));
        assertFalse(pop.isShowing());
        assertEquals("66", ((TextView) room.findViewById(R.id.tv_num)).getText().toString());
        click(room.findViewById(R.id.tv_send));
        await(() -> "14".equals(Backend.store().user("10002").get("money").getAsString()));
        assertEquals("66", Backend.store().user("10001").get("charm").getAsString());
    }

    /** The egg tab lists the egg gifts; smashing one sends it like a gift: coins leave, the chat shows its result once, and another's. */
    @Test
    public void memberSmashesAnEggFromTheEggTab() throws Exception {
        MainActivityV2 main = roomTab("13800000002");
        click(roomList(main, 0).getChildAt(0));
        ChatRoomActivity room = entered(main);
        click(room.findViewById(R.id.iv_gift));
        RecyclerView eggs = room.findViewById(R.id.recycler_eggGift);
        click(room.findViewById(R.id.fl_egg));
        assertTrue(eggs.isShown());
        await(() -> eggs.getAdapter().getItemCount() == 1 && eggs.getChildCount() == 1);
        assertTrue(texts(eggs).contains("金蛋"));
        click(eggs.getChildAt(0));
        click(room.findViewById(R.id.tv_send));
        await(() -> "70".equals(Backend.store().user("10002").get("money").getAsString()));
        assertEquals("10", Backend.store().user("10001").get("charm").getAsString());
        RecyclerView chat = room.findViewById(R.id.recyclerChat);
        await(() -> texts(chat).contains("消息：老王讲故事砸金蛋，小鹿声优获得[金蛋]×1"));
        com.ralderex.mosheng.http.RServices.get(room).sendGift(as("10003", "giftId", "3", "num", "2", "unids", "10001")).execute(); // another member's app
        await(() -> texts(chat).contains("消息：游戏开黑王砸金蛋，小鹿声优获得[金蛋]×2"));
        assertEquals(1, rows(chat, "老王讲故事砸金蛋"));
    }

    /** In a room the private-chat panel lists the recent chats; tapping one opens it and closes the panel. */
    @Test
    public void privateChatPanelOpensARecentChat() throws Exception {
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class)
                .login(new com.netease.nimlib.sdk.auth.LoginInfo("10001", "yx-10001")); // the owner writes first
        com.netease.nimlib.sdk.msg.model.IMMessage hi = com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage(
                "10002", com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, "来我房间坐坐");
        String owner = Backend.store().user("10001").get("nickname").getAsString();
        java.util.Map<String, Object> ext = new java.util.HashMap<>();
        ext.put("unid", "10001");
        ext.put("nickname", owner);
        ext.put("headUrl", "");
        hi.setRemoteExtension(ext);
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).sendMessage(hi, false);
        MainActivityV2 main = roomTab("13800000002");
        click(roomList(main, 0).getChildAt(0));
        ChatRoomActivity room = entered(main);
        click(room.findViewById(R.id.iv_private_chat));
        Fragment panel = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.ralderex.mosheng.dialog.PrivateChatDialog).findFirst().get();
        RecyclerView list = panel.getView().findViewById(R.id.private_msg_list_recycle);
        await(() -> list.getAdapter().getItemCount() == 1 && texts(list).contains(owner) && texts(list).contains("来我房间坐坐"));
        MessageTest.tapRow(list, 0, false);
        com.ralderex.mosheng.activity.PrivateMsgActivity chat = next(room, com.ralderex.mosheng.activity.PrivateMsgActivity.class);
        assertEquals(owner, ((TextView) chat.findViewById(R.id.header_tv_text)).getText().toString());
        assertFalse(panel.isAdded());
    }

    /** After a chat opened from a room, a chat opened from a profile goes back to the profile, not into the room. */
    @Test
    public void chatFromAProfileAfterARoomChatBacksOutNormally() throws Exception {
        ownerOnSeatOne();
        MainActivityV2 main = roomTab("13800000002");
        click(roomList(main, 0).getChildAt(0));
        ChatRoomActivity room = entered(main);
        click(((RecyclerView) room.findViewById(R.id.recycler)).getChildAt(0)); // the owner's seat
        await(() -> menu(room) != null);
        click(menu(room).getChildAt(2)); // 发私信
        next(room, com.ralderex.mosheng.activity.PrivateMsgActivity.class).finish();
        com.ralderex.mosheng.activity.PersonActivity other = MessageTest.person("10003");
        await(() -> ((TextView) other.findViewById(R.id.tv_username)).getText().length() > 0);
        click(other.findViewById(R.id.person_private_chat_rl));
        com.ralderex.mosheng.activity.PrivateMsgActivity chat = next(other, com.ralderex.mosheng.activity.PrivateMsgActivity.class);
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** A room is reported (opened from an intent: nothing in the app starts it): a reason is needed. */
    @Test
    public void reportRoomNeedsAReason() throws Exception {
        Ui.login("13800000003", "123456");
        com.ralderex.mosheng.activity.ReportRoomActivity report = org.robolectric.Robolectric.buildActivity(
                com.ralderex.mosheng.activity.ReportRoomActivity.class,
                new android.content.Intent().putExtra("ROOM_ID", "100001")).setup().get();
        click(report.findViewById(R.id.tv_confirm));
        assertEquals("请选择举报类型！", toast());
        RecyclerView reasons = report.findViewById(R.id.recycler);
        click(reasons.getChildAt(1)); // 欺诈
        Ui.type(report, R.id.et_content, "拉人去别的平台");
        click(report.findViewById(R.id.tv_confirm));
        await(() -> !Backend.store().table("roomReports").isEmpty());
        JsonObject row = Backend.store().table("roomReports").get(0);
        assertEquals("100001 10003 2 拉人去别的平台", row.get("roomNo").getAsString() + " " + row.get("unid").getAsString() + " "
                + row.get("type").getAsString() + " " + row.get("info").getAsString());
        await(() -> "举报成功".equals(toast()) && report.isFinishing());
    }

    /** A member on a seat adds songs from a package to "my songs", downloads and plays one, and deletes another. */
    @Test
    public void roomMusicAddPlayAndDelete() throws Exception {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivityV2 main = roomTab("13800000002");
        click(roomList(main, 0).getChildAt(0));
        ChatRoomActivity room = entered(main);
        click(room.findViewById(R.id.rl_music));
        assertEquals("上麦后才能播放音乐", toast());
        RecyclerView mics = room.findViewById(R.id.recycler);
        click(mics.getChildAt(2));
        String me = Backend.store().user("10002").get("nickname").getAsString();
        await(() -> texts(mics).contains(me)); // the room has taken the answer, not only the store
        click(room.findViewById(R.id.rl_music));
        com.ralderex.mosheng.activity.MySongActivity songs = next(room, com.ralderex.mosheng.activity.MySongActivity.class);
        await(() -> songs.findViewById(R.id.my_song_nodata_rl).getVisibility() == View.VISIBLE);

        click(songs.findViewById(R.id.my_song_add_tv));
        com.ralderex.mosheng.activity.AddSongActivity packs = next(songs, com.ralderex.mosheng.activity.AddSongActivity.class);
        RecyclerView pkgs = packs.findViewById(R.id.add_song_recycler);
        await(() -> texts(pkgs).contains("沙雕日常"));
        click(row(pkgs, "沙雕日常"));
        com.ralderex.mosheng.activity.SongListActivity pack = next(packs, com.ralderex.mosheng.activity.SongListActivity.class);
        await(() -> texts(pack.findViewById(R.id.song_list_recycler)).contains("我不听"));
        click(pack.findViewById(R.id.song_list_add_my_song_tv));
        assertEquals("请至少选择一首歌曲！", toast());
        click(pack.findViewById(R.id.song_list_check_parent_ll)); // all
        click(pack.findViewById(R.id.song_list_add_my_song_tv));
        RecyclerView mine = songs.findViewById(R.id.my_song_recycler);
        await(() -> pack.isFinishing() && texts(mine).contains("哈哈哈") && texts(mine).contains("我不听"));
        assertEquals(2, Backend.store().table("songs").size());

        View first = row(mine, "哈哈哈");
        click(first.findViewById(R.id.item_my_song_play_img)); // downloads it
        await(() -> new java.io.File(Constants.SONG_PATH + "哈哈哈").exists());
        click(row(mine, "哈哈哈").findViewById(R.id.item_my_song_play_img));
        assertEquals("哈哈哈", ((TextView) songs.findViewById(R.id.my_song_music_name_tv)).getText().toString());
        Ui.idle();
        android.media.MediaPlayer player = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.util.ReflectionHelpers.getField(songs, "mZegoMediaPlayer"), "mPlayer");
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        click(row(mine, "我不听").findViewById(R.id.item_my_song_del_img));
        await(() -> !texts(mine).contains("我不听"));
        assertEquals(1, Backend.store().table("songs").size());
    }

    /** A song of "my songs" that was downloaded is deleted from the list on the server too. */
    @Test
    public void downloadedSongIsDeletedOnTheServer() throws Exception {
        Ui.login("13800000002", "123456");
        Backend.store().add("songs", com.ralderex.mosheng.backend.Store.obj("unid", "10002", "id", "1"));
        com.ralderex.mosheng.activity.MySongActivity songs = org.robolectric.Robolectric.buildActivity(com.ralderex.mosheng.activity.MySongActivity.class).setup().get();
        RecyclerView mine = songs.findViewById(R.id.my_song_recycler);
        await(() -> texts(mine).contains("哈哈哈"));
        click(row(mine, "哈哈哈").findViewById(R.id.item_my_song_play_img)); // downloads it
        await(() -> new java.io.File(Constants.SONG_PATH + "哈哈哈").exists());
        Ui.idle();
        click(row(mine, "哈哈哈").findViewById(R.id.item_my_song_del_img));
        await(() -> Backend.store().table("songs").isEmpty());
        assertFalse(new java.io.File(Constants.SONG_PATH + "哈哈哈").exists());
    }

    /** 10003 (certified) without a room taps "my room": the form that creates one opens. */
    private com.ralderex.mosheng.activity.RoomManageActivity newRoomForm() throws Exception {
        Backend.store().seed.getAsJsonArray("rooms").remove(room(100002)); // 10003's room
        MainActivityV2 main = roomTab("13800000003");
        click(main.findViewById(R.id.iv_my_room));
        await(() -> {
            android.content.Intent i = shadowOf(main).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(main).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return next(main, com.ralderex.mosheng.activity.RoomManageActivity.class);
    }

    /** On the room form: opens the tag dialog, taps the row of that text, then Finish. */
    private static void chooseTag(com.ralderex.mosheng.activity.RoomManageActivity manage, String tag) throws Exception {
        click(manage.findViewById(R.id.room_manage_mark_rl));
        com.ralderex.mosheng.dialog.RoomChooseMarkDialog marks = (com.ralderex.mosheng.dialog.RoomChooseMarkDialog) manage.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.ralderex.mosheng.dialog.RoomChooseMarkDialog).findFirst().get();
        RecyclerView tags = marks.getDialog().findViewById(R.id.dialog_choose_mark_recycle);
        await(() -> texts(tags).contains(tag));
        click(row(tags, tag));
        click(marks.getDialog().findViewById(R.id.dialog_choose_mark_finish_tv));
    }

    /** A certified user without a room creates one from "my room": name, tag, then "open" enters it. */
    @Test
    public void myRoomCreatesARoom() throws Exception {
        com.ralderex.mosheng.activity.RoomManageActivity manage = newRoomForm();
        click(manage.findViewById(R.id.room_manage_open_tv));
        assertEquals("请选择一个标签~", toast());

        click(manage.findViewById(R.id.room_manage_room_name_rl));
        com.ralderex.mosheng.activity.RoomNameActivity name = next(manage, com.ralderex.mosheng.activity.RoomNameActivity.class);
        Ui.type(name, R.id.room_name_et, "开黑小屋");
        click(find(name.getWindow().getDecorView(), "保存"));
        assertEquals("开黑小屋", ((TextView) manage.findViewById(R.id.room_manage_name_tv)).getText().toString());

        chooseTag(manage, "开黑");
        click(manage.findViewById(R.id.room_manage_open_tv));
        ChatRoomActivity room = entered(manage);
        JsonObject made = Backend.store().find("rooms", "owner", "10003");
        assertEquals("开黑小屋 21", made.get("name").getAsString() + " " + made.get("label").getAsString());
        assertEquals("开黑小屋", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
        assertTrue(isMember(made.get("roomNo").getAsInt(), "10003"));

        click(room.findViewById(R.id.iv_setting));
        dialogTap(R.id.dialog_living_setting_manage_tv);
        com.ralderex.mosheng.activity.RoomManageActivity edit = next(room, com.ralderex.mosheng.activity.RoomManageActivity.class);
        assertEquals("开黑小屋 开黑", ((TextView) edit.findViewById(R.id.room_manage_name_tv)).getText() + " "
                + ((TextView) edit.findViewById(R.id.room_manage_mark_tv)).getText());
        click(edit.findViewById(R.id.room_manage_room_name_rl));
        com.ralderex.mosheng.activity.RoomNameActivity rename = next(edit, com.ralderex.mosheng.activity.RoomNameActivity.class);
        Ui.type(rename, R.id.room_name_et, "开黑大屋");
        click(find(rename.getWindow().getDecorView(), "保存"));
        click(edit.findViewById(R.id.room_manage_welcome_rl));
        com.ralderex.mosheng.activity.RoomWelcomeActivity welcome = next(edit, com.ralderex.mosheng.activity.RoomWelcomeActivity.class);
        Ui.type(welcome, R.id.room_welcome_et, "一起上分");
        click(find(welcome.getWindow().getDecorView(), "保存"));
        click(find(edit.getWindow().getDecorView(), "保存"));
        await(() -> edit.isFinishing() && "开黑大屋 一起上分".equals(made.get("name").getAsString() + " " + made.get("welcomeWord").getAsString()));
        assertEquals("开黑大屋", ((TextView) room.findViewById(R.id.tv_room_name)).getText().toString());
    }

    private static View editText(View root) {
        if (root instanceof EditText) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = editText(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        return null;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static String seatUnid(int position) {
        return seat(position, "unid");
    }

    private static String seat(int position, String field) {
        for (com.google.gson.JsonElement m : room(100001).getAsJsonArray("mics"))
            if (m.getAsJsonObject().get("position").getAsInt() == position) return m.getAsJsonObject().get(field).getAsString();
        return null;
    }
}

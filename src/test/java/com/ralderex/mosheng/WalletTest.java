package com.ralderex.mosheng;

import static com.ralderex.mosheng.Ui.await;
import static com.ralderex.mosheng.Ui.click;
import static com.ralderex.mosheng.Ui.next;
import static com.ralderex.mosheng.Ui.texts;
import static com.ralderex.mosheng.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.activity.EmojiPackageActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MyPropActivity;
import com.ralderex.mosheng.activity.MyPropRecordActivity;
import com.ralderex.mosheng.activity.PropShoppingActivity;
import com.ralderex.mosheng.activity.RechargeListActivity;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;
import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Area L: wallet and recharge, exchange, props shop, emoji packs, reward pages, reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule public final Backend.Rule backend = new Backend.Rule();

    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
    }

    /** The Alipay app's answer for a payment the user completed (test side only). */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> m = new HashMap<>();
            m.put("resultStatus", "9000");
            m.put("result", "paid " + orderInfo);
            return m;
        }
    }

    private static JsonObject user(String unid) {
        return Backend.store().user(unid);
    }

    /** Logs in, opens the Mine tab and taps a row of MineCenterFragment. */
    private static MainActivityV2 mineRow(String phone, int row) throws Exception {
        Ui.login(phone, "123456");
        MainActivityV2 main = Ui.start();
        ((BottomBarLayout) main.findViewById(R.id.bottomBar)).getBottomItem(3).performClick();
        Ui.idle();
        click(main.findViewById(row));
        return main;
    }

    private static WalletActivity wallet() throws Exception {
        WalletActivity w = next(mineRow("13800000001", R.id.rl_mywallet), WalletActivity.class);
        await(() -> "320".equals(text(w, R.id.tv_total)));
        return w;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tapRow(RecyclerView list, int pos) {
        View row = list.getLayoutManager().findViewByPosition(pos);
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, row.getX() + 2, row.getY() + 2, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, 1, row.getX() + 2, row.getY() + 2, 0));
        Ui.idle();
    }

    /** The first view under root showing exactly this text. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** A view of the first row of page i of the screen's ViewPager, once its list has rows. */
    private static View pageRow(android.support.v4.app.FragmentActivity a, int page, int id) throws Exception {
        android.support.v4.app.Fragment f = a.getSupportFragmentManager().getFragments().get(page);
        await(() -> f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.recycler)).getChildCount() > 0);
        return ((RecyclerView) f.getView().findViewById(R.id.recycler)).getChildAt(0).findViewById(id);
    }

    private static void dialogTap(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void walletShowsBalanceAndUnpaidRechargeFails() throws Exception {
        WalletActivity w = wallet();
        assertEquals("12", text(w, R.id.tv_demon));
        assertEquals("36钻石", text(w, R.id.earnings));
        RecyclerView list = w.findViewById(R.id.recycler);
        assertTrue(texts(list).toString(), texts(list).contains("60金币"));
        tapRow(list, 0);
        dialogTap(R.id.item1_tv); // Alipay: the stand-in answers unpaid
        await(() -> "支付失败".equals(toast()));
        assertEquals("2", Backend.store().table("orders").get(0).get("order_state").getAsString());
        assertEquals("320", text(w, R.id.tv_total));
        tapRow(list, 0);
        dialogTap(R.id.item2_tv); // WeChat Pay: not installed
        await(() -> "微信未安装".equals(toast()));
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk")
    public void paidRechargeCreditsTheOrder() throws Exception {
        WalletActivity w = wallet();
        tapRow(w.findViewById(R.id.recycler), 1);
        dialogTap(R.id.item1_tv);
        await(() -> "620".equals(text(w, R.id.tv_total)));
        assertEquals("620", user("10001").get("money").getAsString());
        assertEquals("1", Backend.store().table("orders").get(0).get("order_state").getAsString());
        assertEquals("620", MyApplication.getUserInfo().money);
    }

    @Test
    public void exchangeWithdrawBillAndAgreement() throws Exception {
        WalletActivity w = wallet();
        click(w.findViewById(R.id.tv_confirm));
        assertEquals("请输入需要兑换的钻石数量", toast());
        Ui.type(w, R.id.et_coin, "50");
        click(w.findViewById(R.id.tv_confirm));
        dialogTap(R.id.tv_confirm);
        await(() -> "钻石数量不足".equals(toast()));
        Ui.type(w, R.id.et_coin, "5");
        assertEquals("兑换： 50 皮蛋", text(w, R.id.tv_exchange));
        click(w.findViewById(R.id.tv_confirm));
        dialogTap(R.id.tv_confirm);
        await(() -> "7".equals(text(w, R.id.tv_demon)));
        assertEquals("370", text(w, R.id.tv_total));
        assertEquals("7", user("10001").get("diamonds").getAsString());

        click(w.findViewById(R.id.rl_withdraw));
        Intent view = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().contains("profit"));
        click(w.findViewById(R.id.tv_bill));
        assertTrue(next(w, WebViewAct.class).getIntent().getStringExtra("webUrl").endsWith("unid=10001"));
        click(w.findViewById(R.id.tv_agreement));
        assertTrue(next(w, WebViewAct.class).getIntent().getStringExtra("webUrl").contains("agreement"));
    }
    @Test
    public void propsShopBuyUseCancelAndRecords() throws Exception {
        PropShoppingActivity shop = next(mineRow("13800000002", R.id.rl_my_prop_shopping_rl), PropShoppingActivity.class);
        View buy = pageRow(shop, 0, R.id.item_prop_buy_tv);
        assertTrue(texts((View) buy.getParent()).toString(), texts(shop.getWindow().getDecorView()).contains("50皮蛋/7天"));
        click(buy);
        dialogTap(R.id.tv_confirm); // confirm the purchase
        await(() -> "购买成功".equals(toast()));
        assertEquals("30", user("10002").get("money").getAsString());
        dialogTap(R.id.tv_confirm); // use it now
        await(() -> "使用成功".equals(toast()));
        assertEquals("1", Backend.store().table("propOwned").get(0).get("is_use").getAsString());
        // the seat costs 200: too little money left, the recharge dialog leads to the wallet
        click(find(shop.getWindow().getDecorView(), "座驾"));
        click(pageRow(shop, 1, R.id.item_prop_buy_tv));
        dialogTap(R.id.tv_confirm);
        await(() -> "余额不足".equals(toast()));
        dialogTap(R.id.tv_confirm);
        WalletActivity w = next(shop, WalletActivity.class);
        await(() -> "5钻石".equals(text(w, R.id.earnings))); // 10002's earnings

        click(find(shop.getWindow().getDecorView(), "我的道具"));
        MyPropActivity mine = next(shop, MyPropActivity.class);
        View use = pageRow(mine, 0, R.id.item_prop_use_tv);
        assertEquals("取消使用", ((TextView) use).getText().toString());
        click(use);
        await(() -> "取消成功".equals(toast()) && texts(mine.getWindow().getDecorView()).contains("使用"));
        assertEquals("0", Backend.store().table("propOwned").get(0).get("is_use").getAsString());
        click(find(mine.getWindow().getDecorView(), "购买记录"));
        MyPropRecordActivity rec = next(mine, MyPropRecordActivity.class);
        await(() -> texts(rec.findViewById(R.id.recycler)).contains("50皮蛋/7天"));
    }

    // J (records): scrolling to the end loads the 11th purchase below the first ten instead of replacing them
    @Test
    public void propRecordsLoadMoreKeepsEarlierPages() throws Exception {
        for (int i = 1; i <= 11; i++)
            Backend.store().add("propOwned", com.ralderex.mosheng.backend.Store.obj("id", i, "unid", "10002", "prop", "1",
                    "type", "0", "end_time", 0, "is_use", "0", "buyDate", "2026-01-" + (10 + i)));
        Ui.login("13800000002", "123456");
        MyPropRecordActivity rec = org.robolectric.Robolectric.buildActivity(MyPropRecordActivity.class).setup().get();
        RecyclerView list = rec.findViewById(R.id.recycler);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> a.getData().size() == 10);
        list.scrollBy(0, 100000); // a finger flings the list to its end: the next page loads
        await(() -> a.getData().size() == 11);
    }

    @Test
    public void emojiPackBoughtShowsInComposerListAndShortBalanceRecharges() throws Exception {
        EmojiPackageActivity emoji = next(mineRow("13800000001", R.id.fl_emotion_package), EmojiPackageActivity.class);
        RecyclerView list = emoji.findViewById(R.id.recycler);
        await(() -> texts(list).contains("萌宠"));
        tapRow(list, 1);
        dialogTap(R.id.tv_confirm);
        await(() -> "290".equals(user("10001").get("money").getAsString()));
        await(() -> list.getChildAt(1) != null && !list.getChildAt(1).findViewById(R.id.iv).isShown());
        // the comment composer's emoji panel now holds both packs
        Activity composer = org.robolectric.Robolectric.buildActivity(com.ralderex.mosheng.activity.CommentActivityV3.class,
                new Intent().putExtra("comment_type", 2).putExtra("comment_id", "1")).setup().get();
        android.support.v4.view.ViewPager faces = composer.findViewById(R.id.view_pager);
        await(() -> faces.getAdapter() != null && faces.getAdapter().getCount() == 2);

        // a second user with too few coins is offered the recharge list, whose Alipay answer is unpaid
        user("10003").addProperty("money", "10");
        emoji.finish();
        Ui.login("13800000003", "123456");
        EmojiPackageActivity again = org.robolectric.Robolectric.buildActivity(EmojiPackageActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recycler);
        await(() -> texts(list2).contains("萌宠"));
        tapRow(list2, 1);
        dialogTap(R.id.tv_confirm);
        RechargeListActivity recharge = next(again, RechargeListActivity.class);
        android.widget.ListView lv = recharge.findViewById(R.id.listview);
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        dialogTap(R.id.item1_tv);
        await(() -> "支付失败".equals(toast()));
    }

    @Test
    public void rewardPagesOpenAndFingerHintShowsOnce() throws Exception {
        MainActivityV2 main = mineRow("13800000003", R.id.rl_my_grade_level);
        assertTrue(next(main, WebViewAct.class).getIntent().getStringExtra("webUrl").contains("wealthLevel"));
        await(() -> main.findViewById(R.id.rl_magic_box).isShown() && main.findViewById(R.id.rl_invite_code).isShown());
        assertTrue(!com.ralderex.mosheng.util.SharedPreferencesUtil.getInstance().getInfo("key_finger", false));
        click(main.findViewById(R.id.rl_magic_box));
        assertTrue(next(main, WebViewAct.class).getIntent().getStringExtra("webUrl").contains("magicBox/index.php?unid=10003"));
        assertTrue(com.ralderex.mosheng.util.SharedPreferencesUtil.getInstance().getInfo("key_finger", false));
        click(main.findViewById(R.id.rl_invite_code));
        assertTrue(next(main, WebViewAct.class).getIntent().getStringExtra("webUrl").contains("FillCodes"));
    }
}

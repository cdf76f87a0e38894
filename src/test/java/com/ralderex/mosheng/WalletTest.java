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
    public void tearDown() {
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

    private static void dialogTap(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void walletShowsBalanceAndUnpaidRechargeFails() throws Exception {
        WalletActivity w = wallet();
        assertEquals("12", text(w, R.id.tv_demon));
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
}

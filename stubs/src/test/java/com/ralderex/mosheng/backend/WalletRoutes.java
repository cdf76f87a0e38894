/* Part of the stand-in for the app's own backend server (not available): wallet, recharge orders, diamond exchange,
 * the props shop and emoji packs. Orders stay unpaid until the app reports the payment (pay/order_callback), which
 * credits the user's latest open order: the stand-in takes the client's word for the payment provider's answer.
 * Balances are the users' "money" (coins) and "diamonds". Paths as in http/ApiNormal.java and http/Urls.java. */
package com.ralderex.mosheng.backend;

import static com.ralderex.mosheng.backend.Backend.fail;
import static com.ralderex.mosheng.backend.Backend.notLoggedIn;
import static com.ralderex.mosheng.backend.Backend.ok;
import static com.ralderex.mosheng.backend.Backend.okNull;
import static com.ralderex.mosheng.backend.Backend.route;
import static com.ralderex.mosheng.backend.Store.arr;
import static com.ralderex.mosheng.backend.Store.obj;
import static com.ralderex.mosheng.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class WalletRoutes {
    private WalletRoutes() {}

    /** Coins per diamond (pay/my_wallet "exchange"). */
    static final int RATE = 10;

    static void register() {
        // ---- recharge orders ----
        // OrderEntity / BaseDataEntity {order}: an unpaid order for a recharge choice; the pay data for the chosen SDK
        route("pay/orderpay", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject c = r.store.find("recharge", "id", r.p("id"));
            if (c == null) return fail("1", "充值项不存在");
            String type = r.p("ptype", "alipay"), id = "P" + r.store.nextId("orders", "n");
            r.store.add("orders", obj("n", id.substring(1), "orderid", id, "unid", s(me, "unid"), "coins", s(c, "coins"),
                    "price", s(c, "price"), "paytype", type, "order_state", "2"));
            JsonObject o = obj("orderid", id, "meterno", id, "unid", s(me, "unid"), "price", s(c, "price"), "paytype", type,
                    "order_state", "2", "adate", now());
            if ("wxpay".equals(type))
                o.add("wxdata", obj("appid", "wx-app", "partnerid", "wx-partner", "prepayid", "wx" + id, "noncestr", id,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay", "sign", "sign-" + id));
            else o.addProperty("alidata", "out_trade_no=" + id + "&total_amount=" + s(c, "price") + "&subject=" + s(c, "title"));
            return ok(obj("order", o));
        });
        // UserInfoEntity / BaseDataEntity {userinfo}: the payment came back; the latest open order is credited
        route("pay/order_callback", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject open = null;
            for (JsonObject o : r.store.table("orders"))
                if (s(o, "unid").equals(s(me, "unid")) && "2".equals(s(o, "order_state"))) open = o;
            if (open == null) return fail("1", "订单未支付");
            open.addProperty("order_state", "1");
            add(me, "money", Store.i(open, "coins"));
            return ok("支付成功", obj("userinfo", Views.userInfo(r.store, me, s(me, "unid"), true)));
        });
        // BaseListEntity<RechargeEntity> {list, title} (Volley GET)
        route("pay/recharge_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.store.table("recharge")) rows.add(Store.pick(c, "id", "title", "price"));
            return ok(obj("title", "充值", "list", arr(rows)));
        });
        // UserInfoEntity: diamonds -> coins at RATE
        route("pay/exchange_jinbi", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            int n = Integer.parseInt(r.p("diamonds", "0"));
            if (n <= 0 || n > Store.i(me, "diamonds")) return fail("1", "钻石数量不足");
            add(me, "diamonds", -n);
            add(me, "money", n * RATE);
            return ok("兑换成功", obj("userinfo", Views.userInfo(r.store, me, s(me, "unid"), true)));
        });

        // ---- props shop: type 0 head frames, 1 seats ----
        // PropHeadAndSitBean {list: [{id, name, price, days, icon}]}
        route("chat/props/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : r.store.table("props"))
                if (s(p, "type").equals(r.p("type", "0"))) rows.add(Store.pick(p, "id", "name", "price", "days", "icon"));
            return ok(obj("list", arr(rows)));
        });
        // BuyPropBean {purchasedId}: the price leaves the balance; the prop is owned for its days
        route("chat/props/buy", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject p = r.store.find("props", "id", r.p("id"));
            if (p == null) return fail("1", "道具不存在");
            if (Store.i(me, "money") < Store.i(p, "price")) return fail("1", "余额不足");
            add(me, "money", -Store.i(p, "price"));
            String id = r.store.nextId("propOwned", "id");
            long end = System.currentTimeMillis() / 1000 + 86400L * Store.i(p, "days");
            r.store.add("propOwned", obj("id", Integer.parseInt(id), "unid", s(me, "unid"), "prop", s(p, "id"), "type", s(p, "type"),
                    "end_time", end, "is_use", "0", "buyDate", now()));
            return ok(obj("purchasedId", Integer.parseInt(id)));
        });
        // PropMineBean {list: [{id, name, end_time, is_use, icon}]}
        route("chat/props/purchasing_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : owned(r))
                if (s(o, "type").equals(r.p("type", "0"))) {
                    JsonObject p = r.store.find("props", "id", s(o, "prop"));
                    rows.add(obj("id", o.get("id"), "name", s(p, "name"), "end_time", o.get("end_time"), "is_use", s(o, "is_use"), "icon", s(p, "icon")));
                }
            return ok(obj("list", arr(rows)));
        });
        // using one prop of a kind puts the others of that kind out of use
        route("chat/props/using", r -> {
            JsonObject o = ownedOne(r);
            if (o == null) return fail("1", "道具不存在");
            for (JsonObject x : owned(r)) if (s(x, "type").equals(s(o, "type"))) x.addProperty("is_use", "0");
            o.addProperty("is_use", "1");
            return okNull("使用成功"); // data stays null: the callers read it as another type
        });
        route("chat/props/cancel", r -> {
            JsonObject o = ownedOne(r);
            if (o == null) return fail("1", "道具不存在");
            o.addProperty("is_use", "0");
            return okNull("取消成功");
        });
        // PropRecordBean {list: [{name, price, days, buyDate, icon}], hasNextPage}: newest first
        route("chat/props/bill", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : owned(r)) {
                JsonObject p = r.store.find("props", "id", s(o, "prop"));
                rows.add(0, obj("name", s(p, "name"), "price", s(p, "price"), "days", s(p, "days"), "buyDate", s(o, "buyDate"), "icon", s(p, "icon")));
            }
            return ok(Views.page(rows, r.page(), "list"));
        });

        // ---- emoji packs ----
        // EmojiPackageEntity {list}: a paid pack the user bought no longer needs paying
        route("user/emoticon_type", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : r.store.table("emojis")) {
                JsonObject row = Store.pick(e, "id", "title", "img", "sfbi", "sfimg", "ismr");
                row.addProperty("isneedsf", "yes".equals(s(e, "isneedsf")) && !bought(r, e) ? "yes" : "no");
                rows.add(row);
            }
            return ok(obj("list", arr(rows)));
        });
        // raw String data: etid bought with coins (sfbi)
        route("user/payemoticon_type", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject e = r.store.find("emojis", "id", r.p("etid"));
            if (e == null) return fail("1", "表情包不存在");
            if (bought(r, e)) return fail("1", "已购买");
            if (Store.i(me, "money") < Store.i(e, "sfbi")) return fail("1", "余额不足");
            add(me, "money", -Store.i(e, "sfbi"));
            if (!me.has("emojis")) me.add("emojis", new JsonArray());
            me.getAsJsonArray("emojis").add(s(e, "id"));
            return ok("购买成功", new JsonPrimitive(""));
        });
        // EmojiListEntity {list: [{id, title, img, ..., info: [{id, title, url, emoticon_type}]}]}: the packs one can send
        route("user/emoticon_type_send", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : r.store.table("emojis")) {
                if ("yes".equals(s(e, "isneedsf")) && !bought(r, e)) continue;
                JsonObject row = Store.pick(e, "id", "title", "img", "sfbi", "sfimg", "ismr");
                JsonArray info = new JsonArray();
                for (JsonObject i : Store.list(e.getAsJsonArray("list")))
                    info.add(obj("id", s(i, "id"), "title", s(i, "title"), "url", s(i, "img"), "emoticon_type", s(e, "id")));
                row.add("info", info);
                rows.add(row);
            }
            return ok(obj("list", arr(rows)));
        });
    }

    static void add(JsonObject u, String field, int n) {
        u.addProperty(field, String.valueOf(Store.i(u, field) + n));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean bought(Req r, JsonObject emoji) {
        JsonObject me = r.me();
        return me != null && me.has("emojis") && me.getAsJsonArray("emojis").contains(new JsonPrimitive(s(emoji, "id")));
    }

    private static List<JsonObject> owned(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.store.table("propOwned")) if (s(o, "unid").equals(r.myUnid())) out.add(o);
        return out;
    }

    private static JsonObject ownedOne(Req r) {
        for (JsonObject o : owned(r)) if (s(o, "id").equals(r.p("id"))) return o;
        return null;
    }

    /** The prop of a kind ("0" head, "1" seat) the user has in use, or null. */
    static JsonObject propInUse(Store st, String unid, String type) {
        for (JsonObject o : st.table("propOwned"))
            if (s(o, "unid").equals(unid) && s(o, "type").equals(type) && "1".equals(s(o, "is_use"))) return st.find("props", "id", s(o, "prop"));
        return null;
    }
}

/* Part of the stand-in for the app's own backend server (not available): the message tab's notices (comments,
 * praises, system notices and their unread counts), gifts received, daily tasks and achievements, and feedback.
 * Computed from the store (seed tables "notices", "giftsReceived", "tasks", "feedback"); JSON keyed as the entity
 * classes read it. Paths as in http/ApiNormal.java. */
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
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

final class SocialRoutes {
    private SocialRoutes() {}

    static void register() {
        // ---- notices: kind "comment" (MessageList), "praise" (PraiseEntity), "system" (SystemMessageEntity) ----
        route("index/notification_message", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(r.store, s(me, "unid"), "comment")) rows.add(comment(r.store, n));
            JsonObject page = Views.page(rows, r.page(), "list");
            page.addProperty("xtwd", unread(r.store, me, "xtwd"));
            page.addProperty("wdhz", unread(r.store, me, "wdhz"));
            return ok(page);
        });
        route("index/xiaoxi_all_read_pinglun", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            for (JsonObject n : notices(r.store, s(me, "unid"), "comment")) n.addProperty("read", true);
            return okNull("操作成功");
        });
        // the praise and system lists count as read once shown
        route("index/receive_praise", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(r.store, s(me, "unid"), "praise")) {
                JsonObject u = r.store.user(s(n, "unid"));
                JsonObject o = Store.pick(n, "id", "unid", "liketype", "title", "info", "adate");
                o.addProperty("likeid", s(n, "mainid"));
                o.addProperty("r_unid", s(me, "unid"));
                o.addProperty("nickname", s(u, "nickname"));
                o.addProperty("imgphoto", s(u, "imgphoto"));
                o.addProperty("is_read", n.get("read").getAsBoolean() ? "yes" : "no");
                n.addProperty("read", true);
                rows.add(o);
            }
            return ok(Views.page(rows, r.page(), "list"));
        });
        route("index/xitong_xiaoxi", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(r.store, s(me, "unid"), "system")) {
                JsonObject o = Store.pick(n, "id", "title", "content", "info", "url", "adate");
                o.addProperty("ishd", Store.i(n, "ishd"));
                o.addProperty("isdel", "no");
                o.addProperty("nickname", "系统消息");
                o.addProperty("imgphoto", "");
                JsonObject u = r.store.user(s(n, "unid"));
                if (u != null) o.add("user", Store.pick(u, "unid", "nickname", "imgphoto"));
                JsonObject p = r.store.find("packs", "id", s(n, "packid"));
                if (p != null) o.add("yybinfo", Views.pack(r.store, p));
                JsonObject f = r.store.find("folders", "id", s(n, "folderid"));
                if (f != null) o.add("scjinfo", Views.folder(r.store, f));
                n.addProperty("read", true);
                rows.add(o);
            }
            return ok(obj("list", arr(rows)));
        });

        // ---- gifts received: MyGiftData {totalNum, list}; the gift wall PersonGiftBean {list: [{title, num, pic}]} ----
        route("user/all_gifts", r -> {
            String who = r.p("r_unid", r.myUnid());
            if ("0".equals(who)) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            int total = 0;
            for (JsonObject g : r.store.table("giftsReceived")) {
                if (!who.equals(s(g, "to"))) continue;
                JsonObject gift = r.store.find("gifts", "id", s(g, "gift")), from = r.store.user(s(g, "from"));
                total += Store.i(g, "num");
                rows.add(obj("id", Store.i(g, "id"), "adate", s(g, "adate"), "unid", Store.i(from, "unid"), "pic", s(gift, "pic"),
                        "imgphoto", s(from, "imgphoto"), "nickname", s(from, "nickname"), "gift_id", Store.i(gift, "id"),
                        "paymoney", Store.i(gift, "price") * Store.i(g, "num"), "medal", Store.i(from, "medal"), "addv", Store.i(from, "addv"),
                        "sextype", s(from, "sextype"), "num", Store.i(g, "num"), "to_unid", Integer.parseInt(who), "is_inspector", s(from, "is_inspector")));
            }
            JsonObject page = Views.page(rows, r.page(), "list");
            page.addProperty("totalNum", total);
            return ok(page);
        });
        // PersonGiftBean {list}: the gifts the user named in runid (PersonActivity's key) received, counted by kind
        route("user/gift_wall", r -> {
            String who = r.p("runid", r.myUnid());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject gift : r.store.table("gifts")) {
                int n = 0;
                for (JsonObject g : r.store.table("giftsReceived")) if (who.equals(s(g, "to")) && s(gift, "id").equals(s(g, "gift"))) n += Store.i(g, "num");
                if (n > 0) rows.add(obj("title", s(gift, "title"), "num", String.valueOf(n), "pic", s(gift, "pic")));
            }
            return ok(obj("list", arr(rows)));
        });

        // ---- tasks (EreyDay): progress is the user's counter (a user field, or follows / fans) against num ----
        route("user/today_renwu", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            int done = 0;
            for (JsonObject t : tasks(r.store, "daily")) {
                JsonObject o = task(r.store, me, t);
                if ("yes".equals(s(o, "iswc"))) done++;
                rows.add(o);
            }
            return ok(obj("hdbi", s(me, "money"), "istc", "no", "ywc", done, "zwcd", rows.size(), "list", arr(rows)));
        });
        route("user/achievement", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : tasks(r.store, "achievement")) rows.add(task(r.store, me, t));
            return ok(obj("hdbi", s(me, "money"), "istc", "no", "list", arr(rows)));
        });
        // a finished achievement adds its reward to the coins once
        route("user/get_achievement", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject t = r.store.find("tasks", "id", r.p("cjid", ""));
            if (t == null || !"achievement".equals(s(t, "kind"))) return fail("1", "成就不存在");
            JsonObject row = task(r.store, me, t);
            if (!"yes".equals(s(row, "iswc"))) return fail("1", "成就未完成");
            if (!"yes".equals(s(row, "isneedget"))) return fail("1", "已经领取过了");
            if (!me.has("claimed")) me.add("claimed", new JsonArray());
            me.getAsJsonArray("claimed").add(new JsonPrimitive(s(t, "id")));
            me.addProperty("money", String.valueOf(Store.i(me, "money") + Store.i(t, "reward")));
            return ok("领取成功", new JsonObject());
        });

        // ---- feedback: multipart text, contact and pictures pic1..picN ----
        route("voice/user_feedback", r -> {
            if (r.p("content", "").trim().isEmpty()) return fail("1", "请输入您的反馈内容");
            JsonArray pics = new JsonArray();
            for (Req.Part p : r.files.values()) {
                String url = Store.MEDIA + "feedback/" + System.nanoTime() + "-" + p.fileName;
                r.store.putFile(url, p.bytes, p.contentType);
                pics.add(url);
            }
            r.store.add("feedback", obj("unid", r.myUnid(), "content", r.p("content"), "contact", r.p("contact", ""), "pics", pics));
            return okNull("提交成功");
        });
    }

    /** The notices of one kind addressed to unid, newest first. */
    static List<JsonObject> notices(Store st, String unid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.table("notices")) if (unid.equals(s(n, "to")) && kind.equals(s(n, "kind"))) out.add(0, n);
        return out;
    }

    /** Unread counters of entity/UserInfo: wdpl comments, wdhz praises, xtwd system notices (others as stored). */
    static int unread(Store st, JsonObject u, String counter) {
        String kind = "wdpl".equals(counter) ? "comment" : "wdhz".equals(counter) ? "praise" : "xtwd".equals(counter) ? "system" : null;
        if (kind == null) return Store.i(u, counter);
        int n = 0;
        for (JsonObject x : notices(st, s(u, "unid"), kind)) if (!x.get("read").getAsBoolean()) n++;
        return n;
    }

    /** MessageList.ListBean: a comment (fid "0") or a reply to my comment on a post (type 1), folder (3) or pack (4). */
    static JsonObject comment(Store st, JsonObject n) {
        JsonObject u = st.user(s(n, "unid"));
        JsonObject o = Store.pick(n, "id", "unid", "mainid", "content", "fid", "plid", "adate");
        o.addProperty("type", Store.i(n, "type"));
        o.addProperty("r_unid", s(n, "to"));
        o.addProperty("title", s(n, "content"));
        o.addProperty("isdu", n.get("read").getAsBoolean() ? "1" : "0");
        o.addProperty("isdel", "no");
        for (String f : new String[] {"nickname", "imgphoto", "addv", "medal", "is_inspector"}) o.addProperty(f, s(u, f));
        JsonObject pl = obj("id", s(n, "plid"), "unid", s(n, "unid"), "content", s(n, "content"), "nickname", s(u, "nickname"),
                "imgphoto", s(u, "imgphoto"), "adate", s(n, "adate"));
        o.add("current_comment", pl);
        if (!"0".equals(s(n, "fid"))) o.add("plinfo", obj("id", s(n, "fid"), "unid", s(n, "to"), "content", s(n, "info")));
        int type = Store.i(n, "type");
        JsonObject d = type == 1 ? st.find("dynamics", "did", s(n, "mainid")) : null;
        if (d != null) o.add("dyinfo", Views.dynamic(st, d, s(n, "to")));
        JsonObject p = type == 4 ? st.find("packs", "id", s(n, "mainid")) : null;
        if (p != null) o.add("yybinfo", Views.pack(st, p));
        JsonObject f = type == 3 ? st.find("folders", "id", s(n, "mainid")) : null;
        if (f != null) o.add("scjinfo", Views.folder(st, f));
        return o;
    }

    static List<JsonObject> tasks(Store st, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("tasks")) if (kind.equals(s(t, "kind"))) out.add(t);
        return out;
    }

    /** EreyDay.ListBean for the user: ywc = progress, iswc = finished, isneedget = finished and not claimed. */
    static JsonObject task(Store st, JsonObject u, JsonObject t) {
        String c = s(t, "counter"), unid = s(u, "unid");
        int have = "attention".equals(c) ? st.attentionOf(unid) : "fans".equals(c) ? st.fansOf(unid) : Store.i(u, c);
        int num = Store.i(t, "num");
        boolean done = have >= num;
        boolean claimed = u.has("claimed") && u.getAsJsonArray("claimed").contains(new JsonPrimitive(s(t, "id")));
        JsonObject o = Store.pick(t, "id", "title", "info", "reward", "img");
        o.addProperty("imgjinbi", s(t, "img"));
        o.addProperty("num", String.valueOf(num));
        o.addProperty("ywc", String.valueOf(Math.min(have, num)));
        o.addProperty("iswc", done ? "yes" : "no");
        o.addProperty("isneedget", done && !claimed ? "yes" : "no");
        return o;
    }
}

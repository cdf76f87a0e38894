/* Part of the stand-in for the app's own backend server (not available): the circle — likes, deleting and moderating
 * posts, topics (follow, list, search), publishing and reposting, comments and reports. Changes go into the store's
 * tables ("dynamics", "topics" with their "fans", "comments", "reports"), so later reads show them. */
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
import okhttp3.mockwebserver.MockResponse;

final class CircleRoutes {
    private CircleRoutes() {}

    interface Act {
        MockResponse on(Req r, JsonObject me, JsonObject d);
    }

    /** A post action of the signed-in user on the post named by field (did / fid). */
    static Backend.Handler post(String field, Act a) {
        return r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject d = r.store.find("dynamics", "did", r.p(field, ""));
            return d == null ? fail("1", "动态不存在") : a.on(r, me, d);
        };
    }

    /** A flag the app sends as y / Y / yes / 1. */
    static boolean yes(String flag) { return flag != null && flag.matches("(?i)y|yes|1"); }

    static boolean inspector(JsonObject me) { return "yes".equals(s(me, "is_inspector")); }

    static void remove(Store st, String table, JsonObject row) { st.seed.getAsJsonArray(table).remove(row); }

    static JsonArray fans(JsonObject topic) {
        if (!topic.has("fans")) topic.add("fans", new JsonArray());
        return topic.getAsJsonArray("fans");
    }

    /** Whole seconds of an uploaded clip (the app sends no length): worked out from the stored file, as "?avinfo" does. */
    static String seconds(Store st, String url) {
        byte[] b = st.file("", Store.key(url));
        return b == null ? "0" : String.valueOf(Math.round(Store.duration(b)));
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    /** SearchTopic.DataBean / DynamicLabelsList.ListBean: a topic, its post count and whether I follow it. */
    static JsonObject topic(Req r, JsonObject t) {
        int n = 0;
        for (JsonObject d : r.store.table("dynamics")) if (d.getAsJsonArray("labels").contains(new JsonPrimitive(s(t, "id")))) n++;
        return obj("id", Store.i(t, "id"), "name", s(t, "name"), "imgphoto", s(t, "imgphoto"), "pv", n, "uv", fans(t).size(),
                "is_gz", fans(t).contains(new JsonPrimitive(r.myUnid())) ? 1 : 0);
    }

    /** CommentEntity as seen by viewer, with its replies (zipl) for a top-level comment. */
    static JsonObject comment(Store st, JsonObject c, String viewer) {
        JsonObject u = st.user(s(c, "unid"));
        JsonObject o = Store.pick(c, "id", "unid", "fid", "zid", "content", "adate", "audios", "audios_time", "pic", "r_unid", "r_nickname");
        o.addProperty("lasttime", s(c, "adate"));
        for (String f : new String[] {"nickname", "imgphoto", "medal", "addv", "is_inspector"}) o.addProperty(f, s(u, f));
        o.addProperty("dzcount", String.valueOf(c.getAsJsonArray("zan").size()));
        o.addProperty("iszan", c.getAsJsonArray("zan").contains(new JsonPrimitive(viewer)) ? "yes" : "no");
        o.addProperty("istop", "0");
        List<JsonObject> subs = replies(st, s(c, "type"), s(c, "zid"), s(c, "id"));
        o.addProperty("zipl_count", subs.size());
        JsonArray zipl = new JsonArray();
        if ("0".equals(s(c, "fid"))) for (JsonObject x : subs) zipl.add(comment(st, x, viewer));
        o.add("zipl", zipl);
        return o;
    }

    static List<JsonObject> replies(Store st, String type, String zid, String fid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("comments"))
            if (type.equals(s(c, "type")) && zid.equals(s(c, "zid")) && fid.equals(s(c, "fid"))) out.add(c);
        return out;
    }

    static void register() {
        // likes: liketype hhy = a post, dypl (and the other *pl) = a comment
        route("dynamic/dynamic_like", r -> like(r, true));
        route("dynamic/dynamic_like_qx", r -> like(r, false));
        // own post, or any post for an inspector
        route("dynamic/dynamic_del", post("did", (r, me, d) -> {
            if (!s(d, "unid").equals(s(me, "unid")) && !inspector(me)) return fail("1", "无权删除");
            remove(r.store, "dynamics", d);
            return okNull("删除成功");
        }));
        // moderation (inspectors): extra likes, pin / unpin, digest, delete and ban the author for "days" (0 = for ever)
        route("dynamic/set_additional_praise", post("did", (r, me, d) -> {
            if (!inspector(me)) return fail("1", "无权操作");
            d.addProperty("praise", Store.i(d, "praise") + 10);
            return okNull("加赞成功");
        }));
        route("dynamic/set_top_untop", post("fid", (r, me, d) -> {
            if (!inspector(me)) return fail("1", "无权操作");
            boolean top = yes(r.p("top_flag"));
            d.addProperty("is_top", top ? "yes" : "no");
            return okNull(top ? "置顶成功" : "取消置顶成功");
        }));
        route("dynamic/set_good_dynamic", post("did", (r, me, d) -> {
            if (!inspector(me)) return fail("1", "无权操作");
            boolean good = yes(r.p("flag"));
            d.addProperty("is_good", good ? "yes" : "no");
            return okNull(good ? "已加精" : "已取消加精");
        }));
        route("dynamic/dynamic_del_forbid", post("did", (r, me, d) -> {
            if (!inspector(me)) return fail("1", "无权操作");
            JsonObject author = r.store.user(r.p("forbid_unid", s(d, "unid")));
            if (author != null) author.addProperty("forbid_days", r.p("days", "0"));
            remove(r.store, "dynamics", d);
            return okNull("已删除并禁言");
        }));

        // topics
        route("dynamic/attentionhHhyLabel", r -> followTopic(r, true));
        route("dynamic/unAttentionhHhyLabel", r -> followTopic(r, false));
        route("dynamic/searchHhyLabelList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : r.store.table("topics")) rows.add(topic(r, t));
            return ok(Views.page(rows, r.page(), "list"));
        });
        route("dynamic/searchHhyLabel", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : r.store.table("topics")) if (s(t, "name").contains(r.p("keywords", ""))) rows.add(topic(r, t));
            return ok(Views.page(rows, r.page(), "list"));
        });
        // VoicePKTopicInfo {data: {id, name}}: the topic a reposted pack goes to by default (the first one)
        route("dynamic/getYybMrLabel", r -> {
            JsonObject t = r.store.table("topics").get(0);
            return ok(obj("data", obj("id", Store.i(t, "id"), "name", s(t, "name"))));
        });

        // publish (Retrofit form, Volley GET for reposts, multipart from the older composer):
        // cc, labels, location, isgif, audios / video / photos (upload keys), or mainid + zftype for a repost
        route("index/create_dynamic", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            if (me.has("forbid_days")) return fail("1", "你已被禁言，暂时不能发布动态");
            if (r.p("cc", "").trim().isEmpty()) return fail("1", "请输入内容");
            JsonObject d = obj("did", r.store.nextId("dynamics", "did"), "unid", s(me, "unid"), "cc", r.p("cc"), "d_date", now(),
                    "is_good", "no", "is_top", "no", "zan", new JsonArray(), "comments", 0, "location", r.p("location", ""),
                    "isgif", r.p("isgif", "no"), "zftype", r.p("zftype", "0"), "mainid", r.p("mainid", ""));
            JsonArray labels = new JsonArray();
            for (String l : r.p("labels", "").split(",")) if (!l.isEmpty()) labels.add(l);
            d.add("labels", labels);
            JsonArray photos = new JsonArray();
            for (String k : r.p("photos", "").split(",")) if (!k.isEmpty()) photos.add(Store.MEDIA + k);
            for (Req.Part f : r.files.values()) {
                String url = Store.MEDIA + "img/" + QiniuRoutes.hash(f.bytes) + ".jpg";
                r.store.putFile(url, f.bytes, f.contentType);
                photos.add(url);
            }
            d.add("photo", photos);
            if (!r.p("audios", "").isEmpty()) {
                d.addProperty("audios", Store.AUDIO + r.p("audios"));
                d.addProperty("audios_time", seconds(r.store, s(d, "audios")));
            }
            if (!r.p("video", "").isEmpty()) d.addProperty("video", Store.MEDIA + r.p("video"));
            r.store.add("dynamics", d);
            return ok(obj("data", obj("msg", "发布成功")));
        });

        // comments: type (dz = circle post, ...), zid = what is commented, fid = the comment replied to ("0" for none)
        route("index/public_comment_list", r -> {
            String viewer = r.myUnid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : replies(r.store, r.p("type", ""), r.p("zid", ""), r.p("fid", "0"))) rows.add(comment(r.store, c, viewer));
            java.util.Collections.reverse(rows);
            return ok(Views.page(rows, r.page(), "list"));
        });
        route("index/public_comment_add", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            if (r.p("content", "").trim().isEmpty() && r.p("eid", "").isEmpty() && r.p("audios", "").isEmpty() && r.p("pic", "").isEmpty())
                return fail("1", "评论内容不能为空");
            JsonObject parent = r.store.find("comments", "id", r.p("fid", "0"));
            JsonObject c = obj("id", r.store.nextId("comments", "id"), "type", r.p("type", ""), "zid", r.p("zid", ""), "fid", r.p("fid", "0"),
                    "unid", s(me, "unid"), "content", r.p("content", ""), "adate", now(), "zan", new JsonArray(),
                    "audios", r.p("audios", "").isEmpty() ? "" : Store.AUDIO + r.p("audios"),
                    "pic", r.p("pic", "").isEmpty() ? "" : Store.MEDIA + r.p("pic"));
            if (!s(c, "audios").isEmpty()) c.addProperty("audios_time", seconds(r.store, s(c, "audios")));
            if (!r.p("eid", "").isEmpty()) for (JsonObject pk : r.store.table("emojis"))
                for (JsonObject e : Store.list(pk.getAsJsonArray("list"))) if (r.p("eid").equals(s(e, "id"))) c.addProperty("pic", s(e, "img"));
            String to = r.p("reply", parent == null ? "" : s(parent, "unid")); // the reply replied to, else the comment
            if (!to.isEmpty()) { c.addProperty("r_unid", to); c.addProperty("r_nickname", s(r.store.user(to), "nickname")); }
            r.store.add("comments", c);
            JsonObject d = "dz".equals(r.p("type")) ? r.store.find("dynamics", "did", r.p("zid", "")) : null;
            if (d != null) { d.addProperty("comments", Store.i(d, "comments") + 1); d.addProperty("reply_time", now()); }
            JsonObject pk = "yyb".equals(r.p("type")) ? r.store.find("packs", "id", r.p("zid", "")) : null; // a pack's plcount
            if (pk != null) pk.addProperty("comments", Store.i(pk, "comments") + 1);
            return ok(obj("pl", comment(r.store, c, s(me, "unid"))));
        });
        route("index/public_comment_del", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject c = r.store.find("comments", "id", r.p("pid", ""));
            if (c == null) return fail("1", "评论不存在");
            if (!s(c, "unid").equals(s(me, "unid")) && !inspector(me)) return fail("1", "无权删除");
            remove(r.store, "comments", c);
            JsonObject d = "dz".equals(s(c, "type")) ? r.store.find("dynamics", "did", s(c, "zid")) : null;
            if (d != null) d.addProperty("comments", Math.max(0, Store.i(d, "comments") - 1));
            return okNull("删除成功");
        });
        // report of a post (dy) or a comment: pid, content (the reason), type
        route("index/report_pinglun", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            if (r.p("content", "").isEmpty()) return fail("1", "请选择举报原因");
            r.store.add("reports", obj("unid", s(me, "unid"), "pid", r.p("pid", ""), "type", r.p("type", ""), "content", r.p("content")));
            return okNull("举报成功，我们会尽快处理");
        });
    }

    /** The reposted thing of a repost (zftype 1 a post: zfinfo, 2 an article: zxbinfo, 3 a folder: scjinfo, 4 a voice pack: yybinfo). */
    static void forwardInfo(Store st, JsonObject d, String viewer, JsonObject o) {
        String id = s(d, "mainid");
        int type = Store.i(d, "zftype");
        o.addProperty("mainid", id);
        JsonObject src = type == 1 ? st.find("dynamics", "did", id) : type == 2 ? st.find("news", "id", id)
                : type == 3 ? st.find("folders", "id", id) : type == 4 ? st.find("packs", "id", id) : null;
        if (type == 1) o.add("zfinfo", src == null ? obj("did", id, "cc", "", "isdel", "yes") : Views.dynamic(st, src, viewer));
        if (type == 2 && src != null) o.add("zxbinfo", HomeRoutes.newsRow(src));
        if (type == 3 && src != null) o.add("scjinfo", Views.folder(st, src));
        if (type == 4 && src != null) {
            JsonObject p = Views.pack(st, src);
            p.addProperty("name", s(src, "title"));
            p.addProperty("isdel", "no");
            o.add("yybinfo", p);
        }
    }

    static MockResponse like(Req r, boolean on) {
        JsonObject me = r.me();
        if (me == null) return notLoggedIn();
        boolean post = "hhy".equals(r.p("liketype"));
        JsonObject row = post ? r.store.find("dynamics", "did", r.p("did", "")) : r.store.find("comments", "id", r.p("did", ""));
        if (row == null) return fail("1", post ? "动态不存在" : "评论不存在");
        JsonArray zan = row.getAsJsonArray("zan");
        JsonElement u = new JsonPrimitive(s(me, "unid"));
        if (on && zan.contains(u)) return fail("1", "已经赞过了");
        if (on) zan.add(u); else zan.remove(u);
        return okNull(on ? "点赞成功" : "取消成功");
    }

    static MockResponse followTopic(Req r, boolean on) {
        if (r.me() == null) return notLoggedIn();
        JsonObject t = r.store.find("topics", "id", r.p("labelid", ""));
        if (t == null) return fail("1", "话题不存在");
        JsonPrimitive u = new JsonPrimitive(r.myUnid());
        fans(t).remove(u);
        if (on) fans(t).add(u);
        return okNull(on ? "关注成功" : "已取消关注");
    }
}

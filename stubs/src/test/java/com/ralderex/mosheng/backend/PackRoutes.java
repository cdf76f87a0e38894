/* Part of the stand-in for the app's own backend server (not available): the paths of voice-pack pages and favourite
 * folders (likes, collects, my folders and their voices, hearts, pack/folder edits, rewards). Computed from the store;
 * what a user changes goes into its tables ("folders", "collects" [unid, kind, id], "likes" [unid, liketype, id],
 * "rewards"). JSON keyed as the entity classes read it. Paths as in http/ApiNormal.java. */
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
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

final class PackRoutes {
    private PackRoutes() {}

    static void register() {
        // ---- pack page: like (liketype "yyb"; other kinds go to the handler registered before), collect ----
        Backend.Handler like = Backend.handlerOf("dynamic/dynamic_like"), unlike = Backend.handlerOf("dynamic/dynamic_like_qx");
        route("dynamic/dynamic_like", r -> !"yyb".equals(r.p("liketype")) && like != null ? like.handle(r) : mark(r, "likes", r.p("liketype"), r.p("did"), true));
        route("dynamic/dynamic_like_qx", r -> !"yyb".equals(r.p("liketype")) && unlike != null ? unlike.handle(r) : mark(r, "likes", r.p("liketype"), r.p("did"), false));
        route("script/yuyinbao_sc", r -> mark(r, "collects", "yyb", r.p("yybid"), true));
        route("script/yuyinbao_qxsc", r -> mark(r, "collects", "yyb", r.p("yybid"), false));
        route("favorite/favorite_sc", r -> mark(r, "collects", "scj", r.p("scjid"), true));
        route("favorite/favorite_qxsc", r -> mark(r, "collects", "scj", r.p("scjid"), false));
        // ListMusicEntity / FavMusicList {list}: all voices of a pack / of a folder at once (batch select)
        route("script/music_list_all", r -> {
            JsonObject p = r.store.find("packs", "id", r.p("typeid", ""));
            if (p == null) return fail("1", "语音包不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : Store.list(p.getAsJsonArray("voices"))) rows.add(ScreenRoutes.voice(p, v, Crypto.PACK_VOICES));
            return ok(obj("hasNextPage", 0, "list", arr(rows)));
        });
        route("favorite/musicList_all", r -> {
            JsonObject f = r.store.find("folders", "id", r.p("favorite_id", ""));
            return f == null ? fail("1", "收藏夹不存在") : ok(obj("hasNextPage", 0, "list", arr(voices(r.store, f))));
        });

        // ---- my folders ----
        // FavListInfo {list: [{id, folder_name, musicCou, adate}]}
        route("favorite/favList", r -> {
            if (r.me() == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : r.store.table("folders"))
                if (r.myUnid().equals(s(f, "unid")))
                    rows.add(obj("id", s(f, "id"), "folder_name", s(f, "folder_name"), "musicCou", f.getAsJsonArray("voices").size(), "adate", s(f, "adate")));
            return ok(obj("list", arr(rows)));
        });
        // [new folder id]
        route("favorite/add", r -> {
            if (r.me() == null) return notLoggedIn();
            String name = r.p("folder_name", "").trim();
            if (name.isEmpty()) return fail("1", "请输入收藏夹名");
            for (JsonObject f : r.store.table("folders"))
                if (r.myUnid().equals(s(f, "unid")) && name.equals(s(f, "folder_name"))) return fail("1", "该收藏夹已存在");
            return ok(Store.strings(java.util.Collections.singletonList(s(newFolder(r, name), "id"))));
        });
        // music_info / music_id: a JSON array of voice ids
        route("favorite/addMusic", r -> {
            JsonObject f = myFolder(r);
            if (f == null) return fail("1", "收藏夹不存在");
            for (JsonElement id : JsonParser.parseString(r.p("music_info", "[]")).getAsJsonArray())
                if (!f.getAsJsonArray("voices").contains(id)) f.getAsJsonArray("voices").add(id.getAsString());
            return okNull("添加成功");
        });
        route("favorite/musicDel", r -> {
            JsonObject f = myFolder(r);
            if (f == null) return fail("1", "收藏夹不存在");
            for (JsonElement id : JsonParser.parseString(r.p("music_id", "[]")).getAsJsonArray())
                f.getAsJsonArray("voices").remove(new JsonPrimitive(id.getAsString()));
            return okNull("删除成功");
        });
        route("favorite/del", r -> {
            JsonObject f = myFolder(r);
            if (f == null) return fail("1", "收藏夹不存在");
            r.store.seed.getAsJsonArray("folders").remove(f);
            return okNull("删除成功");
        });
        // msg "1": the user has no folder yet, so the app uploads its local ones (favorite/addInit)
        route("favorite/checkInit", r -> {
            if (r.me() == null) return notLoggedIn();
            for (JsonObject f : r.store.table("folders")) if (r.myUnid().equals(s(f, "unid"))) return okNull("0");
            return okNull("1");
        });
        // favorite_info: [{folder_name, music_id: [ids]}]
        route("favorite/addInit", r -> {
            if (r.me() == null) return notLoggedIn();
            for (JsonElement e : JsonParser.parseString(r.p("favorite_info", "[]")).getAsJsonArray()) {
                JsonObject f = newFolder(r, s(e.getAsJsonObject(), "folder_name"));
                if (e.getAsJsonObject().has("music_id")) f.add("voices", e.getAsJsonObject().getAsJsonArray("music_id"));
            }
            return okNull("初始化成功");
        });
        // multipart: favorite_id, folder_name, info and an optional cover "pic"
        route("favorite/update_favorite", r -> {
            JsonObject f = myFolder(r);
            if (f == null) return fail("1", "收藏夹不存在");
            f.addProperty("folder_name", r.p("folder_name", s(f, "folder_name")));
            f.addProperty("info", r.p("info", s(f, "info")));
            if (r.files.containsKey("pic")) f.addProperty("pic", upload(r, "fav"));
            return okNull("修改成功");
        });
        // multipart: mtid, title, info, labelids ("a,b" or "qkbq" = none) and an optional cover "pic"
        route("script/perfect_voice_packet", r -> {
            JsonObject p = r.store.find("packs", "id", r.p("mtid", ""));
            if (p == null || !s(p, "unid").equals(r.myUnid())) return fail("1", "语音包不存在");
            p.addProperty("title", r.p("title", s(p, "title")));
            p.addProperty("info", r.p("info", s(p, "info")));
            String labels = r.p("labelids");
            if (labels != null) {
                JsonArray a = new JsonArray();
                if (!"qkbq".equals(labels)) for (String l : labels.split(",")) if (!l.isEmpty()) a.add(l);
                p.add("labels", a);
            }
            if (r.files.containsKey("pic")) p.addProperty("img", upload(r, "pack"));
            return okNull("修改成功");
        });
        // LikeList {list: [{id, typeid}]}: the voices of my default ("like") folder
        route("user/all_like_list", r -> {
            if (r.me() == null) return notLoggedIn();
            JsonObject f = likeFolder(r.store, r.myUnid());
            return ok(obj("list", arr(f == null ? new ArrayList<>() : voices(r.store, f))));
        });

        // ---- rewards: rows {id, unid (giver), to (the pack's author), fid (pack), money, adate} ----
        // fid, money: paid from the giver's coin balance ("money"); UserInfoEntity {userinfo} with the new balance
        route("script/reward_voice_packet", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject p = r.store.find("packs", "id", r.p("fid", ""));
            if (p == null) return fail("1", "语音包不存在");
            if (s(p, "unid").equals(s(me, "unid"))) return fail("1", "不能打赏自己~");
            int money, left;
            try { money = Integer.parseInt(r.p("money", "")); } catch (NumberFormatException e) { return fail("1", "请选择打赏金额"); }
            synchronized (r.store) {
                left = Store.i(me, "money") - money;
                if (money <= 0 || left < 0) return fail("1", money <= 0 ? "请选择打赏金额" : "皮蛋余额不足");
                me.addProperty("money", String.valueOf(left));
            }
            r.store.add("rewards", obj("id", r.store.nextId("rewards", "id"), "unid", s(me, "unid"), "to", s(p, "unid"), "fid", s(p, "id"),
                    "money", money, "adate", CircleRoutes.now()));
            return ok(obj("userinfo", Views.userInfo(r.store, me, s(me, "unid"), true)));
        });
        // RewardListInfo {user: my own standing or none, list}: givers of the pack ranked by their total
        route("script/reward_the_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (java.util.Map.Entry<String, Integer> e : rewardTotals(r.store, r.p("fid", "")).entrySet()) {
                JsonObject u = r.store.user(e.getKey());
                rows.add(obj("unid", e.getKey(), "nickname", s(u, "nickname"), "imgphoto", s(u, "imgphoto"), "img", "", "paymoney", String.valueOf(e.getValue())));
            }
            rows.sort((a, b) -> Integer.parseInt(s(b, "paymoney")) - Integer.parseInt(s(a, "paymoney")));
            JsonObject mine = null;
            for (JsonObject o : rows) if (s(o, "unid").equals(r.myUnid())) mine = o;
            return ok(obj("user", mine, "list", arr(rows)));
        });
        // RewardRecordInfo {hasNextPage, list}: the pack's rewards, newest first
        route("script/reward_the_record", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject w : r.store.table("rewards")) {
                if (!s(w, "fid").equals(r.p("fid", ""))) continue;
                JsonObject u = r.store.user(s(w, "unid"));
                JsonObject o = Store.pick(u, "unid", "nickname", "imgphoto", "addv", "medal", "is_inspector");
                o.addProperty("id", s(w, "to"));
                o.addProperty("payid", s(w, "id"));
                o.addProperty("paymoney", s(w, "money"));
                o.addProperty("adate", s(w, "adate"));
                o.addProperty("img", "");
                rows.add(0, o);
            }
            return ok(Views.page(rows, r.page(), "list"));
        });
    }

    /** Each giver's total reward to a pack, in the order they first gave. */
    static java.util.Map<String, Integer> rewardTotals(Store st, String fid) {
        java.util.Map<String, Integer> m = new java.util.LinkedHashMap<>();
        for (JsonObject w : st.table("rewards")) if (s(w, "fid").equals(fid)) m.merge(s(w, "unid"), Store.i(w, "money"), Integer::sum);
        return m;
    }

    /** The folder whose id is param favorite_id, if it is the caller's own. */
    static JsonObject myFolder(Req r) {
        JsonObject f = r.store.find("folders", "id", r.p("favorite_id", ""));
        return f != null && r.me() != null && r.myUnid().equals(s(f, "unid")) ? f : null;
    }

    /** A user's default folder: the first one (as UserInfo.mrscj names it). */
    static JsonObject likeFolder(Store st, String unid) {
        for (JsonObject f : st.table("folders")) if (unid.equals(s(f, "unid"))) return f;
        return null;
    }

    static JsonObject newFolder(Req r, String name) {
        JsonObject f = obj("id", r.store.nextId("folders", "id"), "unid", r.myUnid(), "folder_name", name, "info", "",
                "pic", "", "voices", new JsonArray(), "click", 0, "adate", java.time.LocalDate.now().toString());
        r.store.add("folders", f);
        return f;
    }

    /** The folder's voices as rows (MusicEntity), in the folder's order. */
    static List<JsonObject> voices(Store st, JsonObject f) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : f.getAsJsonArray("voices"))
            for (JsonObject p : st.table("packs"))
                for (JsonObject v : Store.list(p.getAsJsonArray("voices")))
                    if (s(v, "id").equals(id.getAsString())) rows.add(ScreenRoutes.voice(p, v, Crypto.FOLDER_VOICES));
        return rows;
    }

    /** Keeps the uploaded "pic" part on the media host; returns its URL. */
    static String upload(Req r, String kind) {
        Req.Part part = r.files.get("pic");
        String url = Store.MEDIA + "upload/" + kind + "-" + r.store.nextId("uploads", "id") + ".png";
        r.store.putFile(url, part.bytes, Store.imageType(url));
        return url;
    }

    /** Whether the triple [unid, kind, id] is in table (e.g. collects). */
    static boolean has(Store st, String table, String unid, String kind, String id) {
        return index(st, table, unid, kind, id) >= 0;
    }

    static int count(Store st, String table, String kind, String id) {
        int n = 0;
        for (JsonElement e : rows(st, table))
            if (e.getAsJsonArray().get(1).getAsString().equals(kind) && e.getAsJsonArray().get(2).getAsString().equals(id)) n++;
        return n;
    }

    private static JsonArray rows(Store st, String table) {
        if (!st.seed.has(table)) st.seed.add(table, new JsonArray());
        return st.seed.getAsJsonArray(table);
    }

    private static int index(Store st, String table, String unid, String kind, String id) {
        JsonArray a = rows(st, table);
        for (int k = 0; k < a.size(); k++) {
            JsonArray x = a.get(k).getAsJsonArray();
            if (x.get(0).getAsString().equals(unid) && x.get(1).getAsString().equals(kind) && x.get(2).getAsString().equals(id)) return k;
        }
        return -1;
    }

    /** Adds or removes the caller's [unid, kind, id] row. */
    static okhttp3.mockwebserver.MockResponse mark(Req r, String table, String kind, String id, boolean on) {
        if (r.me() == null) return notLoggedIn();
        if (id == null || id.isEmpty()) return fail("1", "参数错误");
        int k = index(r.store, table, r.myUnid(), kind, id);
        if (on && k < 0) rows(r.store, table).add(Store.strings(java.util.Arrays.asList(r.myUnid(), kind, id)));
        if (!on && k >= 0) rows(r.store, table).remove(k);
        return okNull(on ? "操作成功" : "取消成功");
    }
}

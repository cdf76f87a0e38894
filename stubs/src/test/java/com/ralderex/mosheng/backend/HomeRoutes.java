/* Part of the stand-in for the app's own backend server (not available): the paths of home and discovery (song sheets,
 * voice actors, news "zxb" with its high-fives and collects) and of search (hot words, search types, the search of
 * packs / users / voices / folders and of rooms). Computed from the store; JSON keyed as the entity classes read it.
 * Paths as in http/ApiNormal.java; the news screens' Volley literals with the same path land here too. */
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeRoutes {
    /** SeekMusicFragment decrypts the voice URLs of search results with this key and iv. */
    static final Crypto.Pair SEEK_VOICE_URL = new Crypto.Pair("625202f9149e061d", "5e682ebd52e7fcc1");

    private HomeRoutes() {}

    static void register() {
        // ---- discovery lists ----
        // SongSheetList {banner, list: [{id, pic, click, folder_name, nickname}]}: the folders of a sheet type (all without one), most played first
        route("favorite/song_sheet", r -> {
            String type = r.p("type", "");
            JsonObject sheet = r.store.find("songSheets", "type", type);
            if (!type.isEmpty() && sheet == null) return fail("1", "歌单不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : r.store.table("folders"))
                if (sheet == null || sheet.getAsJsonArray("folders").contains(new JsonPrimitive(s(f, "id")))) rows.add(Views.folder(r.store, f));
            rows.sort(Comparator.comparingInt((JsonObject o) -> -Store.i(o, "click")));
            JsonObject out = Views.page(rows, r.page(), "list");
            out.addProperty("banner", sheet == null ? "" : s(sheet, "banner"));
            return ok(out);
        });
        // VoiceActorList: the voice actors (users with packs), most fans first
        route("index/sound_optimization", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : r.store.table("users"))
                if (!Views.packsOf(r.store, s(u, "unid")).isEmpty()) rows.add(Views.actor(r.store, u, r.myUnid()));
            rows.sort(Comparator.comparingInt((JsonObject o) -> -Store.i(o, "fans")));
            return ok(Views.page(rows, r.page(), "list"));
        });

        // ---- news (zxb): rows of "news" with zan / sc = the unids that high-fived / collected ----
        // BaseListEntity<ZxbSimpleInfo> {data: {list}}; sc=yes -> the ones I collected
        route("dynamic/zxblist", r -> {
            boolean sc = "yes".equals(r.p("sc"));
            if (sc && r.me() == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : r.store.table("news"))
                if (!sc || n.getAsJsonArray("sc").contains(new JsonPrimitive(r.myUnid()))) rows.add(newsRow(n));
            rows.sort(Comparator.comparing((JsonObject o) -> s(o, "adate")).reversed());
            return ok(Views.page(rows, r.page(), "list"));
        });
        // BaseDataEntity {zxbinfo}: one article seen by the caller; the read counts
        route("dynamic/zxbinfo", r -> {
            JsonObject n = r.store.find("news", "id", r.p("zid", ""));
            if (n == null) return fail("1", "资讯不存在");
            n.addProperty("click", Store.i(n, "click") + 1);
            String me = r.myUnid();
            JsonObject o = newsRow(n);
            o.addProperty("author", s(n, "author"));
            o.addProperty("imgphoto", s(n, "imgphoto"));
            o.addProperty("location", s(n, "location"));
            o.addProperty("iszan", n.getAsJsonArray("zan").contains(new JsonPrimitive(me)) ? "yes" : "no");
            o.addProperty("issc", n.getAsJsonArray("sc").contains(new JsonPrimitive(me)) ? "yes" : "no");
            JsonArray jz = new JsonArray();
            for (JsonElement u : n.getAsJsonArray("zan")) jz.add(s(r.store.user(u.getAsString()), "imgphoto"));
            o.add("zxbjz", jz);
            o.add("content", n.get("content"));
            List<JsonObject> more = new ArrayList<>();
            for (JsonObject x : r.store.table("news")) if (x != n) more.add(newsRow(x));
            o.add("zxtj", arr(more));
            return ok(obj("zxbinfo", o));
        });
        route("dynamic/zxbjizhang", r -> mark(r, "zan", true, "击掌成功", "已经击掌过了"));
        route("dynamic/sczxb", r -> mark(r, "sc", true, "收藏成功", "已经收藏过了"));
        route("dynamic/qxsc_zxb", r -> mark(r, "sc", false, "已取消收藏", "没有收藏"));

        // ---- search ----
        // FlowData {list: [words]}: the titles of the most played packs
        route("search/everybody_search", r -> {
            List<String> words = new ArrayList<>();
            for (JsonObject p : StartRoutes.packsBy(r.store, null, true)) if (words.size() < 6) words.add(s(p, "title"));
            return ok(obj("list", Store.strings(words)));
        });
        // SeekTypeEntity {list: [{typename, type, ismr}]}: the result tabs (type as sent back to search/search_all)
        route("search/search_type", r -> ok(obj("list", arr(r.store.table("searchTypes")))));
        // SeekEntityList: type 0 packs, 1 users, 2 voices (by their own or their pack's title), 3 folders whose title / name / id
        // contain the keywords
        route("search/search_all", r -> {
            String k = r.p("keywords", "").trim(), type = r.p("type", "0"), me = r.myUnid();
            if (k.isEmpty()) return fail("1", "请输入搜索内容");
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(type)) {
                for (JsonObject u : r.store.table("users"))
                    if (hit(k, s(u, "nickname"), s(u, "unid"))) {
                        JsonObject o = Views.actor(r.store, u, me);
                        o.addProperty("content", s(u, "introduces"));
                        rows.add(o);
                    }
            } else if ("3".equals(type)) {
                for (JsonObject f : r.store.table("folders"))
                    if (hit(k, s(f, "folder_name"), s(f, "id"))) {
                        JsonObject o = Views.folder(r.store, f);
                        o.addProperty("content", s(f, "info"));
                        rows.add(o);
                    }
            } else {
                for (JsonObject p : StartRoutes.packsBy(r.store, null, true)) {
                    if ("2".equals(type)) {
                        for (JsonObject v : Store.list(p.getAsJsonArray("voices")))
                            if (hit(k, s(v, "title") + " " + s(p, "title"), s(v, "id"))) {
                                JsonObject o = ScreenRoutes.voice(p, v, Crypto.PACK_VOICES);
                                o.addProperty("url", Crypto.encrypt(s(v, "url"), SEEK_VOICE_URL));
                                o.addProperty("typetitle", s(p, "title"));
                                o.addProperty("unid", s(p, "unid"));
                                o.addProperty("newimg", s(p, "img"));
                                rows.add(o);
                            }
                    } else if (hit(k, s(p, "title"), s(p, "id"))) {
                        JsonObject o = Views.pack(r.store, p);
                        o.addProperty("content", s(p, "info"));
                        rows.add(o);
                    }
                }
            }
            return ok(Views.page(rows, r.page(), "list"));
        });
    }

    static boolean hit(String keywords, String name, String id) {
        return name.contains(keywords) || id.equals(keywords);
    }

    /** ZxbSimpleInfo: one news row. */
    static JsonObject newsRow(JsonObject n) {
        JsonObject o = Store.pick(n, "id", "title", "pic", "adate", "unid");
        o.addProperty("a_click", s(n, "click"));
        o.addProperty("dzcount", String.valueOf(n.getAsJsonArray("zan").size()));
        o.addProperty("isvideo", "no");
        o.addProperty("video_photo", "");
        return o;
    }

    /** Adds (or removes) the signed-in user to a news row's list (zan / sc); a repeat fails with its message. */
    static okhttp3.mockwebserver.MockResponse mark(Req r, String list, boolean add, String done, String repeat) {
        String me = r.myUnid();
        if ("0".equals(me)) return notLoggedIn();
        JsonObject n = r.store.find("news", "id", r.p("zid", ""));
        if (n == null) return fail("1", "资讯不存在");
        JsonArray a = n.getAsJsonArray(list);
        if (a.contains(new JsonPrimitive(me)) == add) return fail("1", repeat);
        if (add) a.add(me);
        else a.remove(new JsonPrimitive(me));
        return okNull(done);
    }
}

/* Part of the stand-in for the app's own backend server (not available): creating voice content (scripts to dub,
 * recorded clips = "musics", drafts, publishing and managing own voice packs), the floating player's folder lists and
 * the float-window skins. Recorded clips come in through qiniu's form upload (QiniuRoutes calls uploaded(..) for
 * keys under userscript/audio/, as qiniu's callback to the app server would); a clip without a pack ("fid" empty) is
 * a draft. Paths as in http/ApiNormal.java (and the literal Volley URLs user/pifu, user/goumai_pifu). */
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
import java.util.Arrays;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

final class CreateRoutes {
    /** MusicEntity.url of own clips, as adapter/RecordOriginalMusicAdapter decrypts it (the stand-in's default). */
    static final Crypto.Pair MUSIC_URL_LIST = new Crypto.Pair("YOUR_DECRYPT_KEY", "YOUR_DECRYPT_IV");
    /** The same url as OriginalRecordActivity decrypts it when a draft is continued ("infobean"). */
    static final Crypto.Pair MUSIC_URL_RECORD = new Crypto.Pair("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
    /** FloatMusicListInfo urls, as floatwindow/FloatWindowMenuView decrypts them. */
    static final Crypto.Pair FLOAT_URL = new Crypto.Pair("YOUR_DECRYPT_KEY", "YOUR_DECRYPT_IV_");

    private CreateRoutes() {}

    static void register() {
        // ---- scripts (OriginalVoiceActivity, SingleScriptListFragment, ScriptTypeListAct, SpListActivity, PreviewDramaActivity) ----
        // VoiceMainEntity {top: script types, type: the list tabs}
        route("script/script_home", r -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject t : r.store.table("scriptTypes")) top.add(scriptType(r.store, t));
            return ok(obj("top", arr(top), "type", arr(r.store.table("scriptTabs"))));
        });
        // ScriptList {list: [ScriptBean]}: by type id (SpListActivity) or by tab (hot = most dubbed, new = newest)
        route("script/script_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sc : r.store.table("scripts"))
                if (r.p("typeid") == null || r.p("typeid").equals(s(sc, "typeid"))) rows.add(script(r.store, sc));
            if ("new".equals(r.p("type"))) java.util.Collections.reverse(rows);
            if ("hot".equals(r.p("type"))) rows.sort((a, b) -> Integer.parseInt(s(b, "sum")) - Integer.parseInt(s(a, "sum")));
            return ok(Views.page(rows, r.page(), "list"));
        });
        // ScriptTypeList {list: [{title, list: [types]}]}: one group of all script types
        route("script/script_type_list", r -> {
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : r.store.table("scriptTypes")) types.add(scriptType(r.store, t));
            return ok(obj("list", arr(Arrays.asList(obj("title", "全部分类", "list", arr(types))))));
        });
        // ScriptListEntity {info, list: [{id, scriptid, text}]}: a script's lines
        route("script/preview_script", r -> {
            JsonObject sc = r.store.find("scripts", "id", r.p("scriptid", ""));
            if (sc == null) return fail("1", "剧本不存在");
            List<JsonObject> lines = new ArrayList<>();
            int n = 0;
            for (JsonElement t : sc.getAsJsonArray("lines"))
                lines.add(obj("id", s(sc, "id") + "-" + ++n, "scriptid", s(sc, "id"), "text", t.getAsString()));
            return ok(obj("info", Store.pick(sc, "script_img", "script_info", "script_title"), "list", arr(lines)));
        });

        // ---- own clips ----
        // ListMusicEntity: my clips not yet in a pack
        route("script/drafts_list", r -> {
            if (r.me() == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : r.store.table("musics"))
                if (r.myUnid().equals(s(m, "unid")) && s(m, "fid").isEmpty()) rows.add(music(r.store, m));
            return ok(obj("hasNextPage", 0, "list", arr(rows)));
        });
        // deletes my clips (comma list), from the drafts or from a pack
        route("script/voice_del", r -> {
            if (r.me() == null) return notLoggedIn();
            List<String> ids = Arrays.asList(r.p("musicid", "").split(","));
            int n = 0;
            for (JsonObject m : r.store.table("musics"))
                if (ids.contains(s(m, "id")) && r.myUnid().equals(s(m, "unid"))) { removeMusic(r.store, m); n++; }
            for (JsonObject p : r.store.table("packs")) // voices of my packs kept with the pack only
                for (JsonObject v : Store.list(p.getAsJsonArray("voices")))
                    if (ids.contains(s(v, "id")) && r.myUnid().equals(s(p, "unid"))) { p.getAsJsonArray("voices").remove(v); n++; }
            return n == 0 ? fail("1", "语音不存在") : okNull("删除成功");
        });
        route("script/update_music_name", r -> {
            JsonObject m = r.store.find("musics", "id", r.p("mid", ""));
            if (m == null || !r.myUnid().equals(s(m, "unid"))) return fail("1", "语音不存在");
            if (r.p("name", "").isEmpty()) return fail("1", "标题不能为空");
            m.addProperty("title", r.p("name"));
            JsonObject v = packVoice(r.store, m);
            if (v != null) v.addProperty("title", r.p("name"));
            return okNull("修改成功");
        });

        // ---- own packs ----
        // SaveInfoEntity {fid}: save (status 1, not submitted) or submit for review (status 2); puts the clips in the pack.
        // The same path takes RecordMusicListActivity's submitAudit (fid, musicid) as a form.
        route("script/voice_packet_save", r -> savePack(r, 1));
        route("script/voice_packet_upload", r -> savePack(r, 2));
        // withdraw a submission: back to not submitted
        route("script/voice_packet_upload_qx", r -> {
            JsonObject p = ownPack(r, r.p("fid", ""));
            if (p == null) return fail("1", "语音包不存在");
            if (Store.i(p, "status") != 2) return fail("1", "当前状态不能取消审核");
            p.addProperty("status", 1);
            return okNull("已取消审核");
        });
        // deletes my packs (comma list of fids) with their clips
        route("script/voice_packet_del", r -> {
            if (r.me() == null) return notLoggedIn();
            int n = 0;
            for (String fid : r.p("fid", "").split(",")) {
                JsonObject p = ownPack(r, fid);
                if (p == null) continue;
                r.store.seed.getAsJsonArray("packs").remove(p);
                for (JsonObject m : r.store.table("musics")) if (fid.equals(s(m, "fid"))) r.store.seed.getAsJsonArray("musics").remove(m);
                n++;
            }
            return n == 0 ? fail("1", "语音包不存在") : okNull("删除成功");
        });

        // ---- floating player (FloatWindowMenuView) ----
        // FloatInfo {list: [{id, name, musicCou, type}]}: my folders, then the folders and packs I collected
        route("index/suspension_window_list", r -> {
            if (r.me() == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : r.store.table("folders"))
                if (r.myUnid().equals(s(f, "unid"))) rows.add(floatRow(f, "folder_name", "scj"));
            for (JsonElement c : r.store.seed.getAsJsonArray("collects")) {
                JsonArray a = c.getAsJsonArray();
                if (!r.myUnid().equals(a.get(0).getAsString())) continue;
                boolean fav = "scj".equals(a.get(1).getAsString());
                JsonObject o = r.store.find(fav ? "folders" : "packs", "id", a.get(2).getAsString());
                if (o != null) rows.add(floatRow(o, fav ? "folder_name" : "title", fav ? "scj" : "yyb"));
            }
            return ok(obj("list", arr(rows)));
        });
        // FloatMusicListInfo {list: [{id, title, url}]}: the voices of a folder (scj) or pack (yyb), page of 10
        route("index/suspension_window_info", r -> {
            List<JsonObject> rows = new ArrayList<>();
            String id = r.p("id", "");
            if ("yyb".equals(r.p("type"))) {
                JsonObject p = r.store.find("packs", "id", id);
                if (p != null) for (JsonObject v : Store.list(p.getAsJsonArray("voices"))) rows.add(floatVoice(v));
            } else {
                JsonObject f = r.store.find("folders", "id", id);
                if (f != null) for (JsonElement vid : f.getAsJsonArray("voices"))
                    for (JsonObject p : r.store.table("packs"))
                        for (JsonObject v : Store.list(p.getAsJsonArray("voices"))) if (s(v, "id").equals(vid.getAsString())) rows.add(floatVoice(v));
            }
            return ok(Views.page(rows, r.page(), "list"));
        });

        // ---- float-window skins (SkinFragment, SkinAdapter) ----
        // BaseListEntity<SkinEntity>: isneedsf "yes" while a paid skin is not mine
        route("user/pifu", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sk : r.store.table("skins")) {
                JsonObject o = sk.deepCopy();
                if (ownsSkin(r.store, r.myUnid(), s(sk, "id"))) o.addProperty("isneedsf", "no");
                rows.add(o);
            }
            return ok(obj("list", arr(rows)));
        });
        // BaseDataEntity {userinfo: {money}}: pays the skin's price (sfbi) from the balance; 6071102 owned, 6071104 short
        route("user/goumai_pifu", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject sk = r.store.find("skins", "id", r.p("pfid", ""));
            if (sk == null) return fail("1", "皮肤不存在");
            if (ownsSkin(r.store, r.myUnid(), s(sk, "id"))) return fail("6071102", "已购买");
            int money = Store.i(me, "money"), price = Store.i(sk, "sfbi");
            if (money < price) return fail("6071104", "余额不足");
            me.addProperty("money", String.valueOf(money - price));
            r.store.add("skinsOwned", obj("unid", r.myUnid(), "pfid", s(sk, "id")));
            return ok("购买成功", obj("userinfo", obj("money", s(me, "money"))));
        });
    }

    /** Called by the qiniu form upload for a stored key: a clip upload (x:url under userscript/audio/) becomes a
     *  music row, as qiniu's callback to the app server would make it; returns UploadResponseEntity's data. */
    static JsonObject uploaded(Req r, String key, byte[] bytes) {
        if (!key.startsWith("userscript/audio/") || r.p("x:url") == null) return null;
        String unid = key.split("/")[2];
        String old = r.p("x:musicid", "0");
        JsonObject m = "0".equals(old) ? null : r.store.find("musics", "id", old);
        if (m == null) {
            m = obj("id", r.store.nextId("musics", "id"), "unid", unid, "fid", "0".equals(r.p("x:fid", "0")) ? "" : r.p("x:fid"),
                    "scriptid", r.p("x:scriptid", "0"), "nid", r.p("x:nid", "0"), "adate", java.time.LocalDate.now().toString());
            r.store.add("musics", m);
        }
        m.addProperty("title", r.p("x:title", ""));
        m.addProperty("url", Store.AUDIO + key);
        m.addProperty("seconds", Math.round(Store.duration(bytes) * 100) / 100.0);
        JsonObject v = packVoice(r.store, m);
        if (v != null) { v.addProperty("url", s(m, "url")); v.addProperty("title", s(m, "title")); }
        else if (!s(m, "fid").isEmpty()) addToPack(r.store, m);
        return obj("info", obj("musicid", s(m, "id"), "title", s(m, "title"), "unid", unid, "url", key, "isdel", "no",
                "nid", s(m, "nid"), "typeid", s(m, "fid"), "scriptid", s(m, "scriptid"), "adate", s(m, "adate")));
    }

    /** SaveInfoEntity {fid}: fid "0" makes a new pack of mine; title, info, labelids ("qkbq" = none) and the cover (pic) as
     *  sent; the clips named in musicid that are my drafts go into the pack. */
    static MockResponse savePack(Req r, int status) throws Exception {
        if (r.me() == null) return notLoggedIn();
        String fid = r.p("fid", "0");
        JsonObject p = "0".equals(fid) ? null : ownPack(r, fid);
        if (p == null && !"0".equals(fid)) return fail("1", "语音包不存在");
        if (p == null && r.p("title", "").isEmpty()) return fail("1", "请输入语音包名称");
        if (p == null) {
            p = obj("id", r.store.nextId("packs", "id"), "unid", r.myUnid(), "category", "", "labels", new JsonArray(), "info", "",
                    "img", "", "click", 0, "paytype", "0", "sfbi", "0", "isneedsf", "no", "isneedfx", "no",
                    "adate", java.time.LocalDate.now().toString(), "voices", new JsonArray());
            r.store.add("packs", p);
        }
        if (!r.p("title", "").isEmpty()) p.addProperty("title", r.p("title"));
        if (r.p("info") != null) p.addProperty("info", r.p("info"));
        if (r.p("labelids") != null) {
            JsonArray labels = new JsonArray();
            for (String l : r.p("labelids").split(",")) if (r.store.find("labels", "id", l) != null && labels.size() < 3) labels.add(l);
            p.add("labels", labels);
        }
        Req.Part pic = r.files.get("pic");
        if (pic != null) {
            String img = Store.MEDIA + "img/pack-" + s(p, "id") + "-" + QiniuRoutes.hash(pic.bytes) + ".jpg";
            r.store.putFile(img, pic.bytes, "image/jpeg");
            p.addProperty("img", img);
        }
        p.addProperty("status", status);
        for (String id : r.p("musicid", "").split(",")) {
            JsonObject m = r.store.find("musics", "id", id);
            if (m == null || !r.myUnid().equals(s(m, "unid")) || !s(m, "fid").isEmpty()) continue;
            m.addProperty("fid", s(p, "id"));
            addToPack(r.store, m);
        }
        return ok(obj("fid", s(p, "id")));
    }

    static JsonObject scriptType(Store st, JsonObject t) {
        int n = 0;
        for (JsonObject sc : st.table("scripts")) if (s(t, "id").equals(s(sc, "typeid"))) n++;
        return obj("id", s(t, "id"), "script_title", s(t, "title"), "script_img", s(t, "img"), "sum", String.valueOf(n));
    }

    static JsonObject script(Store st, JsonObject sc) {
        int n = 0;
        for (JsonObject m : st.table("musics")) if (s(sc, "id").equals(s(m, "scriptid"))) n++;
        JsonObject o = Store.pick(sc, "id", "script_img", "script_title", "script_info", "isnew");
        o.addProperty("sum", String.valueOf(Store.i(sc, "sum") + n));
        return o;
    }

    /** MusicEntity of an own clip, url encrypted for the reading screen (Store.musicUrlKey). */
    static JsonObject music(Store st, JsonObject m) {
        if (!m.has("url")) {
            String url = Store.AUDIO + "userscript/audio/" + s(m, "unid") + "/" + s(m, "id") + ".wav";
            st.putFile(url, Store.wav(m.has("seconds") ? m.get("seconds").getAsDouble() : 1.0, 440), "audio/wav");
            m.addProperty("url", url);
        }
        return obj("id", s(m, "id"), "nid", s(m, "nid"), "typeid", s(m, "fid"), "scriptid", s(m, "scriptid"), "title", s(m, "title"),
                "url", Crypto.encrypt(s(m, "url"), st.musicUrlKey), "isdel", "no", "adate", s(m, "adate"), "is_new", "no", "state", "1");
    }

    static JsonObject ownPack(Req r, String fid) {
        JsonObject p = r.store.find("packs", "id", fid);
        return p != null && r.me() != null && r.myUnid().equals(s(p, "unid")) ? p : null;
    }

    /** The entry of a pack's voices that stands for a clip (same id), or null. */
    static JsonObject packVoice(Store st, JsonObject m) {
        JsonObject p = st.find("packs", "id", s(m, "fid"));
        if (p == null) return null;
        for (JsonObject v : Store.list(p.getAsJsonArray("voices"))) if (s(v, "id").equals(s(m, "id"))) return v;
        return null;
    }

    static void addToPack(Store st, JsonObject m) {
        JsonObject p = st.find("packs", "id", s(m, "fid"));
        if (p == null) return;
        music(st, m);
        p.getAsJsonArray("voices").add(obj("id", s(m, "id"), "title", s(m, "title"), "seconds", m.has("seconds") ? m.get("seconds") : new JsonPrimitive(1.0), "url", s(m, "url")));
    }

    static void removeMusic(Store st, JsonObject m) {
        JsonObject v = packVoice(st, m);
        if (v != null) st.find("packs", "id", s(m, "fid")).getAsJsonArray("voices").remove(v);
        st.seed.getAsJsonArray("musics").remove(m);
    }

    static JsonObject floatRow(JsonObject o, String nameField, String type) {
        int n = o.getAsJsonArray("voices").size();
        return obj("id", s(o, "id"), "name", s(o, nameField), "musicCou", n, "type", type);
    }

    static JsonObject floatVoice(JsonObject v) {
        return obj("id", s(v, "id"), "title", s(v, "title"), "url", Crypto.encrypt(s(v, "url"), FLOAT_URL));
    }

    static boolean ownsSkin(Store st, String unid, String id) {
        for (JsonObject o : st.table("skinsOwned")) if (unid.equals(s(o, "unid")) && id.equals(s(o, "pfid"))) return true;
        return false;
    }
}

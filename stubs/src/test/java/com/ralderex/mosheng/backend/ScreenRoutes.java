/* Part of the stand-in for the app's own backend server (not available): the paths screens call when they open
 * (voice pack detail, folder detail, person page, circle post detail, wallet, follow lists, messages). Computed from
 * the store; JSON keyed as the entity classes read it. Paths as in http/ApiNormal.java. */
package com.ralderex.mosheng.backend;

import static com.ralderex.mosheng.backend.Backend.fail;
import static com.ralderex.mosheng.backend.Backend.notLoggedIn;
import static com.ralderex.mosheng.backend.Backend.ok;
import static com.ralderex.mosheng.backend.Backend.route;
import static com.ralderex.mosheng.backend.Store.arr;
import static com.ralderex.mosheng.backend.Store.obj;
import static com.ralderex.mosheng.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ScreenRoutes {
    private ScreenRoutes() {}

    static void register() {
        // ---- voice pack detail (MusicDetailActivity, RecordMusicListActivity, VoicePackageCommentsActivity) ----
        // MusicTopInfo {info}
        route("script/voice_packet_info", r -> {
            JsonObject p = r.store.find("packs", "id", r.p("fid", ""));
            if (p == null) return fail("1", "语音包不存在");
            JsonObject owner = r.store.user(s(p, "unid"));
            JsonObject o = Store.pick(p, "id", "title", "unid", "info");
            o.addProperty("newimg", s(p, "img"));
            o.addProperty("isshow", "yes");
            for (String f : new String[] {"nickname", "imgphoto", "addv", "medal", "is_inspector"}) o.addProperty(f, s(owner, f));
            o.addProperty("click", s(p, "click"));
            o.addProperty("sccount", String.valueOf(PackRoutes.count(r.store, "collects", "yyb", s(p, "id"))));
            o.addProperty("sharurl", shareUrl(r.store) + "?typeid=" + s(p, "id"));
            o.addProperty("issc", PackRoutes.has(r.store, "collects", r.myUnid(), "yyb", s(p, "id")) ? "yes" : "no");
            o.addProperty("dzcount", String.valueOf(PackRoutes.count(r.store, "likes", "yyb", s(p, "id"))));
            o.addProperty("isFri", Views.friendFlag(r.store, r.myUnid(), s(p, "unid")));
            o.addProperty("isZan", PackRoutes.has(r.store, "likes", r.myUnid(), "yyb", s(p, "id")) ? "yes" : "no");
            o.addProperty("labels", Views.labelNames(r.store, p));
            o.addProperty("plcount", Store.i(p, "comments"));
            o.addProperty("status", p.has("status") ? Store.i(p, "status") : 1);
            return ok(obj("info", o));
        });
        // ListMusicEntity {hasNextPage, list: [MusicEntity]}: the voices of one pack; order_by "zx" = newest first
        route("voice/voice_list", r -> {
            JsonObject p = r.store.find("packs", "id", r.p("typeid", r.p("classify", "")));
            if (p == null) return fail("1", "语音包不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : Store.list(p.getAsJsonArray("voices"))) rows.add(voice(p, v, r.store.packVoicesKey));
            if ("zx".equals(r.p("order_by"))) Collections.reverse(rows);
            return ok(Views.page(rows, r.page(), "list"));
        });
        // RewardEntity: the reward amounts, my balance and who rewarded the pack (fid), biggest giver first
        route("script/reward_money_list", r -> {
            JsonObject me = r.me();
            List<JsonObject> choices = new ArrayList<>(), givers = new ArrayList<>();
            for (JsonObject c : r.store.table("rewardChoices"))
                choices.add(obj("id", s(c, "id"), "title", s(c, "title"), "money", s(c, "money"), "icon", "", "num", 0));
            java.util.Map<String, Integer> totals = PackRoutes.rewardTotals(r.store, r.p("fid", ""));
            for (String unid : totals.keySet()) givers.add(Store.pick(r.store.user(unid), "unid", "nickname", "imgphoto"));
            givers.sort((a, b) -> totals.get(s(b, "unid")) - totals.get(s(a, "unid")));
            return ok(obj("money", me == null ? "0" : s(me, "money"), "sharurl", shareUrl(r.store) + "?typeid=" + r.p("fid", ""), "smmurl", s(r.store.config(), "reward_explain"),
                    "count", String.valueOf(givers.size()), "list", arr(choices), "dslist", arr(givers)));
        });
        // RecommentVoiceList {list}: the other packs of the same category
        route("voice/getMayLikeMusictypeList", r -> {
            JsonObject p = r.store.find("packs", "id", r.p("mtid", ""));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : r.store.table("packs")) {
                if (o == p || p != null && !s(o, "category").equals(s(p, "category"))) continue;
                JsonObject row = Views.pack(r.store, o);
                JsonArray vs = o.getAsJsonArray("voices");
                JsonObject first = vs.size() == 0 ? new JsonObject() : vs.get(0).getAsJsonObject();
                row.addProperty("musicId", s(first, "id"));
                row.addProperty("musicUrl", s(first, "url"));
                row.addProperty("musicTime", s(first, "seconds"));
                rows.add(row);
            }
            return ok(obj("list", arr(rows)));
        });

        // ---- folder detail (FavoritesListActivity, FavoritesCommentsActivity) ----
        // FavMusicInfoList {info}
        route("index/musiclist_info", r -> {
            JsonObject f = r.store.find("folders", "id", r.p("favorite_id", ""));
            if (f == null) return fail("1", "收藏夹不存在");
            JsonObject owner = r.store.user(s(f, "unid"));
            JsonObject o = Store.pick(f, "id", "unid", "folder_name", "info", "pic", "click");
            for (String k : new String[] {"nickname", "imgphoto", "addv", "medal", "is_inspector"}) o.addProperty(k, s(owner, k));
            o.addProperty("isFri", Views.friendFlag(r.store, r.myUnid(), s(f, "unid")));
            o.addProperty("sccount", String.valueOf(PackRoutes.count(r.store, "collects", "scj", s(f, "id"))));
            o.addProperty("issc", PackRoutes.has(r.store, "collects", r.myUnid(), "scj", s(f, "id")) ? "yes" : "no");
            o.addProperty("sharurl", shareUrl(r.store) + "?favid=" + s(f, "id"));
            o.addProperty("musicCou", String.valueOf(f.getAsJsonArray("voices").size()));
            o.addProperty("plcount", 0);
            return ok(obj("info", o));
        });
        // FavMusicList {hasNextPage, list: [MusicEntity]}: the folder's voices (ids of pack voices)
        route("favorite/musicList", r -> {
            JsonObject f = r.store.find("folders", "id", r.p("favorite_id", ""));
            if (f == null) return fail("1", "收藏夹不存在");
            return ok(Views.page(PackRoutes.voices(r.store, f), r.page(), "list"));
        });

        // ---- person page (PersonActivity, PersonWorksActivity, AddVoicePackageActivity) ----
        // OtherUserInfo {userinfo}
        route("user/user_popups", r -> {
            JsonObject u = r.store.user(r.p("r_unid", ""));
            if (u == null) return fail("1", "用户不存在");
            String me = r.myUnid(), unid = s(u, "unid");
            JsonObject o = Views.userInfo(r.store, u, me, false);
            o.addProperty("r_isfri", Views.friendFlag(r.store, unid, me));
            JsonObject def = null;
            for (JsonObject f : r.store.table("folders")) if (unid.equals(s(f, "unid"))) { def = f; break; }
            o.addProperty("mrscj", def == null ? "0" : s(def, "id"));
            JsonObject room = r.store.find("rooms", "owner", unid);
            o.addProperty("hasChatRoom", room == null ? "no" : "yes");
            o.addProperty("roomNo", room == null ? "" : s(room, "roomNo"));
            o.addProperty("isInOwnRoom", "no");
            o.addProperty("sharurl", shareUrl(r.store) + "?unid=" + unid);
            return ok(obj("userinfo", o));
        });
        // MyVoicePackageEntity {list}: the packs of r_unid (mine when r_unid is missing)
        route("script/userscript_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : Views.packsOf(r.store, r.p("r_unid", r.myUnid()))) {
                JsonObject o = Views.pack(r.store, p);
                o.addProperty("name", s(p, "title"));
                o.addProperty("sum", String.valueOf(p.getAsJsonArray("voices").size()));
                o.addProperty("labels", Views.labelNames(r.store, p));
                o.addProperty("status", p.has("status") ? Store.i(p, "status") : 1);
                o.addProperty("click", Store.i(p, "click"));
                o.addProperty("count", p.getAsJsonArray("voices").size());
                rows.add(o);
            }
            return ok(obj("list", arr(rows)));
        });
        // user/gift_wall: SocialRoutes

        // ---- circle post detail (DynamicDetailActivityV2) and comments ----
        // DyInfo {info: DynamicEntity}
        route("dynamic/square_info", r -> {
            JsonObject d = r.store.find("dynamics", "did", r.p("hhyid", ""));
            return d == null ? fail("1", "动态不存在") : ok(obj("info", Views.dynamic(r.store, d, r.myUnid())));
        });
        // CommentList: index/public_comment_list is in CircleRoutes

        // ---- wallet, follow lists, messages ----
        // WalletEntity: balance of the signed-in user and the recharge choices
        route("pay/my_wallet", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : r.store.table("recharge"))
                rows.add(obj("id", s(c, "id"), "ngid", s(c, "id"), "title", s(c, "title"), "price", s(c, "price"), "img", "", "isng", "no"));
            return ok(obj("myprofit_url", "https://www.service.example/wap/profit/index.html?unid=" + s(me, "unid"), "list", arr(rows),
                    "exchange", WalletRoutes.RATE, "exchange_text", "1钻石可兑换" + WalletRoutes.RATE + "皮蛋", "isshowtx", "yes",
                    "userinfo", obj("diamonds", s(me, "diamonds"), "money", s(me, "money"), "xieyi", "https://www.service.example/wap/agreement.html", "myprofit", s(me, "myprofit")),
                    "pppp", new JsonArray()));
        });
        // AttenListInfo: whom r_unid follows / who follows r_unid
        route("friend/attent_list_new", r -> ok(Views.page(people(r, true), r.page(), "list")));
        route("friend/fans_list_new", r -> ok(Views.page(people(r, false), r.page(), "list")));
        // notices (index/notification_message, receive_praise, xitong_xiaoxi): SocialRoutes

        // ---- labels (LabelsActivity, AddLabelActivity, LabelDetailActivity) and topics (TopicDetailAct) ----
        // AllLabelEntity {list: [{biglabel_id, biglabel, label_list}]}
        route("label/all_type_label", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.table("categories")) {
                List<JsonObject> labels = new ArrayList<>();
                for (JsonObject l : r.store.table("labels")) if (s(c, "id").equals(s(l, "biglabel_id"))) labels.add(label(r, l));
                list.add(obj("biglabel_id", s(c, "id"), "biglabel", s(c, "title"), "label_list", arr(labels)));
            }
            return ok(obj("list", list));
        });
        // LabelInfo {labelinfo}
        route("label/label_info", r -> {
            JsonObject l = r.store.find("labels", "id", r.p("labelid", ""));
            return l == null ? fail("1", "标签不存在") : ok(obj("labelinfo", label(r, l)));
        });
        // ListHomeGridEntity: the packs carrying the label; type "new" = newest first, else most played
        route("label/label_music_type", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : StartRoutes.packsBy(r.store, null, !"new".equals(r.p("type"))))
                if (StartRoutes.hasAnyLabel(p, new String[] {r.p("labelid", "")})) rows.add(Views.pack(r.store, p));
            return ok(Views.page(rows, r.page(), "list"));
        });
        // LabelDetailData: a circle topic's header and its list tabs
        route("dynamic/label_head", r -> {
            JsonObject t = r.store.find("topics", "id", r.p("label_id", ""));
            if (t == null) return fail("1", "话题不存在");
            int posts = 0;
            for (JsonObject d : r.store.table("dynamics"))
                if (d.getAsJsonArray("labels").contains(new com.google.gson.JsonPrimitive(s(t, "id")))) posts++;
            return ok(obj("label_info", obj("id", Store.i(t, "id"), "name", s(t, "name"), "imgphoto", s(t, "imgphoto"),
                    "uv", posts, "pv", posts, "px", 0, "adate", 0, "isrecomend", 0),
                    "is_attend", CircleRoutes.fans(t).contains(new com.google.gson.JsonPrimitive(r.myUnid())) ? 1 : 0,
                    "label_type_list", arr(java.util.Arrays.asList(obj("value", "new", "name", "最新"), obj("value", "hotness", "name", "最热")))));
        });
        // StrategyInfo {list: [{img, title, url}]}: the guides of the store
        route("help/strategy", r -> ok(obj("list", arr(r.store.table("strategies")))));
    }

    /** AllLabelEntity.ListBean.LabelListBean / LabelInfo.LabelinfoBean: one label, isdy = I subscribe to it. */
    static JsonObject label(Req r, JsonObject l) {
        int count = 0;
        for (JsonObject p : r.store.table("packs")) if (StartRoutes.hasAnyLabel(p, new String[] {s(l, "id")})) count++;
        return obj("labelid", s(l, "id"), "small_label_id", s(l, "id"), "biglabel_id", s(l, "biglabel_id"), "label", s(l, "label"),
                "img", s(l, "img"), "count", String.valueOf(count), "isdy", r.store.labelSubs.contains(r.myUnid() + ">" + s(l, "id")) ? "yes" : "no");
    }

    static List<JsonObject> people(Req r, boolean following) {
        String who = r.p("r_unid", r.myUnid());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : r.store.table("users")) {
            String unid = s(u, "unid");
            if (following ? r.store.follows(who, unid) : r.store.follows(unid, who)) {
                JsonObject o = Views.actor(r.store, u, r.myUnid());
                o.addProperty("r_isfri", Views.friendFlag(r.store, unid, r.myUnid()));
                rows.add(o);
            }
        }
        return rows;
    }

    /** MusicEntity: one voice of a pack, its URL encrypted for the list adapter that reads it. */
    static JsonObject voice(JsonObject p, JsonObject v, Crypto.Pair key) {
        return obj("id", s(v, "id"), "nid", s(v, "id"), "typeid", s(p, "id"), "title", s(v, "title"), "url", Crypto.encrypt(s(v, "url"), key),
                "isdel", "no", "adate", s(p, "adate"), "is_new", "no", "typeimg", s(p, "img"), "type", s(p, "category"),
                "isneedfx", s(p, "isneedfx"), "isneedsf", s(p, "isneedsf"), "state", "1");
    }

    static String shareUrl(Store st) {
        return s(st.seed.getAsJsonObject("share"), "url");
    }
}

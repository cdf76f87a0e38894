/* Part of the stand-in for the app's own backend server (not available): the paths the start and the five tabs of
 * MainActivityV2 call (config switch, version check, share data, user info, home / circle / message / mine /
 * chat-room lists), account registration and login with SMS codes, and follows / label subscriptions. Paths as in
 * http/ApiNormal.java; Volley literals with the same path (voice/share, user/get_userinfo) land here too. */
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
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class StartRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private StartRoutes() {}

    static void register() {
        // ---- start ----
        route("config/system_switch", r -> ok(Store.pick(r.store.config(), "isOpenChatRoom", "isShowAd")));
        // UpdateInfo {version}: the latest release when it is newer than the android_ver the app sends, else no version.
        route("voice/is_version", r -> {
            JsonObject v = r.store.seed.getAsJsonObject("version");
            long mine;
            try { mine = Long.parseLong(r.p("android_ver", "0")); } catch (NumberFormatException e) { mine = 0; }
            return ok(Long.parseLong(s(v, "android_ver")) > mine ? obj("version", v) : new JsonObject());
        });
        route("voice/share", r -> ok(obj("share", r.store.seed.getAsJsonObject("share"))));
        route("user/share_huidiao", r -> {
            JsonObject me = r.me();
            if (me != null) me.addProperty("shares", Store.i(me, "shares") + 1);
            return ok(new JsonPrimitive(""));
        });
        route("user/get_userinfo", r -> {
            JsonObject me = r.me();
            return me == null ? notLoggedIn() : ok(obj("userinfo", Views.userInfo(r.store, me, r.myUnid(), true)));
        });
        // unread counters (UserInfoEntity.userinfo.xtwd / wdpl / wdxx / wdhz / dyhd)
        route("user/unread_message", r -> {
            JsonObject me = r.me();
            return me == null ? notLoggedIn() : ok(obj("userinfo", Views.userInfo(r.store, me, r.myUnid(), true)));
        });

        // ---- account ----
        route("setting/send_coder", r -> {
            String phone = r.p("phone", "");
            if (!phone.matches("1\\d{10}")) return fail("1", "请输入正确的手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            r.store.smsCodes.put(phone, code);
            r.store.smsSentAt.put(phone, System.currentTimeMillis());
            return okNull("验证码已发送");
        });
        // Registration (or password reset of an existing phone) with the SMS code; data = UserInfo (no wrapper).
        route("login/userreg", r -> {
            String phone = r.p("phone", ""), code = r.p("coder", ""), pwd = r.p("password", "");
            String err = AccountRoutes.codeError(r.store, phone, code);
            if (err != null) return fail("1", err);
            if (pwd.length() < 6) return fail("1", "密码至少6位");
            r.store.smsCodes.remove(phone);
            JsonObject u = r.store.find("users", "phone", phone);
            if (u == null) u = AccountRoutes.newUser(r.store, phone, "用户" + phone.substring(phone.length() - 4));
            u.addProperty("password", pwd);
            u.addProperty("api_token", newToken());
            return ok("注册成功", Views.userInfo(r.store, u, s(u, "unid"), true));
        });
        // data = LoginResponse {userinfo}
        route("login/userlogin", r -> {
            JsonObject u = r.store.find("users", "phone", r.p("phone", ""));
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equals(r.p("password"))) return fail("1", "账号或密码错误");
            u.addProperty("api_token", newToken());
            if (r.p("registration_id") != null) u.addProperty("registration_id", r.p("registration_id"));
            return ok("登录成功", obj("userinfo", Views.userInfo(r.store, u, s(u, "unid"), true)));
        });
        // One path, two shapes (by encoding): multipart -> UserInfoEntity {userinfo}; form -> a String.
        route("user/perfect_information", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            if (r.multipart) {
                for (String f : new String[] {"nickname", "introduces", "provinces", "cities", "sextype"})
                    if (r.p(f) != null) me.addProperty(f, r.p(f));
                Req.Part img = r.files.get("imgphoto");
                if (img != null) {
                    String url = Store.MEDIA + "img/avatar-" + s(me, "unid") + "-" + System.nanoTime() + (img.fileName.endsWith(".png") ? ".png" : ".jpg");
                    r.store.putFile(url, img.bytes, img.contentType);
                    me.addProperty("imgphoto", url);
                }
                return ok("保存成功", obj("userinfo", Views.userInfo(r.store, me, s(me, "unid"), true)));
            }
            for (String f : new String[] {"mr_biaoqing", "medal"}) if (r.p(f) != null) me.addProperty(f, r.p(f));
            return ok("保存成功", new JsonPrimitive(""));
        });

        // ---- follows, label subscriptions (r_unid / labelid may be comma-joined) ----
        route("friend/add_attent", r -> {
            String me = r.myUnid();
            if ("0".equals(me)) return notLoggedIn();
            for (String u : r.p("r_unid", "").split(",")) {
                if (u.isEmpty() || u.equals(me)) continue;
                if (r.store.user(u) == null) return fail("1", "用户不存在");
                r.store.follows.add(me + ">" + u);
            }
            return okNull("关注成功");
        });
        route("friend/del_attent", r -> {
            String me = r.myUnid();
            if ("0".equals(me)) return notLoggedIn();
            for (String u : r.p("r_unid", "").split(",")) r.store.follows.remove(me + ">" + u);
            return okNull("已取消关注");
        });
        route("label/subscribe_label", r -> {
            String me = r.myUnid();
            if ("0".equals(me)) return notLoggedIn();
            for (String l : r.p("labelid", "").split(",")) if (r.store.find("labels", "id", l) != null) r.store.labelSubs.add(me + ">" + l);
            return okNull("订阅成功");
        });
        route("label/subscribe_label_qx", r -> {
            for (String l : r.p("labelid", "").split(",")) r.store.labelSubs.remove(r.myUnid() + ">" + l);
            return okNull("已取消订阅");
        });

        // ---- home tab ----
        route("voice/advlist", r -> {
            String type = r.p("type", "main");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : r.store.table("banners"))
                if (type.equals(s(b, "type"))) out.add(Store.pick(b, "id", "mainid", "type", "tztype", "banner", "html", "isjoin", "isopensafafi", "adate"));
            return ok(obj("list", arr(out)));
        });
        route("index/today_recommend", r -> {
            JsonArray typeList = new JsonArray();
            typeList.add(obj("title", "热门", "type", "hotyyb", "isDefault", "yes"));
            for (JsonObject c : r.store.table("categories")) typeList.add(obj("title", s(c, "title"), "type", s(c, "type"), "isDefault", "no"));
            return ok(obj("typeList", typeList, "list", arr(homeSections(r))));
        });
        // type=hotyyb -> NewHomeTopEntity (sections); other types -> NewHomeTopEntityV2 (flat list of that category)
        route("index/nav/list", r -> {
            String type = r.p("type", "hotyyb");
            if ("hotyyb".equals(type))
                return ok(obj("list", arr(Arrays.asList(section("yyb", "热门语音包", "hot", packRows(r, packsBy(r.store, null, true)))))));
            return ok(obj("list", arr(packRows(r, packsBy(r.store, categoryOf(r.store, type), true)))));
        });
        route("index/home_index_new", r -> {
            JsonArray nav = new JsonArray();
            for (JsonObject c : r.store.table("categories")) nav.add(Store.pick(c, "icon", "title", "type"));
            return ok(obj("daohang", nav, "list", arr(homeSections(r))));
        });
        // "换一批": the next 4 packs of the section's order, turning round on each call
        route("index/index_change_music", r -> {
            String type = r.p("type", "hot");
            List<JsonObject> packs = packRows(r, packsBy(r.store, "market".equals(type) ? null : categoryOf(r.store, type), !"new".equals(type)));
            String k = "rotation." + type;
            int at = Store.i(r.store.config(), k);
            r.store.config().addProperty(k, at + 4);
            List<JsonObject> out = new ArrayList<>();
            for (int n = 0; n < Math.min(4, packs.size()); n++) out.add(packs.get((at + n) % packs.size()));
            JsonObject sec = section("yyb", "换一批", type, out);
            sec.addProperty("change_button", "yes");
            return ok(sec);
        });
        route("subscribe/ranking_type", r -> ok(obj("list", arr(r.store.table("rankingTypes")))));
        route("subscribe/ranking_rules", r -> ok(obj("info", "按近7天的播放与关注计算"))); // RankingRules {info}
        route("subscribe/ranking", r -> {
            List<JsonObject> rows = new ArrayList<>();
            if (r.p("type", "").contains("yyb")) {
                for (JsonObject p : packsBy(r.store, null, true)) {
                    JsonObject o = Views.pack(r.store, p);
                    o.addProperty("yybid", s(p, "id"));
                    rows.add(o);
                }
            } else {
                for (JsonObject u : r.store.table("users")) rows.add(Views.actor(r.store, u, r.myUnid()));
                rows.sort(Comparator.comparingInt((JsonObject o) -> -Integer.parseInt(s(o, "fans"))));
            }
            return ok(Views.page(rows, r.page(), "list"));
        });
        // ListHomeGridEntity: packs of a big label (category id or type), optional label ids, sort pxtype
        route("label/music_type_list", r -> {
            JsonObject cat = categoryOf(r.store, r.p("biglabel_id"));
            List<JsonObject> packs = packsBy(r.store, cat, !"new".equals(r.p("pxtype")));
            String labels = r.p("labelid", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : packs) if (labels.isEmpty() || hasAnyLabel(p, labels.split(","))) rows.add(Views.pack(r.store, p));
            return ok(Views.page(rows, r.page(), "list"));
        });
        // LabelTypeEntity: the home tab's category pages {biglabel_id, biglabel, pxtype [{title, pxtype}], small_label [[label]]}
        route("label/speech_tag", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.table("categories")) {
                JsonArray small = new JsonArray();
                small.add(obj("labelid", "", "label", "全部", "small_label_id", "", "biglabel_id", s(c, "id"))); // checked first: no filter
                for (JsonObject l : r.store.table("labels"))
                    if (s(c, "id").equals(s(l, "biglabel_id")))
                        small.add(obj("labelid", s(l, "id"), "label", s(l, "label"), "small_label_id", s(l, "id"), "biglabel_id", s(c, "id")));
                JsonArray groups = new JsonArray();
                groups.add(small);
                list.add(obj("biglabel_id", s(c, "id"), "biglabel", s(c, "title"), "pxtype", arr(r.store.table("sortTypes")), "small_label", groups));
            }
            return ok(obj("list", list));
        });
        route("voice/voice_type", r -> {
            String pay = r.p("paytype", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : packsBy(r.store, null, true)) if (pay.isEmpty() || pay.equals(s(p, "paytype"))) rows.add(Views.pack(r.store, p));
            return ok(Views.page(rows, r.page(), "list"));
        });

        // ---- chat-room tab ----
        route("chat/room/list", r -> {
            String type = r.p("type", "hot"), roomType = r.p("roomType", "");
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : r.store.table("rooms"))
                if ((roomType.isEmpty() || roomType.equals(s(room, "roomType"))) && ("hot".equals(type) || type.equals(s(room, "label"))))
                    rooms.add(room);
            rooms.sort(Comparator.comparingInt((JsonObject o) -> -Views.online(o)));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject room : rooms) rows.add(Views.roomRow(r.store, room));
            JsonObject out = Views.page(rows, r.page(), "roomList");
            JsonArray tabs = new JsonArray();
            for (JsonObject t : r.store.table("roomTabs"))
                tabs.add(obj("type", s(t, "type"), "title", s(t, "title"), "icon", "", "highlightIcon", "", "checked", false));
            out.add("typeList", tabs);
            out.addProperty("currentType", type);
            out.add("roomTypeList", arr(r.store.table("roomTypes")));
            JsonArray banners = new JsonArray();
            for (JsonObject b : r.store.table("banners"))
                if ("room".equals(s(b, "type")))
                    banners.add(obj("id", Store.i(b, "id"), "mainid", s(b, "mainid"), "banner", s(b, "banner"), "html", s(b, "html"),
                            "type", s(b, "type"), "tztype", Store.i(b, "tztype"), "isjoin", "no", "isopensafafi", "no", "more_topimg", "",
                            "showxitong", 0, "adate", 0, "shisshow", "yes"));
            out.add("banner", banners);
            return ok(out);
        });
        // RoomMarksBean: the list sits in data.data
        route("chat/room/labels", r -> ok(obj("data", arr(r.store.table("roomLabels")))));
        route("chat/myroom", r -> {
            String me = r.myUnid();
            if ("0".equals(me)) return notLoggedIn();
            JsonObject room = r.store.find("rooms", "owner", me);
            return room == null ? fail("1", "您还没有创建房间") : ok(Views.room(r.store, room, me));
        });

        // entering / leaving a room (lower-case roomno here): RoomData after entering; leaving answers a raw envelope
        route("chat/isInRoom", r -> {
            JsonObject room = r.store.find("rooms", "roomNo", r.p("roomno"));
            if (room == null) return fail("1", "房间不存在");
            String me = r.myUnid();
            String status = RoomRoutes.list(room, "kicked").contains(new JsonPrimitive(me)) ? "kickout"
                    : room.getAsJsonArray("members").contains(new JsonPrimitive(me)) ? "in"
                    : Views.online(room) >= Store.i(room, "maxMemberCount") ? "full"
                    : "yes".equals(s(room, "isLock")) && !me.equals(s(room, "owner")) ? "locked" : "allow";
            return ok(obj("status", status, "msg", "full".equals(status) ? "房间已满" : ""));
        });
        route("chat/inRoom", r -> {
            String me = r.myUnid();
            if ("0".equals(me)) return notLoggedIn();
            JsonObject room = r.store.find("rooms", "roomNo", r.p("roomno"));
            if (room == null) return fail("1", "房间不存在");
            if ("yes".equals(s(room, "isLock")) && !me.equals(s(room, "owner")) && !s(room, "password").equals(r.p("password", "")))
                return fail("1", "房间密码错误");
            JsonArray members = room.getAsJsonArray("members");
            if (!members.contains(new JsonPrimitive(me))) members.add(me);
            return ok(Views.room(r.store, room, me));
        });
        route("chat/outRoom", r -> {
            JsonObject room = r.store.find("rooms", "roomNo", r.p("roomno"));
            if (room != null) room.getAsJsonArray("members").remove(new JsonPrimitive(r.myUnid()));
            return okNull("已退出房间");
        });

        // ---- circle tab ----
        // CircleTitleEntity / HhyTitleList (same path): {list: [{title, type}], forbid_user_term: []}
        route("dynamic/hhy_type", r -> ok(obj("list", arr(r.store.table("circleTitles")), "forbid_user_term", arr(r.store.table("forbidTerms")))));
        // CircleListData: type all / tj | gz (authors I follow) | good (digest) | gr (r_unid's posts) | label (label_id, value
        // hotness = most liked first, order_by reply_time); newest first, tops first for "all" / "tj"
        route("dynamic/square_lists", r -> {
            String type = r.p("type", "all"), me = r.myUnid(), label = r.p("label_id", "");
            List<JsonObject> ds = new ArrayList<>();
            for (JsonObject d : r.store.table("dynamics")) {
                boolean keep = "gz".equals(type) ? r.store.follows(me, s(d, "unid"))
                        : "good".equals(type) ? "yes".equals(s(d, "is_good"))
                        : "gr".equals(type) ? s(d, "unid").equals(r.p("r_unid", me))
                        : !"label".equals(type) || d.getAsJsonArray("labels").contains(new JsonPrimitive(label));
                if (keep) ds.add(d);
            }
            String by = "reply_time".equals(r.p("order_by")) ? "reply_time" : "d_date";
            ds.sort(Comparator.comparing((JsonObject d) -> d.has(by) ? s(d, by) : s(d, "d_date")).reversed());
            if ("hotness".equals(r.p("value"))) ds.sort(Comparator.comparing((JsonObject d) -> -d.getAsJsonArray("zan").size()));
            if ("all".equals(type) || "tj".equals(type)) ds.sort(Comparator.comparing((JsonObject d) -> !"yes".equals(s(d, "is_top"))));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : ds) rows.add(Views.dynamic(r.store, d, me));
            JsonObject out = Views.page(rows, r.page(), "list");
            JsonArray rec = new JsonArray();
            for (JsonObject t : r.store.table("topics")) {
                int n = 0;
                for (JsonObject d : r.store.table("dynamics")) if (d.getAsJsonArray("labels").contains(new JsonPrimitive(s(t, "id")))) n++;
                rec.add(obj("id", s(t, "id"), "name", s(t, "name"), "imgphoto", s(t, "imgphoto"), "pv", String.valueOf(n), "uv", String.valueOf(n)));
            }
            out.add("recommend_labels", rec);
            return ok(out);
        });

        // ---- message tab (subscriptions) ----
        // mrtype: the tab to open — "bq" with label subscriptions, "user" when following someone, "" -> recommendations
        route("subscribe/subscri_list_judge", r -> {
            String me = r.myUnid();
            boolean labels = false;
            for (String x : r.store.labelSubs) labels |= x.startsWith(me + ">");
            return ok(obj("mrtype", labels ? "bq" : r.store.attentionOf(me) > 0 ? "user" : ""));
        });
        route("subscribe/interested_voice", r -> {
            String me = r.myUnid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : r.store.table("users"))
                if (!s(u, "unid").equals(me) && !r.store.follows(me, s(u, "unid"))) rows.add(Views.actor(r.store, u, me));
            return ok(Views.page(rows, 1, "list"));
        });
        route("subscribe/interested_label", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : r.store.table("labels"))
                if (!r.store.labelSubs.contains(r.myUnid() + ">" + s(l, "id")))
                    rows.add(obj("label", s(l, "label"), "labelid", s(l, "id"), "biglabel_id", s(l, "biglabel_id")));
            return ok(obj("list", arr(rows)));
        });
        // SubscriptionListBean: type bq -> packs with my labels (item type "1"); yyb -> both; user -> packs of people I follow
        route("subscribe/subscri_list_new", r -> {
            String me = r.myUnid(), type = r.p("type", "bq");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : packsBy(r.store, null, false)) {
                String byLabel = null;
                for (JsonElement l : p.getAsJsonArray("labels")) if (r.store.labelSubs.contains(me + ">" + l.getAsString())) byLabel = l.getAsString();
                boolean byUser = r.store.follows(me, s(p, "unid"));
                if ("bq".equals(type) ? byLabel == null : "user".equals(type) ? !byUser : byLabel == null && !byUser) continue;
                JsonObject o = Views.pack(r.store, p);
                o.addProperty("type", byLabel != null && !"user".equals(type) ? "1" : "2");
                o.addProperty("describe", s(p, "info"));
                o.addProperty("update", s(p, "adate"));
                JsonObject lab = r.store.find("labels", "id", byLabel != null ? byLabel : s(o, "labelid"));
                o.add("labelid", lab == null ? null : obj("id", s(lab, "id"), "img", s(lab, "img"), "label", s(lab, "label")));
                rows.add(o);
            }
            return ok(Views.page(rows, r.page(), "list"));
        });

        // ---- mine tab ----
        // NewFavListInfo: the user's folders (list) and what they collected (sclist: folders "scj" / voice packs "yyb")
        route("favorite/user_favorite_list_new", r -> {
            String who = r.p("r_unid", r.myUnid());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : r.store.table("folders")) if (who.equals(s(f, "unid"))) list.add(Views.folder(r.store, f));
            List<JsonObject> sc = new ArrayList<>();
            for (JsonElement c : r.store.seed.getAsJsonArray("collects")) {
                JsonArray x = c.getAsJsonArray();
                if (!who.equals(x.get(0).getAsString())) continue;
                String kind = x.get(1).getAsString(), id = x.get(2).getAsString();
                if ("scj".equals(kind)) {
                    JsonObject f = r.store.find("folders", "id", id);
                    if (f != null) { JsonObject o = Views.folder(r.store, f); o.addProperty("type", "scj"); sc.add(o); }
                } else {
                    JsonObject p = r.store.find("packs", "id", id);
                    if (p != null) { JsonObject o = Views.pack(r.store, p); o.addProperty("type", kind); sc.add(o); }
                }
            }
            return ok(obj("list", arr(list), "sclist", arr(sc)));
        });
        route("config/magicbox", r -> {
            JsonObject me = r.me();
            return ok(obj("magic_box", Store.i(me, "magic_box"), "invite_code", Store.i(me, "invite_code") > 0 ? 1 : 0));
        });
        route("config/halloween", r -> ok(obj("is_open", s(r.store.config(), "vivo_open"), "url", s(r.store.config(), "vivo_url"))));
    }

    static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    /** The home page sections: voice packs, voice actors, labels, folders, hot rooms (HomeAdapter types yyb/user/bq/scj/chatroom). */
    static List<JsonObject> homeSections(Req r) {
        Store st = r.store;
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : st.table("users")) if (!s(u, "unid").equals(r.myUnid())) users.add(Views.actor(st, u, r.myUnid()));
        List<JsonObject> folders = new ArrayList<>();
        for (JsonObject f : st.table("folders")) folders.add(Views.folder(st, f));
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : st.table("rooms")) rooms.add(Views.roomRow(st, room));
        List<JsonObject> packs = packRows(r, packsBy(st, null, true));
        List<JsonObject> labels = new ArrayList<>();
        for (JsonObject l : st.table("labels")) labels.add(obj("type", "bq", "labelid", s(l, "id"), "label", s(l, "label")));
        labels.add(obj("type", "bq", "labelid", "", "label", "全部标签")); // the last tag opens all labels
        return Arrays.asList(section("yyb", "今日推荐", "hot", packs.subList(0, Math.min(4, packs.size()))),
                section("user", "推荐声优", "user", users), section("bq", "热门标签", "bq", labels), section("scj", "精选收藏夹", "scj", folders),
                section("chatroom", "热门房间", "chatroom", rooms));
    }

    static JsonObject section(String type, String title, String moreType, List<JsonObject> rows) {
        return obj("type", type, "title", title, "icon", "", "ismore", "yes", "more_type", moreType, "more_topimg", "",
                "change_button", "yyb".equals(type) ? "yes" : "no", "label_type", "0", "list", arr(rows));
    }

    static List<JsonObject> packRows(Req r, List<JsonObject> packs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : packs) {
            JsonObject o = Views.pack(r.store, p);
            o.addProperty("type", "yyb"); // HomeSingleEntity: the row's kind in the home lists' mixed adapter
            out.add(o);
        }
        return out;
    }

    /** Packs of a category (null = all), by clicks or newest first. */
    static List<JsonObject> packsBy(Store st, JsonObject category, boolean byClicks) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.table("packs")) if (category == null || s(category, "id").equals(s(p, "category"))) out.add(p);
        if (byClicks) out.sort(Comparator.comparingInt((JsonObject p) -> -Store.i(p, "click")));
        else out.sort(Comparator.comparing((JsonObject p) -> s(p, "adate")).reversed());
        return out;
    }

    /** A category by id or type (null if none). */
    static JsonObject categoryOf(Store st, String idOrType) {
        JsonObject c = st.find("categories", "id", idOrType);
        return c != null ? c : st.find("categories", "type", idOrType);
    }

    static boolean hasAnyLabel(JsonObject p, String[] ids) {
        for (String id : ids) if (p.getAsJsonArray("labels").contains(new JsonPrimitive(id))) return true;
        return false;
    }
}

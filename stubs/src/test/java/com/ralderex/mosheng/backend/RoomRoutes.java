/* Part of the stand-in for the app's own backend server (not available): the chat rooms' own paths (room info, mic
 * seats, gifts, members, admins, kicks, lock, rankings, topic, search, create / edit, reports, music). Computed from the
 * "rooms" rows: each keeps its members, its 8 mic seats ("mics"), its admins and the users kicked out; gifts sent in a
 * room are kept in "roomGifts". Room paths take "roomNo" (chat/isInRoom, inRoom, outRoom and reports "roomno").
 * Paths as in http/ApiNormal.java. */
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
import com.netease.nimlib.NimCore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class RoomRoutes {
    private RoomRoutes() {}

    static final int SEATS = 8;

    static void register() {
        route("chat/room/info", r -> {
            JsonObject room = room(r);
            return room == null ? fail("1", "房间不存在") : ok(Views.room(r.store, room, r.myUnid()));
        });
        // mic seats: up (a free, unlocked seat; one seat a user), down, exchange (to another free seat)
        route("chat/room/microphone/up", r -> {
            JsonObject room = room(r);
            if (room == null) return fail("1", "房间不存在");
            String unid = r.p("unids", r.myUnid());
            JsonObject seat = seat(room, r.p("position", ""));
            if (seat == null || !s(seat, "unid").isEmpty()) return fail("1", "该麦位已有人");
            if ("yes".equals(s(seat, "isLockMic"))) return fail("1", "该麦位已被锁定");
            if (seatOf(room, unid) != null) return fail("1", "该用户已经在麦上了");
            seat.addProperty("unid", unid);
            seat.addProperty("isOpenMic", "yes");
            return ok(Views.room(r.store, room, r.myUnid()));
        });
        route("chat/room/microphone/down", r -> {
            JsonObject room = room(r);
            if (room == null) return fail("1", "房间不存在");
            JsonObject seat = seatOf(room, r.p("unids", r.myUnid()));
            if (seat == null) return fail("1", "该用户不在麦上");
            seat.addProperty("unid", "");
            return ok(Views.room(r.store, room, r.myUnid()));
        });
        route("chat/room/microphone/exchange", r -> {
            JsonObject room = room(r);
            if (room == null) return fail("1", "房间不存在");
            JsonObject from = seatOf(room, r.p("unids", r.myUnid())), to = seat(room, r.p("position", ""));
            if (from == null || to == null || !s(to, "unid").isEmpty()) return fail("1", "换麦失败");
            to.addProperty("unid", s(from, "unid"));
            to.addProperty("isOpenMic", s(from, "isOpenMic"));
            from.addProperty("unid", "");
            return ok(Views.room(r.store, room, r.myUnid()));
        });
        route("chat/room/micstatus/change", r -> {
            JsonObject room = room(r);
            JsonObject seat = room == null ? null : seat(room, r.p("position", ""));
            if (seat == null) return fail("1", "麦位不存在");
            seat.addProperty("isOpenMic", r.p("isOpenMic", "yes"));
            return okNull("操作成功");
        });
        // dice (猜拳): a result 0..3 for the caller, as the craps_<n> images; the room's members get it on the caller's seat
        route("chat/room/craps", r -> {
            int craps = (int) (Math.random() * 4);
            JsonObject room = room(r), seat = room == null ? null : seatOf(room, r.myUnid());
            if (seat != null) toRoom(room, "crapsGame", obj("crapsInfo", arr(java.util.Collections.singletonList(
                    obj("unid", r.myUnid(), "position", Store.i(seat, "position"), "num", craps)))));
            return ok(obj("craps", craps));
        });

        // ---- owner / admin actions ----
        route("chat/room/lock", r -> {
            JsonObject room = owned(r);
            if (room == null) return fail("1", "只有房主可以操作");
            if (!r.p("password", "").matches("\\d{4}")) return fail("1", "密码长度请设置为4位！");
            room.addProperty("isLock", "yes");
            room.addProperty("password", r.p("password"));
            return ok("上锁成功", obj("ret", "0", "msg", "上锁成功"));
        });
        route("chat/room/unlock", r -> {
            JsonObject room = owned(r);
            if (room == null) return fail("1", "只有房主可以操作");
            room.addProperty("isLock", "no");
            room.addProperty("password", "");
            return ok("解锁成功", new JsonPrimitive("no"));
        });
        // the public screen (chat) closed / opened
        route("chat/room/mute", r -> {
            JsonObject room = owned(r);
            if (room == null) return fail("1", "只有房主可以操作");
            room.addProperty("isOpenPublicScreen", "no".equals(s(room, "isOpenPublicScreen")) ? "yes" : "no");
            return okNull("操作成功");
        });
        route("chat/room/close", r -> {
            JsonObject room = room(r);
            if (room == null || !"1".equals(s(r.me(), "is_inspector"))) return fail("1", "无权操作");
            room.addProperty("isClose", "yes");
            room.getAsJsonArray("members").remove(new JsonPrimitive(r.myUnid()));
            return okNull("操作成功");
        });
        route("chat/kickedOutRoom", r -> {
            JsonObject room = room(r);
            if (room == null || !manages(room, r.myUnid())) return fail("1", "无权操作");
            String unid = r.p("unids", "");
            room.getAsJsonArray("members").remove(new JsonPrimitive(unid));
            JsonObject seat = seatOf(room, unid);
            if (seat != null) seat.addProperty("unid", "");
            list(room, "kicked").add(unid);
            return okNull("操作成功");
        });
        // data must stay null (the callers' listeners are typed differently)
        route("chat/room/set_unset_admin", r -> {
            JsonObject room = owned(r);
            if (room == null) return fail("1", "只有房主可以设置房管");
            JsonArray admins = list(room, "admins");
            for (String unid : r.p("unids", "").split(",")) {
                admins.remove(new JsonPrimitive(unid));
                if ("set".equals(r.p("action"))) admins.add(unid);
            }
            return okNull("操作成功");
        });
        route("chat/room/update_topic", r -> {
            JsonObject room = room(r);
            if (room == null || !manages(room, r.myUnid())) return fail("1", "无权操作");
            room.addProperty("topic", r.p("topic", ""));
            room.addProperty("topicContent", r.p("topicContent", ""));
            return ok("更新成功", new JsonPrimitive("ok"));
        });

        // ChatMemberData {list, hasNextPage}: online members, owner first, then admins, then the others
        route("chat/room/members", r -> {
            JsonObject room = room(r);
            if (room == null) return fail("1", "房间不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (com.google.gson.JsonElement m : room.getAsJsonArray("members")) {
                JsonObject u = r.store.user(m.getAsString());
                if (u == null) continue;
                String unid = s(u, "unid");
                JsonObject o = Store.pick(u, "unid", "nickname", "imgphoto", "sextype", "is_inspector");
                o.addProperty("level", s(u, "userLevel"));
                o.addProperty("isOnMic", seatOf(room, unid) != null ? "yes" : "no");
                o.addProperty("isAdmin", list(room, "admins").contains(new JsonPrimitive(unid)) ? "yes" : "no");
                o.addProperty("isOwner", unid.equals(s(room, "owner")) ? "yes" : "no");
                rows.add(o);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> !"yes".equals(s(o, "isOwner"))).thenComparing(o -> !"yes".equals(s(o, "isAdmin"))));
            return ok(Views.page(rows, r.page(), "list"));
        });

        // ---- gifts ----
        // GiftData {money, list, eggGiftList}; an egg gift is then sent through chat/room/reward like any gift
        route("chat/room/gift_list", r -> {
            List<JsonObject> gifts = new ArrayList<>(), eggs = new ArrayList<>();
            for (JsonObject g : r.store.table("gifts")) // egg rows go to the egg tab
                (Store.i(g, "egg") == 1 ? eggs : gifts).add(obj("id", Store.i(g, "id"), "title", s(g, "title"), "pic", s(g, "pic"), "ylqpic", s(g, "pic"),
                        "price", Store.i(g, "price"), "free_num", 0, "is_special", Store.i(g, "price") >= 500 ? 1 : 0));
            JsonObject me = r.me();
            return ok(obj("money", me == null ? "0" : s(me, "money"), "list", arr(gifts), "eggGiftList", arr(eggs)));
        });
        // UserInfoEntity: price x num for each receiver leaves the sender's coins and raises the receivers' charm. The room's
        // members get a giftNotification (GiftBean), or for an egg row a "zadan" (EggBean); a special gift (as gift_list's
        // is_special) also goes to every room as a giftBroadcast
        route("chat/room/reward", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject room = room(r);
            JsonObject g = r.store.find("gifts", "id", r.p("giftId"));
            if (room == null || g == null) return fail("1", "礼物不存在");
            String[] to = r.p("unids", "").split(",");
            int num = Math.max(1, Integer.parseInt(r.p("num", "1"))), each = Store.i(g, "price") * num;
            if (Store.i(me, "money") < each * to.length) return fail("1", "余额不足");
            WalletRoutes.add(me, "money", -each * to.length);
            List<JsonObject> toUsers = new ArrayList<>();
            for (String unid : to) {
                JsonObject u = r.store.user(unid);
                if (u != null) WalletRoutes.add(u, "charm", each);
                if (u != null) toUsers.add(giftUser(u));
                r.store.add("roomGifts", obj("roomNo", s(room, "roomNo"), "from", s(me, "unid"), "to", unid, "gift", s(g, "id"),
                        "num", num, "coins", each, "time", System.currentTimeMillis()));
            }
            String toUser = toUsers.stream().map(u -> s(u, "nickname")).collect(Collectors.joining("、"));
            if (Store.i(g, "egg") == 1) {
                toRoom(room, "zadan", obj("unid", s(me, "unid"), "nickname", s(me, "nickname"),
                        "content", s(me, "nickname") + "砸金蛋，" + toUser + "获得[" + s(g, "title") + "]×" + num));
            } else {
                boolean special = Store.i(g, "price") >= 500;
                JsonObject gift = obj("giftId", Store.i(g, "id"), "giftNum", num, "giftName", s(g, "title"), "giftIcon", s(g, "pic"),
                        "svgaUrl", s(g, "svga"), "isSpecial", special ? 1 : 0, "fromUnid", s(me, "unid"), "fromUser", giftUser(me),
                        "toUnids", Store.strings(java.util.Arrays.asList(to)), "toUsers", arr(toUsers), "toUser", toUser,
                        "roomNo", s(room, "roomNo"), "roomName", s(room, "name"), "yunxinRoomNo", Store.i(room, "yunxinRoomNo"));
                toRoom(room, "giftNotification", gift);
                gift.addProperty("isBroadCast", true);
                if (special) for (JsonObject any : r.store.table("rooms")) toRoom(any, "giftBroadcast", gift);
            }
            return ok(obj("userinfo", Views.userInfo(r.store, me, s(me, "unid"), true)));
        });
        // RoomRankData {list}: coins received (charm) / given (contribution) in this room within the period, most first
        route("chat/room/charm_rank", r -> rank(r, "to"));
        route("chat/room/contribution_rank", r -> rank(r, "from"));

        // SearchRoomBean {list, hasNextPage}: by room number or a part of the name
        route("chat/room/search", r -> {
            String k = r.p("keywords", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject room : r.store.table("rooms"))
                if (!k.isEmpty() && (s(room, "roomNo").equals(k) || s(room, "name").contains(k))) rows.add(Views.room(r.store, room, r.myUnid()));
            return ok(Views.page(rows, r.page(), "list"));
        });
        // CreateRoomBean {data: {roomNo, cover}}: create (one room a user) or edit my room
        route("chat/room", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject room = r.store.find("rooms", "owner", s(me, "unid"));
            if ("create".equals(r.p("action"))) {
                if (room != null) return fail("1", "您已经创建过房间");
                String id = r.store.nextId("rooms", "id");
                room = obj("id", Integer.parseInt(id), "roomNo", 100000 + Integer.parseInt(id), "owner", s(me, "unid"), "roomType", 0,
                        "cover", "", "topic", "", "topicContent", "", "announcement", "", "welcomeWord", "", "isLock", "no", "password", "",
                        "maxMemberCount", 200, "initMemberCount", 0, "yunxinRoomNo", 500000 + Integer.parseInt(id), "members", new JsonArray());
                r.store.add("rooms", room);
            } else if (room == null || !s(room, "roomNo").equals(r.p("roomNo"))) return fail("1", "房间不存在");
            room.addProperty("name", r.p("name", s(room, "name")));
            room.addProperty("label", r.p("tag", s(room, "label")));
            if (r.p("welcomeWord") != null) room.addProperty("welcomeWord", r.p("welcomeWord"));
            Req.Part cover = r.files.get("cover");
            if (cover != null) {
                String url = Store.MEDIA + "room/" + s(room, "roomNo") + "-" + System.nanoTime() + ".jpg";
                r.store.putFile(url, cover.bytes, "image/jpeg");
                room.addProperty("cover", url);
            }
            return ok(obj("data", obj("roomNo", s(room, "roomNo"), "cover", s(room, "cover"))));
        });
        // a report: kept with its pictures
        route("chat/roomReportInfo", r -> {
            if (r.me() == null) return notLoggedIn();
            if (r.store.find("rooms", "roomNo", r.p("roomno")) == null) return fail("1", "房间不存在");
            r.store.add("roomReports", obj("roomNo", r.p("roomno"), "unid", r.myUnid(), "type", r.p("type", ""), "info", r.p("info", ""),
                    "contact", r.p("contact", ""), "pics", r.files.size()));
            return okNull("举报成功");
        });
        // ---- room music: the song packages are the voice packs; "songs" keeps each user's list {unid, id} ----
        // AddSongPkgListBean {list: [{id, title, newimg, count}]}
        route("chat/song/packages_list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : r.store.table("packs"))
                rows.add(obj("id", s(p, "id"), "title", s(p, "title"), "newimg", s(p, "img"), "count", String.valueOf(p.getAsJsonArray("voices").size())));
            return ok(obj("list", arr(rows)));
        });
        // SongListDetailBean {list}: a package's songs (typeId)
        route("chat/song/music_list", r -> {
            JsonObject p = r.store.find("packs", "id", r.p("typeId"));
            if (p == null) return fail("1", "歌单不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : Store.list(p.getAsJsonArray("voices"))) rows.add(song(r.store, p, v));
            return ok(obj("list", arr(rows)));
        });
        route("chat/song/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : r.store.table("songs"))
                if (s(m, "unid").equals(r.myUnid()))
                    for (JsonObject p : r.store.table("packs"))
                        for (JsonObject v : Store.list(p.getAsJsonArray("voices"))) if (s(v, "id").equals(s(m, "id"))) rows.add(song(r.store, p, v));
            return ok(Views.page(rows, r.page(), "list"));
        });
        route("chat/song/add_to_mylist", r -> {
            if (r.me() == null) return notLoggedIn();
            for (String id : r.p("musicIds", "").split(","))
                if (!id.isEmpty() && mySong(r, id) == null) r.store.add("songs", obj("unid", r.myUnid(), "id", id));
            return okNull("添加成功");
        });
        route("chat/song/delete_from_mylist", r -> {
            for (String id : r.p("deleteIds", "").split(",")) r.store.seed.getAsJsonArray("songs").remove(mySong(r, id));
            return okNull("删除成功");
        });
        route("chat/song/delete_all", r -> {
            for (JsonObject m : r.store.table("songs")) if (s(m, "unid").equals(r.myUnid())) r.store.seed.getAsJsonArray("songs").remove(m);
            return okNull("清除成功");
        });
    }

    /** The app's server sends a custom message ("type" and the bean's keys, as chat/CustomAttachParser reads them) to the
     *  room's chat room members through the IM's server side. */
    static void toRoom(JsonObject room, String type, JsonObject bean) {
        JsonObject msg = bean.deepCopy();
        msg.addProperty("type", type);
        NimCore.serverSendsToRoom(s(room, "yunxinRoomNo"), msg.toString());
    }

    /** GiftBean.FromUserBean / ToUsersBean: unid and addv as numbers. */
    private static JsonObject giftUser(JsonObject u) {
        return obj("unid", Store.i(u, "unid"), "nickname", s(u, "nickname"), "imgphoto", s(u, "imgphoto"), "sextype", s(u, "sextype"), "addv", Store.i(u, "addv"));
    }

    private static JsonObject mySong(Req r, String id) {
        for (JsonObject m : r.store.table("songs")) if (s(m, "unid").equals(r.myUnid()) && s(m, "id").equals(id)) return m;
        return null;
    }

    /** SongListDetailBean.ListBean: a pack's voice, shared by the pack's author. */
    private static JsonObject song(Store st, JsonObject p, JsonObject v) {
        JsonObject author = st.user(s(p, "unid"));
        return obj("id", s(v, "id"), "title", s(v, "title"), "nickname", author == null ? "" : s(author, "nickname"),
                "imgphoto", author == null ? "" : s(author, "imgphoto"), "size", 0, "url", s(v, "url"));
    }

    private static JsonObject room(Req r) {
        return r.store.find("rooms", "roomNo", r.p("roomNo", r.p("roomno")));
    }

    /** The room of the request when the caller owns it. */
    private static JsonObject owned(Req r) {
        JsonObject room = room(r);
        return room != null && s(room, "owner").equals(r.myUnid()) ? room : null;
    }

    static boolean manages(JsonObject room, String unid) {
        return s(room, "owner").equals(unid) || list(room, "admins").contains(new JsonPrimitive(unid));
    }

    static JsonArray list(JsonObject room, String f) {
        if (!room.has(f)) room.add(f, new JsonArray());
        return room.getAsJsonArray(f);
    }

    /** The room's seats (made on first use: positions 1..8, free, open). */
    static List<JsonObject> seats(JsonObject room) {
        JsonArray mics = list(room, "mics");
        if (mics.size() == 0)
            for (int k = 1; k <= SEATS; k++) mics.add(obj("position", k, "unid", "", "isOpenMic", "yes", "isLockMic", "no"));
        return Store.list(mics);
    }

    private static JsonObject seat(JsonObject room, String position) {
        for (JsonObject m : seats(room)) if (s(m, "position").equals(position)) return m;
        return null;
    }

    private static JsonObject seatOf(JsonObject room, String unid) {
        for (JsonObject m : seats(room)) if (!unid.isEmpty() && s(m, "unid").equals(unid)) return m;
        return null;
    }

    /** RoomData.micStatus: the seats as RoomBean rows, with the seated user's head frame and seat in use. */
    static JsonArray micStatus(Store st, JsonObject room) {
        JsonArray out = new JsonArray();
        for (JsonObject m : seats(room)) {
            String unid = s(m, "unid");
            JsonObject u = st.user(unid);
            JsonObject o = obj("position", Store.i(m, "position"), "unid", unid, "isOpenMic", s(m, "isOpenMic"), "isLockMic", s(m, "isLockMic"),
                    "isOnMic", u == null ? "0" : "1", "isOwner", unid.equals(s(room, "owner")));
            if (u != null) {
                o.addProperty("nickname", s(u, "nickname"));
                o.addProperty("imgphoto", s(u, "imgphoto"));
                o.addProperty("streamID", "stream-" + unid);
                JsonObject head = WalletRoutes.propInUse(st, unid, "0"), drive = WalletRoutes.propInUse(st, unid, "1");
                if (head != null) o.add("userHeadWear", obj("icon", s(head, "icon"), "unid", unid));
                if (drive != null) o.add("userDriveSeat", obj("name", s(drive, "name"), "icon", s(drive, "icon"), "unid", unid));
            }
            out.add(o);
        }
        return out;
    }

    private static okhttp3.mockwebserver.MockResponse rank(Req r, String who) {
        JsonObject room = room(r);
        if (room == null) return fail("1", "房间不存在");
        long since = System.currentTimeMillis() - ("month".equals(r.p("peroid")) ? 30L : 7L) * 86400000L;
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonObject g : r.store.table("roomGifts"))
            if (s(g, "roomNo").equals(s(room, "roomNo")) && g.get("time").getAsLong() >= since) sums.merge(s(g, who), Store.i(g, "coins"), Integer::sum);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sums.entrySet()) {
            JsonObject u = r.store.user(e.getKey());
            if (u == null) continue;
            JsonObject o = Store.pick(u, "unid", "nickname", "imgphoto", "is_inspector", "medal", "sextype");
            o.addProperty("addv", Store.i(u, "addv"));
            o.addProperty("money", e.getValue());
            o.addProperty("level", s(u, "userLevel"));
            o.addProperty("levelId", "to".equals(who) ? "1" : "2");
            rows.add(o);
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> -Store.i(o, "money")));
        return ok(obj("list", arr(rows)));
    }
}

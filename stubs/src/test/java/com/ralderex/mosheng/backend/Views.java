/* Part of the stand-in for the app's own backend server (not available): JSON views of the store's rows, keyed as the
 * app's entity classes read them (entity/UserInfo, HomeSingleEntity, HomeGridEntity, HomeRecycleBean.ListBean,
 * VoiceActorList.ListBean, AttenListInfo.ListBean, RoomListData.RoomListBean, RoomData, DynamicEntity ...). Ids and
 * flags go as strings, counts as numbers where the field is an int. */
package com.ralderex.mosheng.backend;

import static com.ralderex.mosheng.backend.Store.obj;
import static com.ralderex.mosheng.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class Views {
    private Views() {}

    /** entity/UserInfo; self = the signed-in user's own record (session, wallet, tokens and unread counters). */
    public static JsonObject userInfo(Store st, JsonObject u, String viewer, boolean self) {
        String unid = s(u, "unid");
        JsonObject o = Store.pick(u, "unid", "uid", "nickname", "imgphoto", "sextype", "introduces", "provinces", "cities",
                "addv", "medal", "userLevel", "certification", "is_inspector", "vip_type", "vip_endtime");
        o.addProperty("fans", String.valueOf(st.fansOf(unid)));
        o.addProperty("attention", String.valueOf(st.attentionOf(unid)));
        o.addProperty("huozan", String.valueOf(likesOf(st, unid)));
        o.addProperty("isFri", friendFlag(st, viewer, unid));
        o.addProperty("isblack", "no");
        if (self) {
            o.add("phone", u.get("phone"));
            o.addProperty("shouji", s(u, "phone").isEmpty() ? "0" : s(u, "phone")); // "0": no phone bound
            o.addProperty("money", s(u, "money"));
            o.addProperty("diamonds", s(u, "diamonds"));
            o.addProperty("api_token", s(u, "api_token"));
            o.addProperty("yunxin_token", "yx-" + unid);
            o.addProperty("qiniu_token", Crypto.encrypt(st.qiniuToken(), Crypto.USER_QINIU_TOKEN));
            o.addProperty("hasPwd", s(u, "password").isEmpty() ? "no" : "yes");
            o.addProperty("invite_code", Store.i(u, "invite_code"));
            o.addProperty("magic_box", Store.i(u, "magic_box"));
            for (String c : new String[] {"xtwd", "wdpl", "wdxx", "wdhz", "dyhd"}) o.addProperty(c, SocialRoutes.unread(st, u, c));
            JsonObject def = null;
            for (JsonObject f : st.table("folders")) if (unid.equals(s(f, "unid"))) { def = f; break; }
            o.addProperty("mrscj", def == null ? 0 : Store.i(def, "id"));
            o.addProperty("lasttime", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("sharurl", s(st.seed.getAsJsonObject("share"), "url") + "?unid=" + unid);
        }
        return o;
    }

    /** "yes" viewer follows unid, "ishxfri" both follow each other, "no" otherwise. */
    public static String friendFlag(Store st, String viewer, String unid) {
        if (!st.follows(viewer, unid)) return "no";
        return st.follows(unid, viewer) ? "ishxfri" : "yes";
    }

    public static int likesOf(Store st, String unid) {
        int n = 0;
        for (JsonObject d : st.table("dynamics")) if (unid.equals(s(d, "unid"))) n += d.getAsJsonArray("zan").size();
        return n;
    }

    public static List<JsonObject> packsOf(Store st, String unid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.table("packs")) if (unid.equals(s(p, "unid"))) out.add(p);
        return out;
    }

    public static String labelNames(Store st, JsonObject p) {
        StringBuilder b = new StringBuilder();
        for (JsonElement l : p.getAsJsonArray("labels")) {
            JsonObject lab = st.find("labels", "id", l.getAsString());
            if (lab != null) b.append(b.length() == 0 ? "" : ",").append(s(lab, "label"));
        }
        return b.toString();
    }

    static String firstVoiceUrl(JsonObject p) {
        JsonArray v = p.getAsJsonArray("voices");
        return v == null || v.size() == 0 ? "" : s(v.get(0).getAsJsonObject(), "url");
    }

    /** A voice pack as HomeGridEntity / HomeSingleEntity / HomeRecycleBean.ListBean read it (shared field names). */
    public static JsonObject pack(Store st, JsonObject p) {
        JsonObject owner = st.user(s(p, "unid"));
        JsonObject o = Store.pick(p, "id", "title", "info", "unid", "img", "paytype", "sfbi", "isneedsf", "isneedfx", "adate");
        o.addProperty("newimg", s(p, "img"));
        o.addProperty("sfimg", "");
        o.addProperty("click", s(p, "click"));
        o.addProperty("count", String.valueOf(p.getAsJsonArray("voices").size()));
        o.addProperty("plcount", String.valueOf(Store.i(p, "comments")));
        o.addProperty("label", labelNames(st, p));
        o.addProperty("labelid", p.getAsJsonArray("labels").size() == 0 ? "" : p.getAsJsonArray("labels").get(0).getAsString());
        o.addProperty("nickname", s(owner, "nickname"));
        o.addProperty("imgphoto", s(owner, "imgphoto"));
        o.addProperty("fxtitle", "分享后解锁");
        o.add("fxdata", obj("title", s(p, "title"), "shareurl", s(st.seed.getAsJsonObject("share"), "url") + "?typeid=" + s(p, "id"),
                "url", firstVoiceUrl(p)));
        o.addProperty("status", "1");
        o.addProperty("isdel", "no");
        o.addProperty("isshow", "yes");
        o.addProperty("isuser", "no");
        o.addProperty("isnew", "no");
        o.addProperty("px", s(p, "id"));
        return o;
    }

    /** A user as a list row: HomeSingleEntity (user section), VoiceActorList.ListBean, AttenListInfo.ListBean. */
    public static JsonObject actor(Store st, JsonObject u, String viewer) {
        String unid = s(u, "unid");
        JsonObject o = Store.pick(u, "unid", "uid", "nickname", "imgphoto", "sextype", "introduces", "addv", "medal", "cities", "provinces", "is_inspector");
        List<JsonObject> packs = packsOf(st, unid);
        o.addProperty("fans", String.valueOf(st.fansOf(unid)));
        o.addProperty("count", String.valueOf(packs.size()));
        String fri = friendFlag(st, viewer, unid);
        o.addProperty("isFri", fri);
        o.addProperty("r_isfri", st.follows(unid, viewer) ? "yes" : "no");
        o.addProperty("isblack", "no");
        o.addProperty("lasttime", s(u, "adate"));
        o.addProperty("musciurl", packs.isEmpty() ? "" : firstVoiceUrl(packs.get(0)));
        JsonArray v = packs.isEmpty() ? null : packs.get(0).getAsJsonArray("voices");
        o.addProperty("audios_time", v == null || v.size() == 0 ? "0" : String.valueOf(Math.round(v.get(0).getAsJsonObject().get("seconds").getAsDouble())));
        int clicks = 0;
        for (JsonObject p : packs) clicks += Store.i(p, "click");
        o.addProperty("click", String.valueOf(clicks));
        o.addProperty("hot", String.valueOf(clicks));
        return o;
    }

    /** A favourite folder as a list row (HomeSingleEntity scj section, NewFavListInfo.ListBean). */
    public static JsonObject folder(Store st, JsonObject f) {
        JsonObject owner = st.user(s(f, "unid"));
        JsonObject o = Store.pick(f, "id", "folder_name", "info", "pic", "unid", "adate");
        o.addProperty("img", s(f, "pic"));
        o.addProperty("click", s(f, "click"));
        o.addProperty("play", s(f, "click"));
        o.addProperty("musicCou", String.valueOf(f.getAsJsonArray("voices").size()));
        o.addProperty("count", String.valueOf(f.getAsJsonArray("voices").size()));
        o.addProperty("nickname", s(owner, "nickname"));
        o.addProperty("imgphoto", s(owner, "imgphoto"));
        return o;
    }

    public static int online(JsonObject room) {
        return room.getAsJsonArray("members").size();
    }

    /** RoomListData.RoomListBean (also the chatroom section of the home page). */
    public static JsonObject roomRow(Store st, JsonObject r) {
        JsonObject owner = st.user(s(r, "owner"));
        JsonObject label = roomLabel(st, s(r, "label"));
        JsonObject o = Store.pick(r, "id", "name", "roomNo", "cover", "maxMemberCount", "isLock", "initMemberCount", "yunxinRoomNo");
        o.addProperty("onlineCount", online(r));
        o.addProperty("roomType", s(r, "roomType"));
        o.add("label", label);
        o.add("owner", obj("nickname", s(owner, "nickname"), "imgphoto", s(owner, "imgphoto"), "unid", s(owner, "unid")));
        return o;
    }

    /** The {id, name} of a room label (a sub-label of chat/room/labels). */
    public static JsonObject roomLabel(Store st, String id) {
        for (JsonObject g : st.table("roomLabels"))
            for (JsonObject sub : Store.list(g.getAsJsonArray("subList"))) if (id.equals(s(sub, "id"))) return obj("id", id, "name", s(sub, "name"));
        return obj("id", id, "name", "");
    }

    /** entity/RoomData as seen by viewer. */
    public static JsonObject room(Store st, JsonObject r, String viewer) {
        JsonObject o = roomRow(st, r);
        JsonObject owner = st.user(s(r, "owner"));
        o.add("owner", obj("nickname", s(owner, "nickname"), "imgphoto", s(owner, "imgphoto"), "unid", s(owner, "unid"), "streamID", "stream-" + s(owner, "unid")));
        for (String f : new String[] {"topic", "topicContent", "announcement", "welcomeWord"}) o.addProperty(f, s(r, f));
        boolean ownerIn = false;
        for (JsonElement m : r.getAsJsonArray("members")) ownerIn |= m.getAsString().equals(s(r, "owner"));
        o.addProperty("ownerInRoom", ownerIn ? "yes" : "no");
        o.addProperty("currentUserIsAdmin", RoomRoutes.manages(r, viewer) ? "yes" : "no");
        String share = s(st.seed.getAsJsonObject("share"), "url");
        o.addProperty("shareTitle", s(r, "name"));
        o.addProperty("shareContent", s(r, "topic"));
        o.addProperty("shareUrl", share + "?roomNo=" + s(r, "roomNo"));
        o.addProperty("isOpenPublicScreen", r.has("isOpenPublicScreen") ? s(r, "isOpenPublicScreen") : "yes");
        o.add("activies", new JsonArray());
        o.add("micStatus", RoomRoutes.micStatus(st, r));
        JsonObject drive = WalletRoutes.propInUse(st, viewer, "1");
        if (drive != null) o.add("userDriveSeat", obj("name", s(drive, "name"), "icon", s(drive, "icon"), "unid", viewer));
        return o;
    }

    /** entity/DynamicEntity as seen by viewer. */
    public static JsonObject dynamic(Store st, JsonObject d, String viewer) {
        JsonObject author = st.user(s(d, "unid"));
        JsonObject o = Store.pick(d, "did", "unid", "cc", "d_date", "is_good", "is_top", "location");
        JsonArray photos = d.has("photo") ? d.getAsJsonArray("photo") : new JsonArray();
        o.add("photo", photos);
        JsonArray pic = new JsonArray();
        for (JsonElement ph : photos) pic.add(obj("big", obj("url", ph.getAsString()), "small", obj("url", ph.getAsString())));
        o.add("pic", pic);
        o.addProperty("video", s(d, "video"));
        o.addProperty("audios", s(d, "audios"));
        o.addProperty("audios_time", s(d, "audios_time"));
        o.addProperty("zan_count", String.valueOf(d.getAsJsonArray("zan").size() + Store.i(d, "praise")));
        boolean zan = false;
        for (JsonElement z : d.getAsJsonArray("zan")) zan |= z.getAsString().equals(viewer);
        o.addProperty("is_zan", zan ? "yes" : "no");
        o.addProperty("h_count", s(d, "comments"));
        o.addProperty("a_click", String.valueOf(Store.i(d, "click")));
        o.addProperty("zfcount", "0");
        o.addProperty("zftype", Store.i(d, "zftype"));
        CircleRoutes.forwardInfo(st, d, viewer, o);
        o.addProperty("nickname", s(author, "nickname"));
        o.addProperty("imgphoto", s(author, "imgphoto"));
        o.addProperty("addv", s(author, "addv"));
        o.addProperty("medal", s(author, "medal"));
        o.addProperty("is_inspector", s(author, "is_inspector"));
        o.addProperty("userLevel", s(author, "userLevel"));
        o.addProperty("isguanzhu", st.follows(viewer, s(d, "unid")) ? "yes" : "no");
        o.addProperty("isgif", d.has("isgif") ? s(d, "isgif") : "no");
        o.addProperty("isdel", "no");
        o.addProperty("share_url", s(st.seed.getAsJsonObject("share"), "url") + "?did=" + s(d, "did"));
        JsonArray labels = new JsonArray();
        for (JsonElement l : d.getAsJsonArray("labels")) {
            JsonObject t = st.find("topics", "id", l.getAsString());
            if (t != null) labels.add(obj("label_id", s(t, "id"), "name", s(t, "name")));
        }
        o.add("labels", labels);
        return o;
    }

    /** One page (page size 10) of rows plus hasNextPage (1 more, 0 none). */
    public static JsonObject page(List<JsonObject> rows, int page, String listField) {
        int from = Math.min(rows.size(), (page - 1) * 10), to = Math.min(rows.size(), from + 10);
        return obj("hasNextPage", to < rows.size() ? 1 : 0, listField, Store.arr(rows.subList(from, to)));
    }
}

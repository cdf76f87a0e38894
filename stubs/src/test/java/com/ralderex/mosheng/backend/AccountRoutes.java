/* Part of the stand-in for the app's own backend server (not available): account and identity — WeChat / QQ sign-in
 * (a user per unionid / openid, made on first sign-in), setting and changing the password, binding a phone with an SMS
 * code, QR login of the web backend (a web login waits for a signed-in user to scan its token) and the real-name
 * certification page. Registration, phone login and the SMS codes are in StartRoutes. Paths as in http/ApiNormal.java. */
package com.ralderex.mosheng.backend;

import static com.ralderex.mosheng.backend.Backend.fail;
import static com.ralderex.mosheng.backend.Backend.notLoggedIn;
import static com.ralderex.mosheng.backend.Backend.ok;
import static com.ralderex.mosheng.backend.Backend.okNull;
import static com.ralderex.mosheng.backend.Backend.route;
import static com.ralderex.mosheng.backend.Store.obj;
import static com.ralderex.mosheng.backend.Store.s;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import okhttp3.mockwebserver.MockResponse;

final class AccountRoutes {
    /** An SMS code is good for five minutes. */
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    /** The key and iv the certification page's unid is encrypted with, per host (MineSettingActivity, HenpiUtil). */
    static final Crypto.Pair CERT_SETTINGS = new Crypto.Pair("YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY");
    static final Crypto.Pair CERT_ROOM = new Crypto.Pair("AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");

    private AccountRoutes() {}

    static void register() {
        // data = LoginResponse {userinfo}; the account of a WeChat unionid / QQ openid is made on its first sign-in
        route("login/weixinlogin", r -> social(r, "wx_unionid", r.p("unionid"), r.p("nickname"), r.p("imgphotoimgurl"), r.p("sex")));
        route("login/qqlogin", r -> social(r, "qq_openid", r.p("openid"), r.p("nickname"), r.p("figureurl_2"), r.p("gender")));
        route("user/setting_password", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            if (!s(me, "password").isEmpty()) return fail("1", "已设置过密码");
            return setPassword(me, r.p("password", ""), r.p("confirmPassword", ""), "设置成功");
        });
        route("user/change_password", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            if (!s(me, "password").equals(r.p("oldPassword"))) return fail("1", "原密码错误");
            return setPassword(me, r.p("password", ""), r.p("confirmPassword", ""), "修改成功");
        });
        route("setting/bang_phone", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            String phone = r.p("phone", ""), err = codeError(r.store, phone, r.p("coder", ""));
            if (err != null) return fail("1", err);
            JsonObject owner = r.store.find("users", "phone", phone);
            if (owner != null && owner != me) return fail("1", "该手机号已被其他账号绑定");
            r.store.smsCodes.remove(phone);
            me.addProperty("phone", phone);
            return okNull("绑定成功");
        });
        // the web backend shows a QR code of a waiting login's token; the signed-in user who scans it logs that page in
        route("login/scanning_login", r -> {
            JsonObject me = r.me();
            if (me == null) return notLoggedIn();
            JsonObject web = r.store.find("webLogins", "token", r.p("sign_token"));
            if (web == null || !"waiting".equals(s(web, "status"))) return fail("1", "二维码已失效，请刷新后重试");
            web.addProperty("status", "confirmed");
            web.addProperty("unid", s(me, "unid"));
            return okNull("后台扫码登录成功");
        });
        // the user agreement RegisterActivity links to
        route("api.app.example/wap/user.html", r -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body><h3>用户协议</h3>"
                        + "<p>注册即表示您同意遵守本协议及相关法律法规。</p></body></html>"));
        route("app-host.example/3/sf_idcarded.php", r -> certPage(r, CERT_SETTINGS));
        route("api.example/3/sf_idcarded.php", r -> certPage(r, CERT_ROOM));
    }

    /** null when the code is the one last sent to the phone and still fresh, else the message. */
    static String codeError(Store st, String phone, String code) {
        Long sent = st.smsSentAt.get(phone);
        if (code.isEmpty() || !code.equals(st.smsCodes.get(phone))) return "验证码错误";
        if (sent == null || System.currentTimeMillis() - sent > CODE_TTL_MS) return "验证码已过期，请重新获取";
        return null;
    }

    /** A new account (no password when made by a third-party sign-in); phone "" until one is bound. */
    static JsonObject newUser(Store st, String phone, String nickname) {
        String unid = st.nextId("users", "unid");
        JsonObject u = obj("unid", unid, "uid", st.nextId("users", "uid"), "phone", phone,
                "nickname", nickname, "imgphoto", "", "sextype", "", "introduces", "",
                "provinces", "", "cities", "", "addv", "0", "medal", "0", "money", "0", "diamonds", "0", "myprofit", "0", "userLevel", "1",
                "certification", "", "is_inspector", "0", "vip_type", "0", "invite_code", 880000 + Integer.parseInt(unid) % 100000,
                "magic_box", 0, "adate", java.time.LocalDate.now().toString());
        st.add("users", u);
        return u;
    }

    private static MockResponse social(Req r, String field, String id, String nickname, String img, String sex) {
        if (id == null || id.isEmpty()) return fail("1", "授权失败");
        JsonObject u = r.store.find("users", field, id);
        if (u == null) {
            u = newUser(r.store, "", nickname == null || nickname.isEmpty() ? "用户" + id : nickname);
            u.addProperty(field, id);
            if (img != null) u.addProperty("imgphoto", img);
            // the platforms name the gender in words ("男" / "女" or "m" / "f"); the app reads "man" / "female"
            if (sex != null) u.addProperty("sextype", sex.startsWith("男") || "m".equals(sex) || "1".equals(sex) ? "man" : "female");
        }
        u.addProperty("api_token", StartRoutes.newToken());
        if (r.p("registration_id") != null) u.addProperty("registration_id", r.p("registration_id"));
        return ok("登录成功", obj("userinfo", Views.userInfo(r.store, u, s(u, "unid"), true)));
    }

    private static MockResponse setPassword(JsonObject me, String pwd, String confirm, String msg) {
        if (pwd.length() < 6) return fail("1", "密码不低于6位");
        if (!pwd.equals(confirm)) return fail("1", "两次密码输入不一致");
        me.addProperty("password", pwd);
        return ok(msg, new JsonPrimitive(""));
    }

    /** The ID-verification page of the user whose unid the query carries encrypted (Base64; a '+' may arrive as ' '). */
    private static MockResponse certPage(Req r, Crypto.Pair key) {
        JsonObject u;
        try {
            u = r.store.user(Crypto.decrypt(r.p("unid", "").replace(' ', '+'), key));
        } catch (RuntimeException e) {
            u = null;
        }
        if (u == null) return new MockResponse().setResponseCode(404).setBody("unknown user");
        // the page's form sends the name and ID number: the certification is then under review
        if ("POST".equals(r.method) && !r.p("name", "").isEmpty() && !r.p("idcard", "").isEmpty()) u.addProperty("certification", "0");
        String state = "1".equals(s(u, "certification")) ? "已认证" : "0".equals(s(u, "certification")) ? "正在审核中" : "未认证";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>实名认证</title></head><body><h3>实名认证</h3><p>"
                + s(u, "nickname") + "（ID " + s(u, "uid") + "）：" + state + "</p>"
                + "<form method=\"post\"><input name=\"name\" placeholder=\"真实姓名\"><input name=\"idcard\" placeholder=\"身份证号\">"
                + "<button>提交认证</button></form></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }
}

/* Part of the stand-in for the app's own backend server (not available): the upload token the app asks its server for,
 * and the parts of qiniu's object storage that qiniu-android-sdk 7.3.15 calls (zone query on uc.qbox.me, form upload
 * on the up host the zone answer names, upload log) plus the media hosts that serve stored files (and "?avinfo"). */
package com.ralderex.mosheng.backend;

import static com.ralderex.mosheng.backend.Backend.json;
import static com.ralderex.mosheng.backend.Backend.ok;
import static com.ralderex.mosheng.backend.Store.obj;
import static com.ralderex.mosheng.backend.Store.s;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import okhttp3.mockwebserver.MockResponse;

final class QiniuRoutes {
    static final String UP_HOST = "upload.qiniup.com";

    private QiniuRoutes() {}

    static void register() {
        // QiniuTokenBean {data: {uploadToken (encrypted for the reading caller), voice, img, video (key prefixes)}}
        Backend.route("dynamic/getQiniuUploadToken", r -> {
            if (r.me() == null) return Backend.notLoggedIn();
            JsonObject q = r.store.seed.getAsJsonObject("qiniu");
            return ok(obj("data", obj("uploadToken", Crypto.encrypt(r.store.qiniuToken(), r.store.uploadTokenKey),
                    "voice", s(q, "voice"), "img", s(q, "img"), "video", s(q, "video"))));
        });
        // AutoZone: GET https://uc.qbox.me/v2/query?ak=..&bucket=.. ; ZoneInfo needs ttl and up.{acc,src,old_acc,old_src}.main
        Backend.route("uc.qbox.me/v2/query", r -> {
            JsonObject q = r.store.seed.getAsJsonObject("qiniu");
            if (!s(q, "ak").equals(r.p("ak"))) return json("{\"error\":\"no such access key\"}").setResponseCode(401);
            JsonObject up = JsonParser.parseString("{\"main\":[\"" + UP_HOST + "\"]}").getAsJsonObject();
            return json(obj("ttl", 86400, "up", obj("acc", up, "src", up, "old_acc", up, "old_src", up)).toString());
        });
        // Form upload: multipart file, key, token, crc32. The file is kept under its key on both media hosts.
        Backend.route(UP_HOST + "/", r -> {
            String token = r.p("token");
            Req.Part file = r.files.get("file");
            JsonObject q = r.store.seed.getAsJsonObject("qiniu");
            if (token == null || !token.startsWith(s(q, "ak") + ":") || token.split(":").length != 3)
                return json("{\"error\":\"bad token\"}").setResponseCode(401).setHeader("X-Reqid", "local");
            if (file == null) return json("{\"error\":\"file is empty\"}").setResponseCode(400).setHeader("X-Reqid", "local");
            String hash = hash(file.bytes);
            String key = r.p("key", hash);
            r.store.putFile(Store.MEDIA + key, file.bytes, file.contentType);
            r.store.putFile(Store.AUDIO + key, file.bytes, file.contentType);
            JsonObject data = CreateRoutes.uploaded(r, key, file.bytes);
            return json(obj("key", key, "hash", hash, "data", data).toString()).setHeader("X-Reqid", "local-" + hash.substring(0, 8));
        });
        Backend.route("uplog.qbox.me/log/3", r -> new MockResponse());
    }

    /** GET of a stored file on any host; "?avinfo" answers qiniu's media probe {format: {duration}}. */
    static MockResponse serveFile(Req r) {
        byte[] b = r.store.file(r.host, r.path);
        if (b == null) return new MockResponse().setResponseCode(404).setBody("no file " + r.host + r.path);
        if (r.query.startsWith("avinfo"))
            return json(obj("format", obj("duration", String.format(java.util.Locale.US, "%.2f", Store.duration(b)))).toString());
        String type = r.store.fileTypes.get(r.host + r.path);
        return Backend.bytes(b, type == null ? "application/octet-stream" : type);
    }

    static String hash(byte[] b) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(b);
        return "F" + Base64.getUrlEncoder().withoutPadding().encodeToString(d);
    }
}

/* Part of the stand-in for the app's own backend server (not available): the in-memory store. Loaded afresh from the
 * plain seed file backend/seed.json (test resources) at every Backend.start(); the handlers read and change it (users,
 * follows, SMS codes, uploaded files ...). Tables are kept as Gson JSON objects keyed as in the seed. Media files are
 * kept by "host/path": every image URL on the media hosts in the seed gets a small generated image, every seeded voice
 * a short generated WAV tone; uploads add theirs. */
package com.ralderex.mosheng.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

public final class Store {
    public static final String MEDIA = "https://media.example/";
    public static final String AUDIO = "https://audio-cdn.example/";

    public final JsonObject seed;
    /** Phone number -> the last SMS code "sent" to it (setting/send_coder). Tests read it through Backend.smsCode. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** "host/path" -> bytes, and its content type. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    /** "follower>followed" */
    public final Set<String> follows = ConcurrentHashMap.newKeySet();
    /** "unid>labelid" label subscriptions. */
    public final Set<String> labelSubs = ConcurrentHashMap.newKeySet();
    /** Which caller's key the upload token (dynamic/getQiniuUploadToken) is encrypted for; a test may switch it. */
    public volatile Crypto.Pair uploadTokenKey = Crypto.UPLOAD_TOKEN_PUBLISH;
    /** Per-kind counters for new ids. */
    private final Map<String, AtomicLong> ids = new ConcurrentHashMap<>();

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement f : seed.getAsJsonArray("follows")) follows.add(f.getAsJsonArray().get(0).getAsString() + ">" + f.getAsJsonArray().get(1).getAsString());
        for (JsonObject u : table("users"))
            if (u.has("labelSubs")) for (JsonElement l : u.getAsJsonArray("labelSubs")) labelSubs.add(s(u, "unid") + ">" + l.getAsString());
        for (JsonObject p : table("packs"))
            for (JsonObject v : list(p.getAsJsonArray("voices"))) {
                String url = AUDIO + "voice/" + s(v, "id") + ".wav";
                v.addProperty("url", url);
                double sec = v.has("seconds") ? v.get("seconds").getAsDouble() : 1.0;
                putFile(url, wav(sec, 300 + 40 * Integer.parseInt(s(v, "id"))), "audio/wav");
            }
        seedImages(seed);
    }

    static Store load() throws Exception {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) in = new FileInputStream(new File("stubs/src/test/resources/backend/seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    private void seedImages(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) seedImages(x.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) seedImages(x);
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith(MEDIA) && v.matches(".*\\.(png|jpg|gif)$") && !files.containsKey(key(v))) putFile(v, image(v), imageType(v));
        }
    }

    // ---- tables ----

    /** A top-level array of the seed as a live list of its objects (changes go into the seed tree). */
    public List<JsonObject> table(String name) {
        JsonArray a = seed.getAsJsonArray(name);
        if (a == null) { a = new JsonArray(); seed.add(name, a); }
        return list(a);
    }

    public static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : table(table)) if (value.equals(s(o, field))) return o;
        return null;
    }

    public void add(String table, JsonObject o) {
        table(table);
        seed.getAsJsonArray(table).add(o);
    }

    public JsonObject user(String unid) { return find("users", "unid", unid); }

    public JsonObject config() { return seed.getAsJsonObject("config"); }

    /** Next free id of a table (max numeric value of the field + 1, then counting on). */
    public synchronized String nextId(String table, String field) {
        AtomicLong c = ids.computeIfAbsent(table + "." + field, k -> {
            long max = 0;
            for (JsonObject o : table(table)) try { max = Math.max(max, Long.parseLong(s(o, field))); } catch (NumberFormatException ignored) { }
            return new AtomicLong(max);
        });
        return String.valueOf(c.incrementAndGet());
    }

    public boolean follows(String follower, String followed) { return follows.contains(follower + ">" + followed); }

    public int fansOf(String unid) {
        int n = 0;
        for (String f : follows) if (f.endsWith(">" + unid)) n++;
        return n;
    }

    public int attentionOf(String unid) {
        int n = 0;
        for (String f : follows) if (f.startsWith(unid + ">")) n++;
        return n;
    }

    // ---- JSON helpers ----

    /** A field as a string ("" when absent or null). */
    public static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject o, String f) {
        try { return Integer.parseInt(s(o, f)); } catch (NumberFormatException e) { return 0; }
    }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            String n = (String) kv[k];
            if (v == null) o.add(n, null);
            else if (v instanceof JsonElement) o.add(n, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(n, (Number) v);
            else if (v instanceof Boolean) o.addProperty(n, (Boolean) v);
            else o.addProperty(n, v.toString());
        }
        return o;
    }

    public static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    public static JsonArray strings(Iterable<String> items) {
        JsonArray a = new JsonArray();
        for (String e : items) a.add(new JsonPrimitive(e));
        return a;
    }

    /** Copies the named fields of o (as they are) into a new object. */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) if (o.has(f)) out.add(f, o.get(f));
        return out;
    }

    // ---- files ----

    static String key(String url) { return url.replaceFirst("^https?://", "").replaceAll("\\?.*", ""); }

    public void putFile(String url, byte[] bytes, String type) {
        files.put(key(url), bytes);
        fileTypes.put(key(url), type);
    }

    public byte[] file(String host, String path) { return files.get(host + path); }

    static String imageType(String name) {
        return name.endsWith(".gif") ? "image/gif" : name.endsWith(".jpg") ? "image/jpeg" : "image/png";
    }

    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    /** A small image whose colour follows the name, in the format its extension names (made once per name). */
    static byte[] image(String name) {
        return IMAGES.computeIfAbsent(name, Store::makeImage);
    }

    private static byte[] makeImage(String name) {
        try {
            int rgb = name.hashCode() & 0xffffff;
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, (x + y) % 4 == 0 ? 0xffffff : rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, name.endsWith(".gif") ? "gif" : name.endsWith(".jpg") ? "jpeg" : "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A short WAV tone: 8 kHz, 8-bit mono PCM. */
    public static byte[] wav(double seconds, int hz) {
        int n = (int) (8000 * seconds);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        writeAscii(out, "RIFF"); le(out, 36 + n, 4); writeAscii(out, "WAVE");
        writeAscii(out, "fmt "); le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, 8000, 4); le(out, 8000, 4); le(out, 1, 2); le(out, 8, 2);
        writeAscii(out, "data"); le(out, n, 4);
        for (int k = 0; k < n; k++) out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * k / 8000.0)));
        return out.toByteArray();
    }

    /** Seconds of audio: from the WAV header or the MP3 frames when there are, else at 16 kB/s (128 kbit/s). */
    public static double duration(byte[] b) {
        if (b.length > 44 && new String(b, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")) {
            int byteRate = (b[28] & 0xff) | (b[29] & 0xff) << 8 | (b[30] & 0xff) << 16 | (b[31] & 0xff) << 24;
            return (b.length - 44) / (double) Math.max(1, byteRate);
        }
        // MPEG Layer III: the frames counted, 1152 samples each in MPEG-1, 576 in MPEG-2 / 2.5 (the encoder's 16 kHz clips)
        int[] v1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
        int[] v2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
        long samples = 0;
        int rate = 0;
        for (int pos = 0; pos + 4 <= b.length && (b[pos] & 0xff) == 0xff && (b[pos + 1] & 0xe0) == 0xe0; ) {
            int version = (b[pos + 1] >> 3) & 3, rateIndex = (b[pos + 2] >> 2) & 3; // version 3 = MPEG-1
            int kbps = (version == 3 ? v1 : v2)[(b[pos + 2] & 0xff) >> 4];
            if (kbps == 0 || rateIndex == 3) break;
            rate = new int[] {44100, 48000, 32000}[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int perFrame = version == 3 ? 1152 : 576;
            samples += perFrame;
            pos += perFrame / 8 * kbps * 1000 / rate + ((b[pos + 2] >> 1) & 1);
        }
        return rate > 0 ? samples / (double) rate : b.length / 16000.0;
    }

    private static void writeAscii(ByteArrayOutputStream o, String s) { o.write(s.getBytes(StandardCharsets.ISO_8859_1), 0, s.length()); }

    private static void le(ByteArrayOutputStream o, int v, int bytes) { for (int k = 0; k < bytes; k++) o.write((v >> (8 * k)) & 0xff); }

    // ---- qiniu ----

    /** A plain qiniu upload token (access key : signature : URL-safe Base64 of the put policy), as UpToken.parse reads it. */
    public String qiniuToken() {
        JsonObject q = seed.getAsJsonObject("qiniu");
        String policy = obj("scope", s(q, "bucket"), "deadline", 2000000000).toString();
        String enc = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        return s(q, "ak") + ":" + Base64.getUrlEncoder().withoutPadding().encodeToString(("sig-" + policy.hashCode()).getBytes(StandardCharsets.UTF_8)) + ":" + enc;
    }

    /** Phone number -> when its last SMS code was sent (ms); codes expire (AccountRoutes.CODE_TTL_MS). */
    public final Map<String, Long> smsSentAt = new ConcurrentHashMap<>();
    /** Which key own clips' urls (MusicEntity.url of drafts and own packs) are encrypted for; a test may switch it. */
    public volatile Crypto.Pair musicUrlKey = CreateRoutes.MUSIC_URL_LIST;
    /** Which key voice/voice_list urls are encrypted for: a pack's page (MusicListAdapter) by default; a test of the
     *  owner's pack page (RecordOriginalMusicAdapter reads the same path) switches it to musicUrlKey. */
    public volatile Crypto.Pair packVoicesKey = Crypto.PACK_VOICES;
}

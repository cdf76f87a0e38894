/* Stand-in for the app's own backend server (not available), test side: HTTPS on 127.0.0.1:443 and plain HTTP on
 * 127.0.0.1:80 (okhttp3 MockWebServer), one Dispatcher for both. The app's URLs stay as written: the test JVM's
 * -Djdk.net.hosts.file (src/test/hosts, surefire argLine) sends every placeholder host of the app and qiniu's hosts
 * here, and the certificate made by tls.sh (one DNS name per host of that file) is trusted through
 * -Djavax.net.ssl.trustStore. Replies are computed from the Store (seed file backend/seed.json) and the request.
 *
 * Use in a test:  @Rule public final Backend.Rule backend = new Backend.Rule();   (or Backend.start() / Backend.stop())
 * then Backend.store() (state), Backend.smsCode(phone) (the SMS code "sent"), Backend.seen ("host METHOD path" log).
 * Routes: path after "/app/" -> handler (Backend.route); the group classes register theirs in ROUTE_GROUPS. */
package com.ralderex.mosheng.backend;

import butterknife.internal.DebouncingOnClickListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.netease.nimlib.NimCore;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

public final class Backend {
    public interface Handler {
        MockResponse handle(Req r) throws Exception;
    }

    /** "host METHOD path?query" of every request, in arrival order (cleared by start()). */
    public static final List<String> seen = new CopyOnWriteArrayList<>();

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static volatile Store store;
    private static MockWebServer https, http;
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    static {
        // Each group registers its paths.
        StartRoutes.register();
        QiniuRoutes.register();
        ScreenRoutes.register();
        AccountRoutes.register();
        ShellRoutes.register();
        SocialRoutes.register();
        CircleRoutes.register();
        WalletRoutes.register();
        RoomRoutes.register();
        HomeRoutes.register();
        PackRoutes.register();
        CreateRoutes.register();
    }

    private Backend() {}

    /** Registers the handler of an API path, written as in http/ApiNormal.java (relative to ".../app/"). */
    public static void route(String apiPath, Handler h) {
        ROUTES.put(apiPath, h);
    }

    /** JUnit rule: a fresh store and both listeners for each test, met by a fresh app process. */
    public static final class Rule extends ExternalResource {
        @Override protected void before() throws Throwable { freshProcess(); start(); }
        @Override protected void after() { stop(); freshProcess(); }
    }

    /** Robolectric keeps static fields from test to test: the app's process-wide singletons (preferences holder,
     *  session cache, event bus with the screens still registered, tap debouncing, the IM) are dropped, as in a new process. */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "mInstance", null);
        for (String f : new String[] {"sUnid", "sApiToken", "sUserInfo"}) ReflectionHelpers.setStaticField(MyApplication.class, f, null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // re-enabled by a post the last test's looper may not have run
        NimCore.reset();
        // computed once at class load from the storage root, which Robolectric makes anew for each test
        com.ralderex.mosheng.constant.ConstantSaveFilePath.APP_SAVE_PATH = android.os.Environment.getExternalStorageDirectory() + "/moshen/file";
    }

    public static synchronized void start() throws Exception {
        stop();
        QUIET.setLevel(Level.WARNING); // MockWebServer logs every request at INFO
        store = Store.load();
        seen.clear();
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        https = new MockWebServer();
        https.useHttps(serverSocketFactory(), false);
        https.setDispatcher(DISPATCHER);
        https.start(loopback, 443);
        http = new MockWebServer();
        http.setDispatcher(DISPATCHER);
        http.start(loopback, 80);
    }

    public static synchronized void stop() {
        for (MockWebServer s : new MockWebServer[] {https, http}) {
            if (s == null) continue;
            try { s.shutdown(); } catch (Exception ignored) { }
        }
        https = null;
        http = null;
    }

    public static Store store() { return store; }

    /** The last SMS code the stand-in "sent" to this phone number (null if none). */
    public static String smsCode(String phone) { return store.smsCodes.get(phone); }

    static final Dispatcher DISPATCHER = new Dispatcher() {
        @Override public MockResponse dispatch(RecordedRequest rr) {
            Req r = new Req(rr, store);
            seen.add(r.host + " " + r.method + " " + rr.getPath());
            try {
                Handler h = null;
                if (r.path.startsWith("/app/")) h = ROUTES.get(r.path.substring(5));
                if (h == null) h = ROUTES.get(r.host + r.path); // host-specific routes (qiniu)
                if (h != null) synchronized (Backend.class) { return h.handle(r); }
                if ("GET".equals(r.method)) return QiniuRoutes.serveFile(r);
                return new MockResponse().setResponseCode(404).setBody("no route for " + r.host + " " + r.path);
            } catch (Exception e) {
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
    };

    // ---- replies: the app's envelope {"ret","msg","data"} ----

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    public static MockResponse ok(JsonElement data) { return ok("操作成功", data); }

    public static MockResponse ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", "0");
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return json(o.toString());
    }

    /** Success whose data is null (raw-BaseEntity endpoints whose listeners are typed otherwise must get null). */
    public static MockResponse okNull(String msg) { return ok(msg, null); }

    public static MockResponse fail(String ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return json(o.toString());
    }

    /** Not signed in (missing or stale unid / api_token). */
    public static MockResponse notLoggedIn() { return fail("1001", "请先登录"); }

    public static MockResponse bytes(byte[] b, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    /** Server key: server.p12 beside the trust store the argLine names (both made by tls.sh). */
    static SSLSocketFactory serverSocketFactory() throws Exception {
        char[] pw = "changeit".toCharArray();
        String trust = System.getProperty("javax.net.ssl.trustStore", "target/local-tls/trust.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(new File(trust).getParentFile(), "server.p12"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx.getSocketFactory();
    }

    /** The handler registered for an API path so far (null if none), so a group can hand on the cases it does not serve. */
    static Handler handlerOf(String apiPath) { return ROUTES.get(apiPath); }
}

/* Part of the stand-in for the app's own backend server (not available): one request as the handlers see it — host
 * (HTTP/1.1 Host or HTTP/2 :authority), path, and the parameters from the query string, a url-encoded form body or
 * the text parts of a multipart body; file parts are kept as bytes. */
package com.ralderex.mosheng.backend;

import com.google.gson.JsonObject;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public final class Req {
    /** A file part of a multipart body. */
    public static final class Part {
        public final String fileName, contentType;
        public final byte[] bytes;
        Part(String fileName, String contentType, byte[] bytes) { this.fileName = fileName; this.contentType = contentType; this.bytes = bytes; }
    }

    public final RecordedRequest raw;
    public final String method, host, path, query;
    public final boolean multipart;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    final Store store;

    Req(RecordedRequest r, Store store) {
        this.raw = r;
        this.store = store;
        method = r.getMethod();
        String h = r.getHeader("Host");
        if (h == null) h = r.getHeader(":authority");
        host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
        String full = r.getPath();
        int q = full.indexOf('?');
        path = q < 0 ? full : full.substring(0, q);
        query = q < 0 ? "" : full.substring(q + 1);
        HttpUrl url = r.getRequestUrl();
        if (url != null) for (String n : url.queryParameterNames()) params.put(n, url.queryParameter(n));
        String type = r.getHeader("Content-Type");
        byte[] body = r.getBody().readByteArray();
        multipart = type != null && type.startsWith("multipart/");
        if (multipart) parseMultipart(body, type);
        else if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
    }

    private void parseForm(String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            params.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    /** Bytes as ISO-8859-1 text (one char per byte), so parts can be cut by string search and turned back into bytes. */
    private void parseMultipart(byte[] body, String type) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] chunks = all.split("--" + java.util.regex.Pattern.quote(boundary));
        for (String c : chunks) {
            int headEnd = c.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = c.substring(0, headEnd);
            String content = c.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name == null) continue;
            if (fileName != null) {
                String ct = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                files.put(name, new Part(fileName, ct.equals(head) ? "application/octet-stream" : ct.trim(), bytes));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String a) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    public String p(String name) { return params.get(name); }

    public String p(String name, String dflt) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    public int page() {
        try { return Math.max(1, Integer.parseInt(p("page", "1"))); } catch (NumberFormatException e) { return 1; }
    }

    /** The signed-in user: the common params unid + api_token name a user whose current token matches; else null. */
    public JsonObject me() {
        String unid = p("unid"), token = p("api_token");
        if (unid == null || unid.isEmpty() || "0".equals(unid) || token == null) return null;
        JsonObject u = store.user(unid);
        return u != null && token.equals(Store.s(u, "api_token")) ? u : null;
    }

    /** The signed-in user's unid, or "0". */
    public String myUnid() {
        JsonObject u = me();
        return u == null ? "0" : Store.s(u, "unid");
    }
}

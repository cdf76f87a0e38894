/* Part of the stand-in for the app's own backend server (not available): what the app shell fetches besides the API
 * paths of StartRoutes — the release file of the latest version (seed "version".android_path, asked for by the
 * update dialog's DownloadService). */
package com.ralderex.mosheng.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ShellRoutes {
    static final String RELEASE = "media.example/apk/app-1.0.apk";

    private ShellRoutes() {}

    static void register() {
        Backend.route(RELEASE, r -> Backend.bytes(release(), "application/vnd.android.package-archive"));
    }

    /** An APK is a zip; this one holds a placeholder manifest and enough bytes for several progress steps. */
    static byte[] release() throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.setLevel(0);
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            z.write("<manifest package=\"com.ralderex.mosheng\"/>".getBytes(StandardCharsets.UTF_8));
            z.putNextEntry(new ZipEntry("classes.dex"));
            z.write(new byte[64 * 1024]);
        }
        return b.toByteArray();
    }
}

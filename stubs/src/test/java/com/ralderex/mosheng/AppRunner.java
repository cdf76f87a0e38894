/* The host's part of starting the app (README "Run"): starts the backend stand-in, launches StartActivity in
 * Robolectric, answers the splash's permission request, follows it to MainActivityV2 and prints what each tab shows
 * (visible texts, list row counts), saving a PNG of each screen to target/screens/. Not a test: run it on purpose with
 *   mvn -B test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false */
package com.ralderex.mosheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.StartActivity;
import com.ralderex.mosheng.backend.Backend;
import com.ralderex.mosheng.widget.bottombar.BottomBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppRunner {
    private static final String[] TABS = {"home", "circle", "message", "mine"};

    @Test
    public void run() throws Exception {
        Backend.start();
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            ShadowActivity splash = shadowOf(start);
            say("splash: StartActivity");
            if (waitFor(() -> splash.getLastRequestedPermission() != null, 5000)) {
                ShadowActivity.PermissionsRequest asked = splash.getLastRequestedPermission();
                say("splash asks " + String.join(", ", asked.requestedPermissions) + " -> allowed");
                shadowOf(start.getApplication()).grantPermissions(asked.requestedPermissions);
                start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            waitFor(() -> splash.peekNextStartedActivity() != null && MyApplication.getInstance().mRoomOn != null, 10000);
            Intent next = splash.getNextStartedActivity();
            say("splash -> " + (next == null ? "nothing" : next.getComponent().getShortClassName())
                    + " (room switch: " + MyApplication.getInstance().mRoomOn + ")");
            if (next == null) return;

            ActivityController<MainActivityV2> c = Robolectric.buildActivity(MainActivityV2.class, next).setup();
            MainActivityV2 main = c.get();
            waitFor(() -> false, 1500);
            Dialog update = ShadowDialog.getLatestDialog();
            if (update != null && update.isShowing()) { // the version check found a newer release
                Set<String> texts = new LinkedHashSet<>();
                walk(update.getWindow().getDecorView(), texts, new StringBuilder());
                say("dialog: " + String.join(" | ", texts) + " -> closed");
                update.findViewById(R.id.btn_cancel).performClick();
            }
            BottomBarLayout bar = main.findViewById(R.id.bottomBar);
            for (int i = 0; i < TABS.length; i++) {
                if (i > 0) bar.getBottomItem(i).performClick();
                show(main, TABS[i]);
            }
            while (shadowOf(main).getNextStartedActivity() != null) { } // what the tabs started (settings pages)
            main.findViewById(R.id.iv_add).performClick(); // chat-room tab, or voice creation when the switch is off
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) say("centre button opens " + opened.getComponent().getShortClassName());
            else show(main, "chat room");
            c.pause().stop().destroy();
            Set<String> paths = new LinkedHashSet<>();
            for (String r : Backend.seen) paths.add(r.replaceAll("^\\S+ \\S+ (/app/)?", "").replaceAll("\\?.*", ""));
            say("backend served " + Backend.seen.size() + " requests: " + String.join(" ", paths));
        } finally {
            Glide.tearDown();
            Backend.stop();
        }
    }

    /** Lets replies arrive for a while, then prints the shown tab and saves its PNG. */
    private static void show(Activity a, String tab) throws Exception {
        waitFor(() -> false, 2500);
        View root = a.findViewById(R.id.fragment_container);
        Set<String> texts = new LinkedHashSet<>();
        StringBuilder lists = new StringBuilder();
        walk(root, texts, lists);
        say("== tab " + tab + ": lists [" + lists.toString().trim() + "]");
        say("   texts: " + String.join(" | ", texts));
        View screen = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(b));
        File png = new File("target/screens/" + tab.replace(' ', '-') + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        say("   screen: " + png);
    }

    private static void walk(View v, Set<String> texts, StringBuilder lists) {
        if (!v.isShown()) return;
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            String id = v.getId() == View.NO_ID ? "list" : v.getResources().getResourceEntryName(v.getId());
            lists.append(id).append('=').append(((RecyclerView) v).getAdapter().getItemCount()).append(" rows ");
        }
        if (v instanceof TextView && texts.size() < 40) {
            String t = ((TextView) v).getText().toString().trim().replace('\n', ' ');
            if (!t.isEmpty()) texts.add(t);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), texts, lists);
    }

    /** Runs the main looper while replies come in on the network threads; true once done. */
    private static boolean waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    private static void say(String s) {
        System.out.println("[app] " + s);
    }
}

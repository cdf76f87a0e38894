package com.ralderex.mosheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.StartActivity;
import com.ralderex.mosheng.util.ClickUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** What the tests do as a user: start the app, tap, type, wait for the backend stand-in's replies, read the screen. */
public final class Ui {
    private Ui() {}

    /** Launches the splash, allows what it asks and follows it to MainActivityV2. */
    public static MainActivityV2 start() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity splash = shadowOf(start);
        await(() -> splash.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = splash.getLastRequestedPermission();
        shadowOf(start.getApplication()).grantPermissions(asked.requestedPermissions);
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // no ad -> MainActivityV2; the room switch reply comes meanwhile
        await(() -> splash.peekNextStartedActivity() != null && MyApplication.getInstance().mRoomOn != null);
        Intent next = splash.getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        return Robolectric.buildActivity(MainActivityV2.class, next).setup().get();
    }

    /** Logs in through LoginActivity as a user types it (phone, password, submit) and waits for the reply. */
    public static void login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.tv_submit));
        await(() -> MyApplication.isLogined() && login.isFinishing());
    }

    /** The visible fragment of the main container. */
    public static Fragment shown(MainActivityV2 main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fragment_container) return f;
        return null;
    }

    /** Visible texts inside a view (e.g. the rows of a list). */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v != null && v.isShown()) {
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap: lets the app's double-tap guards (ClickUtil, ButterKnife's debouncing) pass first, then runs what it posts. */
    public static void click(View v) {
        assertNotNull("no view to tap", v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // ClickUtil's guard reads the real clock: a deliberate tap comes well after the last one
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ClickUtil.class, "intervalLastClickTime", 0L);
        assertTrue("view does not take the tap", v.performClick());
        idle();
    }

    /** The next activity that a screen started (skipping implicit intents), created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null && i.getComponent() == null) { }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while replies come in on the network threads (up to 10 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}

/*
 * Connects RoomWelcomeActivity's welcome EditText and counter TextView to the views with those
 * ids, and sets both back to null on unbind. The one-argument constructor looks the views up in
 * the activity's decor view. unbind works only once per binding.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RoomWelcomeActivity_ViewBinding implements Unbinder {
    private RoomWelcomeActivity target;

    @UiThread
    public RoomWelcomeActivity_ViewBinding(RoomWelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomWelcomeActivity_ViewBinding(RoomWelcomeActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different type. The quoted field name
        // appears in that error.
        target.mRoomWelcomeEt = Utils.findRequiredViewAsType(source, R.id.room_welcome_et, "field 'mRoomWelcomeEt'", EditText.class);
        target.mLeftWordTv = Utils.findRequiredViewAsType(source, R.id.room_welcome_left_words_tv, "field 'mLeftWordTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomWelcomeActivity target = this.target;
        // target being null means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoomWelcomeEt = null;
        target.mLeftWordTv = null;
    }
}

/*
 * Connects RoomNameActivity's name EditText and counter TextView to the views with the matching
 * ids, and sets those fields back to null on unbind. The single-argument constructor searches the
 * activity window's decor view. unbind can succeed only once.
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

public class RoomNameActivity_ViewBinding implements Unbinder {
    private RoomNameActivity target;

    @UiThread
    public RoomNameActivity_ViewBinding(RoomNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomNameActivity_ViewBinding(RoomNameActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted field text is used in that error message.
        target.mRoomNameEt = Utils.findRequiredViewAsType(source, R.id.room_name_et, "field 'mRoomNameEt'", EditText.class);
        target.mLeftWordTv = Utils.findRequiredViewAsType(source, R.id.room_welcome_left_words_tv, "field 'mLeftWordTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomNameActivity target = this.target;
        // A second unbind call throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoomNameEt = null;
        target.mLeftWordTv = null;
    }
}

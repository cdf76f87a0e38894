/*
 * Binds a SeekMusicDialog's views with ButterKnife. The constructor finds the title row, title
 * image and text, like image and text, and the add, voice and author texts, and writes them into
 * the dialog's fields. The title row, the add, voice and author texts and the like row all send
 * their clicks to the dialog's single onViewClicked. unbind clears the fields and detaches those
 * five listeners, and it can succeed only once.
 */
package com.ralderex.mosheng.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class SeekMusicDialog_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. Setting it to null is what makes a second unbind throw.
     */
    private SeekMusicDialog target;

    /**
     * Each clickable view is held here as well, so its listener can be detached in unbind after
     * the dialog's field has been cleared.
     */
    private View mTitleLLView;
    private View mAddView;
    private View mVoiceView;
    private View mSoundView;
    private View mLikeLLView;

    @UiThread
    public SeekMusicDialog_ViewBinding(final SeekMusicDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method for that error.
        View view = Utils.findRequiredView(source, R.id.dialog_seek_music_title_parent_ll, "field 'mTitleLL' and method 'onViewClicked'");
        target.mTitleLL = Utils.castView(view, R.id.dialog_seek_music_title_parent_ll, "field 'mTitleLL'", LinearLayout.class);
        mTitleLLView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before calling
        // onViewClicked, which dispatches on the view id.
        mTitleLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast to their expected types.
        target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.dialog_seek_music_title_img, "field 'mTitleImg'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_seek_music_title_tv, "field 'mTitleTv'", TextView.class);
        target.mLikeImg = Utils.findRequiredViewAsType(source, R.id.dialog_seek_music_like_img, "field 'mLikeImg'", ImageView.class);
        target.mLikeTv = Utils.findRequiredViewAsType(source, R.id.dialog_seek_music_like_tv, "field 'mLikeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_seek_music_add_tv, "field 'mAddTv' and method 'onViewClicked'");
        target.mAddTv = Utils.castView(view, R.id.dialog_seek_music_add_tv, "field 'mAddTv'", TextView.class);
        mAddView = view;
        mAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_seek_music_voice_tv, "field 'mVoiceTv' and method 'onViewClicked'");
        target.mVoiceTv = Utils.castView(view, R.id.dialog_seek_music_voice_tv, "field 'mVoiceTv'", TextView.class);
        mVoiceView = view;
        mVoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_seek_music_sound_tv, "field 'mSoundTv' and method 'onViewClicked'");
        target.mSoundTv = Utils.castView(view, R.id.dialog_seek_music_sound_tv, "field 'mSoundTv'", TextView.class);
        mSoundView = view;
        mSoundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The like row has no field in the dialog. It is kept only here, so its listener can be
        // detached later.
        mLikeLLView = Utils.findRequiredView(source, R.id.dialog_seek_music_like_ll, "method 'onViewClicked'");
        mLikeLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SeekMusicDialog target = this.target;
        // Calling unbind twice throws, because the first call has already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields is what makes init's mTitleTv check return early if init
        // runs again without a new binding.
        target.mTitleLL = null;
        target.mTitleImg = null;
        target.mTitleTv = null;
        target.mLikeImg = null;
        target.mLikeTv = null;
        target.mAddTv = null;
        target.mVoiceTv = null;
        target.mSoundTv = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // the dialog through the anonymous listeners.
        mTitleLLView.setOnClickListener(null);
        mTitleLLView = null;
        mAddView.setOnClickListener(null);
        mAddView = null;
        mVoiceView.setOnClickListener(null);
        mVoiceView = null;
        mSoundView.setOnClickListener(null);
        mSoundView = null;
        mLikeLLView.setOnClickListener(null);
        mLikeLLView = null;
    }
}

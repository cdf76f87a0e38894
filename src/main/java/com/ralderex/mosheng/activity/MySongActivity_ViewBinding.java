/*
 * Connects the views of a MySongActivity layout to the activity's fields and sends clicks on nine
 * views to its one onViewClicked(View) handler. The constructor finds each required view by id and
 * casts it when the activity has a typed field for it. It stores every clickable view in a private
 * field so that unbind can later detach the listener. target is the only shared state: unbind sets
 * it to null, so calling unbind a second time throws. Build the binding on the UI thread after the
 * activity's content is in place, and call unbind at most once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MySongActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set back to null by unbind; a null value means the bindings are
     * already cleared.
     */
    private MySongActivity target;

    /**
     * Each of these nine fields holds a view that has a click listener, kept so unbind can remove
     * it. Four of those views are also assigned to activity fields; the other five are held only
     * here.
     */
    private View view2131297295;
    private View view2131297285;
    private View view2131297289;
    private View view2131297286;
    private View view2131297296;
    private View view2131297281;
    private View view2131297280;
    private View view2131297276;
    private View view2131297277;

    @UiThread
    public MySongActivity_ViewBinding(MySongActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        // Otherwise the required lookups below throw because they find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySongActivity_ViewBinding(final MySongActivity target, View source) {
        this.target = target;

        View viewSource;
        // findRequiredViewAsType looks up the view and casts it in one step. The quoted text only
        // names the field in the exception thrown when the view is missing or of the wrong type.
        target.mContentParentRl = Utils.findRequiredViewAsType(source, R.id.my_song_content_rl, "field 'mContentParentRl'", RelativeLayout.class);
        target.mNoDataParentRl = Utils.findRequiredViewAsType(source, R.id.my_song_nodata_rl, "field 'mNoDataParentRl'", RelativeLayout.class);
        // The description names both the field and the handler, so an error for a missing view
        // reports both places that use it.
        viewSource = Utils.findRequiredView(source, R.id.my_song_title_add_img, "field 'mTitleAddImg' and method 'onViewClicked'");
        target.mTitleAddImg = Utils.castView(viewSource, R.id.my_song_title_add_img, "field 'mTitleAddImg'", ImageView.class);
        view2131297295 = viewSource;
        // DebouncingOnClickListener ignores later clicks until the main thread runs a posted
        // re-enable, so a quick double tap reaches the handler once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this constructor calls this same handler and passes the
                // clicked view, so the activity has to branch on the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.mSongTotalTv = Utils.findRequiredViewAsType(source, R.id.my_song_total_num_tv, "field 'mSongTotalTv'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_song_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.my_song_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.my_song_music_head_img, "field 'mHeadImg'", CircleImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.my_song_music_name_tv, "field 'mNameTv'", TextView.class);
        target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.my_song_music_author_tv, "field 'mAuthorTv'", TextView.class);
        viewSource = Utils.findRequiredView(source, R.id.my_song_music_pattern_img, "field 'mPatternImg' and method 'onViewClicked'");
        target.mPatternImg = Utils.castView(viewSource, R.id.my_song_music_pattern_img, "field 'mPatternImg'", ImageView.class);
        view2131297285 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.my_song_music_sound_img, "field 'mSoundImg' and method 'onViewClicked'");
        target.mSoundImg = Utils.castView(viewSource, R.id.my_song_music_sound_img, "field 'mSoundImg'", ImageView.class);
        view2131297289 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.my_song_music_play_img, "field 'mPlayImg' and method 'onViewClicked'");
        target.mPlayImg = Utils.castView(viewSource, R.id.my_song_music_play_img, "field 'mPlayImg'", ImageView.class);
        view2131297286 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The seek bar is only assigned to a field; no listener is attached to it here.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.my_song_music_seekbar, "field 'mSeekBar'", SeekBar.class);
        // This view is bound for its click alone and has no activity field. The private field
        // below is its only reference, used by unbind.
        viewSource = Utils.findRequiredView(source, R.id.my_song_title_back_img, "method 'onViewClicked'");
        view2131297296 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.my_song_add_tv, "method 'onViewClicked'");
        view2131297276 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.my_song_clear_tv, "method 'onViewClicked'");
        view2131297277 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.my_song_music_back_img, "method 'onViewClicked'");
        view2131297280 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.my_song_music_front_img, "method 'onViewClicked'");
        view2131297281 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MySongActivity target = this.target;
        // Reading target into a local and then setting the field to null makes a second call fail
        // at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields are null, so activity code must not touch
        // them once unbind has run.
        target.mContentParentRl = null;
        target.mNoDataParentRl = null;
        target.mTitleAddImg = null;
        target.mSongTotalTv = null;
        target.mSmartRefreshLayout = null;
        target.mRecycler = null;
        target.mHeadImg = null;
        target.mNameTv = null;
        target.mAuthorTv = null;
        target.mPatternImg = null;
        target.mSoundImg = null;
        target.mPlayImg = null;
        target.mSeekBar = null;

        // Each listener captured target, so clearing the listeners removes the path from these
        // views back to the activity; the view fields are then set to null as well.
        view2131297295.setOnClickListener(null);
        view2131297295 = null;
        view2131297285.setOnClickListener(null);
        view2131297285 = null;
        view2131297289.setOnClickListener(null);
        view2131297289 = null;
        view2131297286.setOnClickListener(null);
        view2131297286 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;
        view2131297276.setOnClickListener(null);
        view2131297276 = null;
        view2131297277.setOnClickListener(null);
        view2131297277 = null;
        view2131297280.setOnClickListener(null);
        view2131297280 = null;
        view2131297281.setOnClickListener(null);
        view2131297281 = null;
    }
}

/*
 * Connects a RecordMusicCollectActivity to its layout. The constructor looks up each required view
 * by resource id and casts it into the activity's matching field. Four of those views also get a
 * debounced click listener that forwards to the activity's single onViewClicked method. The four
 * clickable views are held in private fields so that unbind can later detach their listeners.
 * unbind must run once, after binding; it nulls every field it set, and a second call throws.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class RecordMusicCollectActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it to reject a second call.
     */
    private RecordMusicCollectActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the next three View fields do the
     * same for the other clickable views.
     */
    private View viewTitleleftIv;

    private View viewTitlerightTv;

    private View viewLyLeft;

    private View viewLyR;

    /**
     * Searches the whole window starting at the decor view, so the activity's content view must
     * already be set or the first required lookup fails.
     */
    @UiThread
    public RecordMusicCollectActivity_ViewBinding(RecordMusicCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordMusicCollectActivity_ViewBinding(final RecordMusicCollectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source, and the description
        // string is the name its error message reports.
        view = Utils.findRequiredView(source, R.id.titleleft_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.titleleft_iv, "field 'backIv'", ImageView.class);
        viewTitleleftIv = view;
        // One handler method serves all four clickable views and receives the clicked view. The
        // debouncing base drops further clicks delivered before the re-enable it posts to the main
        // thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titlename_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleright_tv, "field 'titleMoreTv' and method 'onViewClicked'");
        target.titleMoreTv = Utils.castView(view, R.id.titleright_tv, "field 'titleMoreTv'", TextView.class);
        viewTitlerightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.listview, "field 'lv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ly_left, "field 'lyLeft' and method 'onViewClicked'");
        target.lyLeft = Utils.castView(view, R.id.ly_left, "field 'lyLeft'", LinearLayout.class);
        viewLyLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a plain View with no cast, so any view type at this id is accepted.
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.tvUptext = Utils.findRequiredViewAsType(source, R.id.tv_uptext, "field 'tvUptext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_r, "field 'sureLl' and method 'onViewClicked'");
        target.sureLl = Utils.castView(view, R.id.ly_r, "field 'sureLl'", LinearLayout.class);
        viewLyR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.lyBm = Utils.findRequiredViewAsType(source, R.id.ly_bm, "field 'lyBm'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordMusicCollectActivity target = this.target;
        // The target is cleared before any field, so a second unbind fails fast here instead of
        // working on views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.titleTv = null;
        target.titleMoreTv = null;
        target.titleRl = null;
        target.lv = null;
        target.lyLeft = null;
        target.v = null;
        target.tvUptext = null;
        target.sureLl = null;
        target.lyBm = null;
        target.rl = null;

        // Without this step, each view would keep an anonymous listener that still references the
        // activity after unbinding.
        viewTitleleftIv.setOnClickListener(null);
        viewTitleleftIv = null;
        viewTitlerightTv.setOnClickListener(null);
        viewTitlerightTv = null;
        viewLyLeft.setOnClickListener(null);
        viewLyLeft = null;
        viewLyR.setOnClickListener(null);
        viewLyR = null;
    }
}

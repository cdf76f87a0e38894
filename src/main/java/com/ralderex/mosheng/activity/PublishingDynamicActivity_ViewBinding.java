/*
 * Connects PublishingDynamicActivity's fields to views in its layout and sends clicks on nine of
 * those views to the activity's onViewClicked. The two-argument constructor finds each required
 * view by id under source and assigns it to the matching field on target. Each clickable view is
 * also kept in one of this binder's own fields and given a debouncing click listener. unbind
 * reverses all of this: it clears target, nulls every bound field and removes every listener it
 * attached. Create the binder after the activity's content view is set, and call unbind only once.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.widget.MyChronometer;

import pl.droidsonroids.gif.GifImageView;

public class PublishingDynamicActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a second unbind detects that null and
     * throws.
     */
    private PublishingDynamicActivity target;

    /**
     * Each of these nine fields holds a view that got a click listener, so unbind can remove it
     * later. Four of them, the bottom parent layouts, exist only here because the activity has no
     * field for them.
     */
    private View view2131297444;
    private View view2131297443;
    private View view2131297435;
    private View view2131297440;
    private View view2131297441;
    private View view2131296382;
    private View view2131296374;
    private View view2131296380;
    private View view2131296370;

    @UiThread
    public PublishingDynamicActivity_ViewBinding(PublishingDynamicActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishingDynamicActivity_ViewBinding(final PublishingDynamicActivity target, View source) {
        this.target = target;

        // Reused as a scratch variable for each view that needs both a lookup and a click
        // listener.
        View view;
        // findRequiredViewAsType looks up the id under source and casts the result to the given
        // class. A missing view or a wrong type throws instead of leaving a null field. The quoted
        // text only names the field in that error.
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", MyChronometer.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", GifImageView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        target.mFinishVoiceParentRL = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_finish_parent_rl, "field 'mFinishVoiceParentRL'", RelativeLayout.class);
        // A view that is both a field and a click target is found as a plain View first. It is
        // then cast for the activity's field, and the same uncast reference is stored locally for
        // unbind.
        view = Utils.findRequiredView(source, R.id.publishing_dynamic_voice_finish_ll, "field 'mFinishVoiceLL' and method 'onViewClicked'");
        target.mFinishVoiceLL = Utils.castView(view, R.id.publishing_dynamic_voice_finish_ll, "field 'mFinishVoiceLL'", LinearLayout.class);
        view2131297444 = view;
        // The debouncing listener drops rapid repeat clicks before it calls doClick, so a double
        // tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares this one handler, so onViewClicked must branch on
                // v.getId() to tell them apart.
                target.onViewClicked(v);
            }
        });
        target.mFinishVoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_time_tv, "field 'mFinishVoiceTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.publishing_dynamic_voice_del_img, "field 'mDelFinishVoiceImg' and method 'onViewClicked'");
        target.mDelFinishVoiceImg = Utils.castView(view, R.id.publishing_dynamic_voice_del_img, "field 'mDelFinishVoiceImg'", ImageView.class);
        view2131297443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_bottom_parent_ll, "field 'mBottomLL'", LinearLayout.class);
        target.mRecordRL = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_record_rl, "field 'mRecordRL'", RelativeLayout.class);
        target.mTopVoiceAnimImg = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_voice_img, "field 'mTopVoiceAnimImg'", ImageView.class);
        target.mLocationParentLL = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_location_parent_ll, "field 'mLocationParentLL'", LinearLayout.class);
        target.mLocationCityTv = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_city_tv, "field 'mLocationCityTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.publishing_dynamic_hide_tv, "field 'mLocationHideTv' and method 'onViewClicked'");
        target.mLocationHideTv = Utils.castView(view, R.id.publishing_dynamic_hide_tv, "field 'mLocationHideTv'", TextView.class);
        view2131297435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publishing_dynamic_topic_add_tv, "field 'mTopicAddTv' and method 'onViewClicked'");
        target.mTopicAddTv = Utils.castView(view, R.id.publishing_dynamic_topic_add_tv, "field 'mTopicAddTv'", TextView.class);
        view2131297440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publishing_dynamic_topic_name_tv, "field 'mTopicNameTv' and method 'onViewClicked'");
        target.mTopicNameTv = Utils.castView(view, R.id.publishing_dynamic_topic_name_tv, "field 'mTopicNameTv'", TextView.class);
        view2131297441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four bottom icons are bound only as fields. Their clicks are caught by the parent
        // layouts that are bound below.
        target.mBottomVoiceImg = Utils.findRequiredViewAsType(source, R.id.bottom_voice_img, "field 'mBottomVoiceImg'", ImageView.class);
        target.mBottomPicImg = Utils.findRequiredViewAsType(source, R.id.bottom_pic_img, "field 'mBottomPicImg'", ImageView.class);
        target.mBottomVideoImg = Utils.findRequiredViewAsType(source, R.id.bottom_video_img, "field 'mBottomVideoImg'", ImageView.class);
        target.mBottomGifImg = Utils.findRequiredViewAsType(source, R.id.bottom_gif_img, "field 'mBottomGifImg'", ImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.publishing_dynamic_pic_rv, "field 'mRecycleView'", RecyclerView.class);
        // These bottom parent layouts are bound for clicks only, which is why the message names
        // just the method and no target field is assigned.
        view = Utils.findRequiredView(source, R.id.bottom_voice_parent_rl, "method 'onViewClicked'");
        view2131296382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_pic_parent_rl, "method 'onViewClicked'");
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_video_parent_rl, "method 'onViewClicked'");
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_gif_parent_rl, "method 'onViewClicked'");
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishingDynamicActivity target = this.target;
        // target doubles as the "still bound" flag. If it is already null, the bindings were
        // cleared before and this call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binder as used before any field is touched.
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree. Any activity code
        // that reads these fields after unbind gets null.
        target.mChronometer = null;
        target.mIvRecord = null;
        target.mTv2 = null;
        target.mFinishVoiceParentRL = null;
        target.mFinishVoiceLL = null;
        target.mFinishVoiceTimeTv = null;
        target.mDelFinishVoiceImg = null;
        target.animationView = null;
        target.mEtContent = null;
        target.mBottomLL = null;
        target.mRecordRL = null;
        target.mTopVoiceAnimImg = null;
        target.mLocationParentLL = null;
        target.mLocationCityTv = null;
        target.mLocationHideTv = null;
        target.mTopicAddTv = null;
        target.mTopicNameTv = null;
        target.mBottomVoiceImg = null;
        target.mBottomPicImg = null;
        target.mBottomVideoImg = null;
        target.mBottomGifImg = null;
        target.mRecycleView = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures target. The local reference is nulled right after.
        view2131297444.setOnClickListener(null);
        view2131297444 = null;
        view2131297443.setOnClickListener(null);
        view2131297443 = null;
        view2131297435.setOnClickListener(null);
        view2131297435 = null;
        view2131297440.setOnClickListener(null);
        view2131297440 = null;
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
    }
}

/*
 * Fills the annotated view fields of a VoiceCoverActivity by looking each id up under a root view,
 * and clears them again in unbind. No click listeners are attached, so unbind only resets fields.
 * The stateView field is not bound here and is left to the activity itself.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoiceCoverActivity_ViewBinding implements Unbinder {
	private VoiceCoverActivity target;
	
	@UiThread
	public VoiceCoverActivity_ViewBinding(VoiceCoverActivity target) {
		// The one-argument form uses the window's decor view, so every id is searched across the
		// whole activity window.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public VoiceCoverActivity_ViewBinding(VoiceCoverActivity target, View source) {
		this.target = target;
		
		// Each lookup is required, so a missing id or a wrong view type stops construction with an
		// exception that names the field.
		target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
		target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", ImageView.class);
		target.headerTvText = Utils.findRequiredViewAsType(source, R.id.header_tv_text, "field 'headerTvText'", TextView.class);
		target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.header_right_btn, "field 'headerRightBtn'", ImageView.class);
		target.rlHeader50 = Utils.findRequiredViewAsType(source, R.id.rl_header_50, "field 'rlHeader50'", RelativeLayout.class);
		target.frHeader = Utils.findRequiredViewAsType(source, R.id.fr_header, "field 'frHeader'", FrameLayout.class);
		target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
		target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		VoiceCoverActivity target = this.target;
		// A second unbind fails here, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Only the fields bound above are reset; the activity's other state is left untouched.
		target.mRecycler = null;
		target.headerBack = null;
		target.headerTvText = null;
		target.headerRightBtn = null;
		target.rlHeader50 = null;
		target.frHeader = null;
		target.ivCover = null;
		target.rlBanner = null;
		target.swipeRefreshLayout = null;
	}
}

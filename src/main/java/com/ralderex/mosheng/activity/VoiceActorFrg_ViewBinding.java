/*
 * Binds the views of a VoiceActorFrg to its fields. It looks each one up by id in a given source
 * view, checks its type and writes it into the matching target field. Seven views get debouncing
 * click listeners that all forward to the target's onViewClicked: tv_dialog, the three avatars and
 * the three lyAtten layouts. Those seven views are also kept in private fields of this binding, so
 * unbind can detach their listeners after it has nulled the target's fields. unbind clears
 * everything and can run only once per binding, because a second call throws.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceActorFrg_ViewBinding implements Unbinder {
	/**
	 * The bound fragment, kept until unbind. Setting it to null is the only marker that the
	 * bindings are already cleared.
	 */
	private VoiceActorFrg target;
	
	/**
	 * These hold the clickable views in this binding itself, because unbind nulls the target's
	 * fields first and still needs these references to remove the listeners.
	 */
	private View tvDialogView;
	private View ivAvatar2View;
	private View ivAvatar1View;
	private View ivAvatar3View;
	private View lyAtten2View;
	private View lyAtten1View;
	private View lyAtten3View;
	
	@UiThread
	public VoiceActorFrg_ViewBinding(final VoiceActorFrg target, View source) {
		this.target = target;
		
		// A scratch variable reused for each clickable view: it receives the untyped lookup, then
		// is cast into the target field and stored in the matching private field.
		View view;
		target.tvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'tvUpTime'", TextView.class);
		// A required lookup fails with an exception whose message includes this description if the
		// id is missing from the layout. A wrong view type also fails, with the field named in the
		// message.
		view = Utils.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog' and method 'onViewClicked'");
		target.tvDialog = Utils.castView(view, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
		tvDialogView = view;
		// The debouncing listener filters rapid repeated taps, so a quick double tap does not call
		// onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Every clickable view funnels into this one method, so the passed view is the
				// only thing the target has to tell them apart.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_avatar2, "field 'ivAvatar2' and method 'onViewClicked'");
		target.ivAvatar2 = Utils.castView(view, R.id.iv_avatar2, "field 'ivAvatar2'", CircleImageView.class);
		ivAvatar2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views without a click handler are found and type-checked in one call and are not kept in
		// this binding.
		target.ivPicTag2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag2, "field 'ivPicTag2'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_avatar1, "field 'ivAvatar1' and method 'onViewClicked'");
		target.ivAvatar1 = Utils.castView(view, R.id.iv_avatar1, "field 'ivAvatar1'", CircleImageView.class);
		ivAvatar1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ivPicTag1 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag1, "field 'ivPicTag1'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_avatar3, "field 'ivAvatar3' and method 'onViewClicked'");
		target.ivAvatar3 = Utils.castView(view, R.id.iv_avatar3, "field 'ivAvatar3'", CircleImageView.class);
		ivAvatar3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ivPicTag3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_tag3, "field 'ivPicTag3'", ImageView.class);
		target.lyTop = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyTop'", LinearLayout.class);
		target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
		target.tvVoiceNum2 = Utils.findRequiredViewAsType(source, R.id.tv_voice_num2, "field 'tvVoiceNum2'", TextView.class);
		target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
		target.tvVoiceNum1 = Utils.findRequiredViewAsType(source, R.id.tv_voice_num1, "field 'tvVoiceNum1'", TextView.class);
		target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
		target.tvVoiceNum3 = Utils.findRequiredViewAsType(source, R.id.tv_voice_num3, "field 'tvVoiceNum3'", TextView.class);
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
		// The lyAtten block repeats for indexes 2, 1 and 3 in that order: the image and text come
		// first, then the clickable layout with its listener.
		target.ivJia2 = Utils.findRequiredViewAsType(source, R.id.iv_jia2, "field 'ivJia2'", ImageView.class);
		target.tvAtten2 = Utils.findRequiredViewAsType(source, R.id.tv_atten2, "field 'tvAtten2'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ly_atten2, "field 'lyAtten2' and method 'onViewClicked'");
		target.lyAtten2 = Utils.castView(view, R.id.ly_atten2, "field 'lyAtten2'", LinearLayout.class);
		lyAtten2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ivJia1 = Utils.findRequiredViewAsType(source, R.id.iv_jia1, "field 'ivJia1'", ImageView.class);
		target.tvAtten1 = Utils.findRequiredViewAsType(source, R.id.tv_atten1, "field 'tvAtten1'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ly_atten1, "field 'lyAtten1' and method 'onViewClicked'");
		target.lyAtten1 = Utils.castView(view, R.id.ly_atten1, "field 'lyAtten1'", LinearLayout.class);
		lyAtten1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ivJia3 = Utils.findRequiredViewAsType(source, R.id.iv_jia3, "field 'ivJia3'", ImageView.class);
		target.tvAtten3 = Utils.findRequiredViewAsType(source, R.id.tv_atten3, "field 'tvAtten3'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ly_atten3, "field 'lyAtten3' and method 'onViewClicked'");
		target.lyAtten3 = Utils.castView(view, R.id.ly_atten3, "field 'lyAtten3'", LinearLayout.class);
		lyAtten3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The refresh layout is bound last. If any earlier required lookup throws, the constructor
		// stops before this line and the fields after the failing one stay unset.
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		VoiceActorFrg target = this.target;
		// Guards against a double unbind; the second call fails here before touching any view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the field resets so that any later call trips the guard above.
		this.target = null;
		
		// Each bound field of the fragment is reset to null so the fragment no longer references
		// views from this layout after unbind.
		target.tvUpTime = null;
		target.tvDialog = null;
		target.ivAvatar2 = null;
		target.ivPicTag2 = null;
		target.ivAvatar1 = null;
		target.ivPicTag1 = null;
		target.ivAvatar3 = null;
		target.ivPicTag3 = null;
		target.lyTop = null;
		target.tvName2 = null;
		target.tvVoiceNum2 = null;
		target.tvName1 = null;
		target.tvVoiceNum1 = null;
		target.tvName3 = null;
		target.tvVoiceNum3 = null;
		target.rlTop = null;
		target.recyclerView = null;
		target.lyContent = null;
		target.ivJia2 = null;
		target.tvAtten2 = null;
		target.lyAtten2 = null;
		target.ivJia1 = null;
		target.tvAtten1 = null;
		target.lyAtten1 = null;
		target.ivJia3 = null;
		target.tvAtten3 = null;
		target.lyAtten3 = null;
		target.smartRefreshLayout = null;
		
		// Removing each listener matters because the anonymous listeners capture the target.
		// Without this, the views would keep the fragment reachable.
		tvDialogView.setOnClickListener(null);
		tvDialogView = null;
		ivAvatar2View.setOnClickListener(null);
		ivAvatar2View = null;
		ivAvatar1View.setOnClickListener(null);
		ivAvatar1View = null;
		ivAvatar3View.setOnClickListener(null);
		ivAvatar3View = null;
		lyAtten2View.setOnClickListener(null);
		lyAtten2View = null;
		lyAtten1View.setOnClickListener(null);
		lyAtten1View = null;
		lyAtten3View.setOnClickListener(null);
		lyAtten3View = null;
	}
}

/*
 * Connects a PersonalCenterFragment to the views in its inflated layout, and unbind undoes that.
 * The constructor looks up each view by id and stores twelve of them in the fragment's fields. It
 * also gives sixteen views a debounced click listener that forwards to the fragment's one
 * onViewClicked(View) handler. Those sixteen views are kept here as well, because unbind must
 * reach them to remove their listeners. The constructor runs once on the UI thread, and unbind
 * must run only once after it.
 */
package com.ralderex.mosheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralderex.mosheng.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
	/**
	 * The fragment being bound. It stays non-null from construction until unbind, and setting it
	 * to null there is what marks the bindings as cleared.
	 */
	private PersonalCenterFragment target;
	/**
	 * Each of these sixteen fields holds a view that got a click listener, so unbind can set that
	 * listener back to null. The nine views from rl_skin onward are referenced only here, never on
	 * the fragment.
	 */
	private View ivSwitchView;
	private View rlMywalletView;
	private View rlVivoView;
	private View rlPasswordView;
	private View rlMagicBoxView;
	private View rlInviteCodeView;
	private View rlBindPhoneView;
	private View rlSkinView;
	private View rlUseWayView;
	private View flEmotionPackageView;
	private View rlDelayView;
	private View rlFeedBackView;
	private View rlNewTaskView;
	private View rlAboutView;
	private View rlMyGiftView;
	private View rlMyGradeLevelView;

	/**
	 * source must contain every id looked up here. findRequiredView and findRequiredViewAsType
	 * throw IllegalStateException, quoting the description string, when an id is missing, and
	 * castView throws when the view has another type. A layout that drops or retypes one of these
	 * views therefore fails at bind time.
	 */
	@UiThread
	public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
		this.target = target;

		// One local is reused for each view that needs a listener, and it is copied into the
		// matching field before it is overwritten.
		View view;
		view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
		target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
		ivSwitchView = view;
		// Every listener forwards to the same onViewClicked, so the fragment must tell the sixteen
		// views apart by v's id. DebouncingOnClickListener ignores further clicks until the
		// re-enable task it posts to the view has run, so rapid repeated taps reach onViewClicked
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Display-only views are looked up and cast in one call and stored on the fragment, but
		// they get no listener, so unbind only nulls them.
		target.mTvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'mTvDelayTime'",
				TextView.class);
		target.mTvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'mTvPermission'",
				TextView.class);
		target.mFingerImg = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_img, "field 'mFingerImg'",
				ImageView.class);
		target.mFingerTv = Utils.findRequiredViewAsType(source, R.id.magic_box_finger_tv, "field 'mFingerTv'",
				TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_mywallet, "field 'rlMywallet' and method 'onViewClicked'");
		target.rlMywallet = Utils.castView(view, R.id.rl_mywallet, "field 'rlMywallet'", RelativeLayout.class);
		rlMywalletView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_vivo, "field 'rlVivo' and method 'onViewClicked'");
		target.rlVivo = Utils.castView(view, R.id.rl_vivo, "field 'rlVivo'", RelativeLayout.class);
		rlVivoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_password, "field 'mRlPassWord' and method 'onViewClicked'");
		target.mRlPassWord = Utils.castView(view, R.id.rl_password, "field 'mRlPassWord'", RelativeLayout.class);
		rlPasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mTvPassWord = Utils.findRequiredViewAsType(source, R.id.tv_pass_word, "field 'mTvPassWord'",
				TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_magic_box, "field 'mMyMagicBoxRL' and method 'onViewClicked'");
		target.mMyMagicBoxRL = Utils.castView(view, R.id.rl_magic_box, "field 'mMyMagicBoxRL'", RelativeLayout.class);
		rlMagicBoxView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'mMyInviteCodeRL' and method 'onViewClicked'");
		target.mMyInviteCodeRL = Utils.castView(view, R.id.rl_invite_code, "field 'mMyInviteCodeRL'",
				RelativeLayout.class);
		rlInviteCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'mBindPhoneRl' and method 'onViewClicked'");
		target.mBindPhoneRl = Utils.castView(view, R.id.rl_bind_phone, "field 'mBindPhoneRl'", RelativeLayout.class);
		rlBindPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// From here on the views are bound for clicks only. The description names just the method,
		// nothing is written to the fragment, and the field here is the only reference kept for
		// unbind.
		view = Utils.findRequiredView(source, R.id.rl_skin, "method 'onViewClicked'");
		rlSkinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_use_way, "method 'onViewClicked'");
		rlUseWayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_emotion_package, "method 'onViewClicked'");
		flEmotionPackageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_delay, "method 'onViewClicked'");
		rlDelayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
		rlFeedBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_new_task, "method 'onViewClicked'");
		rlNewTaskView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
		rlAboutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_my_gift, "method 'onViewClicked'");
		rlMyGiftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_my_grade_level, "method 'onViewClicked'");
		rlMyGradeLevelView = view;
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
		PersonalCenterFragment target = this.target;
		// A second call finds target already null and throws, so a double unbind fails at once
		// instead of passing silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The field is cleared first, and the local copy keeps the fragment reachable for the
		// remaining steps.
		this.target = null;

		target.mIvSwitch = null;
		target.mTvDelayTime = null;
		target.mTvPermission = null;
		target.mFingerImg = null;
		target.mFingerTv = null;
		target.rlMywallet = null;
		target.rlVivo = null;
		target.mRlPassWord = null;
		target.mTvPassWord = null;
		target.mMyMagicBoxRL = null;
		target.mMyInviteCodeRL = null;
		target.mBindPhoneRl = null;

		// Only the sixteen clickable views are visited, in the order they were bound. Each
		// listener is removed before its reference is dropped, because after that this object can
		// no longer reach the view.
		ivSwitchView.setOnClickListener(null);
		ivSwitchView = null;
		rlMywalletView.setOnClickListener(null);
		rlMywalletView = null;
		rlVivoView.setOnClickListener(null);
		rlVivoView = null;
		rlPasswordView.setOnClickListener(null);
		rlPasswordView = null;
		rlMagicBoxView.setOnClickListener(null);
		rlMagicBoxView = null;
		rlInviteCodeView.setOnClickListener(null);
		rlInviteCodeView = null;
		rlBindPhoneView.setOnClickListener(null);
		rlBindPhoneView = null;
		rlSkinView.setOnClickListener(null);
		rlSkinView = null;
		rlUseWayView.setOnClickListener(null);
		rlUseWayView = null;
		flEmotionPackageView.setOnClickListener(null);
		flEmotionPackageView = null;
		rlDelayView.setOnClickListener(null);
		rlDelayView = null;
		rlFeedBackView.setOnClickListener(null);
		rlFeedBackView = null;
		rlNewTaskView.setOnClickListener(null);
		rlNewTaskView = null;
		rlAboutView.setOnClickListener(null);
		rlAboutView = null;
		rlMyGiftView.setOnClickListener(null);
		rlMyGiftView = null;
		rlMyGradeLevelView.setOnClickListener(null);
		rlMyGradeLevelView = null;
	}
}

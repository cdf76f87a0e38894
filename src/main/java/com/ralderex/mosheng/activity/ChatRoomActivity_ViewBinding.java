/*
 * Connects a ChatRoomActivity to the views of its layout. The constructor looks up each view by
 * resource id, stores it in the activity's fields, and attaches click listeners that all forward
 * to the activity's onViewClicked method. Views that only carry a listener are also kept in this
 * object's own fields so the listener can be removed later. unbind reverses this work by nulling
 * the activity's view fields and detaching every listener, and it may run only once per binding,
 * since a second call throws.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralderex.mosheng.R;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound activity plus one reference per clickable view; target also serves as the bound
 * or unbound flag that unbind checks.
 */
public class ChatRoomActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; null afterwards means the bindings
     * have been released.
     */
    private ChatRoomActivity target;
    /**
     * Each of these fields keeps the exact view a listener was set on, apart from the activity's
     * fields. This lets unbind clear the listener even for views the activity never stores, such
     * as the exit and share buttons.
     */
    private View ivPicView;
    private View ivChatView;
    private View ivSpeakView;
    private View tvTopicView;
    private View rlMusicView;
    private View ivVoiceView;
    private View ivRandomView;
    private View llNumView;
    private View ivExitView;
    private View flShareView;
    private View llMembersView;
    private View ivGiftView;
    private View ivEmojiView;
    private View rlRankView;
    private View ivPrivateChatView;
    private View emptyGiftView;
    private View tvRechargeView;
    private View tvSendView;
    private View rlGiftEmptyView;
    private View flGiftView;
    private View flEggView;

    @UiThread
    public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step and is used for views
        // that need no listener.
        target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
        // Scratch variable reused for every clickable view. Each view is found once, cast into the
        // activity field where there is one, stored in this object's field, and then given its
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
        // The cast is a separate step from the lookup because the uncast view is also needed for
        // the listener field below.
        target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", CircleImageView.class);
        ivPicView = view;
        // Every listener in this constructor forwards to the same onViewClicked, so the activity
        // must tell the buttons apart by the clicked view, for example its id. The debouncing base
        // class drops a click that arrives before it re-enables itself on a posted main-thread
        // message, shared across all such listeners, so a fast double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, so each listener keeps the activity
                // reachable until unbind removes that listener.
                target.onViewClicked(p0);
            }
        });
        // No binding depends on another, so the order does not matter. A new binding should also
        // get a matching null line in unbind, or its field keeps the view after unbinding.
        target.mIvPicGif = Utils.findRequiredViewAsType(source, R.id.iv_pic_gif, "field 'mIvPicGif'", ImageView.class);
        target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRecyclerChat = Utils.findRequiredViewAsType(source, R.id.recyclerChat, "field 'mRecyclerChat'", RecyclerView.class);
        target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_chat, "field 'mChatImg' and method 'onViewClicked'");
        target.mChatImg = Utils.castView(view, R.id.iv_chat, "field 'mChatImg'", ImageView.class);
        ivChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLockImg = Utils.findRequiredViewAsType(source, R.id.chat_room_list_lock_img, "field 'mLockImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_speak, "field 'mIvSpeak' and method 'onViewClicked'");
        target.mIvSpeak = Utils.castView(view, R.id.iv_speak, "field 'mIvSpeak'", ImageView.class);
        ivSpeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRooter = Utils.findRequiredViewAsType(source, R.id.rl_rooter, "field 'mRooter'", RelativeLayout.class);
        target.svgaFullScreen = Utils.findRequiredViewAsType(source, R.id.svgaFullScreen, "field 'svgaFullScreen'", SVGAImageView.class);
        target.mTvOnlineCount = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'mTvOnlineCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_topic, "field 'mTvTopic' and method 'onViewClicked'");
        target.mTvTopic = Utils.castView(view, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
        tvTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTopicIconImg = Utils.findRequiredViewAsType(source, R.id.chatroom_topic_img, "field 'mTopicIconImg'", ImageView.class);
        // Lottie and SVGA views are bound the same way as plain ImageViews. The requested class
        // only decides the cast, so the layout element at each id must be that class or a subclass
        // of it.
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.iv_lottie, "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.mLottieCraps = Utils.findRequiredViewAsType(source, R.id.iv_lottieMagic, "field 'mLottieCraps'", LottieAnimationView.class);
        target.mIvVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'mIvVolume'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.rl_music, "field 'mRlMusic' and method 'onViewClicked'");
        target.mRlMusic = Utils.castView(view, R.id.rl_music, "field 'mRlMusic'", RelativeLayout.class);
        rlMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'mIvVoice' and method 'onViewClicked'");
        target.mIvVoice = Utils.castView(view, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        ivVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here the id iv_random fills mIvAdd. The description string names the field, so a lookup
        // error for this id mentions mIvAdd rather than the id.
        view = Utils.findRequiredView(source, R.id.iv_random, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_random, "field 'mIvAdd'", ImageView.class);
        ivRandomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Several RecyclerViews are bound here. This code only stores the views and sets no
        // adapter or layout manager on them.
        target.mRecycleMagics = Utils.findRequiredViewAsType(source, R.id.recyclerMagics, "field 'mRecycleMagics'", RecyclerView.class);
        target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
        target.mGiftLayout = Utils.findRequiredViewAsType(source, R.id.gift, "field 'mGiftLayout'", LinearLayout.class);
        target.mRecycleGiftMics = Utils.findRequiredViewAsType(source, R.id.recyclerMics, "field 'mRecycleGiftMics'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvSendGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvSendGiftNum'", TextView.class);
        target.mRecycleGift = Utils.findRequiredViewAsType(source, R.id.recycler_gift, "field 'mRecycleGift'", RecyclerView.class);
        target.mRecycleEggGift = Utils.findRequiredViewAsType(source, R.id.recycler_eggGift, "field 'mRecycleEggGift'", RecyclerView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvMoney'", TextView.class);
        // ll_num gets both an activity field and a listener, like the earlier clickable views.
        // Both must stay in step with the field nulled and the listener cleared in unbind.
        view = Utils.findRequiredView(source, R.id.ll_num, "field 'mLlNum' and method 'onViewClicked'");
        target.mLlNum = Utils.castView(view, R.id.ll_num, "field 'mLlNum'", LinearLayout.class);
        llNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        // findRequiredView without a type returns a plain View, so no cast happens and any view
        // class at this id is accepted.
        target.mUnReadMsgView = Utils.findRequiredView(source, R.id.private_chat_point_view, "field 'mUnReadMsgView'");
        target.mIvWifiState = Utils.findRequiredViewAsType(source, R.id.iv_wifi_state, "field 'mIvWifiState'", ImageView.class);
        target.mTvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'mTvWifi'", TextView.class);
        target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
        // The full-gift notice views are plain bindings with no listener here, so clicks on them
        // are not routed to onViewClicked.
        target.mLlFullGiftNoticeBottom = Utils.findRequiredViewAsType(source, R.id.ll_full_gift_bottom, "field 'mLlFullGiftNoticeBottom'", LinearLayout.class);
        target.mIvFullSenderPic = Utils.findRequiredViewAsType(source, R.id.iv_full_sender_pic, "field 'mIvFullSenderPic'", CircleImageView.class);
        target.mTvFullSender = Utils.findRequiredViewAsType(source, R.id.tv_full_sender, "field 'mTvFullSender'", TextView.class);
        target.mTvFullReceiver = Utils.findRequiredViewAsType(source, R.id.tv_full_receiver, "field 'mTvFullReceiver'", TextView.class);
        target.mIvGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'mIvGiftImg'", ImageView.class);
        target.mTvFullGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_full_gift_num, "field 'mTvFullGiftNum'", TextView.class);
        target.mTvFullGiftRoomName = Utils.findRequiredViewAsType(source, R.id.tv_full_gift_room_name, "field 'mTvFullGiftRoomName'", TextView.class);
        target.mRecyclerActivity = Utils.findRequiredViewAsType(source, R.id.recyclerActivities, "field 'mRecyclerActivity'", RecyclerView.class);
        target.mTvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
        target.mTvEgg = Utils.findRequiredViewAsType(source, R.id.tv_egg, "field 'mTvEgg'", TextView.class);
        target.mEffectParentRL = Utils.findRequiredViewAsType(source, R.id.chat_room_enter_effect_rl, "field 'mEffectParentRL'", RelativeLayout.class);
        target.mEffectHeadRL = Utils.findRequiredViewAsType(source, R.id.chat_room_enter_effect_head_rl, "field 'mEffectHeadRL'", RelativeLayout.class);
        target.mEffectHeadImg = Utils.findRequiredViewAsType(source, R.id.chat_room_enter_effect_head_img, "field 'mEffectHeadImg'", CircleImageView.class);
        target.mEffectContentRL = Utils.findRequiredViewAsType(source, R.id.chat_room_enter_effect_content_rl, "field 'mEffectContentRL'", RelativeLayout.class);
        target.mEffectContentTv = Utils.findRequiredViewAsType(source, R.id.chat_room_enter_effect_content_tv, "field 'mEffectContentTv'", TextView.class);
        // From here on, each view only gets a listener and the activity keeps no field for it.
        // This object's field is the only reference unbind can use to detach the listener, which
        // is also why the description string names only the method.
        view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onViewClicked'");
        ivExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_share, "method 'onViewClicked'");
        flShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_members, "method 'onViewClicked'");
        llMembersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onViewClicked'");
        ivGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emoji, "method 'onViewClicked'");
        ivEmojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rank, "method 'onViewClicked'");
        rlRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_private_chat, "method 'onViewClicked'");
        ivPrivateChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.empty_gift, "method 'onViewClicked'");
        emptyGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gift_empty, "method 'onViewClicked'");
        rlGiftEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_gift, "method 'onViewClicked'");
        flGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last clickable view. unbind clears the listeners in the same order in which they are set
        // here.
        view = Utils.findRequiredView(source, R.id.fl_egg, "method 'onViewClicked'");
        flEggView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases all view references and listeners. The CallSuper mark asks any overriding method to
     * call this one as well.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local before the field is cleared, so the rest of the method can still
        // reach the activity.
        ChatRoomActivity target = this.target;
        // Guards against a second call. After the first call target is null, so this throws
        // instead of working on fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so even if a later line throws, the binding already counts as released
        // and cannot be unbound again.
        this.target = null;

        // Nulling each view field lets the views be collected even if the activity object outlives
        // its window. Activity code that touches these fields after unbind will see null.
        target.mIvSetting = null;
        target.mIvPic = null;
        target.mIvPicGif = null;
        target.mIvVip = null;
        target.mTvName = null;
        target.mTvRoomName = null;
        target.mRecycler = null;
        target.mRecyclerChat = null;
        target.mTvRoomId = null;
        target.mChatImg = null;
        target.mLockImg = null;
        target.mIvSpeak = null;
        target.mRooter = null;
        target.svgaFullScreen = null;
        target.mTvOnlineCount = null;
        target.mTvTopic = null;
        target.mTopicIconImg = null;
        target.mLottieAnimationView = null;
        target.mLottieCraps = null;
        target.mIvVolume = null;
        target.mRlMusic = null;
        target.mIvVoice = null;
        target.mIvAdd = null;
        target.mRecycleMagics = null;
        target.mLlGift = null;
        target.mGiftLayout = null;
        target.mRecycleGiftMics = null;
        target.mProgressBar = null;
        target.mTvSendGiftNum = null;
        target.mRecycleGift = null;
        target.mRecycleEggGift = null;
        target.mTvMoney = null;
        target.mLlNum = null;
        target.mTvNotice = null;
        target.mUnReadMsgView = null;
        target.mIvWifiState = null;
        target.mTvWifi = null;
        target.mLlNotice = null;
        target.mLlFullGiftNoticeBottom = null;
        target.mIvFullSenderPic = null;
        target.mTvFullSender = null;
        target.mTvFullReceiver = null;
        target.mIvGiftImg = null;
        target.mTvFullGiftNum = null;
        target.mTvFullGiftRoomName = null;
        target.mRecyclerActivity = null;
        target.mTvGift = null;
        target.mTvEgg = null;
        target.mEffectParentRL = null;
        target.mEffectHeadRL = null;
        target.mEffectHeadImg = null;
        target.mEffectContentRL = null;
        target.mEffectContentTv = null;

        // Each clickable view loses its listener before its reference is dropped. The listener
        // holds the activity, so leaving it in place would keep the activity reachable through the
        // view. None of these fields can be null here, because the constructor's required lookups
        // either set them all or threw before any object existed.
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        ivChatView.setOnClickListener(null);
        ivChatView = null;
        ivSpeakView.setOnClickListener(null);
        ivSpeakView = null;
        tvTopicView.setOnClickListener(null);
        tvTopicView = null;
        rlMusicView.setOnClickListener(null);
        rlMusicView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        ivRandomView.setOnClickListener(null);
        ivRandomView = null;
        llNumView.setOnClickListener(null);
        llNumView = null;
        // ivExitView and the fields after it belong to views that have no activity field, and this
        // is the only place where their listeners are removed.
        ivExitView.setOnClickListener(null);
        ivExitView = null;
        flShareView.setOnClickListener(null);
        flShareView = null;
        llMembersView.setOnClickListener(null);
        llMembersView = null;
        ivGiftView.setOnClickListener(null);
        ivGiftView = null;
        ivEmojiView.setOnClickListener(null);
        ivEmojiView = null;
        rlRankView.setOnClickListener(null);
        rlRankView = null;
        ivPrivateChatView.setOnClickListener(null);
        ivPrivateChatView = null;
        emptyGiftView.setOnClickListener(null);
        emptyGiftView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        rlGiftEmptyView.setOnClickListener(null);
        rlGiftEmptyView = null;
        flGiftView.setOnClickListener(null);
        flGiftView = null;
        flEggView.setOnClickListener(null);
        flEggView = null;
    }
}

/*
 * Shows the detail page of one voice package: the launching Intent supplies its id, owner unid,
 * cover URL and a market-source flag, and init then requests the header info, the paged audio
 * list, the reward summary and a recommended-package row, binding each response to views. Like,
 * favorite, follow and reward actions post requests and, on success, update local flags and
 * parse-and-adjust the on-screen counters. A multi-step first-use guide (overlays 1 to 8 plus
 * WeChat and QQ imitation stages) is advanced by onViewClicked, adapter callbacks, touch listeners
 * and a Handler that counts seconds. EventBus is registered in init and unregistered in onDestroy,
 * and its subscribers reload data or update playback and delay views.
 */
package com.ralderex.mosheng.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.transition.ArcMotion;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MusicListAdapter;
import com.ralderex.mosheng.adapter.RecommentVoicePackageAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.RewardDialogFragment;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.RecommentVoiceList;
import com.ralderex.mosheng.entity.RewardEntity;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.entity.event.IntelligentEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.RewardSuccess;
import com.ralderex.mosheng.entity.event.SetDelayTimeEvent;
import com.ralderex.mosheng.entity.event.VoiceUpdate;
import com.ralderex.mosheng.entity.event.XunZhangEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.OnMyItemClickInterface;
import com.ralderex.mosheng.interf.OnShareItemClickInterface;
import com.ralderex.mosheng.util.HenpiImageUtils;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.StatusBarUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.ralderex.mosheng.widget.CustomChangeBounds;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音包详情页面
 */
public class MusicDetailActivity extends BaseActivityV2 {
    /**
     * Intent extra key; when the extra's value equals this same string, initGuide shows the guide
     * regardless of the saved flag, and setAdapter tells the list adapter it was opened from the
     * new-user task.
     */
    public static final String FROM_NEW_TASK = "from_new_task";
    public static boolean isrefresh;
    @BindView(R.id.rl_title_head)
    RelativeLayout rlTitleHead;
    @BindView(R.id.iv_title_head_bg)
    ImageView ivTitleHeadBg;
    @BindView(R.id.tv_tb_name)
    TextView tvTbName;
    @BindView(R.id.title_tool_bar)
    Toolbar titleToolBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_share)
    TextView ivShare;
    @BindView(R.id.ly_1)
    LinearLayout ly1;
    @BindView(R.id.tv_atten)
    TextView tvAtten;
    @BindView(R.id.ly_atten)
    LinearLayout lyAtten;
    @BindView(R.id.iv_userpic)
    CircleImageView ivUserpic;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.recomment_list)
    RecyclerView recommentList;
    @BindView(R.id.recycle_img)
    FrameLayout recycleImg;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.iv_pic_tag)
    ImageView ivPicTag;
    @BindView(R.id.img_item_bg)
    ImageView imgItemBg;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.coord)
    CoordinatorLayout coord;

    @BindView(R.id.iv_mc)
    ImageView ivMc;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.tv_explion)
    TextView tvExplion;
    @BindView(R.id.tv_bd)
    TextView tvBd;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_dz)
    ImageView ivDz;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_pl)
    TextView tvPl;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.ly_dz)
    LinearLayout lyDz;
    @BindView(R.id.ly_sc)
    LinearLayout lySc;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ly_list)
    LinearLayout lyList;
    @BindView(R.id.ly_give)
    LinearLayout lyGive;
    @BindView(R.id.tv_reward_list)
    TextView tvRewardList;

    @BindView(R.id.rls)
    RelativeLayout rls;

    @BindView(R.id.rl_other)
    RelativeLayout rlOther;

    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Not bound by ButterKnife; init creates it by injecting a state layer into rls, and it
     * switches between loading, empty and content states for the whole page.
     */
    StateView stateView;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_no_give)
    RelativeLayout rlNoGive;
    @BindView(R.id.ic_1)
    CircleImageView ic1;
    @BindView(R.id.ic_2)
    CircleImageView ic2;
    @BindView(R.id.iv_3)
    CircleImageView iv3;
    @BindView(R.id.rl_give)
    RelativeLayout rlGive;
    @BindView(R.id.tv_ds)
    TextView tvDs;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.fy)
    FrameLayout fy;

    @BindView(R.id.music_detail_ad_container_fl)
    FrameLayout mADMobFL;
    @BindView(R.id.guide_voice_detail_1_rl)
    RelativeLayout mGuide_1_Rl;
    @BindView(R.id.guide_voice_detail_2_ll)
    LinearLayout mGuide_2_Ll;
    @BindView(R.id.guide_voice_detail_3_ll)
    LinearLayout mGuide_3_Ll;
    @BindView(R.id.guide_voice_detail_4_ll)
    LinearLayout mGuide_4_Ll;
    @BindView(R.id.guide_voice_detail_5_rl)
    RelativeLayout mGuide_5_Rl;
    @BindView(R.id.guide_voice_detail_6_rl)
    RelativeLayout mGuide_6_Rl;
    @BindView(R.id.guide_voice_detail_7_rl)
    RelativeLayout mGuide_7_Rl;
    @BindView(R.id.guide_voice_detail_wx_1_ll)
    LinearLayout mGuide_wx_LL_1;//引导微信按下语音播放阶段1
    @BindView(R.id.guide_wx_speck_1_tv)
    TextView mGuideSpeckTv_1;
    @BindView(R.id.guide_wx_bottom_finger_img)
    ImageView mGuideWxFingerImg; //手指图标
    @BindView(R.id.guide_qq_bottom_finger_img)
    ImageView mGuideQqFingerImg; //手指图标
    @BindView(R.id.guide_qq_2_finger_img)
    ImageView mGuideQqFingerImg_2; //手指图标
    @BindView(R.id.guide_voice_detail_wx_2_ll)
    LinearLayout mGuide_wx_LL_2;//引导微信按下语音播放阶段2
    @BindView(R.id.guide_wx_again_img)
    ImageView mGuideAgainImg; //再试一次
    @BindView(R.id.guide_wx_out_img)
    ImageView mGuideOutImg; //出去玩一下
    @BindView(R.id.guide_voice_detail_wx_3_ll)
    LinearLayout mGuide_wx_LL_3;//引导微信按下语音播放阶段3
    /**
     * Created only on the first startFingerAnim call and reused after that, so later calls restart
     * the animator on the view it was first built for rather than on the view passed in.
     */
    ObjectAnimator mAnimatorWX;
    @BindView(R.id.guide_voice_detail_qq_1_ll)
    LinearLayout mGuide_qq_LL_1;//引导QQ按下语音播放阶段1
    @BindView(R.id.guide_voice_detail_qq_2_ll)
    LinearLayout mGuide_qq_LL_2;//引导QQ按下语音播放阶段2
    @BindView(R.id.guide_voice_detail_qq_3_ll)
    LinearLayout mGuide_qq_LL_3;//引导QQ按下语音播放阶段3
    @BindView(R.id.guide_voice_detail_qq_4_ll)
    LinearLayout mGuide_qq_LL_4;//引导QQ按下语音播放阶段4
    @BindView(R.id.guide_qq_record_img)
    ImageView mGuideQqRecordImg; //录音按钮
    @BindView(R.id.guide_qq_start_record_time_tv)
    TextView mGuideQqRecordCountTv; //录音时间
    @BindView(R.id.guide_voice_wx_play_ori_img)
    ImageView mGuideWxPlayOriImg; //微信播放原始白色图片
    @BindView(R.id.guide_voice_wx_play_time_tv)
    TextView mGuideWxTimeTv; //微信时间
    @BindView(R.id.guide_voice_qq_play_ori_img)
    ImageView mGuideQqPlayOriImg; //qq播放原始白色图片
    @BindView(R.id.guide_voice_qq_play_time_tv)
    TextView mGuideQqTimeTv; //qq时间
    @BindView(R.id.guide_voice_detail_8_rl)
    RelativeLayout mGuide_8_Rl;

    @BindView(R.id.voice_detail_delay_parent_ll)
    LinearLayout mDelayTimeParentLL;
    @BindView(R.id.voice_detail_delay_time_tv)
    TextView mDelayTimeTv;
    @BindView(R.id.voice_detail_delay_close_img)
    ImageView mDelayCloseImg;

    /**
     * Owner unid, first taken from the Intent and then overwritten by getTopInfo; compared with
     * the logged-in unid to block self-reward, hide the follow button and skip opening one's own
     * profile.
     */
    private String mUnid;
    /**
     * Package id sent to every request of this page, under the keys fid, did, yybid, classify,
     * typeid and mtid.
     */
    private String mId;
    /**
     * Cover URL; the Intent value is used for the first image load and getTopInfo replaces it with
     * the header image before loading again.
     */
    private String pic;
    /**
     * Label from the header info, set to "" when the server sends none, and passed on by toMsg.
     */
    private String label;
    private MusicListAdapter mAdapter;
    /**
     * Milliseconds timestamp taken on ACTION_DOWN of the WeChat speak button; ACTION_UP subtracts
     * it to get the press length.
     */
    private long mGuideStartTime = 0; //语音按钮按下时间
    /**
     * Press length in whole seconds rounded down, plus one; a 2400 ms press gives 2400 / 1000 + 1
     * = 3.
     */
    private int mGuideWxTime = 0; //微信语音播放时间
    /**
     * Countdown copied from mGuideWxTime when the WeChat play icon is tapped; each
     * GUIDE_WX_TIME_REDUCE message passes the current value on and then lowers it by one.
     */
    private int mWxCountTime = 0; //微信语音播放倒计时
    /**
     * Message codes handled by mRecordCountHandler; each selects which guide countdown gets the
     * next tick.
     */
    private final int GUIDE_WX_TIME_REDUCE = 1; //微信语音播放时间计时
    private final int GUIDE_QQ_TIME_REDUCE = 2; //QQ语音播放时间计时
    /**
     * Seconds counted by startTimeCountHandler while the QQ record button is held; reset to 0 on
     * each ACTION_DOWN.
     */
    private int mRecordTime = 0; //qq录音时间
    /**
     * Countdown copied from mRecordTime when the QQ play icon is tapped, decremented once per
     * GUIDE_QQ_TIME_REDUCE message.
     */
    private int mQqCountTime = 0;
    /**
     * Gate for both playback countdowns: set true when play starts a countdown, false when play is
     * tapped while audio is already playing, so pending ticks stop rescheduling.
     */
    private boolean bHandlerCount = false;
    /**
     * Keeps startTimeCountHandler re-posting itself; ACTION_DOWN sets it and ACTION_UP clears it,
     * and a run already posted at that moment still executes once more.
     */
    private boolean bContinueCount = true;
    private Handler mRecordCountHandler;
    /**
     * Cached reward data; DS fetches it first when null and otherwise opens the reward dialog at
     * once, and getRewardMsg refreshes it whenever reward info is reloaded.
     */
    private RewardEntity mRewardData;
    private ProgressDialog mProgressDialog;
    /**
     * Backing list handed to mAdapter in setAdapter, so getList must mutate this same instance and
     * then call notifyDataSetChanged for the rows to change.
     */
    private ArrayList<MusicEntity> newmList = new ArrayList<>();
    /**
     * Scratch list refilled from newmList by toCollect each time, then passed as a Serializable
     * extra.
     */
    ArrayList<MusicEntity> list = new ArrayList<>();
    /**
     * Header info from getTopInfo; stays null until that request succeeds, and the share and
     * reward dialogs do nothing while it is null.
     */
    private MusicTopInfo.InfoBean mInfo;
    /**
     * Overwritten in init with the Intent extra, which may be null; comparisons call
     * FROM_NEW_TASK.equals on it, so a null value simply counts as not from the task.
     */
    private String mFromNewTask = "";
    private RecommentVoicePackageAdapter mrecommentAdapter;
    /**
     * True when the Intent extra "source" is set; getTopInfo then adds source=market to its
     * request.
     */
    private boolean issource = false; //是否是市场页面传过来的音频

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_music_detail;
    }

    /**
     * ButterKnife.bind assigns every BindView field and wires onViewClicked to the ids listed in
     * its OnClick annotation; the view code in init relies on these fields being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Blur radius shared by the toolbar background load and the blurred item background in
     * setPicture.
     */
    private int radius = 20;
    /**
     * Page number the next getList call requests; reset to 1 by pull-to-refresh and by sort
     * changes, and raised by one only after a page returns items.
     */
    private int page = 1;
    /**
     * Picks the owner or guest analytics labels, is passed to the list adapter, and in initGuide a
     * true value suppresses the guide unless the page was opened from the new-user task.
     */
    private boolean ismy = false;
    /**
     * "yes" when the package is favorited, as loaded from the header or set by postCollect; a tap
     * on ly_sc then asks to cancel instead of adding.
     */
    private String issc = "";

    /**
     * Order matters here: stateView must exist before initdata, whose first step calls showLoading
     * on it, and the network requests are started before setAdapter creates the adapters their
     * callbacks use.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            pic = getIntent().getStringExtra("pic");
            mId = getIntent().getStringExtra("id");
            mUnid = getIntent().getStringExtra("UNID");
            issource = getIntent().getBooleanExtra("source", false);
            mFromNewTask = getIntent().getStringExtra(FROM_NEW_TASK);
        }
        // The loading layout is set before initdata so the first showLoading uses it; showEp later
        // sets the empty layout on the same instance.
        stateView = StateView.inject(rls);
        stateView.setLoadingResource(R.layout.base_loading_130);
        initdata();
        setMotion();
        setPicture();
        initSlideShapeTheme();
        setAdapter();
        initGuide();
        // setDelayTime repeats this same call whenever a SetDelayTimeEvent arrives, so the delay
        // views stay in step with the setting.
        HenpiUtil.getInstance().setDelayView(mContext, mDelayTimeParentLL, mDelayTimeTv, mDelayCloseImg);

        HenpiUtil.getInstance().showSpinnerADMob(this, "ADMobGenSDK_MusicDetailActivity", mADMobFL);
    }

    /**
     * Mirrors the last list response: true only when it reported hasNextPage == 1; forwarded to
     * MusicCollectActivity by toCollect.
     */
    private boolean hasNextPage = false;
    /**
     * Fixed liketype value sent by both dotlike and cancellike.
     */
    private String likeType = "yyb";
    /**
     * "yes" when the user has liked the package, as loaded by getTopInfo or set by dotlike;
     * decides whether a tap on ly_dz confirms a cancel or sends a like.
     */
    private String islike = "";
    /**
     * Sort key for getList, toggled between "mr" and "zx" by tv_sort; the icon on tvSort is
     * switched to match.
     */
    private String order_by = "mr";
    /**
     * Called by the list adapter on an item click; it only moves the guide from step 2 to step 3
     * when step 2 is on screen, so ordinary clicks leave the guide alone.
     */
    private OnMyItemClickInterface mItemListener = new OnMyItemClickInterface() {
        @Override
        public void onMyItemClick() {
            //新版本新手引导,点击事件之后的操作
            if (mGuide_2_Ll.getVisibility() == View.VISIBLE) {
                mGuide_2_Ll.setVisibility(View.GONE);
                mGuide_3_Ll.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Called by the list adapter with the package name of the chosen share target, and only acts
     * while guide step 4 is visible. The WeChat package starts the WeChat imitation stage and the
     * QQ package the QQ stage, each with its touch listener and finger animation; any other target
     * just hides step 4.
     */
    private OnShareItemClickInterface mShareItemListener = new OnShareItemClickInterface() {
        @Override
        public void onShareClick(String stringExtra) {
            if (mGuide_4_Ll.getVisibility() == View.VISIBLE) {
                MobclickAgent.onEvent(mContext, "task_send_finish", getMyString(R.string.umeng_task_send_finish));
                mGuide_4_Ll.setVisibility(View.GONE);
                if (stringExtra.equals("com.tencent.mm")) {
                    mGuide_wx_LL_1.setVisibility(View.VISIBLE);
                    setWXSpeckOnTouchListener();
                    startFingerAnim(mGuideWxFingerImg);
                }
                if (stringExtra.equals("com.tencent.mobileqq")) {
                    mGuide_qq_LL_1.setVisibility(View.VISIBLE);
                    setQQSpeckOnTouchListener();
                    startQQFingerAnim(mGuideQqFingerImg);
                }
            }
        }
    };

    /**
     * The guide opens at step 1 when the saved flag is unset and the page is not the owner's, or
     * whenever the page was opened from the new-user task. For example, a returning user with the
     * flag saved sees it again only through the task entry.
     */
    private void initGuide() {
        if ((!SharedPreferencesUtil.getInstance().getInfo("key_guide_voice_detail", false) && !ismy)
                || FROM_NEW_TASK.equals(mFromNewTask)) {
            //新版任务加载引导
            mGuide_1_Rl.setVisibility(View.VISIBLE);
        }
        // The Handler is created whether or not the guide shows, because the play-icon clicks and
        // the countdown methods post to it unconditionally.
        mRecordCountHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GUIDE_WX_TIME_REDUCE:
                        // Post-decrement hands the current value to the method and then lowers the
                        // field; starting at 3 the calls receive 3, 2, 1 and finally 0, which ends
                        // the countdown.
                        guideWxVoicePlay(mWxCountTime--);
                        break;
                    case GUIDE_QQ_TIME_REDUCE:
                        guideQqVoicePlay(mQqCountTime--);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Dispatches every bound click by view id. Ids listed here without a case reach default and do
     * nothing, so tapping those overlay backgrounds consumes the click and leaves the guide step
     * unchanged.
     */
    @OnClick({R.id.ly_give, R.id.tv_reward_list, R.id.ly_sc, R.id.tv_explion, R.id.ly_1, R.id.rl, R.id.iv_back,
            R.id.tv_pl, R.id.tv_collect, R.id.tv_bd, R.id.tv_ds, R.id.iv_share, R.id.voice_detail_delay_parent_ll,
            R.id.voice_detail_delay_modify_tv, R.id.guide_voice_detail_1_rl, R.id.guide_voice_detail_1_gift_tv,
            R.id.guide_voice_detail_1_close_img, R.id.guide_voice_detail_2_top_rl, R.id.guide_voice_detail_2_bottom_rl,
            R.id.guide_voice_detail_3_top_rl, R.id.guide_voice_detail_3_bottom_rl, R.id.guide_voice_detail_3_next_tv,
            R.id.guide_voice_detail_4_top_rl, R.id.guide_voice_detail_4_bottom_rl, R.id.guide_voice_detail_wx_1_ll,
            R.id.guide_voice_detail_wx_2_ll, R.id.guide_voice_detail_wx_3_ll, R.id.guide_voice_wx_play_img,
            R.id.guide_wx_again_img, R.id.guide_wx_out_img, R.id.guide_voice_detail_qq_1_ll,
            R.id.guide_voice_detail_qq_2_ll, R.id.guide_voice_detail_qq_3_ll, R.id.guide_voice_detail_qq_4_ll,
            R.id.guide_voice_detail_qq_record_img, R.id.guide_voice_qq_play_img, R.id.guide_qq_again_img,
            R.id.guide_qq_out_img, R.id.guide_voice_detail_5_rl, R.id.guide_voice_detail_5_next_tv,
            R.id.guide_voice_detail_5_finish_tv, R.id.guide_voice_detail_6_rl, R.id.guide_voice_detail_6_login_tv,
            R.id.guide_voice_detail_6_close_img, R.id.guide_voice_detail_7_rl, R.id.guide_voice_detail_7_watch_tv,
            R.id.guide_voice_detail_7_close_img, R.id.guide_voice_detail_8_rl, R.id.guide_voice_detail_8_know_tv,
            R.id.ly_dz, R.id.ly_atten, R.id.tv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the delay settings screen; the new value returns through SetDelayTimeEvent and
            // setDelayTime.
            case R.id.voice_detail_delay_modify_tv:
                MobclickAgent.onEvent(mContext, "delay_tip_modify", getMyString(R.string.umeng_delay_tip_modify));
                startActivity(new Intent(this, DelaySettingActivity.class));
                break;
            // Step 1 accepted: switches to step 2, which waits for the adapter's item click in
            // mItemListener.
            case R.id.guide_voice_detail_1_gift_tv:
                MobclickAgent.onEvent(mContext, "task_need_gift", getMyString(R.string.umeng_task_need_gift));
                mGuide_1_Rl.setVisibility(View.GONE);
                mGuide_2_Ll.setVisibility(View.VISIBLE);
                break;
            // Step 3 leads to step 4, which waits for a share choice in mShareItemListener.
            case R.id.guide_voice_detail_3_next_tv:
                //下一步
                mGuide_3_Ll.setVisibility(View.GONE);
                mGuide_4_Ll.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_voice_detail_6_login_tv:
                //登陆
                MobclickAgent.onEvent(mContext, "task_login", getMyString(R.string.umeng_task_login));
                startActivity(new Intent(this, LoginActivity.class));
                break;
            // Try again restarts the guide from step 1 without saving the completion flag.
            case R.id.guide_voice_detail_5_next_tv:
                //再试一次
                MobclickAgent.onEvent(mContext, "task_once_more", getMyString(R.string.umeng_task_once_more));
                mGuide_5_Rl.setVisibility(View.GONE);
                mGuide_1_Rl.setVisibility(View.VISIBLE);
                break;
            // Logged-in users go to step 7, get the medal value set on the cached user info and
            // have the guide marked finished; others see the login step 6, which LoginSuccess or
            // its close button resolves. The try block keeps a failure in these calls from ending
            // the activity.
            case R.id.guide_voice_detail_5_finish_tv:
                //分享接口之后的,结束
                try {
                    if (MyApplication.isLogined()) {
                        mGuide_5_Rl.setVisibility(View.GONE);
                        mGuide_7_Rl.setVisibility(View.VISIBLE);
                        MyApplication.getUserInfo().medal = "1";
                        SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);//代表引导结束
                    } else {
                        mGuide_5_Rl.setVisibility(View.GONE);
                        mGuide_6_Rl.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Finishes this page, opens the main screen and posts XunZhangEvent for whoever
            // subscribes to it.
            case R.id.guide_voice_detail_7_watch_tv:
                //观看榜单
                MobclickAgent.onEvent(mContext, "task_watch_prise", getMyString(R.string.umeng_task_watch_prise));
                mGuide_7_Rl.setVisibility(View.GONE);
                finish();
                startActivity(new Intent(mContext,MainActivityV2.class));
                EventBus.getDefault().post(new XunZhangEvent());
                break;
            case R.id.guide_voice_detail_8_know_tv:
                //知道了
                mGuide_8_Rl.setVisibility(View.GONE);
                break;
            // Skipping from step 1 shows the closing tip in step 8 and saves the flag, so
            // initGuide will not show the guide again unless the page comes from the new-user
            // task.
            case R.id.guide_voice_detail_1_close_img:
                //跳过
                MobclickAgent.onEvent(mContext, "task_need_gift_close", getMyString(R.string.umeng_task_need_gift_close));
                mGuide_1_Rl.setVisibility(View.GONE);
                mGuide_8_Rl.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);//代表引导结束
                break;
            case R.id.guide_voice_detail_6_close_img:
                //登陆页面跳过
                mGuide_6_Rl.setVisibility(View.GONE);
                mGuide_8_Rl.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);//代表引导结束
                break;
            case R.id.guide_voice_detail_7_close_img:
                mGuide_7_Rl.setVisibility(View.GONE);
                break;
            // If audio is already playing, the original icon is shown and the countdown gate is
            // closed; otherwise the countdown starts from the pressed length with its first tick
            // one second later. In both branches the adapter's setGuideVoicePlay is then called.
            case R.id.guide_voice_wx_play_img:
                //微信收听原音
                mWxCountTime = mGuideWxTime;
                if (VoicePlayUtil3.getInstance().isPlaying) {
                    mGuideWxPlayOriImg.setVisibility(View.VISIBLE);
                    bHandlerCount = false;
                } else {
                    bHandlerCount = true;
                    mGuideWxPlayOriImg.setVisibility(View.GONE);
                    mRecordCountHandler.sendEmptyMessageDelayed(GUIDE_WX_TIME_REDUCE, 1000);
                }
                mAdapter.setGuideVoicePlay();
                break;
            // Same flow as the WeChat case, but the countdown starts from mRecordTime and ticks
            // with GUIDE_QQ_TIME_REDUCE.
            case R.id.guide_voice_qq_play_img:
                //QQ收听原音
                mQqCountTime = mRecordTime;
                if (VoicePlayUtil3.getInstance().isPlaying) {
                    mGuideQqPlayOriImg.setVisibility(View.VISIBLE);
                    bHandlerCount = false;
                } else {
                    bHandlerCount = true;
                    mGuideQqPlayOriImg.setVisibility(View.GONE);
                    mRecordCountHandler.sendEmptyMessageDelayed(GUIDE_QQ_TIME_REDUCE, 1000);
                }
                mAdapter.setGuideVoicePlay();
                break;
            // Returns to the first WeChat stage; its touch listener is still attached, so the
            // press can be repeated.
            case R.id.guide_wx_again_img:
                //微信再试一次
                mGuide_wx_LL_3.setVisibility(View.GONE);
                mGuide_wx_LL_1.setVisibility(View.VISIBLE);
                break;
            // Leaves the WeChat stage and ends the guide the same way the step 5 finish button
            // does: step 7 when logged in, the login step 6 otherwise.
            case R.id.guide_wx_out_img:
                //出去玩一下,分享接口之后的,结束
                mGuide_wx_LL_3.setVisibility(View.GONE);
                if (MyApplication.isLogined()) {
                    mGuide_7_Rl.setVisibility(View.VISIBLE);
                    MyApplication.getUserInfo().medal = "1";
                    SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);//代表引导结束
                } else {
                    mGuide_6_Rl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.guide_qq_again_img:
                mGuide_qq_LL_4.setVisibility(View.GONE);
                mGuide_qq_LL_1.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_qq_out_img:
                mGuide_qq_LL_4.setVisibility(View.GONE);
                if (MyApplication.isLogined()) {
                    mGuide_7_Rl.setVisibility(View.VISIBLE);
                    MyApplication.getUserInfo().medal = "1";
                    SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);//代表引导结束
                } else {
                    mGuide_6_Rl.setVisibility(View.VISIBLE);
                }
                break;
            // Tapping the QQ record icon opens stage 2 and animates its second finger; holding the
            // record button is handled by setQQSpeckOnTouchListener.
            case R.id.guide_voice_detail_qq_record_img:
                //qq开始引导第一步
                mGuide_qq_LL_1.setVisibility(View.GONE);
                mGuide_qq_LL_2.setVisibility(View.VISIBLE);
                startQQFingerAnim(mGuideQqFingerImg_2);
                break;
            // Share opens only after the header info has loaded; title and cover setters are
            // skipped when those fields are null.
            case R.id.iv_share:
                MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击分享" : "客人态点击分享");
                if (mInfo != null) {
                    ShareDialog myFragmentDialog = new ShareDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("ZFTYPE", 4);
                    bundle.putString("id", mId);
                    bundle.putString("INFO", mInfo.getTitle());
                    bundle.putString("COVER_IMG", mInfo.getImg());
                    myFragmentDialog.setShareUrl(mInfo.sharurl);
                    if (mInfo.getTitle() != null) {
                        myFragmentDialog.setShareTitle("超好玩的" + mInfo.getTitle() + "语音包");
                    }
                    if (mInfo.getImg() != null) {
                        myFragmentDialog.setShareImg(mInfo.getImg());
                    }
                    myFragmentDialog.setArguments(bundle);
                    myFragmentDialog.show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.tv_pl:
                MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击评论" : "客人态点击评论");
                Intent intentc = new Intent(mContext, VoicePackageCommentsActivity.class);
                intentc.putExtra("id", mId);
                intentc.putExtra("UNID", mUnid);
                startActivity(intentc);
                break;
            // An empty mUnid skips the self-check and goes straight to DS; a match with the
            // logged-in unid shows a toast and stops.
            case R.id.tv_ds:
                if (!TextUtils.isEmpty(mUnid) && MyApplication.getUnid().equals(mUnid)) {
                    showErrorToast("不能打赏自己~");
                    return;
                }
                DS();
                break;
            case R.id.tv_explion:
                startActivity(new Intent(mContext, StrategyActivity.class));
                MobclickAgent.onEvent(mContext, "home_strategy", "语音包点击使用说明");
                break;
            // Follows only when the login check passes; Addatten itself returns early when mUnid
            // is empty.
            case R.id.ly_atten:
                if (IsLogined.isLogined(this)) {
                    MobclickAgent.onEvent(mContext, "music_detail", "语音包详情页_点击关注");
                    Addatten();
                }
                break;
            // Depends on issc: "yes" asks for confirmation and then calls cancelCollect, any other
            // value calls postCollect.
            case R.id.ly_sc:
                MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击一键收藏" : "客人态点击一键收藏");
                if (IsLogined.isLogined(this)) {
                    if (issc.equals("yes")) {
                        DialogAlert.showDialog(this, "确定要取消收藏吗？", new DialogAlert.OnOkListener() {
                            @Override
                            public void OnOkClick() {
                                MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击取消收藏" : "客人态点击取消收藏");
                                cancelCollect();
                            }
                        });
                    } else {
                        MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击收藏" : "客人态点击收藏");
                        postCollect();
                    }
                }
                break;
            // Opens batch operations on the items loaded so far; see toCollect.
            case R.id.tv_collect:
                MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击批量操作" : "客人态点击批量操作");
                toCollect();
                break;
            case R.id.rl:
                MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击简介" : "客人态点击简介");
                toMsg();
                break;
            case R.id.tv_bd:
                MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击榜单" : "客人态点击榜单");
                startActivity(new Intent(mContext, RewardListActivity.class)
                        .putExtra("id", mId));
                break;
            case R.id.ly_give:
                if (!TextUtils.isEmpty(mUnid) && MyApplication.getUnid().equals(mUnid)) {
                    showErrorToast("不能打赏自己~");
                    return;
                }
                DS();
                break;
            // Requires login; a liked package asks for confirmation before cancelling, otherwise
            // the like is sent at once.
            case R.id.ly_dz:
                if (!IsLogined.isLogined(this)) {
                    return;
                }
                if (islike.equals("yes")) {
                    MobclickAgent.onEvent(mContext, "music_detail", "语音包详情页_取消点赞");
                    DialogAlert.showDialog(this, "确定要取消点赞吗？", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            cancellike();
                            MobclickAgent.onEvent(mContext, "music_detail", "语音包取消点赞");
                        }
                    });
                } else {
                    MobclickAgent.onEvent(mContext, "music_detail", "语音包详情页_点赞");
                    dotlike();
                    MobclickAgent.onEvent(mContext, "music_detail", "语音包点赞");
                }
                break;
            // Each tap flips the sort key and resets page to 1, so the next getList response
            // replaces the list instead of appending.
            case R.id.tv_sort:
                if (order_by.equals("mr")) {
                    MobclickAgent.onEvent(mContext, "music_detail", "语音包详情页_最新排序");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_order_new);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSort.setCompoundDrawables(drawable, null, null, null);
                    order_by = "zx";
                    page = 1;
                    getList();
                } else {
                    MobclickAgent.onEvent(mContext, "music_detail", "语音包详情页_默认排序");

                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_order_nor);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSort.setCompoundDrawables(drawable, null, null, null);
                    order_by = "mr";
                    page = 1;
                    getList();
                }
                break;
            case R.id.tv_reward_list:
                Intent intent = new Intent(mContext, RewardListActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Opens the owner's profile only when the unid is non-empty, not "0" and not the
            // current user's.
            case R.id.ly_1:
                MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击跳转个人中心" : "客人态点击跳转个人中心");
                if (!TextUtils.isEmpty(mUnid) && !mUnid.equals("0") && !mUnid.equals(MyApplication.getUnid())) {
                    startActivity(new Intent(mContext, PersonActivity.class).putExtra("unid", mUnid));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs login. Without cached reward data it shows a progress dialog and fetches with
     * joinRewardDialog set, so the dialog opens when the response arrives; with cached data it
     * opens at once.
     */
    private void DS() {
        MobclickAgent.onEvent(mContext, "music_detail", ismy ? "主人态点击打赏" : "客人态点击打赏");
        if (!IsLogined.isLogined((Activity) mContext)) {
            return;
        }
        if (mRewardData == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.show();
            getRewardData(true);
        } else {
            joinRewardDialog();
        }
    }

    /**
     * Acts only while the login step 6 is visible, closing the guide the same way the logged-in
     * finish path does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        if (mGuide_6_Rl.getVisibility() == View.VISIBLE) {
            //登录成功,提示文字
            mGuide_6_Rl.setVisibility(View.GONE);
            mGuide_7_Rl.setVisibility(View.VISIBLE);
            MyApplication.getUserInfo().medal = "1";
            SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);//代表引导结束
        }
    }

    /**
     * Stores the reward data and closes the progress dialog from DS on success; the flag decides
     * whether the reward dialog opens right after. A failure only closes the progress dialog.
     */
    public void getRewardData(final boolean joinRewardDialog) {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("fid", mId);
        BaseTask<RewardEntity> task = new BaseTask<>(mContext, RServices.get(mContext).getRewardData(params));
        task.handleResponse(new BaseTask.ResponseListener<RewardEntity>() {
            @Override
            public void onSuccess(RewardEntity rewardEntity) {
                if (rewardEntity == null)  return;
                mRewardData = rewardEntity;
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (joinRewardDialog) {
                    joinRewardDialog();
                }
            }

            @Override
            public void onFail() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reloads the reward summary shown on the page: the count line and up to three reward avatars.
     * With one entry only ic1 is set, with two ic1 and ic2, and with three or more the first
     * three, so five entries still show three. An empty list hides both layouts, and a null list
     * leaves them as they were.
     */
    public void getRewardMsg() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("fid", mId);
        BaseTask<RewardEntity> task = new BaseTask<>(mContext, RServices.get(mContext).getRewardData(params));
        task.handleResponse(new BaseTask.ResponseListener<RewardEntity>() {
            @Override
            public void onSuccess(RewardEntity rewardEntity) {
                if (rewardEntity == null)  return;

                mRewardData = rewardEntity;
                tvNum.setText(Html.fromHtml("已有<font color='#ec1f2e'>" + mRewardData.count + "人</font>为TA打赏"));

                if (mRewardData.dslist != null) {
                    List<RewardEntity.DslistBean> dsuserList = mRewardData.dslist;
                    if (dsuserList.size() > 0) {
                        rlNoGive.setVisibility(View.GONE);
                        rlGive.setVisibility(View.VISIBLE);
                        if (dsuserList.size() == 1) {
                            ImageUtils.setGlideImageUrl(mContext, ic1, dsuserList.get(0).imgphoto
                                    , R.mipmap.avatar_default);
                        } else if (dsuserList.size() == 2) {
                            ImageUtils.setGlideImageUrl(mContext, ic1, dsuserList.get(0).imgphoto
                                    , R.mipmap.avatar_default);
                            ImageUtils.setGlideImageUrl(mContext, ic2, dsuserList.get(1).imgphoto
                                    , R.mipmap.avatar_default);
                        } else {
                            ImageUtils.setGlideImageUrl(mContext, ic1, dsuserList.get(0).imgphoto
                                    , R.mipmap.avatar_default);
                            ImageUtils.setGlideImageUrl(mContext, ic2, dsuserList.get(1).imgphoto
                                    , R.mipmap.avatar_default);
                            ImageUtils.setGlideImageUrl(mContext, iv3, dsuserList.get(2).imgphoto
                                    , R.mipmap.avatar_default);
                        }
                    } else {
                        rlGive.setVisibility(View.GONE);
                        rlNoGive.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Does nothing until the header info has loaded. The package id is passed under the key
     * "unid", together with the owner nickname, intro, cover and the cached reward data.
     */
    private void joinRewardDialog() {
        if (mInfo == null)
            return;

        RewardDialogFragment rewardFragmentDialog = new RewardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("unid", mId);
        bundle.putString("NICKNAME", mInfo.getNickname());
        bundle.putString("INFO", mInfo.getIntroduces());
        bundle.putString("COVER_IMG", mInfo.getImg());
        bundle.putParcelable("BEAN", mRewardData);
        rewardFragmentDialog.setArguments(bundle);
        rewardFragmentDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Passes the current title and intro text as shown in the views, plus the label and cover from
     * the header load.
     */
    private void toMsg() {
        startActivity(new Intent(mContext, FavoritesDetailActivity.class)
                .putExtra("label", label)
                .putExtra("music", "music")
                .putExtra("favid", mId)
                .putExtra("pic", pic)
                .putExtra("favmsg", tvMsg.getText().toString())
                .putExtra("title", tvTitleName.getText().toString())
                .putExtra("unid", mUnid));
    }

    /**
     * Copies the loaded rows into list so the batch screen receives an ArrayList extra; with no
     * rows loaded it shows a toast instead of opening.
     */
    private void toCollect() {

        list.clear();
        if (newmList.size() > 0) {
            list.addAll(newmList);
        }
        if (list.size() > 0) {
            Intent mintent = new Intent(this, MusicCollectActivity.class);
            Bundle mbundle = new Bundle();
            mbundle.putSerializable("list", list);
            mintent.putExtras(mbundle);
            mintent.putExtra("ismy", false);
            mintent.putExtra("hasNextPage", hasNextPage);
            mintent.putExtra("flag", "2");
            mintent.putExtra("fid", mId);
            mintent.putExtra("title", tvTitleName.getText().toString());
            startActivity(mintent);
        } else {
            showErrorToast("没有数据");
        }

    }

    /**
     * Each second adds one to mRecordTime and formats it: 5 gives "0:05", 12 gives "0:12", and 60
     * or more stays at "0:60". It re-posts itself while bContinueCount is true.
     */
    private void startTimeCountHandler() {
        mRecordCountHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecordTime++;
                if (mRecordTime < 10) {
                    mGuideQqRecordCountTv.setText("0:0" + mRecordTime);
                } else if (mRecordTime >= 60) {
                    mGuideQqRecordCountTv.setText("0:" + 60);
                } else {
                    mGuideQqRecordCountTv.setText("0:" + mRecordTime);
                }
                if (bContinueCount) {
                    startTimeCountHandler();
                }
            }
        }, 1000);
    }

    /**
     * 语音播放剩余时间
     */
    private void guideWxVoicePlay(int countTime) {
        // Positive counts schedule the next tick only while the gate is open; at 0 it shows the
        // original icon and calls setGuideVoicePlay if audio is still playing. A negative count,
        // as when the stored length is 0 and the first call receives -1, matches neither branch
        // and stops quietly.
        if (countTime > 0) {
            if (bHandlerCount) {
                mRecordCountHandler.sendEmptyMessageDelayed(GUIDE_WX_TIME_REDUCE, 1000);
            }
        }
        if (countTime == 0) {
            if (bHandlerCount) {
                mGuideWxPlayOriImg.setVisibility(View.VISIBLE);
                if (VoicePlayUtil3.getInstance().isPlaying) {
                    mAdapter.setGuideVoicePlay();
                }
            }
        }

    }

    /**
     * 语音播放剩余时间
     */
    private void guideQqVoicePlay(int countTime) {
        // Mirrors guideWxVoicePlay for the QQ stage, ending by showing the QQ original icon.
        if (countTime > 0) {
            if (bHandlerCount) {
                mRecordCountHandler.sendEmptyMessageDelayed(GUIDE_QQ_TIME_REDUCE, 1000);
            }
        }
        if (countTime == 0) {
            if (bHandlerCount) {
                mGuideQqPlayOriImg.setVisibility(View.VISIBLE);
                if (VoicePlayUtil3.getInstance().isPlaying) {
                    mAdapter.setGuideVoicePlay();
                }
            }
        }

    }

    /**
     * Returning true consumes the press so the same view receives ACTION_UP. Down opens stage 2
     * and calls setGuideVoicePlay on the adapter; up opens stage 3, stores the length and calls it
     * again only if audio is still playing.
     */
    private void setWXSpeckOnTouchListener() {
        mGuideSpeckTv_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        mGuideStartTime = System.currentTimeMillis();
                        mGuide_wx_LL_1.setVisibility(View.GONE);
                        mGuide_wx_LL_2.setVisibility(View.VISIBLE);
                        mAdapter.setGuideVoicePlay();
                        break;
                    case MotionEvent.ACTION_UP://松手
                        mGuide_wx_LL_2.setVisibility(View.GONE);
                        mGuide_wx_LL_3.setVisibility(View.VISIBLE);
                        long countTime = System.currentTimeMillis();
                        // The cast applies to the millisecond difference before the division, so
                        // the integer division truncates; 900 ms gives 0 + 1 = 1 and 2400 ms gives
                        // 3.
                        mGuideWxTime = (int) (countTime - mGuideStartTime) / 1000 + 1;
                        mGuideWxTimeTv.setText(mGuideWxTime + "″");
                        if (VoicePlayUtil3.getInstance().isPlaying) {
                            mAdapter.setGuideVoicePlay();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Down resets the counter, shows "0:01", switches to stage 3 and starts the one-second
     * counter; up stops the counter, switches to stage 4 and shows the counted seconds.
     */
    private void setQQSpeckOnTouchListener() {
        mGuideQqRecordImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        bContinueCount = true;
                        mRecordTime = 0;
                        mGuideQqRecordCountTv.setText("0:01");
                        mGuide_qq_LL_2.setVisibility(View.GONE);
                        mGuide_qq_LL_3.setVisibility(View.VISIBLE);
                        mAdapter.setGuideVoicePlay();
                        startTimeCountHandler();
                        break;
                    case MotionEvent.ACTION_UP://松手
                        bContinueCount = false;
                        mGuide_qq_LL_3.setVisibility(View.GONE);
                        mGuide_qq_LL_4.setVisibility(View.VISIBLE);
                        // A release within the first second still shows 1, while mRecordTime
                        // itself stays 0.
                        mGuideQqTimeTv.setText((mRecordTime == 0 ? 1 : mRecordTime) + "″");
                        if (VoicePlayUtil3.getInstance().isPlaying) {
                            mAdapter.setGuideVoicePlay();
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Moves the view between -15 and 15 pixels vertically every 500 ms, repeating without end.
     */
    private void startFingerAnim(View view) {
        if (mAnimatorWX == null) {
            mAnimatorWX = ObjectAnimator.ofFloat(view, "translationY", -15, 15);
        }
        mAnimatorWX.setDuration(500);
        mAnimatorWX.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimatorWX.start();
    }

    /**
     * Builds a fresh horizontal animator on each call, so each finger view gets its own repeating
     * animation.
     */
    private void startQQFingerAnim(View view) {
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationX", -15, 15);
        mAnimator.setDuration(500);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.start();
    }

    /**
     * Shows the empty layout with a retry callback that reloads the reward info, header and list,
     * but not the recommendation row.
     */
    public void showEp() {
        stateView.setEmptyResource(R.layout.no_data);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                stateView.showLoading();
                getRewardMsg();
                getTopInfo();
                getList();
            }
        });
    }

    /**
     * Full reload used by init and by voiceUpdate; loading is shown until a getList response
     * switches the state view.
     */
    public void initdata() {
        stateView.showLoading();
        getRewardMsg();
        getTopInfo();
        getList();
        getrecommentlist();
    }

    /**
     * 关注
     */
    private void Addatten() {
        // With an empty mUnid no request is made. On ret "0" it plays the praise animation on the
        // follow button, hides it and posts AttenEvent; failures are ignored.
        if (TextUtils.isEmpty(mUnid)) {
            return;
        }
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("r_unid", mUnid);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext,
                RServices.get(mContext).addAtten(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null)  return;

                if ("0".equals(entity.getRet())) {
                    showSuccessToast("关注成功");
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_praise);
                    lyAtten.startAnimation(animation);
                    lyAtten.setVisibility(View.GONE);
                    EventBus.getDefault().post(new AttenEvent());
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * 点赞
     */
    private void dotlike() {
        // On ret "0" it marks the package liked and adds one to the counter parsed from tvDz; text
        // that does not parse as an int is left unchanged. Failure messages are shown as toasts.
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("did", mId);
        params.put("liketype", likeType);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext,
                RServices.get(mContext).dotlike(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null)  return;

                if ("0".equals(entity.getRet())) {
                    showSuccessToast("点赞成功");
                    ivDz.setImageResource(R.mipmap.icon_good_sel);
                    islike = "yes";
                    try {
                        int num = Integer.parseInt(tvDz.getText().toString());
                        tvDz.setText(num + 1 + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String err) {
                showSuccessToast(err);
            }
        });
    }

    /**
     * 取消点赞
     */
    private void cancellike() {
        // Decrements the parsed like counter but never below 0: "5" becomes "4", while "0" stays
        // "0".
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("did", mId);
        params.put("liketype", likeType);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext,
                RServices.get(mContext).cancellike(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null)  return;

                if ("0".equals(entity.getRet())) {
                    showSuccessToast("取消成功");
                    ivDz.setImageResource(R.mipmap.icon_good_nor);
                    islike = "no";
                    try {
                        int num = Integer.parseInt(tvDz.getText().toString());
                        if (num > 0) {
                            tvDz.setText(Integer.parseInt(tvDz.getText().toString()) - 1 + "");
                        } else {
                            tvDz.setText("0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String err) {
                showSuccessToast(err);
            }
        });
    }

    /**
     * Unregisters the EventBus subscriber registered in init and releases the shared voice player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        VoicePlayUtil3.getInstance().release();
    }

    /**
     * Lets the list adapter stop its pending work whenever the page is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.CancelTask();
        }
    }

    /**
     * Any VoiceUpdate event reloads all four sections through initdata.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceUpdate(VoiceUpdate voiceUpdate) {
        initdata();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GiveUpdate(RewardSuccess rewardSuccess) {
        getRewardMsg();
    }

    /**
     * initSlideShapeTheme runs from init and again after each header load with a cover, so this
     * flag keeps the offset listener from being added twice.
     */
    private boolean scrollListenerAdded = false;

    private void initScrollViewListener() {
        if (scrollListenerAdded)
            return;
        scrollListenerAdded = true;
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                scrollChangeHeader(i);
            }
        });
    }

    /**
     * 随滚动改变标题栏背景的透明度
     */
    private void scrollChangeHeader(int scrollY) {
        // The offset is 0 when fully expanded and falls toward minus the total scroll range. With
        // a range of 400 and offset -100 the alpha is 0.25, giving 63; at -400 the sum is 0, so
        // the image becomes opaque and the title white. Any other offset leaves the title
        // transparent.
        int height = appbar.getTotalScrollRange();

        float alpha = Math.abs(scrollY) * 1.00f / height;
        Drawable drawable = ivTitleHeadBg.getDrawable();
        if (drawable != null) {
            if (getResources() == null) {
                // Without resources a literal color is applied as the tint; otherwise the mc5f
                // color resource.
                drawable.setColorFilter(0x5F000000, PorterDuff.Mode.SRC_ATOP);
            } else {
                drawable.setColorFilter(getResources().getColor(R.color.mc5f), PorterDuff.Mode.SRC_ATOP);
            }
            if (height + scrollY == 0) {
                // mutate keeps the alpha change from affecting other users of the same drawable
                // state.
                drawable.mutate().setAlpha(255);//设置图片透明度
                ivTitleHeadBg.setImageDrawable(drawable);
                tvTbName.setTextColor(Color.WHITE);
            } else {
                ivTitleHeadBg.setImageDrawable(drawable);
                drawable.mutate().setAlpha((int) (alpha * 255));//设置图片透明度
                tvTbName.setTextColor(Color.TRANSPARENT);
            }
        }
    }


    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * 收藏
     */
    private void postCollect() {
        // On ret "0" it marks the package favorited, adds one to the counter parsed from tvSc and
        // posts AddMusicPackageEvent; failures are ignored.
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("yybid", mId);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext,
                RServices.get(mContext).postCollectVoice(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null)  return;

                if ("0".equals(entity.getRet())) {
                    showSuccessToast("收藏成功");
                    ivSc.setImageResource(R.mipmap.icon_fav_selv2);
                    issc = "yes";
                    try {
                        int num = Integer.parseInt(tvSc.getText().toString());
                        tvSc.setText(num + 1 + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new AddMusicPackageEvent());
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // On ret "0" it unmarks the favorite, posts AddMusicPackageEvent and decrements the parsed
        // counter, never below 0.
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("yybid", mId);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext,
                RServices.get(mContext).cancelCollectVoice(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null)  return;

                if ("0".equals(entity.getRet())) {
                    ivSc.setImageResource(R.mipmap.icon_fav_norv2);
                    EventBus.getDefault().post(new AddMusicPackageEvent());
                    issc = "no";
                    try {
                        int num = Integer.parseInt(tvSc.getText().toString());
                        if (num > 0) {
                            tvSc.setText(Integer.parseInt(tvSc.getText().toString()) - 1 + "");
                        } else {
                            tvSc.setText("0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String err) {

            }
        });
    }

    /**
     * 获取音频列表
     */
    private void getList() {
        // Page 1 replaces newmList and later pages append; page rises only after a non-empty
        // response. When the server reports no next page, the list footer is shown and the
        // recommendation row is requested again. An empty page 1 or a failed page 1 clears the
        // list and shows the empty state, while a failure on a later page keeps the rows already
        // shown.
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("page", page + "");
        params.put("classify", mId);
        params.put("typeid", mId);
        params.put("order_by", order_by);
        BaseTask<ListMusicEntity> task = new BaseTask<>(mContext,
                RServices.get(mContext).getMusicTypeList(params));
        task.handleErroResponse(new BaseTask.ResponseErroListener<ListMusicEntity>() {
            @Override
            public void onSuccess(ListMusicEntity listMusicEntity) {
                smartRefreshLayout.finishLoadMore();
                MobclickAgent.onEvent(mContext, "requst_list", "voice/voice_list音频列表接口请求成功");
                stateView.showContent();
                if (listMusicEntity != null) {
                    HenpiUtil.getInstance().dealWithLoadMore(smartRefreshLayout, listMusicEntity.hasNextPage);
                    hasNextPage = listMusicEntity.hasNextPage == 1;
                    if (!hasNextPage) {
                        lyList.setVisibility(View.VISIBLE);
                        getrecommentlist();
                    } else {
                        lyList.setVisibility(View.GONE);
                    }
                }
                if (listMusicEntity != null && listMusicEntity.getList() != null && listMusicEntity.getList().size() != 0) {
                    MobclickAgent.onEvent(mContext, "music_detail", "语音包列表获取成功");
                    if (listMusicEntity.getList().size() > 0) {
                        if (page == 1) {
                            newmList.clear();
                            newmList.addAll(listMusicEntity.getList());
                        } else {
                            newmList.addAll(listMusicEntity.getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    page++;
                } else {
                    if (page == 1) {
                        newmList.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        showEp();
                    }
                }
            }

            @Override
            public void onFail(String err) {
                smartRefreshLayout.finishLoadMore();
                if (page == 1) {
                    newmList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    showEp();
                }
                MobclickAgent.onEvent(mContext, "requst_list", "voice/voice_list音频列表接口请求失败:" + err);
                MobclickAgent.onEvent(mContext, "music_detail", "页码" + page + "语音包列表获取失败，错误信息:" + err);
            }
        });

    }

    /**
     * 获取推荐语音包列表
     */
    private void getrecommentlist() {
        // Replaces the recommendation row with the server list; null responses or a null list
        // leave the row as it was, and failures are ignored.
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("mtid", mId);
        BaseTask<RecommentVoiceList> task = new BaseTask<>(mContext,
                RServices.get(mContext).getRecommentVoiceList(params));
        task.handleErroResponse(new BaseTask.ResponseErroListener<RecommentVoiceList>() {
            @Override
            public void onSuccess(RecommentVoiceList recommentVoiceList) {
                if (recommentVoiceList == null || recommentVoiceList.list == null)  return;

                mrecommentAdapter.setNewData(recommentVoiceList.list);
            }

            @Override
            public void onFail(String err) {
            }
        });

    }

    /**
     * 获取头部信息
     */
    private void getTopInfo() {
        // Fills the header and the like, favorite and follow state. mUnid and pic are overwritten
        // here, so later actions use the server values. If both the medal and inspector flags are
        // set, the inspector badge replaces the medal badge because each set call replaces all
        // compound drawables. A non-empty cover reruns the header and cover image setup.
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("fid", mId);
        if (issource) {
            params.put("source", "market");
        }
        BaseTask<MusicTopInfo> task = new BaseTask<>(mContext,
                RServices.get(mContext).getMusicTopInfo(params));
        task.handleErroResponse(new BaseTask.ResponseErroListener<MusicTopInfo>() {
            @Override
            public void onSuccess(MusicTopInfo musicTopInfo) {
                if (musicTopInfo == null || musicTopInfo.getInfo() == null )  return;

                MobclickAgent.onEvent(mContext, "requst_list", "script/voice_packet_info头部语音包详情接口请求成功:");
                MobclickAgent.onEvent(mContext, "music_detail", "语音包头部详情获取成功");

                mInfo = musicTopInfo.getInfo();
                if (mInfo.sccount != null) {
                    tvSc.setText(mInfo.sccount);
                }
                if (mInfo.dzcount != null) {
                    tvDz.setText(mInfo.dzcount);
                }
                if (!TextUtils.isEmpty(mInfo.getLabel())) {
                    label = mInfo.getLabel();
                } else {
                    label = "";
                }
                mUnid = musicTopInfo.getInfo().getUnid();
                if (!TextUtils.isEmpty(mInfo.medal) && "1".equals(mInfo.medal)) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_tag_xsxz);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvUsername.setCompoundDrawables(null, null, drawable, null);
                }
                if (!TextUtils.isEmpty(mInfo.is_inspector) && mInfo.is_inspector.equals("yes")) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_tag_gl);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvUsername.setCompoundDrawables(null, null, drawable, null);
                }
                if (!TextUtils.isEmpty(musicTopInfo.getInfo().issc)) {
                    issc = musicTopInfo.getInfo().issc;
                    if (issc.equals("yes")) {
                        ivSc.setImageResource(R.mipmap.icon_fav_selv2);
                    } else {
                        ivSc.setImageResource(R.mipmap.icon_fav_norv2);
                    }
                }
                // The follow button shows when isFri is "no"; the check below hides it again when
                // the owner is the current user.
                if (musicTopInfo.getInfo().isFri.equals("no")) {
                    lyAtten.setVisibility(View.VISIBLE);
                } else {
                    lyAtten.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(musicTopInfo.getInfo().isZan)) {
                    islike = musicTopInfo.getInfo().isZan;
                    if (islike.equals("yes")) {
                        ivDz.setImageResource(R.mipmap.icon_good_sel);
                    } else {
                        ivDz.setImageResource(R.mipmap.icon_good_nor);
                    }
                }
                if (!TextUtils.isEmpty(musicTopInfo.getInfo().addv)) {
                    if (musicTopInfo.getInfo().addv.equals("1")) {
                        ivPicTag.setVisibility(View.VISIBLE);
                    } else {
                        ivPicTag.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(MyApplication.getUnid())) {
                    if (MyApplication.getUnid().equals(musicTopInfo.getInfo().getUnid())) {
                        lyAtten.setVisibility(View.GONE);
                    }
                }
                pic = musicTopInfo.getInfo().getImg();
                if (!TextUtils.isEmpty(pic)) {
                    initSlideShapeTheme();
                    setPicture();
                }
                tvTbName.setText(musicTopInfo.getInfo().getTitle());
                tvTitleName.setText(musicTopInfo.getInfo().getTitle());
                tvUsername.setText(musicTopInfo.getInfo().getNickname());
                ImageUtils.setRoundImageUrl(mActivity, ivUserpic, musicTopInfo.getInfo().getImgphoto(), R.mipmap.avatar_default);
                if (!TextUtils.isEmpty(musicTopInfo.getInfo().getIntroduces())) {
                    tvMsg.setText(musicTopInfo.getInfo().getIntroduces());
                }
                String num = musicTopInfo.getInfo().getClick();
                tvPlayNum.setText(HenpiUtil.getWanStr(num));
                tvPl.setText(String.valueOf(musicTopInfo.getInfo().getPlcount()));
            }

            @Override
            public void onFail(String err) {
                MobclickAgent.onEvent(mContext, "requst_list", "script/voice_packet_info头部语音包详情接口请求失败:" + err);
                MobclickAgent.onEvent(mContext, "music_detail", "语音包头部详情获取失败，错误信息:" + err);
            }
        });
    }

    /**
     * Pull-to-refresh ends its animation after 2000 ms whatever the request does and restarts from
     * page 1; load-more requests the page currently stored. The list adapter shares newmList and
     * gets both guide listeners.
     */
    private void setAdapter() {
        //推荐语音adapter
        mrecommentAdapter = new RecommentVoicePackageAdapter(null);
        recommentList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recommentList.setAdapter(mrecommentAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                page = 1;
                getList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getList();
            }
        });
        mAdapter = new MusicListAdapter(this, newmList, ismy);
        mAdapter.setOnMyItemListener(mItemListener);
        mAdapter.setOnShareListener(mShareItemListener);

        mAdapter.setFromNewTask(FROM_NEW_TASK.equals(mFromNewTask));

        recycler.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(false);

        mrecommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext,"guess_like","点击了");
                List<RecommentVoiceList.ListBean> datas = adapter.getData();
                RecommentVoiceList.ListBean item = datas.get(position);
                // The share list is matched on the id wrapped in @ signs, so id 12 matches "@12@"
                // but not "@123@". A locked package opens the share-lock dialog; otherwise a new
                // detail page is opened for that package.
                if("yes".equals(item.isneedfx) && !MyApplication.getShareList().contains("@" + item.id + "@")){
                    ShareLockDialog myFragmentDialog = new ShareLockDialog();
                    Bundle bundle=new Bundle();
                    bundle.putString("id",item.id);
                    bundle.putString("MUSIC_URL",item.fxdata.url);
                    bundle.putString("COVER_IMG",item.newimg);
                    myFragmentDialog.setShareImg(item.newimg);
                    myFragmentDialog.setShareTitle("超好玩的\"" + item.title + "\"语音包");
                    myFragmentDialog.setShareUrl(item.fxdata.shareurl);
                    myFragmentDialog.setArguments(bundle);
                    myFragmentDialog.show(getSupportFragmentManager(), null);
                }else{
                    Intent intent = new Intent(mContext,MusicDetailActivity.class);
                    intent.putExtra("id",datas.get(position).id);
                    intent.putExtra("UNID",datas.get(position).unid);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The top margin is the negative of the image height minus the toolbar-plus-status-bar height,
     * shifting the image up so only its bottom part sits behind the toolbar; a 600 px image with a
     * 200 px header gets -400. The image starts fully transparent and scrollChangeHeader fades it
     * in.
     */
    private void initSlideShapeTheme() {
        setImgHeaderBg();
        int headerHeight = titleToolBar.getLayoutParams().height + StatusBarUtil.getStatusBarHeight(this);

        ivTitleHeadBg.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = ivTitleHeadBg.getLayoutParams();
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) ivTitleHeadBg.getLayoutParams();

        mParams.setMargins(0, -(layoutParams.height - headerHeight), 0, 0);
        ivTitleHeadBg.setImageAlpha(0);
        StatusBarUtil.setTranslucentImageHeader(this, 0, titleToolBar);
        initScrollViewListener();
    }

    private void setImgHeaderBg() {
        try {
            // Loads the blurred cover with sampling 3 into the toolbar background; on a failure
            // the error image is used. The listener returns false in both callbacks so Glide still
            // sets the image, and a successful load resets the toolbar to transparent and the
            // image alpha to 0.
            GlideApp.with(this)
                    .load(pic)
                    .error(R.mipmap.default_top_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions().optionalTransform(new BlurTransformation(radius, 3)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            titleToolBar.setBackgroundColor(Color.TRANSPARENT);
                            ivTitleHeadBg.setImageAlpha(0);
                            ivTitleHeadBg.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivTitleHeadBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to the share SDK so its callbacks fire; the list is then
        // requested with the current page value.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        getList();
    }

    //Android5.0及以上为封面设置共享元素过渡动画
    private void setMotion() {
        // From Lollipop on, the cover view's shared-element enter and return transitions move
        // along an arc with a fast-out-slow-in curve; older versions keep the default transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArcMotion arcMotion = new ArcMotion();
            arcMotion.setMinimumHorizontalAngle(50f);
            arcMotion.setMinimumVerticalAngle(50f);
            //两个端点的插值器
            Interpolator interpolator = AnimationUtils.loadInterpolator(this,
                    android.R.interpolator.fast_out_slow_in);

            CustomChangeBounds changeBounds = new CustomChangeBounds();
            changeBounds.setPathMotion(arcMotion);
            changeBounds.setInterpolator(interpolator);
            changeBounds.addTarget(ivCover);

            getWindow().setSharedElementEnterTransition(changeBounds);
            getWindow().setSharedElementReturnTransition(changeBounds);
        }
    }

    private void setPicture() {
        try {

            // Loads the cover with rounded corners and the blurred background behind it; each has
            // its own placeholder, and the try block keeps an image failure from ending setup.
            HenpiImageUtils.setCornerImg(mContext, pic, 10, ivCover, R.mipmap.top_img_bg);
            HenpiImageUtils.setBlurImg(mContext, pic, radius, imgItemBg, R.mipmap.default_top_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume, so the list is set non-focusable again whenever the page
        // returns.
        recycler.setFocusable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDelayTime(SetDelayTimeEvent event) {
        HenpiUtil.getInstance().setDelayView(mContext, mDelayTimeParentLL, mDelayTimeTv, mDelayCloseImg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startIntelligentPlay(IntelligentEvent event) {
        if (mAdapter != null) {
            mAdapter.setIntelligentPlay();
        }
    }
}

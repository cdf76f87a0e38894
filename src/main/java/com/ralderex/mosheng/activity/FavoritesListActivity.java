/*
 * Shows one favorites folder as a collapsing header (cover, blurred backdrop, owner, counters)
 * above a paged list of voice items. The list lives in mList, which FavMusicListAdapter shares.
 * init reads the launch extras and starts two separate requests: getData fills the header and
 * getFavMusicList loads list pages. It then wires the images, the app-bar scroll fade and the
 * adapter. Header buttons collect or uncollect the folder, follow the owner, share, or open
 * related screens, while EventBus events refresh the list or the delay bar. A multi-step overlay
 * guide, gated by a saved preference, walks the user through playing and sharing a voice, using a
 * Handler for one-second ticks.
 */
package com.ralderex.mosheng.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.ArcMotion;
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
import com.bumptech.glide.request.target.Target;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FavMusicListAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.FavMusicInfoList;
import com.ralderex.mosheng.entity.FavMusicList;
import com.ralderex.mosheng.entity.LikeList;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.entity.event.IntelligentEvent;
import com.ralderex.mosheng.entity.event.SetDelayTimeEvent;
import com.ralderex.mosheng.entity.event.XunZhangEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.OnMyItemClickInterface;
import com.ralderex.mosheng.interf.OnShareItemClickInterface;
import com.ralderex.mosheng.util.CommonUtils;
import com.ralderex.mosheng.util.GlideRoundTransform;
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏夹详情页面
 */
public class FavoritesListActivity extends BaseActivityV2 {
    /**
     * Intent extra key for the boolean read into isRecyclerView; every start helper writes it and
     * init reads it with a default of true.
     */
    public final static String PARAM = "isRecyclerView";
    /**
     * Folder id taken from the "musicid" extra; it is sent as favorite_id to both loaders and as
     * scjid to collect and uncollect.
     */
    private String id;
    private boolean isRecyclerView;
    /**
     * Next page to request. It resets to 1 on refresh, retry, a cancelled result or refreshList,
     * and rises only after a non-empty page arrives, so an empty or failed page is asked for again
     * next time.
     */
    private int page = 1;
    /**
     * Handed to the adapter by reference, so every change made here must be followed by
     * notifyDataSetChanged to show up.
     */
    private ArrayList<MusicEntity> mList = new ArrayList<>();
    StateView stateView;
    /**
     * Static, so every instance shares it; onResume reloads the header once while it is true and
     * then clears it.
     */
    public static boolean isrefresh = false;
    private String name;
    private String pic;
    /**
     * Collected state of the folder: "yes" or "no" after a server reply or a collect call, and
     * empty until then. The iv_sc click compares it with "yes" to pick uncollect over collect.
     */
    private String issc = "";
    /**
     * Owner id from the header reply. It stays unset until getData succeeds, so follow, profile
     * navigation and the owner extras passed to other screens have nothing to use before that.
     */
    private String unid;
    /**
     * True when the viewer owns the folder. init first sets it from the myfav extra, then getData
     * sets it again from the server's unid. It hides owner-only views and labels analytics events.
     */
    private boolean ismy = false;
    private String ismyfav;
    private String img;
    private String title;
    private String shareid;
    private int radius = 20;// 高斯模糊的像素,值越大越模糊

    /**
     * bg1 is the cover placeholder and error image; bg2 is the backdrop fallback. When the name
     * matches one of the two fixed titles, init swaps both for the liked-list variants, and it
     * does so before setPicture runs.
     */
    private int bg1 = R.mipmap.top_img_bg;
    private int bg2 = R.mipmap.default_top_bg;

    /**
     * wx guide timing: the press start time in ms, the held length in whole seconds, and the
     * remaining countdown used by playback ticks.
     */
    private long mGuideStartTime = 0;
    private int mGuideWxTime = 0;
    private int mWxCountTime = 0;
    /**
     * Message codes for mRecordCountHandler; each tick of the matching guide sends the next one
     * while its countdown is above zero.
     */
    private final int GUIDE_WX_TIME_REDUCE = 1, GUIDE_QQ_TIME_REDUCE = 2;
    /**
     * mRecordTime counts seconds held on the qq record button; mQqCountTime is the playback
     * countdown copied from it.
     */
    private int mRecordTime = 0, mQqCountTime = 0;
    /**
     * bHandlerCount lets countdown ticks continue and finish; bContinueCount keeps the qq hold
     * timer rescheduling itself.
     */
    private boolean bHandlerCount = false, bContinueCount = true;


    @BindView(R.id.ly_1)
    LinearLayout ly1;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_tb_name)
    TextView tvTbName;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_pic_tag)
    ImageView ivPicTag;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_userpic)
    CircleImageView ivUserpic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sc)
    ImageView ivsc;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl2)
    LinearLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.ly_atten)
    LinearLayout lyAtten;

    @BindView(R.id.iv_title_head_bg)
    ImageView ivTitleHeadBg;
    @BindView(R.id.tv_explion)
    TextView tvExplion;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.tv_scnum)
    TextView tvScnum;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_atten)
    TextView tvAtten;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.iv_mc)
    ImageView ivMc;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.img_item_bg)
    ImageView imgItemBg;
    @BindView(R.id.fy)
    FrameLayout fy;
    @BindView(R.id.rl_title_head)
    RelativeLayout rlTitleHead;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.title_tool_bar)
    Toolbar titleToolBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.coord)
    CoordinatorLayout coord;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rls)
    RelativeLayout rlRs;// Base content

    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.fav_ad_container_fl)
    FrameLayout mADMobFL;// ADMob
    @BindView(R.id.voice_detail_delay_parent_ll)// 延时
            LinearLayout mDelayTimeParentLL;
    @BindView(R.id.voice_detail_delay_time_tv)
    TextView mDelayTimeTv;
    @BindView(R.id.voice_detail_delay_close_img)
    ImageView mDelayCloseImg;
    //引导
    @BindView(R.id.guide_voice_detail_1_rl)// 指导1
            RelativeLayout mGuide_1_Rl;
    @BindView(R.id.guide_voice_detail_2_ll)// 指导2
            LinearLayout mGuide_2_Ll;
    @BindView(R.id.guide_voice_detail_3_ll)// 指导3
            LinearLayout mGuide_3_Ll;
    @BindView(R.id.guide_voice_detail_4_ll)// 指导4
            LinearLayout mGuide_4_Ll;
    @BindView(R.id.guide_voice_detail_5_rl)// 指导5
            RelativeLayout mGuide_5_Rl;
    @BindView(R.id.guide_voice_detail_6_rl)// 指导6
            RelativeLayout mGuide_6_Rl;
    @BindView(R.id.guide_voice_detail_7_rl)// 指导7
            RelativeLayout mGuide_7_Rl;
    @BindView(R.id.guide_voice_detail_8_rl)// 指导8
            RelativeLayout mGuide_8_Rl;
    /**
     * wx and qq step panels, which follow guide panel 4 depending on which share target the user
     * picks.
     */
    @BindView(R.id.guide_voice_detail_wx_1_ll)
    LinearLayout mGuide_wx_LL_1;
    @BindView(R.id.guide_voice_detail_wx_2_ll)
    LinearLayout mGuide_wx_LL_2;
    @BindView(R.id.guide_voice_detail_wx_3_ll)
    LinearLayout mGuide_wx_LL_3;
    @BindView(R.id.guide_wx_speck_1_tv)
    TextView mGuideSpeckTv_1;// 引导微信语音
    @BindView(R.id.guide_wx_bottom_finger_img)
    ImageView mGuideWxFingerImg;// 引导微信底部手指动画
    @BindView(R.id.guide_wx_out_img)
    ImageView mGuideOutImg;
    @BindView(R.id.guide_wx_again_img)
    ImageView mGuideAgainImg;
    @BindView(R.id.guide_voice_wx_play_ori_img)
    ImageView mGuideWxPlayOriImg;
    @BindView(R.id.guide_voice_wx_play_time_tv)
    TextView mGuideWxTimeTv;
    /**
     * Created on first use and tied to the first view it animates; later calls restart this same
     * animator.
     */
    ObjectAnimator mAnimatorWX;
    @BindView(R.id.guide_voice_detail_qq_1_ll)
    LinearLayout mGuide_qq_LL_1;
    @BindView(R.id.guide_qq_record_img)//按住说话
            ImageView mGuideQqRecordImg;
    @BindView(R.id.guide_qq_bottom_finger_img)//按住说话手指
            ImageView mGuideQqFingerImg;
    @BindView(R.id.guide_voice_detail_qq_2_ll)
    LinearLayout mGuide_qq_LL_2;
    @BindView(R.id.guide_qq_2_finger_img)//说话QQ手指动画
            ImageView mGuideQqFingerImg_2;
    @BindView(R.id.guide_qq_start_record_time_tv)//录音时间
            TextView mGuideQqRecordCountTv;
    @BindView(R.id.guide_voice_detail_qq_3_ll)
    LinearLayout mGuide_qq_LL_3;
    @BindView(R.id.guide_voice_qq_play_ori_img)//QQ语音语音播放动画
            ImageView mGuideQqPlayOriImg;
    @BindView(R.id.guide_voice_qq_play_time_tv)//QQ语音录音时间
            TextView mGuideQqTimeTv;
    @BindView(R.id.guide_voice_detail_qq_4_ll)
    LinearLayout mGuide_qq_LL_4;

    /**
     * Created in initGuide; it carries both countdown messages and the qq hold-timer runnables.
     */
    private Handler mRecordCountHandler;

    /**
     * Mirrors whether the last list reply had hasNextPage equal to 1; it is passed on to the batch
     * screen.
     */
    private boolean hasNextPage = false;

    @Override
    protected void onStop() {
        // Cancels the adapter's running task when the screen leaves view; the null check covers
        // the case where setAdapter has not run yet.
        super.onStop();
        if (mAdapter != null) {
            mAdapter.CancelTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made at the start of init and releases the shared player
        // singleton.
        super.onDestroy();
        //注销广播
        EventBus.getDefault().unregister(this);
        VoicePlayUtil3.getInstance().release();
    }

    /**
     * Created in setAdapter; request callbacks and event handlers check it for null before use.
     */
    FavMusicListAdapter mAdapter;

    @Override
    protected void init() {
        //注册广播
        EventBus.getDefault().register(this);

        // Wraps the content layout so loading, empty and content states can replace it.
        stateView = StateView.inject(rlRs);
        stateView.setLoadingResource(R.layout.base_loading_130);

        if (getIntent() != null) {
            // A missing extra yields null. name and ismyfav are replaced by empty strings so later
            // equals calls, including the one in refreshList, cannot throw.
            isRecyclerView = getIntent().getBooleanExtra(PARAM, true);
            id = getIntent().getStringExtra("musicid");
            pic = getIntent().getStringExtra("pic");
            name = getIntent().getStringExtra("name");
            ismyfav = getIntent().getStringExtra("myfav");
            if (ismyfav == null)
                ismyfav = "";
            if (name == null)
                name = "";
            // For the two fixed liked-list titles, swap both header images and fetch every liked
            // voice into preferences.
            if (name.equals("我喜欢的语音") || name.equals("TA喜欢的语音")) {
                bg1 = R.mipmap.mylike_fav;
                bg2 = R.mipmap.my_like_fav_bg;
                getAllLike();
            }
            // myfav holds an owner id. When it matches the logged-in user, the follow button and
            // rl2 hide at once instead of waiting for getData.
            if (!TextUtils.isEmpty(ismyfav)) {
                if (MyApplication.getUnid().equals(ismyfav)) {
                    ismy = true;
                    lyAtten.setVisibility(View.GONE);
                    rl2.setVisibility(View.GONE);
                }
            }
        }
        // Load more starts disabled; the first list reply, through dealWithLoadMore, is where the
        // next-page flag is handled.
        swipeRefreshLayout.setEnableLoadMore(false);

        initdata();
        setMotion();
        setPicture();
        initSlideShapeTheme();
        setAdapter();
        initGuide();

        // Fills the delay bar now; setDelayTime repeats this whenever a SetDelayTimeEvent arrives.
        HenpiUtil.getInstance().setDelayView(mContext, mDelayTimeParentLL, mDelayTimeTv, mDelayCloseImg);
        HenpiUtil.getInstance().showSpinnerADMob(this, "ADMobGenSDK_FavoritesListActivity", mADMobFL);
    }

    /**
     * Shows the first guide panel only if the guide-done flag was never saved and the folder is
     * not the viewer's. It then creates the handler that drives both playback countdowns.
     */
    private void initGuide() {
        if (!SharedPreferencesUtil.getInstance().getInfo("key_guide_voice_detail", false)) {
            if (!ismy) {
                mGuide_1_Rl.setVisibility(View.VISIBLE);
            }
        }

        mRecordCountHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GUIDE_WX_TIME_REDUCE:
                        // Post-decrement passes the current value and then lowers the counter:
                        // starting from 3, successive ticks receive 3, 2, 1, 0.
                        guideWxVoicePlay(mWxCountTime--);
                        break;
                    case GUIDE_QQ_TIME_REDUCE:
                        guideQqVoicePlay(mQqCountTime--);
                        break;
                }
            }
        };
    }

    /**
     * Handles one countdown tick. While count is above zero it schedules the next tick a second
     * later. At zero it shows the play image again and, if the player is still going, toggles
     * playback through the adapter. Example: a 3-second recording gives ticks 1, 2, 3 and 4
     * seconds after the play tap, and the one carrying 0 ends it. Clearing bHandlerCount stops
     * both steps, which is how a play tap during playback cancels the countdown.
     */
    private void guideWxVoicePlay(int count) {
        if (count > 0 && bHandlerCount) {
            mRecordCountHandler.sendEmptyMessageDelayed(GUIDE_WX_TIME_REDUCE, 1000);
        }
        if (count == 0 && bHandlerCount) {
            mGuideWxPlayOriImg.setVisibility(View.VISIBLE);
            if (VoicePlayUtil3.getInstance().isPlaying) {
                mAdapter.setGuideVoicePlay();
            }
        }
    }

    /**
     * Same countdown as guideWxVoicePlay, but driven by mQqCountTime and ending by showing the qq
     * play image.
     */
    private void guideQqVoicePlay(int count) {
        if (count > 0 && bHandlerCount) {
            mRecordCountHandler.sendEmptyMessageDelayed(GUIDE_QQ_TIME_REDUCE, 1000);
        }
        if (count == 0 && bHandlerCount) {
            mGuideQqPlayOriImg.setVisibility(View.VISIBLE);
            if (VoicePlayUtil3.getInstance().isPlaying) {
                mAdapter.setGuideVoicePlay();
            }
        }
    }

    /**
     * 获取全部喜欢的语音
     */
    private void getAllLike() {
        // Base request parameters come from HttpParams; every request in this class adds its own
        // keys to a fresh map.
        HashMap<String, String> mHashMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getAllLike(mHashMap)).handleResponseV2(new BaseTask.ResponseListener<LikeList>() {
            @Override
            public void onSuccess(LikeList bean) {
                // Stores the reply under the "allliek" key only when it has a list; a null reply
                // or a failure leaves any earlier stored value.
                if (bean != null && bean.list != null) {
                    SharedPreferencesUtil.getInstance().saveInfo("allliek", bean);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Empties the list and adapter, then shows the empty layout with the given message. Its retry
     * callback shows loading, resets page to 1 and reloads both the header and the first page.
     */
    public void showEp(String message) {
        mList.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        stateView.showContent();
        stateView.setEmptyResource(R.layout.personage_nodata);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                stateView.showLoading();
                page = 1;
                getData();
                getFavMusicList();
            }
        }, message);
    }

    /**
     * Shows loading and starts both requests. The list reply, not the header reply, is what
     * replaces the loading state, through showContent or showEp.
     */
    public void initdata() {
        stateView.showLoading();
        //收藏夹详情信息
        getData();
        //收藏夹中的语音包
        getFavMusicList();
    }

    /**
     * Header data from the last successful getData; the share button does nothing while it is
     * null.
     */
    private FavMusicInfoList.InfoBean mInfo;

    /**
     * 歌单详情接口
     */
    private void getData() {
        HashMap<String, String> mHashMap = HttpParams.getRequestNetHashMap(this);
        mHashMap.put("favorite_id", id);
        new BaseTask<FavMusicInfoList>(this, RServices.get(this).getMusicInfo(mHashMap)).handleErroResponse(new BaseTask.ResponseErroListener<FavMusicInfoList>() {
            @Override
            public void onSuccess(FavMusicInfoList model) {
                MobclickAgent.onEvent(mContext, "requst_list", "index/musiclist_info歌单详情接口请求成功");
                // A null model or null info only shows an error toast; every view keeps its
                // previous value.
                if (model == null) {
                    showErrorToast("数据获取失败");
                } else {
                    mInfo = model.getInfo();
                    // The follow button shows only when isFri is exactly "no"; missing info hides
                    // it.
                    if (model.getInfo() != null && "no".equals(model.getInfo().isFri)) {
                        lyAtten.setVisibility(View.VISIBLE);
                    } else {
                        lyAtten.setVisibility(View.GONE);
                    }
                    if (model.getInfo() != null) {

                        // Both badges use the same right-hand drawable slot. When medal is "1" and
                        // is_inspector is "yes", the inspector icon replaces the medal icon.
                        if ("1".equals(mInfo.medal)) {
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_tag_xsxz);
                            // setCompoundDrawables draws nothing without bounds, so the drawable's
                            // minimum size is set first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvUsername.setCompoundDrawables(null, null, drawable, null);
                        }
                        if ("yes".equals(mInfo.is_inspector)) {
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_tag_gl);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvUsername.setCompoundDrawables(null, null, drawable, null);
                        }
                        // An empty issc leaves both the flag and the icon as they were.
                        if (!TextUtils.isEmpty(model.getInfo().getIssc())) {
                            issc = model.getInfo().getIssc();
                            if (issc.equals("yes")) {
                                ivsc.setImageResource(R.mipmap.icon_fav_selv2);
                            } else {
                                ivsc.setImageResource(R.mipmap.icon_fav_norv2);
                            }
                        }

                        // An empty addv leaves the verified tag's visibility unchanged.
                        if (!TextUtils.isEmpty(model.getInfo().addv)) {
                            if (model.getInfo().addv.equals("1")) {
                                ivPicTag.setVisibility(View.VISIBLE);
                            } else {
                                ivPicTag.setVisibility(View.GONE);
                            }
                        }

                        if (!TextUtils.isEmpty(mInfo.getSccount())) {
                            tvScnum.setText(mInfo.getSccount());
                        }

                        // A non-empty cover from the server replaces the one from the intent and
                        // reruns both header image loads. The guard in initScrollViewListener
                        // keeps this second run from adding another scroll listener.
                        pic = model.getInfo().getPic();
                        if (!TextUtils.isEmpty(pic)) {
                            initSlideShapeTheme();
                            setPicture();
                        }

                        unid = model.getInfo().getUnid();
                        if (!TextUtils.isEmpty(unid)) {
                            // Server-side ownership overrides the value init took from the extra.
                            // For non-owners ly_atten is not touched here; the isFri branch above
                            // already set it.
                            if (MyApplication.getUnid().equals(unid)) {
                                ismy = true;
                                rl2.setVisibility(View.GONE);
                                lyAtten.setVisibility(View.GONE);
                            } else {
                                ismy = false;
                                rl2.setVisibility(View.VISIBLE);
                            }
                        }

                        tvPlayNum.setText(HenpiUtil.getWanStr(model.getInfo().getClick()));
                        // A name passed in the intent wins over the server folder name, for both
                        // the expanded title and the collapsed toolbar title.
                        if (!TextUtils.isEmpty(name)) {
                            tvTitleName.setText(name);
                            tvTbName.setText(name);
                        } else {
                            tvTitleName.setText(model.getInfo().getFolder_name());
                            tvTbName.setText(model.getInfo().getFolder_name());
                        }
                        tvUsername.setText(model.getInfo().getNickname());
                        ImageUtils.setRoundImageUrl(mActivity, ivUserpic, model.getInfo().getImgphoto(),
                                R.mipmap.avatar_default);
                        tvCommentNum.setText("" + model.getInfo().getPlcount());
                        if (model.getInfo().getInfo() != null)
                            tvMsg.setText(model.getInfo().getInfo());
                    } else {
                        showErrorToast("数据获取失败");
                    }
                }
            }

            @Override
            public void onFail(String e) {
                MobclickAgent.onEvent(mContext, "requst_list", "index/musiclist_info歌单详情接口请求失败:" + e);
            }
        });
    }

    /**
     * 收藏夹中的语音包
     */
    private void getFavMusicList() {
        HashMap<String, String> mHashMap = HttpParams.getRequestNetHashMap(mContext);
        mHashMap.put("favorite_id", id);
        mHashMap.put("page", "" + page);
        new BaseTask<FavMusicList>(mContext, RServices.get(mContext).getMusicList(mHashMap)).handleErroResponse(new BaseTask.ResponseErroListener<FavMusicList>() {
            @Override
            public void onSuccess(FavMusicList model) {
                swipeRefreshLayout.finishLoadMore();
                MobclickAgent.onEvent(mContext, "requst_list", "favorite/musicList收藏夹下语音包接口请求成功");
                stateView.showContent();
                if (model != null) {
                    // hasNextPage is an int flag here, and only 1 counts as more pages.
                    HenpiUtil.getInstance().dealWithLoadMore(swipeRefreshLayout, model.hasNextPage);
                    if (model.hasNextPage == 1) {
                        hasNextPage = true;
                    } else {
                        hasNextPage = false;
                    }
                }
                // Empty results on later pages change nothing, so the rows already shown remain.
                if (model == null || model.getList() == null || model.getList().size() == 0) {
                    if (page == 1)
                        showEp("点击刷新");
                } else {
                    if (model.getList() == null || model.getList().size() == 0) {
                        if (page == 1)
                            showEp("点击刷新");
                    } else {
                        if (page == 1) {
                            mList.clear();
                            mList.addAll(model.getList());
                        } else {
                            mList.addAll(model.getList());
                        }
                        page++;
                        if (mAdapter != null) {
                            mAdapter.oldpos = -1;
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void onFail(String e) {
                // On failure only the first page falls back to the empty state; a failed later
                // page keeps the rows shown and page unchanged.
                swipeRefreshLayout.finishLoadMore();
                MobclickAgent.onEvent(mContext, "requst_list", "favorite/musicList收藏夹下语音包接口请求失败:" + e);
                if (page == 1)
                    showEp("点击刷新");
            }
        });
    }

    /**
     * 收藏
     */
    private void postCollect(final String scjid) {
        HashMap<String, String> mHashMap = HttpParams.getRequestNetHashMap(mContext);
        mHashMap.put("scjid", scjid);
        new BaseTask<>(mContext, RServices.get(mContext).postCollect(mHashMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity model) {
                if (model == null)
                    return;
                if ("0".equals(model.getRet())) {
                    showSuccessToast("收藏成功");
                    ivsc.setImageResource(R.mipmap.icon_fav_selv2);
                    issc = "yes";
                    // If the count text is not a plain integer, the parse throws, the exception is
                    // dropped and the shown count stays as it was.
                    try {
                        int num = Integer.parseInt(tvScnum.getText().toString());
                        tvScnum.setText("" + (num + 1));
                    } catch (Exception e) {
                    }
                    //发送通知
                    EventBus.getDefault().post(new AddMusicPackageEvent());
                }
            }

            @Override
            public void onFail(String e) {
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollect(final String scjid) {
        HashMap<String, String> mHashMap = HttpParams.getRequestNetHashMap(mContext);
        mHashMap.put("scjid", scjid);
        new BaseTask<>(mContext, RServices.get(mContext).cancelCollect(mHashMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity model) {
                if (model == null)
                    return;
                if ("0".equals(model.getRet())) {
                    ivsc.setImageResource(R.mipmap.icon_fav_norv2);
                    EventBus.getDefault().post(new AddMusicPackageEvent());
                    issc = "no";
                    try {
                        int num = Integer.parseInt(tvScnum.getText().toString());
                        if (num > 0)
                            tvScnum.setText("" + (Integer.parseInt(tvScnum.getText().toString()) - 1));
                        else
                            tvScnum.setText("0");
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(String e) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result reloads the list from page 1; RESULT_OK returns with no change
        // and other codes fall through. The batch screen from tv_collect is the only screen this
        // class starts for a result.
        if (resultCode == RESULT_OK) {
            return;
        }
        if (resultCode == RESULT_CANCELED) {
            page = 1;
            getFavMusicList();
            return;
        }
    }

    private void setMotion() {
        // On API 21 and above, the cover gets a shared-element enter and return transition that
        // moves along an arc with fast-out-slow-in easing. Older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArcMotion arcMotion = new ArcMotion();
            arcMotion.setMinimumHorizontalAngle(50f);
            arcMotion.setMinimumVerticalAngle(50f);

            View view = ivCover;

            Interpolator interpolator = AnimationUtils.loadInterpolator(this,
                    android.R.interpolator.fast_out_slow_in);
            CustomChangeBounds changeBounds = new CustomChangeBounds();
            changeBounds.setPathMotion(arcMotion);
            changeBounds.setInterpolator(interpolator);
            changeBounds.addTarget(view);
            getWindow().setSharedElementEnterTransition(changeBounds);
            getWindow().setSharedElementReturnTransition(changeBounds);
        }
    }

    /**
     * Loads pic into the cover with rounded corners and bg1 as placeholder and error image. It
     * then runs the corner helper on the same view and blurs a copy into the backdrop with radius,
     * falling back to bg2. Any exception is printed and the header keeps its current images.
     */
    private void setPicture() {
        try {
            GlideApp
                    .with(this)
                    .asBitmap()
                    .load(pic)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(bg1)
                    .placeholder(bg1)
                    .transform(new GlideRoundTransform(this, 10))
                    .override((int) CommonUtils.getDimens(R.dimen.movie_detail_width), (int) CommonUtils.getDimens(R.dimen.movie_detail_height))
                    .into(ivCover);

            HenpiImageUtils.setCornerImg(mContext, pic, 10, ivCover, bg1);
            HenpiImageUtils.setBlurImg(mContext, pic, radius, imgItemBg, bg2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setAdapter() {
        // Pull-to-refresh reloads from page 1; load more asks for whatever page currently holds.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed 2000 ms, whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(2000);
                page = 1;
                getFavMusicList();

            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page already points past the last loaded page, so this fetches the next one.
                getFavMusicList();
            }
        });
        swipeRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // The adapter holds mList itself, so later additions show after notifyDataSetChanged.
        mAdapter = new FavMusicListAdapter(this, mList, false);
        mAdapter.setOnMyItemListener(mItemListener);
        mAdapter.setOnShareListener(mShareItemListener);
        recycler.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
    }

    /**
     * Adapter item clicks move the guide from panel 2 to panel 3; at any other time they change
     * nothing here.
     */
    private OnMyItemClickInterface mItemListener = new OnMyItemClickInterface() {
        @Override
        public void onMyItemClick() {
            if (mGuide_2_Ll.getVisibility() == View.VISIBLE) {
                mGuide_2_Ll.setVisibility(View.GONE);
                mGuide_3_Ll.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * A share from an adapter item finishes guide step 4 and branches on the chosen package: the
     * first name checked opens the wx voice steps, the second the qq steps. Outside step 4 this
     * callback changes nothing.
     */
    private OnShareItemClickInterface mShareItemListener = new OnShareItemClickInterface() {
        @Override
        public void onShareClick(String packageName) {
            if (mGuide_4_Ll.getVisibility() == View.VISIBLE) {
                MobclickAgent.onEvent(mContext, "task_send_finish", getMyString(R.string.umeng_task_send_finish));
                mGuide_4_Ll.setVisibility(View.GONE);
                if (packageName.equals("com.tencent.mm")) {
                    mGuide_wx_LL_1.setVisibility(View.VISIBLE);
                    setWXSpeckOnTouchListener();
                    startFingerAnim(mGuideWxFingerImg);
                }
                if (packageName.equals("com.tencent.mobileqq")) {
                    mGuide_qq_LL_1.setVisibility(View.VISIBLE);
                    setQQSpeckOnTouchListener();
                    startQQFingerAnim(mGuideQqFingerImg);
                }
            }
        }
    };

    /**
     * Press-and-hold on the speak text. Pressing swaps panel 1 for panel 2 and toggles voice
     * playback through the adapter. Lifting shows panel 3 with the held time and toggles playback
     * off if it is still going. Returning true keeps the whole gesture for this view.
     */
    private void setWXSpeckOnTouchListener() {
        mGuideSpeckTv_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mGuideStartTime = System.currentTimeMillis();
                        mGuide_wx_LL_1.setVisibility(View.GONE);
                        mGuide_wx_LL_2.setVisibility(View.VISIBLE);
                        mAdapter.setGuideVoicePlay();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        mGuide_wx_LL_2.setVisibility(View.GONE);
                        mGuide_wx_LL_3.setVisibility(View.VISIBLE);
                        long endTime = System.currentTimeMillis();
                        // Whole seconds plus one: a 2500 ms hold gives 2 + 1 = 3, and even a quick
                        // tap shows 1.
                        mGuideWxTime = ((int) (endTime - mGuideStartTime)) / 1000 + 1;// 秒
                        mGuideWxTimeTv.setText(mGuideWxTime + "″");
                        if (VoicePlayUtil3.getInstance().isPlaying) {
                            mAdapter.setGuideVoicePlay();
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void setQQSpeckOnTouchListener() {
        mGuideQqRecordImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing resets the timer to 0, shows "0:01", moves to panel 3, toggles playback
                // and starts the one-second timer. Lifting stops the rescheduling and shows panel
                // 4 with the held seconds.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        bContinueCount = true;
                        mRecordTime = 0;
                        mGuideQqRecordCountTv.setText("0:01");
                        mGuide_qq_LL_2.setVisibility(View.GONE);
                        mGuide_qq_LL_3.setVisibility(View.VISIBLE);
                        mAdapter.setGuideVoicePlay();
                        startTimeCountHandler();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        bContinueCount = false;
                        mGuide_qq_LL_3.setVisibility(View.GONE);
                        mGuide_qq_LL_4.setVisibility(View.VISIBLE);
                        // mRecordTime is still 0 when released within the first second, so it is
                        // shown as 1.
                        mGuideQqTimeTv.setText((mRecordTime == 0 ? 1 : mRecordTime) + "″");
                        if (VoicePlayUtil3.getInstance().isPlaying) {
                            mAdapter.setGuideVoicePlay();
                        }
                        break;
                }
                return true;
            }
        });

    }

    /**
     * A self-rescheduling one-second tick that formats the held time: 7 gives "0:07", 12 gives
     * "0:12", and 60 or more stays at "0:60". A tick already queued when the finger lifts still
     * runs once and counts up, then stops because bContinueCount is false.
     */
    private void startTimeCountHandler() {
        mRecordCountHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecordTime++;
                if (mRecordTime < 10) {
                    mGuideQqRecordCountTv.setText("0:0" + mRecordTime);
                } else if (mRecordTime >= 60) {
                    mGuideQqRecordCountTv.setText("0:60");
                } else {
                    mGuideQqRecordCountTv.setText("0:" + mRecordTime);
                }
                if (bContinueCount)
                    startTimeCountHandler();
            }
        }, 1000);
    }

    /**
     * Moves the finger image up and down 15 px either side of its place, half a second per pass,
     * repeating without end.
     */
    private void startFingerAnim(View view) {
        if (mAnimatorWX == null) {
            mAnimatorWX = ObjectAnimator.ofFloat(view, "translationY", -15f, 15f);
        }
        mAnimatorWX.setDuration(500);
        mAnimatorWX.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimatorWX.start();
    }

    /**
     * Unlike startFingerAnim, this builds a new horizontal animator on every call, so repeating
     * the qq steps starts another animator on the view.
     */
    private void startQQFingerAnim(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -15f, 15f);
        animator.setDuration(500);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    /**
     * 背景变换
     */
    private void initSlideShapeTheme() {
        setImgHeaderBg();
        int toolbarHeight = titleToolBar.getLayoutParams().height;
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        int toolbarTotalHeight = toolbarHeight + statusHeight;

        ivTitleHeadBg.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = ivTitleHeadBg.getLayoutParams();
        int imageHeight = layoutParams.height;

        ViewGroup.MarginLayoutParams layoutParable = (ViewGroup.MarginLayoutParams) ivTitleHeadBg.getLayoutParams();
        // Pulls the image up by its height minus the toolbar plus status bar height. Example: a
        // 300 px image with a 56 px toolbar and a 24 px status bar gets a top margin of -(300 -
        // 80) = -220.
        layoutParable.setMargins(0, -(imageHeight - toolbarTotalHeight), 0, 0);
        // Starts invisible; scrollChangeHeader sets its alpha from then on.
        ivTitleHeadBg.setImageAlpha(0);

        StatusBarUtil.setTranslucentImageHeader(this, 0, titleToolBar);

        imageBgHeight = imgItemBg.getLayoutParams().height;
        initScrollViewListener();
    }


    private int imageBgHeight;

    /**
     * Loads the same cover into the toolbar backdrop. When it is ready, the toolbar's own colour
     * is cleared and the image kept at alpha 0, so it appears only through the scroll fade.
     * Returning false lets Glide still place the image in the view.
     */
    private void setImgHeaderBg() {
        try {
            GlideApp
                    .with(this)
                    .load(pic)
                    .error(bg2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(this, 10))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            titleToolBar.setBackgroundColor(0);
                            ivTitleHeadBg.setImageAlpha(0);
                            ivTitleHeadBg.setVisibility(View.VISIBLE);

                            return false;
                        }
                    })
                    .into(ivTitleHeadBg);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private boolean scrollListenerAdded = false;

    private void initScrollViewListener() {
        // Guarded so the two initSlideShapeTheme runs register only one offset listener.
        if (scrollListenerAdded)
            return;
        scrollListenerAdded = true;
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollChangeHeader(verticalOffset);

            }
        });
    }

    /**
     * Fades the toolbar backdrop by how far the app bar has collapsed and shows the toolbar title
     * only when fully collapsed. Example: range 400 and offset -100 give 0.25, so alpha is
     * (int)(0.25 * 255) = 63. At offset -400 the sum is 0, alpha becomes 255 and the title turns
     * white. A zero range also takes the collapsed branch, since 0 + 0 == 0, so the undefined
     * ratio is never used.
     */
    private void scrollChangeHeader(int verticalOffset) {
        int abs = Math.abs(verticalOffset);
        int offsetTitle = appbar.getTotalScrollRange();
        float offset = 1.0f * abs / offsetTitle;

        Drawable drawable = ivTitleHeadBg.getDrawable();

        // The drawable stays null until the backdrop image has loaded, and scrolling changes
        // nothing before then.
        if (drawable != null) {
            if (getResources() == null) {
                drawable.setColorFilter(0x5f000000, PorterDuff.Mode.SRC_ATOP);
            } else {
                drawable.setColorFilter(getResources().getColor(R.color.mc5f), PorterDuff.Mode.SRC_ATOP);
            }
            if (offsetTitle + verticalOffset != 0) {
                ivTitleHeadBg.setImageDrawable(drawable);
                // mutate gives this drawable its own state, so changing alpha does not touch other
                // drawables built from the same loaded image.
                drawable.mutate().setAlpha((int) (offset * 255));
                tvTbName.setTextColor(Color.TRANSPARENT);
            } else {
                drawable.mutate().setAlpha(255);
                ivTitleHeadBg.setImageDrawable(drawable);
                tvTbName.setTextColor(Color.WHITE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the @OnClick handler below.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_favorites_list;
    }

    @OnClick({R.id.tv_comment_num, R.id.iv_sc, R.id.tv_explion, R.id.iv_back, R.id.tv_collect, R.id.tv_share, R.id.rl,
            R.id.ly_1, R.id.voice_detail_delay_parent_ll, R.id.voice_detail_delay_modify_tv,
            R.id.guide_voice_detail_1_rl, R.id.guide_voice_detail_1_gift_tv, R.id.guide_voice_detail_1_close_img,
            R.id.guide_voice_detail_2_top_rl, R.id.guide_voice_detail_2_bottom_rl, R.id.guide_voice_detail_3_top_rl,
            R.id.guide_voice_detail_3_bottom_rl, R.id.guide_voice_detail_3_next_tv, R.id.guide_voice_detail_4_top_rl,
            R.id.guide_voice_detail_4_bottom_rl, R.id.guide_voice_detail_wx_1_ll, R.id.guide_voice_detail_wx_2_ll,
            R.id.guide_voice_detail_wx_3_ll, R.id.guide_voice_wx_play_img, R.id.guide_wx_again_img,
            R.id.guide_wx_out_img, R.id.guide_voice_detail_qq_1_ll, R.id.guide_voice_detail_qq_2_ll,
            R.id.guide_voice_detail_qq_3_ll, R.id.guide_voice_detail_qq_4_ll, R.id.guide_voice_detail_qq_record_img,
            R.id.guide_voice_qq_play_img, R.id.guide_qq_again_img, R.id.guide_qq_out_img, R.id.guide_voice_detail_5_rl,
            R.id.guide_voice_detail_5_next_tv, R.id.guide_voice_detail_5_finish_tv, R.id.guide_voice_detail_6_rl,
            R.id.guide_voice_detail_6_login_tv, R.id.guide_voice_detail_6_close_img, R.id.guide_voice_detail_7_rl,
            R.id.guide_voice_detail_7_watch_tv, R.id.guide_voice_detail_7_close_img, R.id.guide_voice_detail_8_rl,
            R.id.guide_voice_detail_8_know_tv, R.id.ly_atten})
    public void onViewClicked(View view) {
        // One handler for every listed id. Ids with no case fall to default; listing them still
        // makes those overlay views clickable, so taps stop there rather than reaching the views
        // beneath.
        Intent intent;
        switch (view.getId()) {
            //微信引导
            case R.id.guide_wx_out_img:
                // Leaving the wx steps: a logged-out user gets the login panel 6. A logged-in user
                // gets panel 7, the local user's medal set to "1", and the guide marked done so
                // initGuide will not show it again.
                mGuide_wx_LL_3.setVisibility(View.GONE);
                if (!MyApplication.isLogined()) {
                    mGuide_6_Rl.setVisibility(View.VISIBLE);
                } else {
                    mGuide_7_Rl.setVisibility(View.VISIBLE);
                    MyApplication.getUserInfo().medal = "1";
                    SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);
                }
                break;
            case R.id.guide_wx_again_img:
                mGuide_wx_LL_3.setVisibility(View.GONE);
                mGuide_wx_LL_1.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_voice_wx_play_img:
                // Plays the recorded clip. If nothing is playing, the countdown starts from the
                // held seconds; if something is, the countdown is cancelled and the play image
                // shown. Either way the adapter toggles playback.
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
            //QQ引导
            case R.id.guide_voice_detail_qq_record_img:
                // Moves from qq panel 1 to panel 2 and starts its finger animation; the hold
                // itself is tracked by the touch listener set earlier.
                mGuide_qq_LL_1.setVisibility(View.GONE);
                mGuide_qq_LL_2.setVisibility(View.VISIBLE);
                startQQFingerAnim(mGuideQqFingerImg_2);
                break;
            case R.id.guide_voice_qq_play_img:
                // Same as the wx play case, counting down from the held seconds in mRecordTime.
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
            case R.id.guide_qq_out_img:
                mGuide_qq_LL_4.setVisibility(View.GONE);
                if (!MyApplication.isLogined()) {
                    mGuide_6_Rl.setVisibility(View.VISIBLE);
                } else {
                    mGuide_7_Rl.setVisibility(View.VISIBLE);
                    MyApplication.getUserInfo().medal = "1";
                    SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);
                }
                break;
            case R.id.guide_qq_again_img:
                mGuide_qq_LL_4.setVisibility(View.GONE);
                mGuide_qq_LL_1.setVisibility(View.VISIBLE);
                break;
            //跨版引导
            case R.id.guide_voice_detail_1_gift_tv:
                // Guide chain: panel 1, then 2, then 3 after an item click, then 4, then the wx or
                // qq steps after a share, then 6 or 7. Panel 5 can restart at panel 1 or finish.
                // Closing panel 1 or 6 shows panel 8 and marks the guide done.
                MobclickAgent.onEvent(mContext, "task_need_gift", getMyString(R.string.umeng_task_need_gift));
                mGuide_1_Rl.setVisibility(View.GONE);
                mGuide_2_Ll.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_voice_detail_1_close_img:
                MobclickAgent.onEvent(mContext, "task_need_gift_close", getMyString(R.string.umeng_task_need_gift_close));
                mGuide_1_Rl.setVisibility(View.GONE);
                mGuide_8_Rl.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);
                break;
            case R.id.guide_voice_detail_3_next_tv:
                mGuide_3_Ll.setVisibility(View.GONE);
                mGuide_4_Ll.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_voice_detail_5_finish_tv:
                if (!MyApplication.isLogined()) {
                    mGuide_5_Rl.setVisibility(View.GONE);
                    mGuide_6_Rl.setVisibility(View.VISIBLE);
                } else {
                    mGuide_5_Rl.setVisibility(View.GONE);
                    mGuide_7_Rl.setVisibility(View.VISIBLE);
                    MyApplication.getUserInfo().medal = "1";
                    SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);
                }
                break;
            case R.id.guide_voice_detail_5_next_tv:
                MobclickAgent.onEvent(mContext, "task_once_more", getMyString(R.string.umeng_task_once_more));
                mGuide_5_Rl.setVisibility(View.GONE);
                mGuide_1_Rl.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_voice_detail_6_login_tv:
                MobclickAgent.onEvent(mContext, "task_login", getMyString(R.string.umeng_task_login));
                //去登陆
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.guide_voice_detail_6_close_img:
                mGuide_6_Rl.setVisibility(View.GONE);
                mGuide_8_Rl.setVisibility(View.VISIBLE);
                SharedPreferencesUtil.getInstance().saveInfo("key_guide_voice_detail", true);
                break;
            case R.id.guide_voice_detail_7_watch_tv:
                MobclickAgent.onEvent(mContext, "task_watch_prise", getMyString(R.string.umeng_task_watch_prise));
                mGuide_7_Rl.setVisibility(View.GONE);
                // Closes this screen, opens the main screen and posts XunZhangEvent to its
                // subscribers.
                finish();

                intent = new Intent(mContext, MainActivityV2.class);
                startActivity(intent);
                //发送通知
                EventBus.getDefault().post(new XunZhangEvent());
                break;
            case R.id.guide_voice_detail_7_close_img:
                mGuide_7_Rl.setVisibility(View.GONE);
                break;
            case R.id.guide_voice_detail_8_know_tv:
                mGuide_8_Rl.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_atten:
                // Follow and collect run only when IsLogined.isLogined returns true.
                if (IsLogined.isLogined(this)) {
                    MobclickAgent.onEvent(mContext, "fav_detail", "收藏夹详情点击关注");
                    Addatten();
                }
                break;
            case R.id.iv_sc:
                if (IsLogined.isLogined(this)) {
                    //判断是否已收藏
                    if (issc.equals("yes")) {
                        DialogAlert.showDialog(this, "确定要取消收藏吗？", new DialogAlert.OnOkListener() {
                            @Override
                            public void OnOkClick() {
                                MobclickAgent.onEvent(mContext, "fav_detail", ismy ? "主人态点击取消收藏" : "客人态点击取消收藏");
                                cancelCollect(id);
                            }
                        });
                    } else {
                        MobclickAgent.onEvent(mContext, "fav_detail", ismy ? "主人态点击收藏" : "客人态点击收藏");
                        postCollect(id);
                    }
                }
                break;
            case R.id.ly_1://个人跳转
                MobclickAgent.onEvent(mContext, "fav_detail", ismy ? "主人态点击个人跳转" : "客人态点击个人跳转");
                //是否是自己的收藏夹
                if (TextUtils.isEmpty(unid) || unid.equals(MyApplication.getUnid())) {
                    return;
                }
                startActivity(new Intent(mContext, PersonActivity.class).putExtra("unid", unid));
                break;
            case R.id.tv_explion://点击使用说明
                startActivity(new Intent(mContext, StrategyActivity.class));
                MobclickAgent.onEvent(mContext, "home_strategy", "收藏夹点击使用说明");
                break;
            case R.id.tv_comment_num:
                MobclickAgent.onEvent(mContext, "fav_detail", ismy ? "主人态点击评论" : "客人态点击评论");
                //点击评论
                intent = new Intent(mContext, FavoritesCommentsActivity.class);
                intent.putExtra("UNID", unid);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.rl:
                MobclickAgent.onEvent(mContext, "fav_detail", ismy ? "主人态点击简介" : "客人态点击简介");
                //点击查看简介信息
                intent = new Intent(mContext, FavoritesDetailActivity.class);
                intent.putExtra("favid", id);
                intent.putExtra("pic", pic);
                // The intro screen receives what the header currently shows, so the title is
                // either the intent name or the server folder name.
                intent.putExtra("favmsg", tvMsg.getText().toString());
                intent.putExtra("title", tvTitleName.getText().toString());
                intent.putExtra("unid", unid);
                intent.putExtra("myfav", ismyfav);
                startActivity(intent);
                break;
            case R.id.tv_collect:
                MobclickAgent.onEvent(mContext, "fav_detail", ismy ? "主人态点击批量操作" : "客人态点击批量操作");
                //批量收藏页面
                if (mList.size() > 0) {
                    intent = new Intent(this, MusicCollectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", mList);
                    intent.putExtras(bundle);
                    intent.putExtra("title", tvTitleName.getText().toString());
                    intent.putExtra("hasNextPage", hasNextPage);
                    intent.putExtra("ismy", ismy);
                    intent.putExtra("flag", "1");
                    intent.putExtra("fid", id);
                    startActivityForResult(intent, 0);
                } else {
                    showErrorToast("没有数据");
                }
                break;
            case R.id.tv_share:
                MobclickAgent.onEvent(mContext, "fav_detail", ismy ? "主人态点击分享" : "客人态点击分享");
                //分享
                if (mInfo != null) {
                    ShareDialog dialog = new ShareDialog();
                    Bundle args = new Bundle();
                    args.putInt("ZFTYPE", 3);
                    args.putString("id", id);
                    args.putString("INFO", mInfo.getFolder_name());
                    args.putString("COVER_IMG", pic);
                    dialog.setShareUrl(mInfo.getSharurl());
                    if (mInfo != null && mInfo.getFolder_name() != null) {
                        dialog.setShareTitle(mInfo.getFolder_name());
                    }
                    if (mInfo != null && mInfo.getImgphoto() != null) {
                        dialog.setShareImg(mInfo.getImgphoto());
                    }
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.voice_detail_delay_modify_tv:
                MobclickAgent.onEvent(mContext, "delay_tip_modify", getMyString(R.string.umeng_delay_tip_modify));
                intent = new Intent(this, DelaySettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 关注
     */
    private void Addatten() {
        // Follows the folder owner and needs unid from the header reply. On ret "0" it fades out
        // and hides the follow button and posts AttenEvent.
        if (TextUtils.isEmpty(unid)) {
            return;
        }
        HashMap<String, String> mHashMap = HttpParams.getRequestNetHashMap(mContext);
        mHashMap.put("r_unid", unid);
        new BaseTask<>(mContext, RServices.get(mContext).addAtten(mHashMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity model) {
                if (model == null)
                    return;
                if ("0".equals(model.getRet())) {
                    showSuccessToast("关注成功");
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    lyAtten.startAnimation(anim);
                    lyAtten.setVisibility(View.GONE);
                    EventBus.getDefault().post(new AttenEvent());
                }
            }

            @Override
            public void onFail(String e) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the header is reloaded here, not the list.
        if (isrefresh) {
            getData();
            isrefresh = false;
        }
        recycler.setFocusable(false);
    }

    /**
     * Launch helper that passes isRecyclerView, the folder id as "musicid" and the cover. It
     * leaves myfav and name absent, which init turns into empty strings.
     */
    public static void start(Activity act, boolean isRecyclerView, String musicid, String pic) {
        Intent intent = new Intent(act, FavoritesListActivity.class);
        intent.putExtra(PARAM, isRecyclerView);
        intent.putExtra("musicid", musicid);
        intent.putExtra("pic", pic);
        act.startActivity(intent);
    }

    /**
     * Also passes the owner id under myfav, letting init detect ownership before the header loads.
     */
    public static void start(Activity act, boolean isRecyclerView, String musicid, String pic, String myfav) {
        Intent intent = new Intent(act, FavoritesListActivity.class);
        intent.putExtra(PARAM, isRecyclerView);
        intent.putExtra("musicid", musicid);
        intent.putExtra("pic", pic);
        intent.putExtra("myfav", myfav);
        act.startActivity(intent);
    }

    /**
     * Also passes the display name, which init checks against the liked-list titles and getData
     * prefers over the server folder name.
     */
    public static void start(Activity act, boolean isRecyclerView, String name, String musicid, String pic, String myfav) {
        Intent intent = new Intent(act, FavoritesListActivity.class);
        intent.putExtra(PARAM, isRecyclerView);
        intent.putExtra("musicid", musicid);
        intent.putExtra("pic", pic);
        intent.putExtra("myfav", myfav);
        intent.putExtra("name", name);
        act.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDelayTime(SetDelayTimeEvent event) {
        // The delay setting has changed, so the delay bar is rebuilt.
        HenpiUtil.getInstance().setDelayView(mContext, mDelayTimeParentLL, mDelayTimeTv, mDelayCloseImg);
    }

    //启动智能播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startIntelligentPlay(IntelligentEvent event) {
        // Forwards to the adapter; the event is dropped if the adapter does not exist yet.
        if (mAdapter != null) {
            mAdapter.setIntelligentPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AddMusicPackageEvent event) {
        // Reloads from page 1 only for the first liked-list title; other folders ignore these
        // events, including the ones this screen posts itself on collect.
        if (name.equals("我喜欢的语音")) {
            page = 1;
            getFavMusicList();
        }
    }
}

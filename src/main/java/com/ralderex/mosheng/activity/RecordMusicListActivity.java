/*
 * Shows the owner's view of one voice package: a header with cover, blurred backgrounds, title,
 * author and counts, and below it a paged list of the package's voice clips with buttons for
 * recording, review submission, sharing and batch actions. init reads the intent extras, then
 * initdata starts two server requests. getTopInfo fills the header and the shared status field,
 * and getList fills newmList, which is the same list object the RecordOriginalMusicAdapter
 * displays. The status value returned by getTopInfo decides which buttons work and how setBtn
 * styles them. EventBus events, the static isrefresh flag and any activity result make the screen
 * reload its data.
 */
package com.ralderex.mosheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.ArcMotion;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.RecordOriginalMusicAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.AuditDialogFragment;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.DeleteSingleVoiceEvent;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.RecordMusicEntity;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.IntelligentEvent;
import com.ralderex.mosheng.entity.event.VoiceUpdate;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.CommonUtils;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.StatusBarUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.CustomChangeBounds;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Title:我的录音素材详情页面</>
 */
public class RecordMusicListActivity extends BaseActivityV2 {
    @BindView(R.id.rl)
    RelativeLayout      rl;
    @BindView(R.id.iv_cover)
    ImageView           ivCover;
    @BindView(R.id.tv_title_name)
    TextView            tvTitleName;
    @BindView(R.id.tv_tb_name)
    TextView            tvTbName;
    @BindView(R.id.tv_play_num)
    TextView            tvPlayNum;
    @BindView(R.id.iv_userpic)
    CircleImageView     ivUserpic;
    @BindView(R.id.tv_msg)
    TextView            tvMsg;
    @BindView(R.id.img_item_bg)
    ImageView           imgItemBg;
    @BindView(R.id.iv_title_head_bg)
    ImageView           ivTitleHeadBg;
    @BindView(R.id.recycler)
    RecyclerView        recycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout  smartRefreshLayout;
    @BindView(R.id.rls)
    RelativeLayout      rls;
    @BindView(R.id.appbar)
    AppBarLayout        appbar;
    @BindView(R.id.iv_up)
    ImageView           ivUp;
    @BindView(R.id.iv_lz)
    ImageView           ivLz;
    @BindView(R.id.iv_tag)
    ImageView           ivTag;
    @BindView(R.id.rl_msg)
    RelativeLayout      rlMsg;
    @BindView(R.id.tv_shz)
    TextView            tvShz;
    @BindView(R.id.rl_title_head)
    RelativeLayout      rlTitleHead;
    @BindView(R.id.toolbar)
    Toolbar             toolbar;
    @BindView(R.id.title_tool_bar)
    Toolbar             titleToolBar;
    @BindView(R.id.tv_uptext)
    TextView            tvUptext;
    @BindView(R.id.tv_lz)
    TextView            tvLz;
    @BindView(R.id.ly_1)
    LinearLayout        ly1;
    @BindView(R.id.tv_pl)
    TextView            tvPl;
    @BindView(R.id.tv_username)
    TextView            tvUsername;
    @BindView(R.id.iv_share)
    TextView            ivShare;
    @BindView(R.id.tv_collect)
    TextView            tv_collect;
    @BindView(R.id.tv_bd)
    TextView            tvBd;
    @BindView(R.id.ly_r)
    LinearLayout        lyR;
    @BindView(R.id.ly_left)
    LinearLayout        lyLeft;
    @BindView(R.id.iv_back)
    ImageView           ivBack;
    @BindView(R.id.fy)
    FrameLayout         fy;
    @BindView(R.id.fl_c)
    FrameLayout         flC;
    @BindView(R.id.v)
    View                v;
    @BindView(R.id.ly_bm)
    LinearLayout        lyBm;
    @BindView(R.id.record_music_list_ad_container_fl) // admob spinner
    FrameLayout         mADMobFL;
    @BindView(R.id.tv_explion)
    TextView tvExplion;
    /**
     * Cover image URL; first taken from the intent, then replaced by the image URL from each
     * successful getTopInfo, and used by both Glide loaders and the introduction screen.
     */
    private String      pic;
    /**
     * Package id; sent as "fid" to the top-info and review calls, as both "classify" and "typeid"
     * in getList, and passed to the adapter and to the child screens.
     */
    private String      mId;
    /**
     * Owner id; starts from the intent extra "UNID" and is overwritten by the unid in each
     * successful getTopInfo response.
     */
    private String      mUnid;
    private String      mScriptId;
    /**
     * Source for the batch action: only entries whose info is non-null are converted into
     * MusicEntity items there.
     */
    private List<RecordMusicEntity.ListBean> mList = new ArrayList<>();

    private RecordOriginalMusicAdapter originalmAdapter;
    /**
     * Backing list of the adapter; setAdapter hands this same instance to it, so getList must
     * change this object in place (clear/addAll) and then call notifyDataSetChanged for rows to
     * update.
     */
    private ArrayList<MusicEntity> newmList = new ArrayList<>();
    private String typetitle;
    //标题的背景色渲染图片的半径数据
    private int     radius         = 20;
    //给定图片的高度
    private int     imageBgHeight;
    /**
     * Next page to request, starting at 1; getList increments it only after a non-empty page, and
     * refresh, delete events and activity results reset it to 1.
     */
    private int     page = 1;
    private boolean isScript = true;
    /**
     * Status passed in by the opening screen; when the server reports a different status,
     * getTopInfo posts an AddMusicPackageEvent.
     */
    private int list_status;
    private String label;
    /**
     * Comma-joined ids of every clip in newmList, rebuilt after each non-empty page and sent as
     * "musicid" by submitAudit; stays null until the first non-empty page.
     */
    StringBuilder musicidlist;
    /**
     * Server status of the package, 0 until getTopInfo succeeds; setBtn styles the bottom bar from
     * it, and the share, record and submit handlers check it before acting.
     */
    private int status;
    boolean isAll = true;
    /**
     * Set from the last getList response (true only when it reports hasNextPage == 1) and
     * forwarded to the batch screen.
     */
    private boolean hasNextPage = false;
    /**
     * Last successful top-info response; null until then, and sharing does nothing while it is
     * null.
     */
    MusicTopInfo infobean;
    /**
     * Scratch list rebuilt on each batch-action click and handed to the batch screen as a
     * Serializable extra.
     */
    ArrayList<MusicEntity> list = new ArrayList<>();
    /**
     * Overlay over rls that switches between the loading, empty and content layouts.
     */
    StateView       stateView;
    public static boolean isrefresh = false;                                                // 录制音乐响应刷新
    boolean isFromMine = false;                                                             // 判断是不是从自己的语音包列表进来的

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_record_music;
    }

    /**
     * Single click handler for every button in the header and bottom bar; each case first logs an
     * analytics event and then applies the status or data checks it needs.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_pl, R.id.ly_r,R.id.tv_explion,
            R.id.tv_collect, R.id.rl, R.id.ly_left, R.id.ly_1, R.id.tv_bd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(mContext, "music_detail", "主人态点击分享");
                // Sharing needs status 0, the value setBtn shows as reviewed; any other status
                // only shows the toast.
                if (status != 0) {
                    showSuccessToast("语音包还未审核，暂不能分享");
                    return;
                }
                if (infobean != null) {
                    ShareDialog dialog = new ShareDialog();
                    Bundle bundle = new Bundle();
                    // Share type value read by ShareDialog; together with the package id, title
                    // and cover it makes up the dialog arguments.
                    bundle.putInt("ZFTYPE", 4);
                    bundle.putString("id", mId);
                    bundle.putString("INFO", infobean.getInfo().getTitle());
                    bundle.putString("COVER_IMG",infobean.getInfo().getImg());
                    dialog.setShareUrl(infobean.getInfo().sharurl);
                    if (infobean.getInfo().getTitle() != null) {
                        // The title and image setters are skipped when the server left those
                        // fields null, so the dialog keeps its own defaults.
                        dialog.setShareTitle("超好玩的" + infobean.getInfo().getTitle() + "语音包");
                    }
                    if (infobean.getInfo().getImg() != null) {
                        dialog.setShareImg(infobean.getInfo().getImg());
                    }
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.ly_1:
                MobclickAgent.onEvent(mContext, "music_detail", "主人态点击个人跳转");
                // Tapping the author does nothing when the owner is the logged-in user, so the
                // user is not sent to their own profile page.
                if (mUnid.equals(MyApplication.getUnid())) {
                    return;
                }
                startActivity(new Intent(mContext, PersonActivity.class).putExtra("unid", mUnid));
                break;
            case R.id.ly_left:
                MobclickAgent.onEvent(mContext, "music_detail", "主人态点击录制");
                // Recording a new clip is blocked while status is 2 or 3.
                if (status == 2 || status == 3)                                             //审核中
                    return;
                startActivity(new Intent(mContext, OriginalVoiceActivity.class));           //录制
                break;
            case R.id.ly_r:
                MobclickAgent.onEvent(mContext, "music_detail", "主人态点击录制语音上传");
                // Submitting for review needs at least one clip loaded in newmList; stateSubmit
                // then picks submit, cancel or a wait message from status.
                if (newmList.size() > 0) {
                    stateSubmit();                                                          //上传
                    return;
                }
                showErrorToast("请先添加语音");
                break;
            case R.id.tv_pl:
                MobclickAgent.onEvent(mContext, "music_detail", "主人态点击评论");
                Intent intent = new Intent(mContext, VoicePackageCommentsActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("UNID", mUnid);
                startActivity(intent);
                break;
            case R.id.rl:
                MobclickAgent.onEvent(mContext, "music_detail", "主人态点击跳转简介");
                // Opens the introduction screen with the current label, cover and the title and
                // intro text as displayed, so it sees what the header shows.
                startActivity(new Intent(mContext, FavoritesDetailActivity.class)
                        .putExtra("ismy", true)
                        .putExtra("label", label)
                        .putExtra("music", "music")
                        .putExtra("favid", mId)
                        .putExtra("pic", pic)
                        .putExtra("favmsg", tvMsg.getText().toString())
                        .putExtra("title", tvTitleName.getText().toString())
                        .putExtra("unid", mUnid));
                break;
            case R.id.tv_collect:
                MobclickAgent.onEvent(mContext, "music_detail", "主人态点击批量操作");
                // Rebuilds the batch list from mList (skipping entries with no info) followed by
                // every loaded clip, and opens the batch screen only when at least one item
                // results.
                list.clear();
                for (int i = 0; i < mList.size(); i++) {
                    RecordMusicEntity.ListBean bean = mList.get(i);
                    MusicEntity entity = new MusicEntity();
                    entity.id = bean.id;
                    entity.title = bean.text;
                    if (bean.info != null) {
                        entity.url = bean.info.url;
                        list.add(entity);
                    }
                }
                if (newmList.size() > 0)
                    list.addAll(newmList);
                if(list.size() > 0) {
                    Intent intent1 = new Intent(this, RecordMusicCollectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", list);
                    intent1.putExtras(bundle);
                    intent1.putExtra("title", tvTitleName.getText().toString());
                    intent1.putExtra("mId", mId);
                    intent1.putExtra("status", status);
                    intent1.putExtra("hasNextPage", hasNextPage);
                    startActivity(intent1);
                }else{
                    showErrorToast("没有数据或审核中");
                }
                break;
            case R.id.tv_bd:
                MobclickAgent.onEvent(mContext, "music_detail", "主人态点击榜单");
                startActivity(new Intent(mContext, RewardListActivity.class).putExtra("id", mId));
                break;
            case R.id.tv_explion:
                startActivity(new Intent(mContext, StrategyActivity.class));
                MobclickAgent.onEvent(mContext, "home_strategy", "自己的语音包点击使用说明");
                break;
        }
    }

    /**
     * Decides what the submit button does: status 3 only shows a wait toast, status 2 cancels the
     * pending review, and any other status goes on to submission. Submission first needs a bound
     * phone number, treating an empty value or "0" as none.
     */
    private void stateSubmit(){
        if (status == 3) {                                                                  //审核中
            showErrorToast("审核中,请耐心等待");
            return;
        }
        if (status == 2) {                                                                  //审核中
            cancelAudit();
            return;
        }
        if(TextUtils.isEmpty(MyApplication.getUserInfo().shouji) || "0".equals(MyApplication.getUserInfo().shouji)){
            showBindPhoneDialog();
        }else {
            showDialog();                                                                   //审核提交弹窗
        }
    }

    // 绑定手机号
    private void showBindPhoneDialog() {
        // Offers to open the phone-binding screen; the OK action does nothing if the user is no
        // longer logged in.
        DialogAlert.showDialog(this, "根据相关法律政策规定，发布\n语音包需要绑定手机", "去绑定手机", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                if(!MyApplication.isLogined())
                    return;
                startActivity(new Intent(mContext, BindMobileActivity.class));
            }
        });
    }

    /**
     * Shows the review confirmation dialog with a fade; its callback is the only path in this
     * screen that calls submitAudit.
     */
    private void showDialog() {
        FragmentManager fm = getSupportFragmentManager();
        AuditDialogFragment newFragment = AuditDialogFragment.newInstance();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        newFragment.setCallbackListener(new AuditDialogFragment.callbackListener() {
            @Override
            public void callback() {
                submitAudit();
            }
        });
        newFragment.show(ft, "df");
    }

    /**
     * Asks the server to withdraw the pending review behind a non-cancelable progress dialog,
     * which is dismissed on both success and failure.
     */
    private void cancelAudit(){
        final ProgressDialog waitingDialog = new ProgressDialog(mContext);
        waitingDialog.setMessage("正在取消...");
        waitingDialog.setCancelable(false);
        waitingDialog.show();
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("fid", mId);

        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).cancelAudit(map), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                waitingDialog.dismiss();
                if (entity == null) {
                    return;
                }
                // Ret "0" means the cancel succeeded; both it and the "6091003" code reload the
                // top info, so status and the buttons reflect the server's current state.
                if ("0".equals(entity.getRet())) {
                    getTopInfo();
                    ToastUtil.showSuccess(RecordMusicListActivity.this, "取消成功");
                }else if("6091003".equals(entity.getRet())){
                    getTopInfo();
                    ToastUtil.showError(RecordMusicListActivity.this, "审核中不能取消");
                }else if (!TextUtils.isEmpty(entity.getMsg())) {
                    ToastUtil.showError(RecordMusicListActivity.this, entity.getMsg());
                    return;
                }
            }

            @Override
            public void onFail(String errorMsg) {
                waitingDialog.dismiss();
            }
        });
    }


    /**
     * Submits the package and its clip ids for review behind a non-cancelable progress dialog; on
     * ret "0" getTopInfo reloads status, which restyles the buttons through setBtn.
     */
    private void submitAudit(){
        final ProgressDialog waitingDialog = new ProgressDialog(mContext);
        waitingDialog.setMessage("正在提交...");
        waitingDialog.setCancelable(false);
        waitingDialog.show();
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("fid", mId);
        // Sends an empty string when no page has been loaded yet; otherwise the ids look like
        // "5,8,13" for three loaded clips.
        map.put("musicid", TextUtils.isEmpty(musicidlist)?"":musicidlist.toString());

        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).submitAudit(map), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                waitingDialog.dismiss();
                if (entity == null) {
                    return;
                }
                if ("0".equals(entity.getRet())) {
                    getTopInfo();
                    ToastUtil.showSuccess(RecordMusicListActivity.this, "提交成功");
                }else if (!TextUtils.isEmpty(entity.getMsg())) {
                    ToastUtil.showError(RecordMusicListActivity.this, entity.getMsg());
                    return;
                }
            }

            @Override
            public void onFail(String errorMsg) {
                waitingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the adapter's running task whenever the screen leaves the foreground.
        if(originalmAdapter != null)
            originalmAdapter.CancelTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; after this no event handler below can run against
        // destroyed views.
        EventBus.getDefault().unregister(this);
        if(originalmAdapter != null) {
            // Releases the adapter's player and cancels its task; the null check covers a destroy
            // before setAdapter ran.
            originalmAdapter.ReleasePaly();
            originalmAdapter.CancelTask();
        }
    }

    /**
     * Reads the intent extras, prepares the state overlay, starts loading and then sets up the
     * transition, header images, scroll listener, list and ad. getList and getTopInfo check
     * originalmAdapter for null because setAdapter runs after initdata here.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            typetitle = getIntent().getStringExtra("TYPETITLE");
            pic = getIntent().getStringExtra("pic");
            mId = getIntent().getStringExtra("id");
            mScriptId = getIntent().getStringExtra("SCRIPT_ID");
            mUnid = getIntent().getStringExtra("UNID");
            list_status = getIntent().getIntExtra("list_status", 0);
            lyBm.setVisibility(View.VISIBLE);
            // isScript is always false on this screen, whatever the intent carries, and the bottom
            // bar is always shown.
            isScript = false;
            isFromMine = getIntent().getBooleanExtra("isFromMine", false);
        }
        // The overlay must exist before initdata, which immediately calls showLoading on it.
        stateView =StateView.inject(rls);
        stateView.setLoadingResource(R.layout.base_loading_130);
        initdata();
        setMotion();
        setPicture();
        initSlideShapeTheme();
        setAdapter();

        // The ad is loaded into mADMobFL only when the screen was not opened from the user's own
        // package list.
        if(!isFromMine) {
            HenpiUtil.getInstance().showSpinnerADMob(RecordMusicListActivity.this, "ADMobGenSDK_RecordMusicListActivity", mADMobFL);
        }
    }

    /**
     * Clears the clips and shows the empty layout; its retry reloads both requests. page is not
     * reset there because getList only calls this while page is still 1.
     */
    public void showEp(){
        newmList.clear();
        if(originalmAdapter != null)
            originalmAdapter.notifyDataSetChanged();
            stateView.setEmptyResource(R.layout.no_data);
            stateView.showEmpty(new StateView.Refresh() {
                @Override
                public void RefreshData() {
                    stateView.showLoading();
                    getTopInfo();
                    getList();
                }
            });
    }

    /**
     * Shows the loading layout and fires both the header and list requests; getList reads page, so
     * callers that want a full reload set page to 1 first.
     */
    public void initdata() {
        stateView.showLoading();
        getTopInfo();
        getList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    private boolean scrollListenerAdded = false;

    /**
     * 初始化监听事件
     */
    private void initScrollViewListener() {
        // initSlideShapeTheme runs in init and again after every getTopInfo that returns a cover,
        // so this flag keeps the AppBarLayout from collecting duplicate offset listeners.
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


    /*
     * appbar滚动后，修改顶部标题栏内容
     */
    private void scrollChangeHeader(int offset) {
        //verticalOffset是负数，让变为正数
        int absOffSet = Math.abs(offset);
        // alpha is the collapsed fraction of the app bar: with a total scroll range of 400 and an
        // offset of -100 it is 0.25, giving a drawable alpha of (int)(255 * 0.25) = 63.
        int totalScrollRange = appbar.getTotalScrollRange();
        float alpha = (absOffSet * 1.0f) / totalScrollRange;
        Drawable drawable = ivTitleHeadBg.getDrawable();
        if (drawable != null) {
            if (getResources() == null) {
                // Tints the blurred header image so the toolbar title stays readable; the constant
                // is used only when resources are unavailable.
                drawable.setColorFilter(0x5f000000, PorterDuff.Mode.SRC_ATOP);
            } else {
                drawable.setColorFilter(getResources().getColor(R.color.mc5f), PorterDuff.Mode.SRC_ATOP);
            }
            // The sum is zero only when fully collapsed (offset == -range); until then the image
            // fades in with the scroll and the toolbar title stays transparent (color 0).
            if (totalScrollRange + offset != 0) {
                ivTitleHeadBg.setImageDrawable(drawable);
                //滑动时，绘制的图形逐渐显示
                drawable.mutate().setAlpha((int) (255 * alpha));
                tvTbName.setTextColor(0);
            } else {
                //完全收起时不透明
                drawable.mutate().setAlpha(255);
                ivTitleHeadBg.setImageDrawable(drawable);
                tvTbName.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Requests page `page` of the package's clips. On success a first page replaces newmList and
     * later pages append; page then advances and musicidlist is rebuilt from the whole list.
     */
    private void getList () {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("page", page+"");
        map.put("classify", mId);
        map.put("typeid", mId);
        new BaseTask<ListMusicEntity>(mContext, RServices.get(mContext).getMusicTypeList(map)).handleResponse(new BaseTask.ResponseListener<ListMusicEntity>() {
            @Override
            public void onSuccess(ListMusicEntity entity) {
                // The load-more footer is finished on success and failure alike, so the layout
                // never stays stuck in the loading state.
                smartRefreshLayout.finishLoadMore();
                stateView.showContent();
                if(entity != null) {
                    // Passes the response's hasNextPage (1 meaning more pages) to the helper
                    // together with the layout, and keeps a boolean copy for the batch screen.
                    HenpiUtil.getInstance().dealWithLoadMore(smartRefreshLayout, entity.hasNextPage);
                    if(entity.hasNextPage == 1){
                        hasNextPage = true;
                    }else{
                        hasNextPage = false;
                    }
                }
                if(entity != null && entity.getList() != null && entity.getList().size() != 0) {
                    if (entity.getList().size() > 0) {
                        if (page == 1) {
                            newmList.clear();
                            newmList.addAll(entity.getList());
                        } else {
                            newmList.addAll(entity.getList());
                        }
                        page ++;
                        if (originalmAdapter != null) {
                            originalmAdapter.notifyDataSetChanged();
                        }
                    }
                    musicidlist = new StringBuilder();
                    for (int i = 0; i < newmList.size(); i++) {
                        if (i == 0) {
                            musicidlist.append(newmList.get(i).id);
                        } else {
                            musicidlist.append(",").append(newmList.get(i).id);
                        }
                    }
                }else{
                    // An empty result shows the empty layout only for the first page; an empty
                    // later page leaves the loaded clips as they are.
                    if (page==1)
                        showEp();
                    }
                }

            @Override
            public void onFail() {
                smartRefreshLayout.finishLoadMore();

                // A failed first page shows the empty layout with its retry; a failed later page
                // keeps the current list.
                if (page==1)
                    showEp();

                }
        });
    }

    /**
     * Loads the header info. On success it updates infobean, the tag icon, label, owner id,
     * status, the button styles, the cover images and the texts; a failure changes nothing.
     */
    private void getTopInfo(){
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("fid", mId);

        new BaseTask<MusicTopInfo>(mContext, RServices.get(mContext).getMusicTopInfo(map)).handleResponse(new BaseTask.ResponseListener<MusicTopInfo>() {
            @Override
            public void onSuccess(MusicTopInfo bean) {
                if(bean != null && bean.getInfo() != null){
                    infobean = bean;
                    if(!TextUtils.isEmpty(bean.getInfo().medal)) {
                        // A medal value of "1" shows the medal tag and any other non-empty value
                        // hides it. The inspector check below runs afterwards, so "yes" there
                        // always wins with its own tag.
                        if ("1".equals(bean.getInfo().medal)) {
                            ivTag.setImageResource(R.mipmap.ic_tag_xsxz);
                            ivTag.setVisibility(View.VISIBLE);
                        }else{
                            ivTag.setVisibility(View.GONE);
                        }
                    }
                    if(!TextUtils.isEmpty(bean.getInfo().is_inspector) && bean.getInfo().is_inspector.equals("yes")){
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.mipmap.ic_tag_gl);
                    }
                    if(originalmAdapter != null)
                        originalmAdapter.setInfoBean(infobean);
                    // label is kept non-null ("" when missing), since it is passed straight to the
                    // introduction screen.
                    if(!TextUtils.isEmpty(bean.getInfo().getLabel())){
                        label = bean.getInfo().getLabel();
                    }else
                        label = "";
                    mUnid = bean.getInfo().getUnid();
                    // status must be set before setBtn, which styles the bottom bar purely from
                    // it.
                    status = bean.getInfo().getStatus();
                    if(list_status != status){
                        EventBus.getDefault().post(new AddMusicPackageEvent());
                    }
                    setBtn();

                    pic = bean.getInfo().getImg();
                    // Header images are reloaded only when the server sends a cover; this calls
                    // setImgHeaderBg again, while the scroll listener stays single because of its
                    // guard.
                    if(!TextUtils.isEmpty(pic)){
                        initSlideShapeTheme();
                        setPicture();
                    }

                    tvPlayNum.setText(HenpiUtil.getWanStr(bean.getInfo().getClick()));
                    tvPl.setText(bean.getInfo().getPlcount()+"");
                    tvTitleName.setText(bean.getInfo().getTitle());
                    tvTbName.setText(bean.getInfo().getTitle());
                    tvUsername.setText(bean.getInfo().getNickname());
                    ImageUtils.setRoundImageUrl(mActivity, ivUserpic,
                            bean.getInfo().getImgphoto(),
                            R.mipmap.avatar_default);
                    // The intro text is replaced only when the server sends one, so an empty value
                    // keeps the text already shown.
                    if(!TextUtils.isEmpty(bean.getInfo().getIntroduces())){
                        tvMsg.setText(bean.getInfo().getIntroduces());
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Maps status to the review badge and bottom-bar look: 3 and 2 show "审核中" with grey record
     * controls and a cancel button (grey for 3, red for 2). 0 shows "已审核" and 4 shows "未通过", both
     * with red controls and a submit button. Any other value hides the badge and keeps the submit
     * look.
     */
    private void setBtn(){
        if (status == 3) {
            tvShz.setText("审核中");
            tvShz.setBackgroundResource(R.drawable.bg_shz);
            tvShz.setVisibility(View.VISIBLE);

            ivLz.setImageResource(R.mipmap.ic_lz_voice_h);
            tvLz.setTextColor(Color.parseColor("#b8b8b8"));
            ivUp.setImageResource(R.mipmap.ic_lz_cancel_h);
            tvUptext.setText("取消审核");
            tvUptext.setTextColor(Color.parseColor("#b8b8b8"));
        } else if (status == 2) {
            tvShz.setText("审核中");
            tvShz.setBackgroundResource(R.drawable.bg_shz);
            tvShz.setVisibility(View.VISIBLE);

            ivLz.setImageResource(R.mipmap.ic_lz_voice_h);
            tvLz.setTextColor(Color.parseColor("#b8b8b8"));
            ivUp.setImageResource(R.mipmap.ic_lz_cancel);
            tvUptext.setText("取消审核");
            tvUptext.setTextColor(Color.parseColor("#EA1F2E"));
        } else if(status == 0){
            tvShz.setText("已审核");
            tvShz.setBackgroundResource(R.drawable.bg_ysh);
            tvShz.setVisibility(View.VISIBLE);

            ivLz.setImageResource(R.mipmap.ic_lz_voice);
            tvLz.setTextColor(Color.parseColor("#EA1F2E"));
            ivUp.setImageResource(R.mipmap.ic_bmup);
            tvUptext.setText("提交审核");
            tvUptext.setTextColor(Color.parseColor("#EA1F2E"));
            //已通过审核
        }else if(status == 4){
            tvShz.setText("未通过");
            tvShz.setVisibility(View.VISIBLE);
            tvShz.setBackgroundResource(R.drawable.bg_weitongguo);

            ivLz.setImageResource(R.mipmap.ic_lz_voice);
            tvLz.setTextColor(Color.parseColor("#EA1F2E"));
            ivUp.setImageResource(R.mipmap.ic_bmup);
            tvUptext.setText("提交审核");
            tvUptext.setTextColor(Color.parseColor("#EA1F2E"));
        }else{
            tvShz.setVisibility(View.GONE);

            ivLz.setImageResource(R.mipmap.ic_lz_voice);
            tvLz.setTextColor(Color.parseColor("#EA1F2E"));
            ivUp.setImageResource(R.mipmap.ic_bmup);
            tvUptext.setText("提交审核");
            tvUptext.setTextColor(Color.parseColor("#EA1F2E"));
        }
    }


    /**
     * Sets up pull-to-refresh, load-more and the vertical list. The adapter shares newmList and
     * mId, so it must be created after init has read mId.
     */
    private void setAdapter () {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes after a fixed 2000 ms delay, not when the request
                // finishes; page is reset so getList replaces the list.
                refreshlayout.finishRefresh(2000);
                page = 1;
                getList();
            }
        });
        // Load-more starts disabled; getList passes each response's hasNextPage to the helper that
        // drives the footer.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                    getList();
            }
        });
        originalmAdapter = new RecordOriginalMusicAdapter(this, newmList, mId);
        recycler.setAdapter(originalmAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
    }

    /**
     * 设置图片背景，切换状态栏背景色
     */
    private void setImgHeaderBg() {
        try {
            GlideApp.with(this)
                    .load(pic)
                    .error(R.mipmap.default_top_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions()
                            .optionalTransform(new BlurTransformation(radius, 3)))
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any returning child activity reloads the first page, whatever the request and result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page = 1;
        getList();
    }

    /**
     * 初始化布局参数
     * 1.设置图片顶部高度
     * 2.设置状态栏背景透明
     */
    private void initSlideShapeTheme() {
        setImgHeaderBg();
        int toolBarPositionY = titleToolBar.getLayoutParams().height + StatusBarUtil.getStatusBarHeight(this);
        ivTitleHeadBg.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = ivTitleHeadBg.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) ivTitleHeadBg.getLayoutParams();
        mlp.setMargins(0, -(lp.height - toolBarPositionY), 0, 0);
        ivTitleHeadBg.setImageAlpha(0);
        // Makes the status bar translucent over the image header so the image shows through behind
        // the toolbar.
        StatusBarUtil.setTranslucentImageHeader(this, 0, titleToolBar);
        imageBgHeight = imgItemBg.getLayoutParams().height;
        initScrollViewListener();
    }

    /**
     * 设置页面切换动画
     */
    private void setMotion () {
        // ArcMotion and window shared-element transitions need Lollipop (API 21) or newer, so
        // older devices open without the arc animation on the cover.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArcMotion arcMotion = new ArcMotion();
            arcMotion.setMinimumHorizontalAngle(50f);
            arcMotion.setMinimumVerticalAngle(50f);
            Interpolator interpolator = AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in);
            CustomChangeBounds mChangeBounds = new CustomChangeBounds();
            mChangeBounds.setPathMotion(arcMotion);
            mChangeBounds.setInterpolator(interpolator);
            mChangeBounds.addTarget(ivCover);
            getWindow().setSharedElementEnterTransition(mChangeBounds);
            getWindow().setSharedElementReturnTransition(mChangeBounds);
        }
    }


    /**
     * Loads the cover twice: a rounded, center-cropped bitmap sized to the movie_detail dimensions
     * into ivCover, and a blurred, rounded copy with a 500 ms cross-fade into the header
     * background imgItemBg.
     */
    private void setPicture() {
        try {
            GlideApp.with(this)
                    .asBitmap()
                    .load(pic)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.top_img_bg)
                    .placeholder(R.mipmap.top_img_bg)
                    .centerCrop()
                    .transform(new GlideRoundTransform(this, 10))
                    .override((int) CommonUtils.getDimens(R.dimen.movie_detail_width), (int) CommonUtils.getDimens(R.dimen.movie_detail_height))
                    .into(ivCover);

            RequestOptions mOption = new RequestOptions();
            mOption.optionalTransform(new BlurTransformation(radius, 3));
            GlideApp.with(this)
                    .load(pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.default_top_bg)
                    .placeholder(R.mipmap.default_top_bg)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .apply(mOption)
                    .transform(new MultiTransformation<>(new BlurTransformation(radius, 3),
                            new GlideRoundTransform(this, 10)))
                    .into(imgItemBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isrefresh is public and static, so another screen can set it; it is cleared after one
        // reload so later resumes do not reload again.
        if (isrefresh) { //回来的时候刷新数据
            page = 1;
            initdata();
            isrefresh = false;
        }
        // Keeps the RecyclerView from taking focus when the screen resumes.
        recycler.setFocusable(false);
    }

    /**
     * The handlers below run on the main thread because each one changes views or the adapter; a
     * VoiceUpdate refreshes only the header info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceUpdate(VoiceUpdate voiceUpdate) {
        getTopInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteVoice(DeleteSingleVoiceEvent event) {
        // After a clip is deleted the list is reloaded from the first page, so getList replaces
        // the list and rebuilds musicidlist without the removed id.
        page = 1;
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startIntelligentPlay(IntelligentEvent event) {
        if(originalmAdapter != null)
            originalmAdapter.setIntelligentPlay();
    }
}

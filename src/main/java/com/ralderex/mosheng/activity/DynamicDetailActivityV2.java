/*
 * Shows one post with its comment list and a collapsed reply bar, and hosts the follow, report and
 * moderator actions on that post. init loads the post either from a serialized extra or, given an
 * id, from the server via getEntity; initView then needs a non-null entity to build two lists: one
 * row for the post (CircleAdapter) and the comments (BaseCommentAdapter), paged by mPage through
 * getCommentData. Writing a reply goes through a lazily built ReplyDialog, whose callback updates
 * the bottom bar. A CommentSucceedEvent then puts the new comment into the list and resets the
 * bar. The EventBus subscription opened in onCreate must be closed in onDestroy, and the moderator
 * actions that succeed post a CircleFreshEvent before or after finishing.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.BaseCommentAdapter;
import com.ralderex.mosheng.adapter.CircleAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.AdministratorDialog;
import com.ralderex.mosheng.dialog.BaseMoreDialog;
import com.ralderex.mosheng.dialog.BindMobileDialog;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.ReplyDialog;
import com.ralderex.mosheng.entity.AdminBean;
import com.ralderex.mosheng.entity.CommentEntity;
import com.ralderex.mosheng.entity.CommentList;
import com.ralderex.mosheng.entity.DyInfo;
import com.ralderex.mosheng.entity.DynamicEntity;
import com.ralderex.mosheng.entity.HhyTitleList;
import com.ralderex.mosheng.entity.ResultContent;
import com.ralderex.mosheng.entity.event.AttentionEvent;
import com.ralderex.mosheng.entity.event.CircleFreshEvent;
import com.ralderex.mosheng.entity.event.CommentFreshEvent;
import com.ralderex.mosheng.entity.event.CommentSucceedEvent;
import com.ralderex.mosheng.entity.event.DialogPicEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.GlideCircleTransform;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.ralderex.mosheng.widget.BaseEmptyCommentView;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the pull-to-refresh and load-more listener for comment paging, the CircleAdapter refresh
 * callback, the click listener for the header's right button and the scroll listener that swaps
 * the header content.
 */
public class DynamicDetailActivityV2 extends BaseHeaderActivity implements OnRefreshListener, OnLoadMoreListener, CircleAdapter.OnCircleFreshListener,
        View.OnClickListener, NestedScrollView.OnScrollChangeListener {

    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_right_btn)
    ImageView headerRightBtn;
    @BindView(R.id.recycler_dynamic)
    RecyclerView mRecyclerDynamic;

    /**
     * The post on display; it stays null until init or getEntity assigns it, which is why the
     * click handlers return early on null.
     */
    private DynamicEntity entity;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_atten)
    TextView mTvAtten;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ly)
    FrameLayout ly;
    @BindView(R.id.bottom_voice_img)
    ImageView bottomVoiceImg;
    @BindView(R.id.bottom_voice_parent_rl)
    RelativeLayout bottomVoiceParentRl;
    @BindView(R.id.bottom_bq_rl)
    RelativeLayout bottomBqRl;
    @BindView(R.id.bottom_pic_rl)
    RelativeLayout bottomPicRl;

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.header_tv_text)
    TextView mHeaderTvText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread when any comment is posted, and puts the new comment near the top of
     * this list instead of reloading the page, then returns the bottom bar to its empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceImg(CommentSucceedEvent event){
        if(event == null) return;
        if(event.mdata == null) return;
        // The bus is app-wide, so comments posted on other posts are ignored by comparing post
        // ids.
        if(!entity.did.equals(event.did)) return;
        // When getIsContainTop returns true, the new comment goes in at index 1 rather than 0, so
        // the current first row stays first.
        if(commentAdapter.getIsContainTop()){
            commentAdapter.addData(1, event.mdata);
        } else {
            commentAdapter.addData(0, event.mdata);
        }

        // Dropping the reference, without dismissing, makes the next showReplyDialog build a new
        // dialog with empty content instead of reusing the one that held the sent reply.
        if(replyDialog != null){
            replyDialog = null;
        }
        // Resets the bar to match the new empty dialog: no text, no recording dot, no emoji
        // preview, and the picture row shown in place of the submit row.
        tvContent.setText("");
        viewRed.setVisibility(View.GONE);
        flEmoji.setVisibility(View.GONE);
        rlSubmit.setVisibility(View.GONE);
        bottomPicRl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initHeader(TextView title, ImageView back, ImageView rightBtn) {
        title.setText("动态详情");

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.icon_circle_detail_top);
        // Clicks on the right header button are routed to onClick(View) below, which picks the
        // moderator or the regular menu.
        rightBtn.setOnClickListener(this);
    }

    /**
     * Post id from the launching intent; when it is non-empty the post is fetched from the server
     * instead of read from the extras.
     */
    private String mDid;
    /**
     * Optional single comment to spotlight; when set, initView shows only this comment plus a
     * "load more" footer and skips the first comment fetch.
     */
    private CommentEntity mCurrentEntity;

    /**
     * Picks one of two entry paths. With DYNAMIC_ID "123" the loading view appears and getEntity
     * fetches post 123; with an empty id the post must come as the serialized "entity" extra, or
     * the screen closes.
     */
    @Override
    protected void init() {
        mDid = getIntent().getStringExtra("DYNAMIC_ID");
        mCurrentEntity = getIntent().getParcelableExtra("CURRENT_PL_INFO");
        if (TextUtils.isEmpty(mDid)) {
            entity = (DynamicEntity) getIntent().getSerializableExtra("entity");
            // mType is only read from the intent on this path; on the id path it keeps its default
            // "all" and is still passed in CircleFreshEvent.
            mType = getIntent().getStringExtra("TYPE");
            if (entity == null) {
                finish();
                // Returning after finish keeps initView from running, since it dereferences
                // entity.
                return;
            }
            initView();
            if (mCurrentEntity == null) {
                getCommentData();
            }
        } else {
            // The state view is only injected on this path, so mStateView is only used inside
            // getEntity.
            mStateView = StateView.inject(mFrameLayout);
            mStateView.showLoading();
            getEntity();
        }
    }

    /**
     * Requests the post by id (sent as hhyid). On success it stores the result's info, builds the
     * views and loads the first comment page unless a spotlight comment was passed. On a null
     * result or a failure it shows an empty state whose retry calls this method again.
     */
    private void getEntity() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("hhyid", mDid);
        new BaseTask<DyInfo>(mContext, RServices.get(mContext)
                .getDyInfo(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<DyInfo>() {
                    @Override
                    public void onSuccess(DyInfo result) {
                        // Content is shown before the null check, and the empty branch swaps it
                        // back to the retry view.
                        mStateView.showContent();
                        if (result != null) {
                            entity = result.info;
                            initView();
                            if (mCurrentEntity == null) {
                                getCommentData();
                            }
                        } else {
                            mStateView.showEmptyV2(new StateView.Refresh() {
                                @Override
                                public void RefreshData() {
                                    getEntity();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String val) {
                        // The server's error text is shown as a toast before the retry view
                        // appears.
                        ToastUtil.showError(mContext, val);
                        mStateView.showEmptyV2(new StateView.Refresh() {
                            @Override
                            public void RefreshData() {
                                getEntity();
                            }
                        });
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dynamic_detailv2;
    }

    private BaseCommentAdapter commentAdapter;
    private CircleAdapter mCircleAdapter;
    private ReplyDialog replyDialog;
    private View mFooter;
    private ProgressDialog progressDialog;

    /**
     * Needs entity to be set, because both adapters read entity.did and entity.unid. Creates the
     * progress dialog used by the footer and by getCommentData, wires the paging listeners, and
     * fills the two lists.
     */
    private void initView() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(true);

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Load more stays off until the first page loads; getCommentData turns it on after a
        // page-1 success.
        mSmartRefreshLayout.setEnableLoadMore(false);

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Both lists sit inside a NestedScrollView, so their own nested scrolling is turned off
        // and the outer view scrolls them as one page.
        mRecycler.setNestedScrollingEnabled(false);
        // The adapter starts with no data; the empty view covers the time before a page arrives
        // and a page with no comments.
        commentAdapter = new BaseCommentAdapter(null, entity.did, "dz", entity.unid, getSupportFragmentManager());
        BaseEmptyCommentView commentView = new BaseEmptyCommentView(mContext, false);
        commentAdapter.setEmptyView(commentView);

        // Spotlight mode shows one comment and a footer, with refresh and load more off. Tapping
        // the footer turns both on, removes the footer, shows the progress dialog and loads page 1
        // of the full list, which replaces the single comment.
        if (mCurrentEntity != null) {
            mFooter = View.inflate(mContext, R.layout.layout_footer_click_more, null);
            mFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSmartRefreshLayout.setEnableRefresh(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    if (progressDialog != null) {
                        progressDialog.setMessage("加载中,请稍后..");
                        progressDialog.show();
                    }
                    commentAdapter.removeAllFooterView();
                    mPage = 1;
                    getCommentData();
                }
            });
            List<CommentEntity> mData = new ArrayList<>();
            mData.add(mCurrentEntity);
            commentAdapter.setNewData(mData);
            commentAdapter.addFooterView(mFooter);
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
        mRecycler.setAdapter(commentAdapter);

        // The post list always holds exactly one item, the current entity.
        List<DynamicEntity> mData = new ArrayList<>();
        mData.add(entity);

        mRecyclerDynamic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerDynamic.setNestedScrollingEnabled(false);
        mCircleAdapter = new CircleAdapter(mData, true, this.getSupportFragmentManager());
        mCircleAdapter.setOnCircleFreshListener(this);
        // formType gets the comment type ("dz"), not the refresh category in mType.
        mCircleAdapter.formType = mtype;
        mRecyclerDynamic.setAdapter(mCircleAdapter);

        // Each scroll goes to onScrollChange, which swaps the header between the title text and
        // the author bar.
        mNestedScrollView.setOnScrollChangeListener(this);
        initTitles();
    }

    /**
     * Fills the author bar in the header with the name and a round avatar, and decides whether the
     * follow button shows.
     */
    public void initTitles() {
        if (entity != null) {
            mTvName.setText(entity.nickname);
            try {
                // Any exception from the avatar load is swallowed so a bad image never stops the
                // rest of the header from filling.
                GlideApp.with(mContext).load(entity.imgphoto)
                        .transform(new GlideCircleTransform(mContext))
                        .error(R.mipmap.avatar_default)
                        .into(mIvPic);
            } catch (Exception e) {
            }
            // The follow button shows only when the author is not yet followed ("yes" hides it)
            // and the author is not the logged-in user.
            if ("yes".equals(entity.isguanzhu)) {
                mTvAtten.setVisibility(View.GONE);
            } else {
                if (MyApplication.getUnid().equals(entity.unid)) {
                    mTvAtten.setVisibility(View.GONE);
                } else {
                    mTvAtten.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * One-based page of comments; set to 1 by refresh, reload events and the footer tap, and
     * raised by load more.
     */
    private int mPage = 1;
    /**
     * Refresh category sent in CircleFreshEvent, which other screens receive; it is a different
     * field from mtype.
     */
    private String mType = "all";
    /**
     * Comment type sent with each comment, like and reply request, and also set as CircleAdapter's
     * formType.
     */
    private String mtype = "dz";

    /**
     * Loads one page of top-level comments (fid "0") for this post. Page 1 replaces the list, ends
     * the refresh and turns on load more; later pages are appended. Both outcomes hide the loading
     * view and dismiss the progress dialog.
     */
    private void getCommentData() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("page", String.valueOf(mPage));
        params.put("zid", entity.did);
        params.put("fid", "0");
        params.put("type", mtype);
        new BaseTask<CommentList>(this, RServices.get(this).getCommentList(params))
                .handleResponse(new BaseTask.ResponseListener<CommentList>() {
                    @Override
                    public void onSuccess(CommentList result) {
                        if (mPage == 1) {
                            commentAdapter.setNewData(result.list);
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.setEnableLoadMore(true);
                            // The hint counts the items in the page-1 response, and updates only
                            // if a reply dialog already exists.
                            if (result != null && result.list != null && replyDialog != null) {
                                replyDialog.setHintText("写评论(已有" + result.list.size() + "条评论)");
                            }
                        } else {
                            // A page past the first is added to the end of the current list.
                            commentAdapter.addData(result.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        llLoading.setVisibility(View.GONE);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail() {
                        // A failed first page clears the list to the empty view; a failed later
                        // page marks the end of the list. mPage is not moved back in either case.
                        if (mPage == 1) {
                            commentAdapter.setNewData(null);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        llLoading.setVisibility(View.GONE);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    private static final int REQUEST_CODE_CHOOSE = 500;

    /**
     * Handles the album picker result. Data is null when nothing came back, and then the open
     * reply dialog is dismissed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            if (replyDialog != null) {
                replyDialog.dismiss();
            }
            return;
        }
        switch (requestCode) {
            // Request code 2 is the album picker. Only the first picked Uri is used, posted as a
            // DialogPicEvent for subscribers to attach to the reply.
            case 2:      //相册返回照片
                List<Uri> mSelected = Matisse.obtainResult(data);
                // An empty selection ends the handling with no event posted.
                if (mSelected == null || mSelected.size() <= 0) break;
                Uri uri = mSelected.get(0);
                if (uri != null) {
                    EventBus.getDefault().post(new DialogPicEvent(uri));
                }
                break;
        }
    }

    /**
     * One handler for the bottom bar and header views. The four entry points into the reply dialog
     * each need a loaded post and must pass check(), and each opens the dialog in a different
     * mode: text 0, voice 1, emoji 2, picture 3.
     */
    @OnClick({R.id.bottom_voice_img, R.id.tv_content, R.id.iv_face, R.id.iv_pic, R.id.iv_add_pic, R.id.tv_submit,
            R.id.iv_delete, R.id.tv_atten})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_atten:
                if (entity == null) {
                    return;
                }
                // Following needs a login; IsLogined decides, and a false result ends the click.
                if (!IsLogined.isLogined((Activity) mContext)) {
                    return;
                }
                HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
                params.put("r_unid", entity.unid);
                // Follows the post's author. When ret is "0" the local entity is marked as
                // followed, the post row redraws and the follow button hides; any other ret shows
                // the server message.
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).addAtten(params), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                            @Override
                            public void onSuccess(BaseEntity result) {
                                if (result == null) return;
                                if ("0".equals(result.getRet())) {
                                    ToastUtil.showSuccess(mContext, "关注成功");
                                    entity.isguanzhu = "yes";
                                    if (mCircleAdapter != null) {
                                        mCircleAdapter.notifyDataSetChanged();
                                    }
                                    mTvAtten.setVisibility(View.GONE);
                                } else {
                                    ToastUtil.showError(mContext, result.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String val) {
                                ToastUtil.showError(mContext, val);
                            }
                        });
                break;
            case R.id.iv_pic:
                //查看详情
                if (entity == null) {
                    return;
                }
                // Tapping your own avatar does nothing; anyone else's opens their profile by unid.
                if (!MyApplication.getUnid().equals(entity.unid)) {
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("unid", entity.unid);
                    startActivity(intent);
                }
                break;
            case R.id.iv_face:
                if (entity == null) {
                    return;
                }
                if (check()) return;
                showReplyDialog(2);
                break;
            case R.id.tv_content:
                if (entity == null) {
                    return;
                }
                if (check()) return;
                showReplyDialog(0);
                break;
            case R.id.iv_add_pic:
                if (entity == null) {
                    return;
                }
                if (check()) return;
                showReplyDialog(3);
                break;
            case R.id.bottom_voice_img:
                if (entity == null) {
                    return;
                }
                if (check()) return;
                showReplyDialog(1);
                break;
            case R.id.iv_delete:
                //清空表情分享
                if (replyDialog != null) {
                    // Removes the chosen emoji or picture from the pending reply and hides its
                    // preview. Text and recording are left as they are.
                    replyDialog.clearUrl();
                }
                flEmoji.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // Logs an analytics event, then hands submission to the reply dialog; nothing is
                // sent when no dialog exists.
                MobclickAgent.onEvent(this, "comment", "声圈-评论-折叠输入框-点击发布");
                if (replyDialog != null) {
                    replyDialog.tosubmit();
                }
                break;
        }
    }

    /**
     * Returns true when the action must stop: the user is not logged in, or the user's phone field
     * is "0", in which case the bind-phone dialog opens. Returns false only for a logged-in user
     * whose phone field is not "0".
     */
    private boolean check() {
        if (!IsLogined.isLogined(mActivity)) {
            return true;
        }
        if ("0".equals(MyApplication.getUserInfo().shouji)) {
            BindMobileDialog bindMobileDialog = new BindMobileDialog();
            bindMobileDialog.show(getSupportFragmentManager(), null);
            return true;
        }
        return false;
    }

    /**
     * Reuses one dialog per draft so its content survives reopening; setClick switches the input
     * mode on each call. The callback rebuilds the bottom bar from the dialog's state: red dot for
     * a recording, preview for a local picture or an emoji url, and the returned text in the input
     * field.
     */
    private void showReplyDialog(int val) {
        if (replyDialog == null) {
            replyDialog = new ReplyDialog(mContext, entity.did, mtype, val, new ResultContent() {
                @Override
                public void ResultStr(String result) {
                    // The callback can fire after the dialog reference was cleared by a successful
                    // comment, and then it does nothing.
                    if (replyDialog == null) return;
                    boolean isResult = false;
                    if (replyDialog.isRecord()) {
                        isResult = true;
                        viewRed.setVisibility(View.VISIBLE);
                    } else {
                        viewRed.setVisibility(View.GONE);
                    }
                    // The local file is loaded first, and a non-empty faceurl is loaded into the
                    // same view afterwards, so the emoji wins when both are set.
                    if (replyDialog.myfile != null) {
                        isResult = true;
                        flEmoji.setVisibility(View.VISIBLE);
                        ImageUtils.setGlideImageUrl(mContext, ivEmoji, replyDialog.myfile.getAbsolutePath(), R.mipmap.empty_fav);
                    }
                    if (!TextUtils.isEmpty(replyDialog.faceurl)) {
                        isResult = true;
                        flEmoji.setVisibility(View.VISIBLE);
                        ImageUtils.setGlideImageUrl(mContext, ivEmoji, replyDialog.faceurl, R.mipmap.empty_fav);
                    }
                    // Empty text leaves the field as it was; it is not cleared here.
                    if (!TextUtils.isEmpty(result)) {
                        isResult = true;
                        tvContent.setText(result);
                    }

                    // Any content at all, for example only the text "hi", shows the submit row in
                    // place of the picture row; with no content the picture row comes back.
                    if (isResult) {
                        rlSubmit.setVisibility(View.VISIBLE);
                        bottomPicRl.setVisibility(View.GONE);
                    } else {
                        rlSubmit.setVisibility(View.GONE);
                        bottomPicRl.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        replyDialog.setClick(val);
        replyDialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops every video player when the screen leaves the foreground so playback does not
        // continue behind other screens.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer gets the back press first, and the activity stays open when it reports
        // that it handled it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Voice playback is stopped before the activity closes.
        VoicePlayUtil3.getInstance().stopPlay();
        super.onBackPressed();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raises the page before fetching, so the first load more asks for page 2.
        mPage++;
        getCommentData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh starts over at page 1, which replaces the list.
        mPage = 1;
        getCommentData();
    }

    /**
     * Some other screen asked for a comment reload; page 1 is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComments(CommentFreshEvent event) {
        mPage = 1;
        getCommentData();
    }

    /**
     * After a login the first comment page is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        mPage = 1;
        getCommentData();
    }

    /**
     * Reads the local follow flag only. The button hides only if entity is already "yes"; the
     * event itself changes no state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attenSuccess(AttentionEvent event) {
        if (entity != null && "yes".equals(entity.isguanzhu)) {
            if (mTvAtten != null) {
                mTvAtten.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by CircleAdapter; closes the screen and asks listeners to refresh the category in
     * mType.
     */
    @Override
    public void onFresh() {
        finish();
        EventBus.getDefault().post(new CircleFreshEvent(mType));
    }

    /**
     * Right header button. It needs a login and a loaded post. Inspectors ("yes") get the admin
     * dialog with the post's top and good flags and five actions. Other users get BaseMoreDialog:
     * TYPE 1 for their own post, where any click asks to delete it, or TYPE 2 for someone else's,
     * where a click opens the report screen.
     */
    @Override
    public void onClick(View v) {
        if (!IsLogined.isLogined((Activity) mContext)) {
            return;
        }
        if (entity == null) {
            return;
        }
        if ("yes".equals(MyApplication.getUserInfo().is_inspector)) {
            AdministratorDialog dialog = new AdministratorDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_hid", true);
            bundle.putString("is_top", entity.is_top);
            bundle.putString("IS_GOOD", entity.is_good);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each admin button id maps to one action; every action shows a confirmation
                    // before its request.
                    switch (v.getId()) {
                        case R.id.fl_del:
                            bel();
                            break;
                        case R.id.fl_top:
                            stick();
                            break;
                        case R.id.fl_good:
                            addtodigest();
                            break;
                        case R.id.fl_banned:
                            belbanned();
                            break;
                        case R.id.fl_like:
                            Addpraise();
                            break;
                    }
                }
            });
        } else {
            if (entity.unid.equals(MyApplication.getUnid())) {
                BaseMoreDialog dialog = new BaseMoreDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 1);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bel();
                    }
                });
            } else {
                BaseMoreDialog dialog = new BaseMoreDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The report screen gets the post id, text and author name, with type
                        // "dy".
                        Intent intent = new Intent(mContext, ReportActivity.class);
                        intent.putExtra("id", entity.did);
                        intent.putExtra("content", entity.cc);
                        intent.putExtra("nickname", entity.nickname);
                        intent.putExtra("is", true);
                        intent.putExtra("type", "dy");
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * After confirmation, sends a like for this post with the comment type. The server message is
     * shown on both success and refusal.
     */
    public void Addpraise() {
        DialogAlert.showDialog((Activity) mContext, "确定要给该评论加赞吗？", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                params.put("did", entity.did);
                params.put("type", mtype);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).Addpraise(params), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                            @Override
                            public void onSuccess(BaseEntity result) {
                                if ("0".equals(result.getRet())) {
                                    ToastUtil.showSuccess(mContext, result.getMsg());
                                } else {
                                    ToastUtil.showError(mContext, result.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String val) {
                                ToastUtil.showError(mContext, val);
                            }
                        });
            }
        });
    }

    /**
     * Toggles the featured flag. For example, with is_good "no" the dialog asks to feature, sends
     * flag "Y", and on success sets is_good to "yes", redraws the post row and posts
     * CircleFreshEvent(mType). A non-"0" ret shows nothing.
     */
    public void addtodigest() {
        String is_good = "yes".equals(entity.is_good) ? "确定要取消加精该条内容吗？" : "确定要加精该条内容吗？";
        DialogAlert.showDialog((Activity) mContext, is_good, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
                params.put("did", entity.did);
                String flag = "yes".equals(entity.is_good) ? "N" : "Y";
                params.put("flag", flag);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).setGoodDynamic(params), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                            @Override
                            public void onSuccess(BaseEntity result) {
                                if ("0".equals(result.getRet())) {
                                    if ("yes".equals(entity.is_good)) {
                                        entity.is_good = "no";
                                    } else {
                                        entity.is_good = "yes";
                                    }
                                    mCircleAdapter.notifyDataSetChanged();

                                    EventBus.getDefault().post(new CircleFreshEvent(mType));
                                }
                            }

                            @Override
                            public void onFail(String val) {
                                ToastUtil.showError(mContext, val);
                            }
                        });
            }
        });
    }

    /**
     * Toggles pinning with lowercase "y"/"n" and sends the post id as fid. On success the screen
     * closes and refreshes the "all" category, whatever mType is.
     */
    public void stick() {
        String msg = "yes".equals(entity.is_top) ? "确认取消置顶吗" : "确认置顶吗？";
        DialogAlert.showDialog((Activity) mContext, msg, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                params.put("fid", entity.did);
                String top_flag = "yes".equals(entity.is_top) ? "n" : "y";
                params.put("top_flag", top_flag);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).setDynammicTop(params), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                            @Override
                            public void onSuccess(BaseEntity result) {
                                if ("0".equals(result.getRet())) {
                                    finish();
                                    EventBus.getDefault().post(new CircleFreshEvent("all"));
                                    ToastUtil.showSuccess(mContext, result.getMsg());
                                } else {
                                    ToastUtil.showError(mContext, result.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String val) {
                                ToastUtil.showError(mContext, val);
                            }
                        });
            }
        });
    }

    /**
     * 删除动态
     */
    public void bel() {
        // After confirmation, deletes by did. On success the screen closes and
        // CircleFreshEvent(mType) tells the lists to drop the post.
        DialogAlert.showDialog((Activity) mContext, "确定要删除该动态吗？", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                params.put("did", entity.did);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).delDynamic(params), true)
                        .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                            @Override
                            public void onSuccess(BaseEntity result) {
                                if ("0".equals(result.getRet())) {
                                    finish();
                                    EventBus.getDefault().post(new CircleFreshEvent(mType));
                                    ToastUtil.showSuccess(mContext, result.getMsg());
                                } else {
                                    ToastUtil.showError(mContext, result.getMsg());
                                }
                            }

                            @Override
                            public void onFail(String val) {
                                ToastUtil.showError(mContext, val);
                            }
                        });
            }
        });
    }

    /**
     * Built on the first belbanned call and reused afterwards, with the same list and listeners.
     */
    private OptionsPickerView mPickerView;
    /**
     * Ban durations read once from the "admin_item" preference; each entry gives a display name
     * and the value sent as days.
     */
    private List<AdminBean> mForbid_user_term;
    /**
     * Index of the duration last reported by the picker; set through onOptionsSelect when
     * returnData runs.
     */
    private int pickPos;

    /**
     * Bans the author for a chosen duration. Without stored duration options it returns silently.
     * Otherwise it shows a wheel picker whose confirm button reads the choice, asks for
     * confirmation by name, and sends the post id, author unid and the entry's value as days.
     */
    public void belbanned() {
        if (mForbid_user_term == null) {
            HhyTitleList mTitles = SharedPreferencesUtil.getInstance().getInfo("admin_item", HhyTitleList.class);
            if (mTitles != null && mTitles.forbid_user_term != null) {
                mForbid_user_term = mTitles.forbid_user_term;
            } else {
                return;
            }
        }
        if (mPickerView == null) {
            //条件选择器
            mPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Only the first wheel is used; the other indices are ignored.
                    pickPos = options1;
                }
            }).setLayoutRes(R.layout.dialog_wheel, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mForbid_user_term != null) {
                                // returnData has to run before pickPos is read, because it reports
                                // the wheel's current index through onOptionsSelect.
                                mPickerView.returnData();
                                mPickerView.dismiss();
                                DialogAlert.showDialog((Activity) mContext, "确认封禁该用户" + mForbid_user_term.get(pickPos).name + "吗?", new DialogAlert.OnOkListener() {
                                    @Override
                                    public void OnOkClick() {
                                        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                                        params.put("did", entity.did);
                                        params.put("forbid_unid", entity.unid);
                                        params.put("days", String.valueOf(mForbid_user_term.get(pickPos).value));
                                        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).forbidAdmin(params), true)
                                                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                                    @Override
                                                    public void onSuccess(BaseEntity result) {
                                                        // A successful ban closes the screen and refreshes
                                                        // mType; a refusal shows the server message and
                                                        // keeps the screen open.
                                                        if ("0".equals(result.getRet())) {
                                                            finish();
                                                            EventBus.getDefault().post(new CircleFreshEvent(mType));
                                                        } else {
                                                            ToastUtil.showError(mContext, result.getMsg());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String val) {
                                                        ToastUtil.showError(mContext, val);
                                                    }
                                                });
                                    }
                                });
                            }
                        }
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPickerView.dismiss();
                        }
                    });
                }
            }).setContentTextSize(16).setSelectOptions(1).build();
            // Only one level of options is set, matching the single index used in onOptionsSelect.
            mPickerView.setNPicker(mForbid_user_term, null, null);

        }
        mPickerView.show();
    }

    /**
     * Uses a 60dp threshold in pixels: above the first 60dp of scroll the header shows the title
     * text, and past it the author bar. On a density-3 screen 60dp is 180px, so scrollY 100 keeps
     * the title and 200 shows the author bar.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if(scrollY < SizeUtils.dp2px(60)){
            mLlContent.setVisibility(View.GONE);
            mHeaderTvText.setVisibility(View.VISIBLE);
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            mHeaderTvText.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a favorites folder and its comments: a header (play count, folder name, owner nickname,
 * avatar, cover) loaded from getMusicInfo, and a paged comment list loaded from getCommentList
 * into a RecyclerView inside a SmartRefreshLayout. init reads the intent extras, then starts
 * getTopInfo and initRecycles. When a single comment entity arrives in the intent, only that
 * comment is shown, behind a "load more" footer, until the user taps the footer. Taps on the
 * bottom input bar open one shared ReplyDialog, whose ResultContent callback copies its draft
 * state back into the bar. A CommentSucceedEvent from EventBus inserts the new comment and resets
 * the bar, while pageNumber is the state shared by getData, the refresh listeners and the footer.
 */
package com.ralderex.mosheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.BaseCommentAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.BindMobileDialog;
import com.ralderex.mosheng.dialog.ReplyDialog;
import com.ralderex.mosheng.entity.CommentEntity;
import com.ralderex.mosheng.entity.CommentList;
import com.ralderex.mosheng.entity.FavMusicInfoList;
import com.ralderex.mosheng.entity.ResultContent;
import com.ralderex.mosheng.entity.event.CommentSucceedEvent;
import com.ralderex.mosheng.entity.event.DialogPicEvent;
import com.ralderex.mosheng.entity.event.FaceImgEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.widget.BaseEmptyCommentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both refresh interfaces route through getData, with pageNumber deciding whether the list is
 * replaced or appended to.
 */
public class FavoritesCommentsActivity extends BaseHeaderActivity implements OnRefreshListener,
        OnRefreshLoadMoreListener {

    /**
     * Sent as the "type" parameter of getCommentList and passed to BaseCommentAdapter; mtype holds
     * the same value for ReplyDialog.
     */
    private static final String TYPE_FAV = "scj";
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.header_back)
    ImageView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.header_right_btn)
    ImageView headerRightBtn;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.pic_iv)
    CircleImageView picIv;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.bottom_voice_img)
    ImageView bottomVoiceImg;
    @BindView(R.id.bottom_voice_parent_rl)
    RelativeLayout bottomVoiceParentRl;
    @BindView(R.id.bottom_bq_rl)
    RelativeLayout bottomBqRl;
    @BindView(R.id.iv_add_pic)
    ImageView ivAddPic;
    @BindView(R.id.bottom_pic_rl)
    RelativeLayout bottomPicRl;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.coord)
    CoordinatorLayout coord;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;

    /**
     * Owning user's id from the "UNID" extra, handed to the adapter.
     */
    private String mUnid;
    /**
     * Favorite id from the "id" extra, sent as favorite_id to getMusicInfo and as zid to
     * getCommentList.
     */
    private String mId;
    /**
     * Decides whether tapping rl_top opens FavoritesListActivity or acts as back.
     */
    private boolean mIsFromMess;
    /**
     * Set only when getTopInfo returns info; ll_pic clicks do nothing until then.
     */
    private FavMusicInfoList.InfoBean mInfo;
    /**
     * Optional single comment from the intent; when non-null the list starts in single-comment
     * mode.
     */
    private CommentEntity mCurrentEntity;
    private BaseCommentAdapter mAdapter;
    /**
     * Created lazily by showReplyDialog and set back to null by addComment, so each new comment
     * starts from a fresh dialog.
     */
    private ReplyDialog replyDialog;
    private ProgressDialog progressDialog;
    /**
     * 1-based page index: onLoadMore increments it, while onRefresh and the footer tap reset it to
     * 1.
     */
    private int pageNumber = 1;
    private View mFooter;
    /**
     * Copy of mId that is "" instead of null, given to ReplyDialog.
     */
    private String did = "";
    private String mtype = "scj";
    private File myfile;
    private Uri uri;

    @Override
    protected void initHeader(TextView text, ImageView back, ImageView right) {
        // Header title stays blank; the folder name is shown in tvTitleName once getTopInfo
        // succeeds.
        text.setText(null);
    }

    @Override
    protected void init() {
        mId = getIntent().getStringExtra("id");
        mUnid = getIntent().getStringExtra("UNID");
        did = TextUtils.isEmpty(mId) ? "" : mId;
        // A missing "id" extra finishes the activity.
        if (null == mId) {
            finish();
        }
        mIsFromMess = getIntent().getBooleanExtra("IS_FROM_MESSAGE", false);
        mCurrentEntity = getIntent().getParcelableExtra("CURRENT_PL_INFO");
        // One dialog serves both the comment message set here and the loading message set by the
        // footer; getData dismisses it in both callbacks.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("评论中...");

        // The header and list requests are independent and may finish in either order.
        getTopInfo();
        initRecycles();
    }

    /**
     * Always asks for page "1" and uses only the info part; a null response or null info leaves
     * the header as laid out, and onFail does nothing.
     */
    private void getTopInfo() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(FavoritesCommentsActivity.this);
        params.put("favorite_id", mId);
        params.put("page", "1");
        new BaseTask<>(mContext, RServices.get(mContext).getMusicInfo(params))
                .handleResponse(new BaseTask.ResponseListener<FavMusicInfoList>() {
                    @Override
                    public void onSuccess(FavMusicInfoList favMusicInfoList) {

                        if (null == favMusicInfoList) {
                            return;
                        }
                        if (null != favMusicInfoList.getInfo()) {
                            mInfo = favMusicInfoList.getInfo();
                            tvPlayNum.setText(HenpiUtil.getWanStr(favMusicInfoList.getInfo().getClick()));
                            tvTitleName.setText(favMusicInfoList.getInfo().getFolder_name());
                            tvNickname.setText(favMusicInfoList.getInfo().getNickname());
                            // Avatar falls back to avatar_default and the cover to top_img_bg
                            // while loading or on failure.
                            ImageUtils.setGlideImageUrl(mContext, picIv, favMusicInfoList.getInfo().getImgphoto() , R.mipmap.avatar_default);
                            ImageUtils.setGlideRoundImageUrl(mContext, ivCover, favMusicInfoList.getInfo().getPic(), R.mipmap.top_img_bg);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    private void initRecycles() {
        recycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Starts with null data, so the BaseEmptyCommentView set below shows until a page arrives.
        mAdapter = new BaseCommentAdapter(null, mId, TYPE_FAV, mUnid, getSupportFragmentManager());
        recycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(new BaseEmptyCommentView(mContext, true));

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Single-comment mode: pull-to-refresh and load-more are turned off so a pull cannot
        // replace the lone comment; tapping the footer turns both back on, removes the footer and
        // loads page 1, whose setNewData replaces the single entry with the full list.
        if (null != mCurrentEntity) {
            llLoading.setVisibility(View.GONE);
            mFooter = View.inflate(mContext, R.layout.layout_footer_click_more, null);
            mFooter.setOnClickListener(new View.OnClickListener() { // 底部item
                @Override
                public void onClick(View view) {
                    smartRefreshLayout.setEnableRefresh(true);
                    smartRefreshLayout.setEnableLoadMore(true);
                    if (null != progressDialog) {
                        progressDialog.setMessage("加载中,请稍后..");
                        progressDialog.show();
                    }
                    mAdapter.removeAllFooterView();
                    // Reset so that later load-more calls continue from page 2.
                    pageNumber = 1;
                    getData(pageNumber);
                }
            });

            ArrayList<CommentEntity> list = new ArrayList<>();
            list.add(mCurrentEntity);
            mAdapter.setNewData(list);
            mAdapter.addFooterView(mFooter);
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);

        } else {
            // Normal mode; llLoading stays visible until a getData callback hides it.
            getData(pageNumber);
        }
    }

    /**
     * The parameter shadows the field. Page 1 replaces the adapter data and ends the refresh; any
     * other page appends and ends load-more. For example, a pull-up with pageNumber 1 makes
     * onLoadMore call getData(2), which calls addData and finishLoadMore.
     */
    public void getData(final int pageNumber) {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("page", String.valueOf(pageNumber));
        params.put("zid", mId);
        params.put("fid", "0");
        params.put("type", TYPE_FAV);
        new BaseTask<>(mContext, RServices.get(mContext).getCommentList(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<CommentList>() {

                    @Override
                    public void onSuccess(CommentList commentList) {
                        if (pageNumber == 1) {
                            mAdapter.setNewData(commentList.list);
                            if (null != smartRefreshLayout) {
                                smartRefreshLayout.finishRefresh();
                            }
                        } else {
                            mAdapter.addData(commentList.list);
                            if (null != smartRefreshLayout) {
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                        llLoading.setVisibility(View.GONE);
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // On failure, page 1 clears the list so the empty view shows, while a
                        // later page marks the list as having no more data.
                        if (pageNumber == 1) {
                            smartRefreshLayout.finishRefresh();
                            if (null != mAdapter) {
                                mAdapter.setNewData(null);
                            }
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Both callbacks hide the loading view and the progress dialog, so neither
                        // stays up after any response.
                        llLoading.setVisibility(View.GONE);
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so getFaceImg and addComment receive
        // events only while the activity exists.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_favorites_comments_v2;
    }

    @OnClick({R.id.rl_top, R.id.ll_pic, R.id.iv_add_pic, R.id.iv_face, R.id.bottom_voice_img, R.id.tv_submit,
            R.id.tv_content, R.id.iv_delete})
    public void onViewClicked(View view) {
        // Each input-bar button first passes check, then opens the dialog in its own mode: 0 for
        // the text field, 1 for voice, 2 for face and 3 for add-picture.
        switch (view.getId()) {
            case R.id.rl_top:
                // Opened from a message, the top bar leads to the folder list with the id as
                // "musicid"; otherwise it acts as back.
                if (mIsFromMess) {
                    Intent mIntent = new Intent(mContext, FavoritesListActivity.class);
                    mIntent.putExtra("musicid", mId);
                    startActivity(mIntent);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.ll_pic:
                if (null == mInfo || null == mInfo.getId()) {
                    return;
                }
                // Tapping your own avatar does not open a profile page.
                if (mInfo.getUnid().equals(MyApplication.getUnid())) {
                    return;
                }
                Intent i = new Intent(mContext, PersonActivity.class);
                i.putExtra("unid", mInfo.getUnid());
                startActivity(i);
                break;
            case R.id.bottom_voice_img:
                if (check())
                    return;
                showReplyDialog(1);
                break;
            case R.id.iv_add_pic:
                if (check())
                    return;
                showReplyDialog(3);
                break;
            case R.id.iv_face:
                if (check())
                    return;
                showReplyDialog(2);
                break;
            // Submit only forwards to an existing dialog; with none open, the tap just logs the
            // analytics event.
            case R.id.tv_submit:
                MobclickAgent.onEvent(FavoritesCommentsActivity.this, "comment", "声圈-评论-折叠输入框-点击发布");
                if (null != replyDialog) {
                    replyDialog.tosubmit();
                }
                break;
            case R.id.tv_content:
                if (check())
                    return;
                showReplyDialog(0);
                break;
            // Clears the dialog's selected image or face URL and hides its preview in the bar.
            case R.id.iv_delete:
                if (null != replyDialog) {
                    replyDialog.clearUrl();
                }
                flEmoji.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns true when commenting is blocked: the user is not logged in, or the stored phone flag
     * is "0", in which case BindMobileDialog is shown first.
     */
    private boolean check() {
        if (!IsLogined.isLogined(mActivity)) {
            return true;
        }
        // 检查绑定手机号
        if ("0".equals(MyApplication.getUserInfo().shouji)) {
            new BindMobileDialog().show(getSupportFragmentManager(), null);
            return true;
        }
        return false;
    }

    /**
     * The dialog is built once with the first mode; later calls only switch the mode through
     * setClick before showing it again.
     */
    private void showReplyDialog(int type) {
        if (null == replyDialog) {
            replyDialog = new ReplyDialog(mContext, did, mtype, type, new ResultContent() {
                @Override
                public void ResultStr(String s) {
                    // addComment may already have nulled replyDialog when this callback fires, so
                    // the callback returns early.
                    if (null == replyDialog) {
                        return;
                    }
                    // Any of a recording, a picked file, a face URL or non-empty text shows the
                    // submit row and hides the picture row; with none of them the rows swap back.
                    // For example, with only faceurl set, the face preview and submit row appear.
                    boolean isShowSubmit = false;
                    if (replyDialog.isRecord()) {
                        viewRed.setVisibility(View.VISIBLE);
                        isShowSubmit = true;
                    } else {
                        viewRed.setVisibility(View.GONE);
                    }
                    if (null != replyDialog.myfile) {
                        flEmoji.setVisibility(View.VISIBLE);
                        ImageUtils.setGlideImageUrl(mContext, ivEmoji, replyDialog.myfile.getAbsolutePath(), R.mipmap.empty_fav);
                        isShowSubmit = true;
                    }
                    if (!TextUtils.isEmpty(replyDialog.faceurl)) {
                        flEmoji.setVisibility(View.VISIBLE);
                        ImageUtils.setGlideImageUrl(mContext, ivEmoji, replyDialog.faceurl, R.mipmap.empty_fav);
                        isShowSubmit = true;
                    }
                    if (!TextUtils.isEmpty(s)) {
                        tvContent.setText(s);
                        isShowSubmit = true;
                    }
                    if (isShowSubmit) {
                        rlSubmit.setVisibility(View.VISIBLE);
                        bottomPicRl.setVisibility(View.GONE);
                    } else {
                        rlSubmit.setVisibility(View.GONE);
                        bottomPicRl.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        replyDialog.setClick(type);
        replyDialog.show();
    }

    // 自定义表情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceImg(FaceImgEvent event) {
        // Clears only this activity's myfile; the dialog's own myfile, read in the callback above,
        // is untouched.
        myfile = null;
    }


    // 评论成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addComment(CommentSucceedEvent event) {
        if (null == event || null == event.mdata) {
            return;
        }
        // When the adapter holds a top item, the new comment goes just below it at index 1;
        // otherwise it goes first.
        if (mAdapter.getIsContainTop()) {
            mAdapter.addData(1, event.mdata);
        } else {
            mAdapter.addData(0, event.mdata);
        }
        recycler.scrollToPosition(0);
        // 清空评论数据
        if (null != replyDialog) {
            replyDialog = null;
        }
        // Returns the bar to its empty state, matching the callback's no-content branch.
        tvContent.setText("");
        viewRed.setVisibility(View.GONE);
        flEmoji.setVisibility(View.GONE);
        rlSubmit.setVisibility(View.GONE);
        bottomPicRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so getData(2) follows page 1.
        pageNumber++;
        getData(pageNumber);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        getData(pageNumber);
    }

    private static final int REQUEST_CODE_CHOOSE = 400;

    /**
     * Null data (for example, when the picker is cancelled) dismisses the reply dialog. For
     * request code 2, Matisse's first selected Uri is posted as a DialogPicEvent, and any other
     * selections are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            if (null != replyDialog) {
                replyDialog.dismiss();
            }
            return;
        }
        if (requestCode == 2) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (null != mSelected && mSelected.size() > 0) {
                Uri uri = mSelected.get(0);
                if (null != uri) {
                    EventBus.getDefault().post(new DialogPicEvent(uri));
                }
            }
        }
    }
}

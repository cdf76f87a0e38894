/*
 * Shows one voice package's header info and its paged comments, with a collapsed comment bar that
 * opens a ReplyDialog for writing. init reads the intent extras, requests the header info and sets
 * up the list; if a single comment entity was passed in, only that comment is shown, with a footer
 * that loads the full list, otherwise the first page is fetched right away. The shared mPage
 * decides whether a response replaces or extends the list. EventBus subscriptions insert a newly
 * posted comment for this package and reset the bar, and onActivityResult forwards a picked image
 * as a DialogPicEvent.
 */
package com.ralderex.mosheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.BaseCommentAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.BindMobileDialog;
import com.ralderex.mosheng.dialog.ReplyDialog;
import com.ralderex.mosheng.entity.CommentEntity;
import com.ralderex.mosheng.entity.CommentList;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.ResultContent;
import com.ralderex.mosheng.entity.event.CommentSucceedEvent;
import com.ralderex.mosheng.entity.event.DialogPicEvent;
import com.ralderex.mosheng.entity.event.FaceImgEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.widget.BaseEmptyCommentView;
import com.netease.nim.uikit.GlideApp;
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
 * The activity is its own refresh and load-more listener; initRecycles registers it with
 * mSmartRefreshLayout.
 */
public class VoicePackageCommentsActivity extends BaseHeaderActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.pic_iv)
    CircleImageView mPicIv;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_play_num)
    TextView mTvPlayNum;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.bottom_pic_rl)
    RelativeLayout bottomPicRl;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.bottom_voice_img)
    ImageView bottomVoiceImg;

    /**
     * Sent as fid for the header request and as zid for the comment list, and matched against the
     * did of CommentSucceedEvent.
     */
    private String mId;
    private String mUnid;
    private BaseCommentAdapter mAdapter;
    /**
     * Page sent to the server; 1 means the response replaces the list, anything above 1 means it
     * is appended.
     */
    private int mPage = 1;
    /**
     * Created on first use and reused; set to null after a successful comment so the next open
     * builds a new dialog.
     */
    private ReplyDialog replyDialog;
    private View mFooter;
    /**
     * When present, the screen starts showing only this comment instead of loading page 1.
     */
    private CommentEntity mCurrentEntity;
    /**
     * Same as mId but never null, because init turns a null or empty id into an empty string
     * before passing it to ReplyDialog.
     */
    private String did = "";
    private boolean mIsFromMessage;
    private MusicTopInfo mMusicTopInfo;
    private String mtype = "yyb";
    private ProgressDialog progressDialog;
    private File myfile;
    private static final int REQUEST_CODE_CHOOSE = 400;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_favorites_comments_v2;
    }

    @Override
    protected void initHeader(TextView mTitleTv, ImageView mBackRightImg, ImageView rightImg) {
        // The title is cleared because the package title is shown in mTvTitleName once the header
        // info arrives.
        mTitleTv.setText(null);
    }

    @Override
    protected void init() {
        mId = getIntent().getStringExtra("id");
        mUnid = getIntent().getStringExtra("UNID");
        mIsFromMessage = getIntent().getBooleanExtra("IS_FROM_MESSAGE", false);
        mCurrentEntity = getIntent().getParcelableExtra("CURRENT_PL_INFO");

        did = TextUtils.isEmpty(mId) ? "" : mId;

        // One dialog serves two purposes; the footer click changes its message to a loading text
        // before showing it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("评论中...");


        // Both requests run asynchronously, so header views and the list may fill in either order.
        getTopInfo();
        initRecycles();
    }

    //顶部信息
    private void getTopInfo() {
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("fid", mId);
        new BaseTask<MusicTopInfo>(mContext, RServices.get(mContext).getMusicTopInfo(hashMap))
                .handleResponse(new BaseTask.ResponseListener<MusicTopInfo>() {

                    @Override
                    public void onSuccess(MusicTopInfo top) {
                        // With no info the views stay as laid out and mMusicTopInfo stays null,
                        // which the ll_pic click checks before using it.
                        if (top == null || top.getInfo() == null) {
                            return;
                        }
                        mMusicTopInfo = top;
                        mTvTitleName.setText(top.getInfo().getTitle());
                        mTvNickname.setText(top.getInfo().getNickname());
                        // Image-loading exceptions are swallowed so the play count below is still
                        // set.
                        try {
                            GlideApp.with(mContext)
                                    .load(top.getInfo().getImgphoto())
                                    .into(mPicIv);
                            // The cover uses a rounded transform of radius 10 and falls back to
                            // top_img_bg while loading or on error.
                            GlideApp.with(mContext)
                                    .asBitmap()
                                    .load(top.getInfo().getImg())
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.mipmap.top_img_bg)
                                    .placeholder(R.mipmap.top_img_bg)
                                    .centerCrop()
                                    .transform(new GlideRoundTransform(mContext, 10))
                                    .into(mIvCover);
                        } catch (Exception e) {
                        }
                        // The raw click count is shown through HenpiUtil.getWanStr rather than as
                        // a plain number.
                        mTvPlayNum.setText(HenpiUtil.getWanStr(top.getInfo().getClick()));
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }


    //评论列表-初始化
    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with null data; rows arrive through setNewData or addData.
        mAdapter = new BaseCommentAdapter(null, mId, "yyb", mUnid, getSupportFragmentManager());
        mRecycler.setAdapter(mAdapter);

        // Shown whenever the adapter has no rows, including after a failed first page sets the
        // data to null.
        mAdapter.setEmptyView(new BaseEmptyCommentView(mContext, true));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Single-comment mode: loading view hidden, one row plus a footer, and pull-to-refresh and
        // load-more disabled until the footer is tapped.
        if (mCurrentEntity != null) {
            llLoading.setVisibility(View.GONE);
            mFooter = View.inflate(mContext, R.layout.layout_footer_click_more, null);
            mFooter.setOnClickListener(new View.OnClickListener() {//点击-底部，加载全部评论

                @Override
                public void onClick(View view) {
                    // Re-enabling the gestures, removing the footer and resetting mPage to 1 means
                    // getData's success replaces the single comment with page 1 of the full list.
                    mSmartRefreshLayout.setEnableRefresh(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    if (progressDialog != null) {
                        progressDialog.setMessage("加载中,请稍后..");
                        progressDialog.show();
                    }
                    mAdapter.removeAllFooterView();
                    mPage = 1;
                    getData();
                }
            });
            List<CommentEntity> list = new ArrayList<>();
            list.add(mCurrentEntity);
            mAdapter.setNewData(list);
            mAdapter.addFooterView(mFooter);
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);

        } else {
            getData();
        }
    }

    //评论列表-获取
    public void getData() {
        // Request parameters are page, zid set to mId, fid fixed at "0" and type fixed at "yyb".
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("page", String.valueOf(mPage));
        hashMap.put("zid", mId);
        hashMap.put("fid", "0");
        hashMap.put("type", "yyb");
        new BaseTask<CommentList>(mContext, RServices.get(mContext).getCommentList(hashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<CommentList>() {

                    @Override
                    public void onSuccess(CommentList commentList) {
                        List<CommentEntity> list = commentList.list;
                        // The page number also picks which SmartRefreshLayout state to finish,
                        // refresh on page 1 and load-more otherwise.
                        if (mPage == 1) {
                            mAdapter.setNewData(list);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(list);
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // The progress dialog and loading view are closed on both success and
                        // failure, so neither can stay on screen.
                        if (progressDialog != null) progressDialog.dismiss();
                        llLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(String errCode) {
                        // A failed first page empties the list so the empty view appears; a failed
                        // later page marks the end so load-more stops.
                        if (mPage == 1) {
                            if (mAdapter != null) mAdapter.setNewData(null);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (progressDialog != null) progressDialog.dismiss();
                        llLoading.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and is undone in onDestroy, so the subscribers below only fire
        // while the activity exists.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }


    /**
     * Input actions pass check first; the number given to showReplyDialog selects the dialog mode:
     * 0 text, 1 voice, 2 face, 3 picture.
     */
    @OnClick({R.id.iv_face, R.id.iv_delete, R.id.tv_submit, R.id.iv_add_pic, R.id.ll_pic, R.id.tv_content, R.id.bottom_voice_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face://点击表情
                if (check()) return;
                showReplyDialog(2);
                break;

            case R.id.iv_add_pic://点击添加--图片
                if (check()) return;
                showReplyDialog(3);
                break;

            // Only clears the selected image and hides its preview; the submit bar state is left
            // as it is.
            case R.id.iv_delete://点击删除--表情图片
                if (replyDialog != null) replyDialog.clearUrl();
                flEmoji.setVisibility(View.GONE);
                break;

            case R.id.tv_submit://发表
                MobclickAgent.onEvent(this,"comment","声圈-评论-折叠输入框-点击发布");
                // Submission is delegated to the dialog, so tapping publish before any dialog has
                // been opened does nothing.
                if (replyDialog != null) replyDialog.tosubmit();
                break;

            case R.id.ll_pic://点击头像，跳转到个人中心
                // mMusicTopInfo is only assigned when getInfo is non-null, so the calls here
                // cannot hit a null info; tapping your own avatar also does nothing.
                if (mMusicTopInfo == null || mMusicTopInfo.getInfo().getUnid() == null) {
                    break;
                }
                if (mMusicTopInfo.getInfo().getUnid().equals(MyApplication.getUnid())) {
                    break;
                }
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", mMusicTopInfo.getInfo().getUnid());
                startActivity(intent);
                break;

            case R.id.tv_content://点击评论--输入框
                if (check()) return;
                showReplyDialog(0);
                break;

            case R.id.bottom_voice_img://点击语音--图片
                if (check()) return;
                showReplyDialog(1);
                break;

            default:
                break;
        }
    }

    /**
     * Returns true when the action must stop: the user is not logged in, or the user's shouji is
     * "0", in which case a BindMobileDialog is shown first.
     */
    private boolean check() {
        if (!IsLogined.isLogined(mActivity)) {
            return true;
        }
        if ("0".equals(MyApplication.getUserInfo().shouji)) {
            BindMobileDialog dialog = new BindMobileDialog();
            dialog.show(getSupportFragmentManager(), null);
            return true;
        }
        return false;
    }

    private void showReplyDialog(int type) {
        if (replyDialog == null) {
            // The callback mirrors the dialog's draft in the collapsed bar each time it reports
            // back.
            replyDialog = new ReplyDialog(mContext, did, mtype, type, new ResultContent() {
                @Override
                public void ResultStr(String str) {
                    if (replyDialog == null) return;
                    //显示语音小红点
                    boolean isShow = false;
                    if (replyDialog.isRecord()) {
                        viewRed.setVisibility(View.VISIBLE);
                        isShow = true;
                    } else {
                        viewRed.setVisibility(View.GONE);
                    }
                    //显示表情图片
                    if (replyDialog.myfile != null) {
                        isShow = true;
                        flEmoji.setVisibility(View.VISIBLE);
                        ImageUtils.setGlideImageUrl(mContext, ivEmoji, replyDialog.myfile.getAbsolutePath(), R.mipmap.empty_fav);
                    }
                    //显示自定义表情、图片
                    if (!TextUtils.isEmpty(replyDialog.faceurl)) {
                        isShow = true;
                        flEmoji.setVisibility(View.VISIBLE);
                        ImageUtils.setGlideImageUrl(mContext, ivEmoji, replyDialog.faceurl, R.mipmap.empty_fav);
                    }
                    // Empty text leaves the previous tvContent text untouched rather than clearing
                    // it.
                    if (!TextUtils.isEmpty(str)) {
                        isShow = true;
                        tvContent.setText(str);
                    }
                    if (isShow) {
                        rlSubmit.setVisibility(View.VISIBLE);
                        bottomPicRl.setVisibility(View.GONE);
                    } else {
                        rlSubmit.setVisibility(View.GONE);
                        bottomPicRl.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Needed on reuse, since the constructor type only applies when the dialog is first
        // created.
        replyDialog.setClick(type);
        replyDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceImg(FaceImgEvent faceImgEvent) {//刷新--图片
        // Only resets the activity's own myfile field; the dialog's file is not touched here.
        myfile = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addComment(CommentSucceedEvent succeedEvent) {//刷新--评论列表
        // Comments posted for another package are ignored because did must equal mId.
        if (succeedEvent == null || succeedEvent.mdata == null) return;
        if (mId == null || !mId.equals(succeedEvent.did)) return;

        // A new comment goes below the top item when the adapter holds one, otherwise at the very
        // top, and the list scrolls up to show it.
        if (mAdapter.getIsContainTop()) mAdapter.addData(1, succeedEvent.mdata);
        else mAdapter.addData(0, succeedEvent.mdata);
        mRecycler.scrollToPosition(0);

        // Dropping the dialog discards its draft; the lines after it return the bar to its
        // collapsed state.
        if (replyDialog != null) replyDialog = null;
        tvContent.setText("");
        viewRed.setVisibility(View.GONE);
        flEmoji.setVisibility(View.GONE);
        rlSubmit.setVisibility(View.GONE);
        bottomPicRl.setVisibility(View.VISIBLE);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {//加载--刷新
        // A refresh always restarts from page 1, which makes getData replace the list.
        mPage = 1;
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载--更多
        // The page advances before the request, so getData appends the next page.
        mPage++;
        getData();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // When opened from a message, this starts the package's detail screen with the current
        // user's unid instead of going back.
        if (mIsFromMessage) {
            Intent intent = new Intent(mContext, MusicDetailActivity.class);
            intent.putExtra("id", mId).putExtra("UNID", MyApplication.getUnid());
            startActivity(intent);
        } else {
            onBackPressed();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, as when the picker is cancelled, closes the reply dialog.
        if (data == null) {
            if (replyDialog != null) replyDialog.dismiss();
            return;
        }
        switch (requestCode) {
            // For request code 2, the first selected URI is posted on EventBus as a
            // DialogPicEvent; other request codes are ignored.
            case 2:
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (mSelected != null && mSelected.size() > 0) {
                    Uri picUri = mSelected.get(0);
                    if (picUri != null) {
                        EventBus.getDefault().post(new DialogPicEvent(picUri));
                    }
                }
                break;
        }
    }
}

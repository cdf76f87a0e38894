/*
 * Shows one comment and its replies. The comment from the intent appears alone in a header list,
 * and its replies fill a second list. getCommentData fetches the replies page by page, with
 * refresh and load-more both driving the shared mPage counter. When a current reply is passed in,
 * only that reply is shown, with a click-for-more footer, until the user asks for the full list.
 * Replies are written through a CommentDialog, where mReply chooses between answering the header
 * comment and answering a tapped reply. When the screen is opened from a message, the header also
 * gets a link to the detail screen for the content type.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.BaseCommentAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.BindMobileDialog;
import com.ralderex.mosheng.dialog.CommentDialog;
import com.ralderex.mosheng.entity.CommentData;
import com.ralderex.mosheng.entity.CommentEntity;
import com.ralderex.mosheng.entity.CommentList;
import com.ralderex.mosheng.entity.DynamicEntity;
import com.ralderex.mosheng.entity.ResultContent;
import com.ralderex.mosheng.entity.event.CommentFreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.VoicePlayUtil3;
import com.ralderex.mosheng.widget.BaseEmptyCommentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentDetailActivity extends BaseHeaderActivity implements
        CommentDialog.OnCommentListener, OnRefreshListener, OnLoadMoreListener,
        BaseCommentAdapter.onItemClickListener {

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.recycler_header)
    RecyclerView mRecyclerHeader;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Page sent with the next reply-list request. Refresh and the footer reset it to 1, and
     * load-more increments it. The callbacks read it again to decide whether to replace or append.
     */
    private int mPage = 1;
    /**
     * Intent "id". It is sent as "zid" with every list and post request and is used as the target
     * id by the header link.
     */
    private String mId;
    private String mUnid;
    /**
     * Unid of the reply being answered. When it is null, comment() leaves out the "reply"
     * parameter, so the text goes to the header comment.
     */
    private String mReply;
    /**
     * Sent as "type" with each request, and also chooses the header link's text and target screen.
     */
    private String mType;
    /**
     * Only read by the "dz" header link, which opens nothing when it is null.
     */
    private DynamicEntity mDyInfo;

    private CommentDialog commentDialog;

    private TextView mTvRight;
    private boolean mIsFromMessage;

    /**
     * Header comment from the intent extra "BEAN". init closes the screen when it is absent, so
     * later code reads entity.id without a null check.
     */
    private CommentEntity entity;

    private BaseCommentAdapter mAdapter;

    /**
     * A single dialog shared by the footer load, getCommentData and submit. It is created in
     * initRecycles, so showWaitDialog usually only changes its message.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Optional single reply to show first, taken from "CURRENT_PL_INFO".
     */
    private CommentEntity mCurrentEntity;
    private View mFooter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void init() {
        mId = getIntent().getStringExtra("id");
        mUnid = getIntent().getStringExtra("UNID");
        entity = getIntent().getParcelableExtra("BEAN");
        mCurrentEntity = getIntent().getParcelableExtra("CURRENT_PL_INFO");
        mType = getIntent().getStringExtra("TYPE");
        mIsFromMessage = getIntent().getBooleanExtra("IS_FROM_MESSAGE", false);
        mDyInfo = (DynamicEntity) getIntent().getSerializableExtra("DYINFO");

        // Without the header comment there is no fid to query, so the screen closes before any
        // list or request is set up.
        if (entity == null) {
            finish();
            return;
        }

        initHeaderRecycles();

        initRecycles();
    }

    private void initHeaderRecycles() {
        // The header list always holds exactly this one comment.
        List<CommentEntity> list = Arrays.asList(entity);
        mRecyclerHeader.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .VERTICAL, false));
        BaseCommentAdapter adapter = new BaseCommentAdapter(list, "0", mType, mUnid, getSupportFragmentManager());
        adapter.setIsDetail(true);
        // Deleting the header comment posts CommentFreshEvent so event bus subscribers can
        // refresh, then closes the screen because its subject is gone.
        adapter.setonDeleteListener(new BaseCommentAdapter.onDeleteListener() {
            @Override
            public void onDelete(int position) {
                EventBus.getDefault().post(new CommentFreshEvent());
                finish();
            }
        });
        // Nested scrolling is turned off so this list scrolls with its parent instead of on its
        // own.
        mRecyclerHeader.setNestedScrollingEnabled(false);
        mRecyclerHeader.setAdapter(adapter);
    }

    private void initRecycles() {

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                .VERTICAL, false));
        // Starts with no data. It is filled either by the single current reply or by the first
        // page request.
        mAdapter = new BaseCommentAdapter(null, "0", mType, mUnid, getSupportFragmentManager());
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);
        BaseEmptyCommentView view = new BaseEmptyCommentView(mContext, true);
        // The empty view shows whenever the reply list is empty, including after a failed first
        // page.
        mAdapter.setEmptyView(view);

        mAdapter.setonItemClickListener(this);

        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        mProgressDialog = new ProgressDialog(mContext);

        // With a current reply, the list shows only that reply plus the footer. Refresh and
        // load-more stay off so paging cannot mix with that single item. Otherwise the first page
        // is requested at once.
        if (mCurrentEntity != null) {

            // Nothing is being fetched on this path, so the loading indicator is hidden right
            // away.
            llLoading.setVisibility(View.GONE);

            mFooter = View.inflate(mContext, R.layout.layout_footer_click_more, null);
            mFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Footer click turns paging back on, shows progress, drops the footer and
                    // restarts at page 1. Because mPage is 1, onSuccess then replaces the single
                    // reply with the first page.
                    mSmartRefreshLayout.setEnableRefresh(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    if (mProgressDialog != null) {
                        mProgressDialog.setMessage("加载中,请稍后..");
                        mProgressDialog.show();
                    }
                    mAdapter.removeAllFooterView();
                    mPage = 1;
                    getCommentData();
                }
            });

            List<CommentEntity> list = new ArrayList<>();
            list.add(mCurrentEntity);
            mAdapter.setNewData(list);

            mAdapter.addFooterView(mFooter);

            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            getCommentData();
        }

    }

    /**
     * Requests page mPage of the replies to the header comment, with fid as entity.id, zid as mId
     * and type as mType. Both callbacks hide llLoading and dismiss the progress dialog.
     */
    private void getCommentData() {
        HashMap hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("page", String.valueOf(mPage));
        hashMap.put("zid", mId);
        hashMap.put("fid", entity.id);
        hashMap.put("type", mType);
        new BaseTask<CommentList>(mContext, RServices.get(mContext).getCommentList(hashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<CommentList>() {
                    @Override
                    public void onSuccess(CommentList result) {
                        // Page 1 replaces the list and ends the refresh; any later page appends
                        // and ends load-more. For example, after two load-mores mPage is 3 and the
                        // result is appended under the earlier pages.
                        if (mPage == 1) {
                            mAdapter.setNewData(result.list);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(result.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }

                        llLoading.setVisibility(View.GONE);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed first page empties the list, so the empty view shows. A failed
                        // later page marks that there is no more data, which stops load-more.
                        if (mPage == 1) {
                            mSmartRefreshLayout.finishRefresh();
                            if (mAdapter != null) {
                                mAdapter.setNewData(null);
                            }
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        llLoading.setVisibility(View.GONE);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 弹出加载对话框
     */
    private void showWaitDialog() {
        // Reuses the dialog made in initRecycles and replaces the footer's loading message with
        // the submit message. It is cancelable, so a slow post can be dismissed.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("正在提交...");
            mProgressDialog.setCancelable(true);
        } else {
            mProgressDialog.setMessage("正在提交...");
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.show();
    }

    /**
     * 取消加载对话框
     */
    private void dismissWaitDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Posts the text as a reply under the header comment. "reply" is added only when mReply was
     * set by tapping a reply. On success with a non-null pl, the new reply goes in at position 0
     * and the list scrolls to the top. A result without pl only closes the progress dialog.
     */
    private void comment(String content) {
        HashMap hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("zid", mId);
        hashMap.put("fid", entity.id);
        hashMap.put("content", content);
        hashMap.put("type", mType);
        if (mReply != null) {
            hashMap.put("reply", mReply);
        }
        new BaseTask<CommentData>(mActivity, RServices.get(mActivity).postComment(hashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<CommentData>() {
                    @Override
                    public void onSuccess(CommentData result) {
                        dismissWaitDialog();
                        if (result != null) {
                            if (result.pl != null) {
                                showSuccessToast("评论成功");
                                mAdapter.addData(0, result.pl);

                                mRecycler.scrollToPosition(0);
                                // Clears the mirrored input text, then resets and closes the
                                // dialog so the next reply starts empty with no "回复" hint.
                                etContent.setText("");
                                if (commentDialog != null) {
                                    commentDialog.setHintText("");
                                    commentDialog.reset();
                                    commentDialog.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // On failure, the error is shown and the dialog is closed without reset().
                        dismissWaitDialog();
                        showErrorToast(error);
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void OnComment(String commentStr) {
        // The analytics event is recorded before the post is sent.
        MobclickAgent.onEvent(mContext, "comment", "二级评论,点击发布");
        comment(commentStr);
    }

    @Override
    protected void initHeader(TextView headerTitle, ImageView headerLeftImage, ImageView headerRightImage) {
        headerTitle.setText("评论详情");
        // The right-hand link exists only when opened from a message. If mType matches none of the
        // four cases, the link has no text and a click does nothing.
        if (mIsFromMessage) {
            mTvRight = new TextView(mContext);
            switch (mType) {
                case "dz":
                    mTvRight.setText("动态详情");
                    break;
                case "scj":
                    mTvRight.setText("收藏夹详情");
                    break;
                case "yyb":
                    mTvRight.setText("语音包详情");
                    break;
                case "zxb":
                    mTvRight.setText("资讯详情");
                    break;
            }
            mTvRight.setGravity(Gravity.CENTER);
            mTvRight.setTextColor(0xff0e8def);
            mTvRight.setTextSize(14);
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (mType) {
                        case "dz":
                            if (mDyInfo != null) {
                                Intent intent = new Intent(mContext, DynamicDetailActivityV2.class);
                                intent.putExtra("entity", mDyInfo);
                                startActivity(intent);
                            }
                            break;
                        case "scj":
                            // For "scj", the id goes to the favorites screen under the key
                            // "musicid".
                            Intent intent = new Intent(mContext, FavoritesListActivity.class);
                            intent.putExtra("musicid", mId);
                            startActivity(intent);
                            break;
                        case "yyb":
                            intent = new Intent(mContext, MusicDetailActivity.class);
                            intent.putExtra("id", mId);
                            // For "yyb", the unid comes from MyApplication.getUnid(), not from
                            // mUnid in the intent.
                            intent.putExtra("UNID", MyApplication.getUnid());
                            startActivity(intent);
                            break;
                        case "zxb":
                            intent = new Intent(mContext, ZxbDetailActivity.class);
                            intent.putExtra("id", mId);
                            startActivity(intent);
                            break;
                    }
                }
            });

            // The link is added to the header row with the right image's layout params, so it
            // takes that slot.
            ViewGroup layout = (ViewGroup) findViewById(R.id.rl_header_50);
            layout.addView(mTvRight, headerRightImage.getLayoutParams());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances first, so getCommentData appends the result instead of replacing the
        // list.
        mPage++;
        getCommentData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getCommentData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the shared voice player once the screen is left.
        VoicePlayUtil3.getInstance().stopPlay();
    }

    @Override
    public void onItemClick(int position) {
        // Replying needs a login, and also a bound mobile when the user's shouji is "0".
        // onViewClicked applies the same check to the input tap.
        if (!IsLogined.isLogined((Activity) mContext)) {
            return;
        }

        if ("0".equals(MyApplication.getUserInfo().shouji)) {
            BindMobileDialog dialog = new BindMobileDialog();
            dialog.show(getSupportFragmentManager(), null);
            return;
        }

        // The position indexes the adapter's data. Storing the tapped reply's unid makes the next
        // post an answer to it.
        CommentEntity entity = mAdapter.getData().get(position);
        mReply = entity.unid;
        // The dialog is built once and reused. Its callback copies the typed text into etContent
        // and shows tvSubmit only when that text is non-empty.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(mContext, new ResultContent() {
                @Override
                public void ResultStr(String strResult) {
                    tvSubmit.setVisibility(TextUtils.isEmpty(strResult) ? View.GONE : View.VISIBLE);
                    etContent.setText(strResult);
                }
            });
            commentDialog.setOnCommentListener(CommentDetailActivity.this);
        }
        // The hint names the user being replied to, using the reply's nickname.
        commentDialog.setHintText("回复" + entity.nickname);
        commentDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call fills the @BindView fields and attaches the et_content and tv_submit click
        // handlers.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.et_content, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_content:
                if (!IsLogined.isLogined(mActivity)) {
                    return;
                }
                if ("0".equals(MyApplication.getUserInfo().shouji)) {
                    BindMobileDialog dialog = new BindMobileDialog();
                    dialog.show(getSupportFragmentManager(), null);
                    return;
                }
                // Tapping the input clears mReply and the hint, so the post goes to the header
                // comment even if a reply was tapped before.
                mReply = null;
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(mContext, new ResultContent() {
                        @Override
                        public void ResultStr(String strResult) {
                            tvSubmit.setVisibility(TextUtils.isEmpty(strResult) ? View.GONE : View.VISIBLE);
                            etContent.setText(strResult);
                        }
                    });
                    commentDialog.setOnCommentListener(CommentDetailActivity.this);
                }
                commentDialog.setHintText("");
                commentDialog.show();
                break;
            case R.id.tv_submit:
                // Submit posts the current etContent text without opening the dialog. The wait
                // dialog shown here is dismissed in both callbacks of comment().
                showWaitDialog();
                comment(etContent.getText().toString());
                break;
        }
    }
}

/*
 * Shows the signed-in user's comment and reply messages in a paged list, with pull-to-refresh and
 * load-more. Each row can be opened, replied to, or used to reach the author's profile or a linked
 * item, and a header button marks every message read. getData fetches the page held in mPage.
 * Refresh, login and message events, the retry view and mark-all-read reset mPage to 1 so the
 * result replaces the list, while load-more raises it so the result is appended. Tapping reply
 * stores the row's position, author and fid before the dialog opens, and comment reads them back
 * when the dialog returns text. The activity is on the event bus from onCreate to onDestroy.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MessageAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.BindMobileDialog;
import com.ralderex.mosheng.dialog.CommentDialog;
import com.ralderex.mosheng.entity.CommentData;
import com.ralderex.mosheng.entity.MessageList;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.MessageEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh, load-more and comment-dialog listener, so every list request and
 * comment post funnels through getData and comment below.
 */
public class MessageActivity extends BaseHeaderActivity implements OnRefreshListener,
        OnLoadMoreListener, CommentDialog.OnCommentListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fl_container)
    LinearLayout mFrameLayout;

    private MessageAdapter mAdapter;

    /**
     * One-based page number sent as the "page" parameter. Page 1 means the response replaces the
     * adapter data; any higher page means it is appended.
     */
    private int mPage = 1;
    /**
     * Adapter position of the row whose reply button was tapped last. comment() reads the target
     * row from this position when the dialog returns text.
     */
    private int commentPos;
    /**
     * Created on the first reply tap and reused afterwards, so the listener is attached only once.
     */
    private CommentDialog commentDialog;
    /**
     * Author unid of the tapped row. comment() sends it as "reply" only when mFid is not "0".
     */
    private String mReply;// 评论回复
    /**
     * The tapped row's fid. "0" marks a top-level comment, so a reply to such a row is posted
     * without the "reply" field.
     */
    private String mFid;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void initHeader(TextView titleView, ImageView leftIcon, ImageView rightIcon) {
        // The header gets a text button in place of an icon. It reuses rightIcon's layout params
        // so it sits where the right icon is laid out.
        titleView.setText("评论");
        TextView rightText = new TextView(mContext);
        rightText.setText("全部已读");
        rightText.setGravity(Gravity.CENTER);
        rightText.setTextColor(0xFFFF6864);
        rightText.setTextSize(15);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed login check stops here, so readAllMessage is never sent without a
                // session.
                if (!IsLogined.isLogined((Activity) mContext)) {
                    return;
                }
                readAllMessage();
            }
        });
        ViewGroup headerView = (ViewGroup) findViewById(R.id.rl_header_50);
        headerView.addView(rightText, rightIcon.getLayoutParams());
    }

    @Override
    protected void init() {
        MobclickAgent.onEvent(mContext, "message_init", "消息初始化");
        //初始化View
        mStateView = StateView.inject(mFrameLayout);
        if (!MyApplication.isLogined()) {
            mStateView.showLogin(new StateView.Refresh() {
                @Override
                public void RefreshData() {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }, "登录才能查看消息哦~");
        } else {
            mStateView.showLoading();
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; the first successful page is installed with setNewData.
        mAdapter = new MessageAdapter(null);
        mRecycler.setAdapter(mAdapter);
        // The adapter shows this view itself whenever its data list is empty, separate from the
        // StateView states.
        mAdapter.setEmptyView(new BaseEmptyView(mContext, "暂无消息"));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Child-view taps are dispatched by view id. The row is read before the login check, and
        // each branch that opens another screen first rejects rows marked isdel "yes".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageList.ListBean bean = mAdapter.getData().get(position);
                if (!IsLogined.isLogined((Activity) mContext)) {
                    return;
                }
                if (view.getId() == R.id.iv_pic) {// 头像
                    // Tapping your own avatar does nothing, so the profile screen only opens for
                    // other users.
                    if (!bean.unid.equals(MyApplication.getUnid())) {
                        Intent intent = new Intent(mContext, PersonActivity.class);
                        intent.putExtra("unid", bean.unid);
                        mContext.startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_reply) { // 评论回复
                    if ("yes".equals(bean.isdel)) {
                        showErrorToast("该评论已经被删除啦~");
                        return;
                    }
                    // A user whose shouji field is "0" gets the bind-mobile dialog instead of the
                    // reply box.
                    if ("0".equals(MyApplication.getUserInfo().shouji)) {
                        new BindMobileDialog().show(getSupportFragmentManager(), null);
                        return;
                    }
                    // The position, author and fid are stored before show(), because OnComment
                    // arrives later and only carries the text.
                    commentPos = position;

                    if (commentDialog == null) {
                        commentDialog = new CommentDialog(mContext);
                        commentDialog.setOnCommentListener(MessageActivity.this);
                    }
                    commentDialog.setHintText("回复" + bean.nickname + ":");
                    mReply = bean.unid;
                    mFid = bean.fid;
                    commentDialog.show();
                } else if (view.getId() == R.id.ll_yyb) { // 跳转语音包详情
                    if ("yes".equals(bean.isdel)) {
                        ToastUtil.show(mContext, "该语音包已经被删除了");
                        return;
                    }
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    // The linked item opens by its mainid, with the row author's unid passed
                    // alongside.
                    intent.putExtra("id", bean.mainid)
                            .putExtra("UNID", bean.unid);
                    startActivity(intent);
                } else if (view.getId() == R.id.ll_fav) { // 跳转语音包所在的收藏夹
                    if ("yes".equals(bean.isdel)) {
                        ToastUtil.show(mContext, "该收藏夹已经被删除了");
                        return;
                    }
                    Intent intent = new Intent(mContext, FavoritesListActivity.class);
                    // For the folder screen, the row's mainid travels as "musicid" and its unid as
                    // "myfav".
                    intent.putExtra("musicid", bean.mainid)
                            .putExtra("myfav", bean.unid);
                    startActivity(intent);
                }
            }
        });
        // Whole-row taps open the screen that holds the comment. Which screen depends on whether
        // the row is top-level (fid "0") and on its type code.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "message_item", "消息点击");
                Intent intent;
                MessageList.ListBean bean = (MessageList.ListBean) adapter.getData().get(position);
                if ("yes".equals(bean.isdel)) {
                    showErrorToast("该评论已经被删除啦~");
                    return;
                }
                // A top-level comment opens the item's own comment screen. Type 2 matches a case
                // but opens nothing, and other type values fall through silently.
                if (bean.fid.equals("0")) {// 一级回复
                    switch (bean.type) {
                        case 1:// 动态
                            intent = new Intent(mContext, DynamicDetailActivityV2.class);
                            // 动态ID
                            intent.putExtra("DYNAMIC_ID", bean.mainid);
                            // 被评论的coment实体类
                            intent.putExtra("CURRENT_PL_INFO", bean.current_comment);
                            startActivity(intent);
                            break;
                        case 2:// 自媒体
                            break;
                        case 3:// 收藏夹
                            intent = new Intent(mContext, FavoritesCommentsActivity.class);
                            intent.putExtra("id", bean.mainid);
                            intent.putExtra("IS_FROM_MESSAGE", true);
                            intent.putExtra("CURRENT_PL_INFO", bean.current_comment);
                            startActivity(intent);
                            break;
                        case 4:// 语音包
                            intent = new Intent(mContext, VoicePackageCommentsActivity.class);
                            intent.putExtra("id", bean.mainid);
                            intent.putExtra("IS_FROM_MESSAGE", true);
                            intent.putExtra("CURRENT_PL_INFO", bean.current_comment);
                            startActivity(intent);
                            break;
                    }
                } else {// 二级回复
                    // Reply rows open CommentDetailActivity with a string code for the type. A
                    // non-zero type outside 1 to 4 leaves TYPE null.
                    if (bean.type != 0) {
                        String type = null;
                        switch (bean.type) {
                            case 1:// 动态
                                type = "dz";
                                break;
                            case 2:// 自媒体
                                type = "zxb";
                                break;
                            case 3:// 收藏夹
                                type = "scj";
                                break;
                            case 4:// 语音包
                                type = "yyb";
                                break;
                        }
                        intent = new Intent(mContext, CommentDetailActivity.class);
                        intent.putExtra("TYPE", type);
                        intent.putExtra("IS_FROM_MESSAGE", true);
                        intent.putExtra("BEAN", bean.plinfo);
                        if (bean.current_comment != null) {
                            intent.putExtra("CURRENT_PL_INFO", bean.current_comment);
                        }
                        if (bean.dyinfo != null) {
                            intent.putExtra("DYINFO", bean.dyinfo);
                        }
                        intent.putExtra("id", bean.mainid);
                        startActivity(intent);
                        // The row is marked read locally by setting isdu to "1", and only that row
                        // is redrawn, without refetching. The top-level branch above does not do
                        // this.
                        bean.isdu = "1";
                        adapter.notifyItemChanged(position);
                    }
                }

            }
        });

        // Logged-out users get no request here; LoginSuccess starts the first fetch once a login
        // event arrives.
        if (MyApplication.isLogined()) {
            getData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate and removal in onDestroy, so the two @Subscribe
        // handlers below only run while the activity exists.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * Delivered on the main thread. A successful login restarts from page 1 behind the loading
     * view. Otherwise the login prompt is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        if (MyApplication.isLogined()) {
            mPage = 1;
            mStateView.showLoading();
            getData();
        } else {
            mStateView.showLogin(new StateView.Refresh() {
                @Override
                public void RefreshData() {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }, "登录才能查看消息哦~");
        }
    }

    /**
     * autoRefresh triggers onRefresh, which sets mPage to 1 and calls getData, so the refresh
     * header animates during the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshMsg(MessageEvent event) {
        if (MyApplication.isLogined()) {
            mPage = 1;
            mSmartRefreshLayout.autoRefresh();
        } else {
            mStateView.showLogin(new StateView.Refresh() {
                @Override
                public void RefreshData() {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }, "登录才能查看消息哦~");
        }
    }

    /**
     * Swaps in the no-data layout with a retry action, which shows the loading view and reloads
     * page 1.
     */
    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data_center);
        mStateView.showEmptyV2(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                mStateView.showLoading();
                mPage = 1;
                getData();
            }
        });
    }

    /**
     * Sends the shared request parameters plus the page. The callback decides between replacing
     * and appending by reading mPage when the response arrives, then passes hasNextPage with the
     * refresh layout to HenpiUtil.
     */
    @SuppressWarnings("unchecked")
    private void getData() {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        map.put("page", String.valueOf(mPage));
        BaseTask task = new BaseTask<>(mContext, RServices.get(mContext).getMessageList(map));
        task.handleErroResponse(new BaseTask.ResponseErroListener<MessageList>() {
            @Override
            public void onSuccess(MessageList data) {
                mStateView.showContent();
                if (mPage == 1) {
                    mAdapter.setNewData(data.list);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(data.list);
                    mSmartRefreshLayout.finishLoadMore();
                }
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, data.hasNextPage);
            }

            @Override
            public void onFail(String msg) {
                // If page 1 fails, the refresh stops and the empty state with retry is shown. If a
                // later page fails, the load-more spinner stops and the page number steps back.
                mStateView.showContent();
                if (mPage == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    showEp();
                } else {
                    // Stepping back keeps the next load-more on the same page. For example, a
                    // failed page 3 leaves mPage at 2, so the next load-more asks for 3 again.
                    mPage--;
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void readAllMessage() {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        BaseTask task = new BaseTask<>(mContext, RServices.get(mContext).readAllMsg(map), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity data) {
                if ("0".equals(data.getRet())) {
                    showSuccessToast("已读成功");
                    mPage = 1;
                    getData();
                    return;
                }
                showErrorToast(data.getMsg());
            }

            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
            }
        });
    }

    /**
     * The page is raised before the request. getData's failure branch undoes this, so a failed
     * page is not skipped.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getData();
    }

    /**
     * Called by CommentDialog with the entered text; the row it applies to comes from commentPos.
     */
    @Override
    public void OnComment(String content) {
        comment(content);
    }

    /**
     * Posts a comment on the stored row. zid is the row's mainid, fid is its plid, and type is the
     * string code for its numeric type. A type outside 1 to 4 sends type null.
     */
    @SuppressWarnings("unchecked")
    private void comment(String content) {
        if (mAdapter != null) {
            String type = null;
            MessageList.ListBean bean = mAdapter.getData().get(commentPos);
            switch (bean.type) {
                case 1:// 动态
                    type = "dz";
                    break;
                case 2:// 自媒体
                    type = "zxb";
                    break;
                case 3:// 收藏夹
                    type = "scj";
                    break;
                case 4:// 语音包
                    type = "yyb";
                    break;
                default:
                    break;
            }
            if (bean != null) {
                HashMap map = HttpParams.getRequestNetHashMap(mContext);
                // 主ID
                map.put("zid", bean.mainid);
                // 评论ID
                map.put("fid", bean.plid);
                map.put("content", content);
                // 类型
                map.put("type", type);
                // 回复
                if (mReply != null && !"0".equals(mFid)) {
                    map.put("reply", mReply);
                }
                BaseTask task = new BaseTask<>(mContext, RServices.get(mContext).postComment(map));
                task.handleErroResponse(new BaseTask.ResponseErroListener<CommentData>() {
                    @Override
                    public void onSuccess(CommentData data) {
                        // The toast and the reset-and-dismiss only happen when the response
                        // carries a non-null pl. Otherwise the dialog stays open with its text.
                        if (null != data) {
                            if (null != data.pl) {
                                if (mReply != null && !"0".equals(mFid)) {
                                    showSuccessToast("回复成功");
                                } else {
                                    showSuccessToast("评论成功");
                                }
                                if (commentDialog != null) {
                                    commentDialog.reset();
                                    commentDialog.dismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure the dialog is dismissed without reset.
                        showErrorToast(msg);
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

}

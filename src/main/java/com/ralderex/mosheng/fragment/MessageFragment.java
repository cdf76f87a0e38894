package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.CommentDetailActivity;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.FavoritesCommentsActivity;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.PraiseActivity;
import com.ralderex.mosheng.activity.SystemMessageActivity;
import com.ralderex.mosheng.activity.VoicePackageCommentsActivity;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.adapter.MessageAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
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
 * 消息
 */

public class MessageFragment extends BaseFragmentV2 implements OnRefreshListener, OnLoadMoreListener,
        CommentDialog.OnCommentListener {

    @BindView(R.id.tv_zan_num)
    TextView mTvZanNum;
    @BindView(R.id.tv_system_num)
    TextView mTvSystemNum;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fl_container)
    LinearLayout mFrameLayout;

    private MessageAdapter mAdapter;
    private int mPage = 1;
    private String mReply;
    private String mFid;
    private int commentPos;

    @Override
    protected void init() {
        // Runs on every init, before the login check, so it counts opens by logged-out users too.
        MobclickAgent.onEvent(mContext, "message_init", "消息初始化");
        // The state view is injected over mFrameLayout. When logged out it shows a login prompt in
        // place of the list, and no request is made until a LoginSuccessEvent arrives.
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
        mAdapter = new MessageAdapter(null);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(new BaseEmptyView(mContext, "暂无消息记录~"));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        //头像点击，回复
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                MessageList.ListBean bean = mAdapter.getData().get(position);
                // The row is read before the login check. A logged-out tap still resolves the row
                // but then does nothing.
                if (!IsLogined.isLogined(mContext)) return;
                if (view.getId() == R.id.iv_pic) {
                    // Tapping your own avatar does nothing. Only other users' profiles are opened.
                    if (!bean.unid.equals(MyApplication.getUnid())) {
                        Intent mIntent = new Intent(mContext, PersonActivity.class);
                        mIntent.putExtra("unid", bean.unid);
                        mContext.startActivity(mIntent);
                    }
                } else if (view.getId() == R.id.tv_reply) {
                    //评论被删除
                    if ("yes".equals(bean.isdel)) {
                        showErrorToast("该评论已经被删除啦~");
                        return;
                    }

                    //未绑定手机号
                    if ("0".equals(MyApplication.getUserInfo().shouji)) {
                        new BindMobileDialog().show(getFragmentManager(), null);
                        return;
                    }

                    // Position, reply target and fid are kept in fields because the dialog posts
                    // later through OnComment. They always describe the last row whose reply
                    // button was tapped.
                    commentPos = position;
                    // The dialog is built once and reused for every row. Only the hint text
                    // changes per row. On success it is reset and dismissed. On failure it is only
                    // dismissed.
                    if (commentDialog == null) {
                        commentDialog = new CommentDialog(mContext);
                        commentDialog.setOnCommentListener(MessageFragment.this);
                    }
                    commentDialog.setHintText("回复" + bean.nickname + ":");
                    //回复者
                    mReply = bean.unid;
                    mFid = bean.fid;
                    commentDialog.show();
                } else if (view.getId() == R.id.ll_yyb) {
                    if ("yes".equals(bean.isdel)) {
                        ToastUtil.show(mContext, "该语音包已经被删除了");
                        return;
                    }
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", bean.mainid).putExtra("UNID", bean.unid);
                    startActivity(intent);
                } else if (view.getId() == R.id.ll_fav) {
                    if ("yes".equals(bean.isdel)) {
                        ToastUtil.show(mContext, "该收藏夹已经被删除了");
                        return;
                    }
                    Intent intent = new Intent(mContext, FavoritesListActivity.class);
                    intent.putExtra("musicid", bean.mainid).putExtra("myfav", bean.unid);
                    startActivity(intent);
                }
            }
        });
        //消息点击，跳转到详情
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "message_item", "消息点击");
                MessageList.ListBean bean = (MessageList.ListBean) adapter.getData().get(position);
                //评论被删除
                if ("yes".equals(bean.isdel)) {
                    showErrorToast("该评论已经被删除啦~");
                    return;
                }

                // fid "0" opens the main content's comment page. Types 1, 3 and 4 are handled
                // there, and any other type does nothing.
                if (bean.fid.equals("0")) {//不是回复，走主评论详情
                    switch (bean.type) {
                        case 1://动态
                            Intent intent = new Intent(mContext, DynamicDetailActivityV2.class);
                            intent.putExtra("entity", bean.dyinfo);
                            startActivity(intent);
                            break;

                        case 3://收藏夹
                            Intent intent1 = new Intent(mContext, FavoritesCommentsActivity.class);
                            intent1.putExtra("id", bean.mainid);
                            intent1.putExtra("IS_FROM_MESSAGE", true);
                            startActivity(intent1);
                            break;

                        case 4://语音包
                            Intent intent2 = new Intent(mContext, VoicePackageCommentsActivity.class);
                            intent2.putExtra("id", bean.mainid);
                            intent2.putExtra("IS_FROM_MESSAGE", true);
                            startActivity(intent2);
                            break;
                    }
                } else if (bean.type != 0) {
                    String type = null;
                    switch (bean.type) {
                        case 1:
                            type = "dz";
                            break;
                        case 2:
                            type = "zxb";
                            break;
                        case 3:
                            type = "scj";
                            break;
                        case 4:
                            type = "yyb";
                            break;
                    }
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("TYPE", type);
                    intent.putExtra("IS_FROM_MESSAGE", true);
                    intent.putExtra("BEAN", bean.plinfo);
                    if (bean.dyinfo != null)
                        intent.putExtra("DYINFO", bean.dyinfo);
                    intent.putExtra("id", bean.mainid);
                    startActivity(intent);
                    // Marks the row read locally and redraws only that row. No request is sent,
                    // and the next getData replaces the flag with the server's value.
                    bean.isdu = "1";
                    adapter.notifyItemChanged(position);
                }
            }
        });

        // Only fetch when logged in. Otherwise the login prompt stays until LoginSuccessEvent.
        if (MyApplication.isLogined()) {
            getData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are delivered even while
        // the fragment is not visible.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        if (MyApplication.isLogined()) {
            mPage = 1;
            // The loading state is shown only when visible, but the reload runs either way so
            // hidden tabs are current when shown.
            if (isFragmentVisible()) {
                mStateView.showLoading();
            }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshMsg(MessageEvent event) {
        if (MyApplication.isLogined()) {
            mPage = 1;
            // autoRefresh drives onRefresh, which also sets page 1 and calls getData. This keeps
            // the refresh header and the request in step.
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
     * The retry restarts from page 1 with the loading state, just like the first load.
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

    private void getData() {
        ArrayMap<String, String> param = HttpParams.getRequestNetArrayMap(mContext);
        param.put("page", String.valueOf(mPage));
        new BaseTask<MessageList>(mContext, RServices.get(mContext).getMessageList(param))
                .handleErroResponse(new BaseTask.ResponseErroListener<MessageList>() {
                    @Override
                    public void onSuccess(MessageList list) {
                        mStateView.showContent();

                        // mPage picks the mode. Page 1 replaces the whole list and ends a
                        // pull-to-refresh. Any later page appends and ends a load-more. onRefresh
                        // resets mPage to 1 and onLoadMore increments it before this request is
                        // sent.
                        if (mPage == 1) {
                            mAdapter.setNewData(list.list);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(list.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // Load-more stays enabled only while the server reports hasNextPage as
                        // exactly 1. Any other value disables it until the next response.
                        mSmartRefreshLayout.setEnableLoadMore(list.hasNextPage == 1);

                        mTvZanNum.setVisibility(list.wdhz == 0 ? View.GONE : View.VISIBLE);
                        // Badge text is capped. For example, 150 shows as "99+" and 99 shows as
                        // "99". A count of 0 hides the badge.
                        mTvZanNum.setText(list.wdhz > 99 ? "99+" : String.valueOf(list.wdhz));

                        mTvSystemNum.setText(list.xtwd > 99 ? "99+" : String.valueOf(list.xtwd));
                        mTvSystemNum.setVisibility(list.xtwd == 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFail(String message) {
                        mStateView.showContent();
                        // Only a failed first page swaps in the empty state with a retry. A failed
                        // later page keeps the rows already shown.
                        if (mPage == 1) {
                            showEp();
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mPage = mPage - 1;
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_message;
    }

    @OnClick({R.id.fl_praise, R.id.tv_read_all, R.id.fl_system_message, R.id.fl_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_praise:
                if (!IsLogined.isLogined(mContext))
                    return;
                // Hides the badge immediately on tap. The next getData shows it again from the
                // server count.
                mTvZanNum.setVisibility(View.GONE);
                ((MainActivityV2) getActivity()).startActivity(new Intent(mContext, PraiseActivity.class));
                MobclickAgent.onEvent(mContext, "msg_prise", getMyString(R.string.umeng_msg_prise));
                break;

            case R.id.fl_wallet:
                if (!IsLogined.isLogined(mContext))
                    return;
                ((MainActivityV2) getActivity()).startActivity(new Intent(mContext, WalletActivity.class));
                MobclickAgent.onEvent(mContext, "msg_wallet", getMyString(R.string.umeng_msg_wallet));
                break;

            case R.id.fl_system_message:
                if (!IsLogined.isLogined(mContext))
                    return;
                mTvSystemNum.setVisibility(View.GONE);
                ((MainActivityV2) getActivity()).startActivity(new Intent(mContext, SystemMessageActivity.class));
                MobclickAgent.onEvent(mContext, "msg_system_msg", getMyString(R.string.umeng_msg_system_msg));
                break;

            case R.id.tv_read_all:
                if (!IsLogined.isLogined(mContext))
                    return;

                readAllMessage();
                break;
        }
    }

    private void readAllMessage() {
        HashMap<String, String> param = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).readAllMsg(param), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // Only ret "0" counts as success. Any other ret is ignored silently. On
                        // success, page 1 is reloaded so badges and read flags come from the
                        // server.
                        if ("0".equals(entity.getRet())) {
                            showSuccessToast("已读成功");
                            mPage = 1;
                            getData();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        showErrorToast(message);
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so onSuccess sees a value other than 1 and appends.
        mPage = mPage + 1;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getData();
    }

    @Override
    public void OnComment(String data) {
        comment(data);
    }

    private CommentDialog commentDialog;

    private void comment(String reply) {
        if (mAdapter != null) {
            // Reads the row saved in commentPos when the dialog was opened. The type codes map as
            // in the item click handler. A type outside 1 to 4 sends a null type.
            MessageList.ListBean bean = mAdapter.getData().get(commentPos);
            String type = null;
            switch (bean.type) {
                case 1:
                    type = "dz";
                    break;
                case 2:
                    type = "zxb";
                    break;
                case 3:
                    type = "scj";
                    break;
                case 4:
                    type = "yyb";
                    break;
            }
            if (bean != null) {
                HashMap<String, String> param = HttpParams.getRequestNetHashMap(mContext);
                param.put("zid", bean.mainid);
                // fid is taken from the row's plid, not from mFid. mFid only decides whether
                // "reply" is added.
                param.put("fid", bean.plid);
                param.put("content", reply);
                param.put("type", type);
                // The reply key is sent only when a reply target was captured and mFid is not "0".
                // The same test below chooses between the reply and comment toasts.
                if (mReply != null && !"0".equals(mFid)) {
                    param.put("reply", mReply);//回复者
                }
                new BaseTask<CommentData>(mContext, RServices.get(mContext).postComment(param))
                        .handleErroResponse(new BaseTask.ResponseErroListener<CommentData>() {
                            @Override
                            public void onSuccess(CommentData entity) {
                                if (entity != null && entity.pl != null) {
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

                            @Override
                            public void onFail(String message) {
                                showErrorToast(message);
                                if (commentDialog != null) {
                                    commentDialog.dismiss();
                                }
                            }
                        });
            }
        }
    }
}

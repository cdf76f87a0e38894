/*
 * Shows a paged list of a chat room's members and lets the current user either pick one for a mic
 * seat or, depending on their role, change a member's admin status or remove them. init reads the
 * room number, the opening mode, the caller's role and a mic position from the intent, wires the
 * adapter and the refresh layout, then loads page 1 through getData. Refresh and load more both go
 * through getData and share mPage, which decides whether results replace or extend the list.
 * Picking a member or confirming a removal ends the activity with a result intent, code 200 or
 * 300, that carries the member's unid; admin changes are sent to the server from here.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.RoomCommonDialog;
import com.ralderex.mosheng.entity.ChatMemberData;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both refresh listeners itself, so the SmartRefreshLayout callbacks arrive in
 * onRefresh and onLoadMore on this instance.
 */
public class ChatRoomMembersActivity extends BaseHeaderActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * One-based number of the last requested page. onRefresh resets it, onLoadMore raises it
     * before the request, and a failed load more lowers it again.
     */
    private int mPage = 1;
    private MyAdapter mAdapter;
    private String mRoomNo;
    /**
     * Chooses the row mode in convert. When true, rows show the per-member menu icon and hide the
     * mic button. When false, rows show the mic button and hide the menu.
     */
    private boolean isFromOnline; //是否是列表弹出的
    /**
     * Caller's role. It reads 0 when the extra is absent, and only the values 1 and 3 unlock menu
     * actions.
     */
    private int userType;//个人角色--1房主3管理员
    /**
     * Mic position received from the caller and handed back unchanged in the 200 result.
     */
    private String mMicroPos;

    @Override
    protected void initHeader( TextView mTvTitle, ImageView leftView, ImageView rightView ) {
        mTvTitle.setText("成员列表");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_chat_room_members;
    }

    @Override
    protected void init() {
        // These intent extras are the whole input from the opening screen. ROOM_ID feeds every
        // request made here.
        mRoomNo = getIntent().getStringExtra("ROOM_ID");
        isFromOnline = getIntent().getBooleanExtra("IS_FROM_ONLINE", false);
        userType = getIntent().getIntExtra("USER_TYPE", 0);
        mMicroPos = getIntent().getStringExtra("position");
        //初始化
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        // The adapter starts with no data; the first page arrives through setNewData in getData.
        mAdapter = new MyAdapter(null);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick( final BaseQuickAdapter adapter, View view, final int position ) {
                // position is the adapter position of the tapped row and selects the member from
                // the adapter's current data.
                final ChatMemberData.MemberBean memberBean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_button:
                        // The owner's button is hidden in convert, but this guard also keeps the
                        // owner from ever being returned as a mic pick.
                        if ("yes".equals(memberBean.isOwner)) {
                            return;
                        }
                        if ("yes".equals(memberBean.isOnMic)) {//已经在麦上了
                            showErrorToast("该用户已经在麦上了");
                            return;
                        }
                        // The pick goes back to the caller as result code 200 with the member's
                        // unid and nickname and the unchanged mic position. No request is sent
                        // from here.
                        Intent intent = new Intent();
                        intent.putExtra("UNID", memberBean.unid);
                        intent.putExtra("NICKNAME", memberBean.nickname);
                        intent.putExtra("position", mMicroPos);
                        setResult(200, intent);
                        onBackPressed();
                        break;
                    case R.id.iv_more:
                        // An owner gets two menu entries: index 0 toggles admin status and index 1
                        // removes the member. The first label depends on whether the member is
                        // already an admin.
                        if (userType == 1) {//房主
                            RoomCommonDialog dialog = new RoomCommonDialog();
                            List<String> stringList = Arrays.asList("yes".equals(memberBean.isAdmin)?"取消房管":"设为房管", "踢出房间");
                            // Arrays.asList returns a fixed-size view, so it is copied into an
                            // ArrayList because putStringArrayList takes an ArrayList.
                            ArrayList<String> mData = new ArrayList<>();
                            mData.addAll(stringList);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("ROOM_COMMENT_LIST", mData);
                            dialog.setArguments(bundle);
                            dialog.setonRoomItemClickListener(new RoomCommonDialog.onRoomItemClickListener() {
                                @Override
                                public void onItemClick( int position ) {
                                    // Confirming index 0 sends the action unset for a current
                                    // admin and set otherwise. For example, isAdmin "yes" leads to
                                    // unset.
                                    if (position == 0) {//设置房管
                                        DialogAlert.showDialog((Activity) mContext, "yes".equals(memberBean.isAdmin)?"确认取消该用户的房管吗?":"确认将该用户设为房管吗？", new DialogAlert.OnOkListener() {
                                            @Override
                                            public void OnOkClick() {
                                                loadAdminAction("yes".equals(memberBean.isAdmin)?"unset":"set",memberBean.unid);
                                            }
                                        });
                                    } else {//踢出房间
                                        DialogAlert.showDialog((Activity) mContext, "确定踢出该用户吗?", new DialogAlert.OnOkListener() {
                                            @Override
                                            public void OnOkClick() {
                                                // A removal is reported to the caller as result code
                                                // 300 with the member's unid; this screen sends no
                                                // request for it.
                                                Intent intent = new Intent();
                                                intent.putExtra("UNID", memberBean.unid);
                                                setResult(300, intent);
                                                onBackPressed();
                                                showSuccessToast("操作成功");
                                            }
                                        });
                                    }
                                }
                            });
                            dialog.show(getSupportFragmentManager(), null);
                        } else if (userType == 3) {//管理员
                            RoomCommonDialog dialog = new RoomCommonDialog();
                            List<String> stringList = Arrays.asList("踢出房间");
                            ArrayList<String> mData = new ArrayList<>();
                            mData.addAll(stringList);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("ROOM_COMMENT_LIST", mData);
                            dialog.setArguments(bundle);
                            dialog.setonRoomItemClickListener(new RoomCommonDialog.onRoomItemClickListener() {
                                @Override
                                public void onItemClick( int position ) {
                                    //踢出房间
                                    DialogAlert.showDialog((Activity) mContext, "确定踢出该用户吗?", new DialogAlert.OnOkListener() {
                                        @Override
                                        public void OnOkClick() {
                                            Intent intent = new Intent();
                                            intent.putExtra("UNID", memberBean.unid);
                                            setResult(300, intent);
                                            onBackPressed();
                                            showSuccessToast("操作成功");
                                        }
                                    });
                                }
                            });
                            dialog.show(getSupportFragmentManager(), null);
                        }
                        break;
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        //获取数据
        getData();
    }

    /**
     * 房管的设置、取消
     */
    private void loadAdminAction(String action, String unid) {
        // Adds the member's unid under unids, together with the room number and the set or unset
        // action, to the common request map. On success the screen closes; on failure only the
        // server's message is shown and the screen stays open.
        ArrayMap map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("unids", unid);
        map.put("roomNo", mRoomNo);
        map.put("action", action);
        new BaseTask<String>(mContext, RServices.get(mContext).setAdmin(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<String>() {
                    @Override
                    public void onSuccess( String result ) {
                        showSuccessToast("操作成功");
                        // Closes without setting a result, unlike the mic pick and removal paths.
                        onBackPressed();
                    }

                    @Override
                    public void onFail( String erro ) {
                        showErrorToast(erro);
                    }
                });
    }

    /**
     * 获取成员列表
     */
    public void getData() {
        // Requests page mPage for mRoomNo. The same callback serves both refresh and load more,
        // and mPage == 1 tells them apart.
        ArrayMap request = HttpParams.getRequestNetArrayMap(this);
        request.put("roomNo", mRoomNo);
        request.put("page", String.valueOf(mPage));

        new BaseTask<ChatMemberData>(mContext, RServices.get(mContext).getChatMembers(request))
                .handleErroResponse(new BaseTask.ResponseErroListener<ChatMemberData>() {
                    @Override
                    public void onSuccess( ChatMemberData data ) {
                        // Page 1 replaces the whole list, so a pull to refresh drops stale
                        // members. Later pages are appended, so after two load mores the list
                        // holds pages 1, 2 and 3 in order.
                        if (mPage == 1) {
                            mAdapter.setNewData(data.list);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(data.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }

                        // After either branch, the response's hasNextPage is passed to the shared
                        // helper together with the refresh layout.
                        HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, data.hasNextPage);
                    }

                    @Override
                    public void onFail( String erro ) {
                        // Both indicators are finished because the failed request may have come
                        // from either a refresh or a load more. A failed load more steps mPage
                        // back so the same page is requested again.
                        if (mPage > 1) {
                            mPage--;
                        }
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onLoadMore( @NonNull RefreshLayout refreshLayout ) {
        // Raised before the request so that getData asks for the next page; for example, 1 becomes
        // 2.
        mPage ++;
        getData();
    }

    @Override
    public void onRefresh( @NonNull RefreshLayout refreshLayout ) {
        // Reset to 1 so that getData's success branch replaces the list instead of appending to
        // it.
        mPage = 1;
        getData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds one member row. Visibility of the role badge, the menu icon and the mic button depends
     * on the member's flags and on the activity's isFromOnline and userType.
     */
    private class MyAdapter extends CZBaseQucikAdapter<ChatMemberData.MemberBean> {

        public MyAdapter( List<ChatMemberData.MemberBean> data ) {
            super(R.layout.item_chat_members, data);
        }

        @Override
        protected void convert( final BaseViewHolder helper, final ChatMemberData.MemberBean item ) {
            // In this adapter library, setGone(id, true) shows the view and false hides it. The
            // owner badge set here is overridden by the branch below.
            helper.setText(R.id.tv_name, item.nickname)
                    .setImageResource(R.id.iv_gender, "man".equals(item.sextype) ? R.mipmap.ic_man : R.mipmap.ic_woman)
                    .setGone(R.id.iv_is_owner, "yes".equals(item.isOwner))
                    .addOnClickListener(R.id.tv_button)
                    .addOnClickListener(R.id.iv_more);
            // Owner takes priority over admin for the badge, so a member flagged as both shows the
            // owner icon.
            if ("yes".equals(item.isOwner)) {
                helper.setGone(R.id.iv_is_owner, true).setImageResource(R.id.iv_is_owner, R.mipmap.icon_h_master);
            } else if ("yes".equals(item.isAdmin)) {
                helper.setGone(R.id.iv_is_owner, true).setImageResource(R.id.iv_is_owner, R.mipmap.icon_roommanager);
            } else {
                helper.setGone(R.id.iv_is_owner, false);
            }
            //等级
            HenpiUtil.getInstance().setUserGradeLevelIcon(mContext, (ImageView) helper.getView(R.id.item_chat_member_level_img), item.level);
            // Glide shows the default avatar when the photo fails to load.
            GlideApp.with(mContext).
                    load(item.imgphoto).
                    error(R.mipmap.avatar_default).
                    into((CircleImageView) helper.getView(R.id.pic));
            // Tapping a row's avatar does nothing when MyApplication.getUnid() matches that row's
            // unid. Otherwise it opens PersonActivity with that unid.
            helper.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    //进入到个人中心
                    if (MyApplication.getUnid().equals(item.unid)) {
                        return;
                    }
                    startActivity(new Intent(mContext, PersonActivity.class).putExtra("unid", item.unid));
                }
            });
            TextView tvAdmin = helper.getView(R.id.tv_button);
            // Both branches below set this button's visibility again, so this first setting is
            // always overridden.
            tvAdmin.setVisibility("yes".equals(item.isOwner) ? View.GONE : View.VISIBLE);
            // In online-list mode the mic button is hidden on every row. The menu icon shows only
            // where the caller may act: an owner on any non-owner row, an admin only on rows that
            // are neither owner nor admin.
            if (isFromOnline) {//从在线名单弹出来的
                helper.setGone(R.id.iv_more, true);
                tvAdmin.setVisibility(View.GONE);
                if (userType == 1) {//房主才能设置管理员
                    if ("yes".equals(item.isOwner)) {
                        helper.setGone(R.id.iv_more, false);
                    } else {
                        helper.setGone(R.id.iv_more, true);
                    }
                } else if (userType == 3) {//管理员不能操作管理员和房主
                    if ("yes".equals(item.isOwner)) {
                        helper.setGone(R.id.iv_more, false);
                    } else if ("yes".equals(item.isAdmin)) {
                        helper.setGone(R.id.iv_more, false);
                    } else {
                        helper.setGone(R.id.iv_more, true);
                    }
                } else {//游客和普通用户不能操作
                    helper.setGone(R.id.iv_more, false);
                }
            } else {//从麦下弹出来的
                // In mic mode the menu is hidden on every row. The mic button is hidden on the
                // owner row and, for an admin caller, on other admins' rows.
                helper.setGone(R.id.iv_more, false);
                if ("yes".equals(item.isOwner)) {
                    tvAdmin.setVisibility(View.GONE);
                } else {
                    if (userType == 3 && "yes".equals(item.isAdmin)) {//管理身份
                        tvAdmin.setVisibility(View.GONE);
                    } else {//房主和其它人
                        tvAdmin.setVisibility(View.VISIBLE);
                        // A member who is already on the mic gets a grey button. Tapping it still
                        // reaches the click handler, which shows an error toast instead of
                        // returning a pick.
                        if ("yes".equals(item.isOnMic)) {//已在麦
                            tvAdmin.setText("已上麦");
                            tvAdmin.setTextColor(0xFF999999);
                            tvAdmin.setBackgroundResource(R.drawable.shape_item_member_onmic);
                        } else {//未在麦
                            tvAdmin.setText("抱TA上麦");
                            tvAdmin.setTextColor(0xFFFF4848);
                            tvAdmin.setBackgroundResource(R.drawable.shape_item_member_t);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a paged list of either fans or followed users, chosen by the "type" extra, and lets the
 * user follow or unfollow each row. init reads the intent extras and the cached UserInfo, wires
 * the adapter and pull-to-refresh, then initdata loads page 1. getData fetches one page and either
 * replaces or appends rows, in both the adapter and the parallel array list. Follow and unfollow
 * change a row's isFri at once and redraw it, then call the server and put the old value back if
 * the call fails or returns a ret other than "0". A success posts an AttenEvent on the default
 * EventBus.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.AttenListAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.entity.AttenListInfo;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 关注粉丝列表 界面
 */

public class AttenFansListActivity extends BaseHeaderActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ly)
    LinearLayout ly;

    /**
     * Holds the loading, empty and content states and is injected into ly in init; it must exist
     * before initdata runs, because initdata calls showLoading.
     */
    StateView stateView;
    private AttenListAdapter attenListAdapter;
    private String name;
    /**
     * type picks both the endpoint and the title; when from is "other", runid is sent as r_unid;
     * unid and api_token go with every page request.
     */
    private String type, from, lasttime, api_token, unid, runid;
    /**
     * 1-based number of the page being requested; reset to 1 on refresh and in initdata, raised on
     * load-more and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Mirrors the adapter's rows in the same order, so a position from the click listeners indexes
     * both; Addatten, Cancelatten and restoreFri edit its entries.
     */
    private ArrayList<AttenListInfo.ListBean> array = new ArrayList<>();


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_attentfans_list;
    }

    @Override
    protected void init() {

        stateView = StateView.inject(ly);

        attenListAdapter = new AttenListAdapter(R.layout.item_attendtion_list, null);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(attenListAdapter);
        attenListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final AttenListInfo.ListBean info = attenListAdapter.getData().get(position);
                if (info == null) return;
                // Rows whose isFri is neither "yes" nor "ishxfri" are followed at once; for the
                // others, CancelAttenDialogFragment must call back before Cancelatten runs.
                if (!"yes".equals(info.isFri) && !"ishxfri".equals(info.isFri)) {
                    Addatten(info.unid, position);
                } else {
                    CancelAttenDialogFragment fragment = CancelAttenDialogFragment.newInstance();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    fragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {

                        @Override
                        public void callback() {
                            // Uses the unid and position captured from the click that opened the
                            // dialog.
                            Cancelatten(info.unid, position);
                        }
                    });
                    fragment.show(transaction, "cancelatten");
                }
            }
        });

        attenListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //非自己，进入个人主页
                if (attenListAdapter.getData().get(position).unid.equals(MyApplication.getUnid())) {
                    return;
                } else {
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("unid", attenListAdapter.getData().get(position).unid);
                    startActivity(intent);
                }
            }
        });

        //刷新数据
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Closes the refresh animation after a 2000 ms delay, whatever the result; the
                // list itself reloads from page 1.
                refreshlayout.finishRefresh(2000);
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances first so getData asks for the next page; onFail steps back, e.g. a
                // failed page 3 leaves page at 2, so the next pull asks for 3 again.
                page++;
                getData();
            }
        });


        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            type = getIntent().getStringExtra("type");
            name = getIntent().getStringExtra("name");
            api_token = getIntent().getStringExtra("api_token");
            unid = getIntent().getStringExtra("unid");
            runid = getIntent().getStringExtra("r_unid");

            // When they are non-empty, the cached user's unid and api_token override the extras;
            // the nickname is used only if no name came with the intent.
            if (null != MyApplication.getUserInfo()) {
                UserInfo info = MyApplication.getUserInfo();
                if (!TextUtils.isEmpty(info.unid)) unid = info.unid;
                if (!TextUtils.isEmpty(info.nickname) && TextUtils.isEmpty(name))
                    name = info.nickname;
                if (!TextUtils.isEmpty(info.api_token)) api_token = info.api_token;
            }
            // Fallbacks so that request parameters and the title never hold null.
            if (unid == null) unid = "0";
            if (api_token == null) api_token = "";
            if (name == null) name = "";
            initdata();
        }
    }


    //添加关注
    private void Addatten(final String runUnid, final int position) {

        // Optimistic update: keep the old isFri, switch the row now, and undo in restoreFri if the
        // server rejects the call. "ishxfriyes" becomes "ishxfri"; any other value becomes "yes".
        final String oldFri = array.get(position).isFri;
        if (array.get(position).isFri.equals("ishxfriyes")) {
            array.get(position).isFri = "ishxfri";
        } else {
            array.get(position).isFri = "yes";
        }

        // Redraws only this row, passing 0 as a payload to the adapter's bind.
        attenListAdapter.notifyItemChanged(position, 0);

        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("r_unid", runUnid);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext, RServices.get(mContext).addAtten(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {

            @Override
            public void onSuccess(BaseEntity result) {
                if (result == null) return;
                // A ret of "0" means success; any other ret rolls the row back to oldFri.
                if ("0".equals(result.getRet())) {
                    showSuccessToast("关注成功");
                    EventBus.getDefault().post(new AttenEvent());
                } else {
                    restoreFri(position, oldFri);
                }
            }

            @Override
            public void onFail(String error) {
                restoreFri(position, oldFri);
            }
        });

    }

    //取消关注
    private void Cancelatten(final String runUnid, final int position) {
        // Mirrors Addatten: "ishxfri" becomes "ishxfriyes", any other value becomes "no", and the
        // old value comes back on failure.
        final String oldFri = array.get(position).isFri;
        if (array.get(position).isFri.equals("ishxfri")) {
            array.get(position).isFri = "ishxfriyes";
        } else {
            array.get(position).isFri = "no";
        }
        attenListAdapter.notifyItemChanged(position, 0);

        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("r_unid", runUnid);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext, RServices.get(mContext).cancelAtten(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {

            @Override
            public void onSuccess(BaseEntity result) {
                if (result == null) return;
                if ("0".equals(result.getRet())) {
                    showSuccessToast("取消成功");
                    EventBus.getDefault().post(new AttenEvent());
                } else {
                    restoreFri(position, oldFri);
                }
            }

            @Override
            public void onFail(String error) {
                restoreFri(position, oldFri);
            }
        });

    }

    /**
     * Writes back the isFri value saved before the request and redraws that row, at the position
     * captured when the row was clicked.
     */
    private void restoreFri(int position, String oldFri) {
        array.get(position).isFri = oldFri;
        attenListAdapter.notifyItemChanged(position, 0);
    }

    /**
     * Full reload from page 1 with the loading state shown; used at start and after returning from
     * another activity.
     */
    private void initdata() {
        page = 1;
        stateView.showLoading();
        getData();
    }


    @Override
    protected void initHeader(TextView mTvTitle, ImageView mIvLeft, ImageView mIvRight) {
        // The title is the name plus a suffix for "粉丝" or "关注"; any other type leaves it unset.
        if (type.equals("粉丝")) {
            mTvTitle.setText(name + "的粉丝");
        } else if (type.equals("关注")) {
            mTvTitle.setText(name + "的关注");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through AttenFansListActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    //刷新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever its request or result code, reloads the list from page 1.
        initdata();
    }

    private void getData() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("unid", unid);
        params.put("api_token", api_token);
        params.put("page", "" + page);

        if (from.equals("other")) {
            params.put("r_unid", runid);
        }
        // "粉丝" requests fans and "关注" requests follows; for any other type, call stays null.
        Call call = null;
        if (type.equals("粉丝")) {
            call = RServices.get(mContext).getFansList(params);
        } else if (type.equals("关注")) {
            call = RServices.get(mContext).getAttenList(params);
        }
        BaseTask<AttenListInfo> task = new BaseTask<>(mContext, call);
        task.handleResponse(new BaseTask.ResponseListener<AttenListInfo>() {
            @Override
            public void onSuccess(AttenListInfo info) {

                // Stops the load-more spinner on every successful response and hands hasNextPage
                // to HenpiUtil along with the layout.
                smartRefreshLayout.finishLoadMore();
                stateView.showContent();
                if (info != null)
                    HenpiUtil.getInstance().dealWithLoadMore(smartRefreshLayout, info.hasNextPage);
                // Page 1 replaces both array and the adapter data, or shows the empty view if no
                // rows came back; later pages append to both, which keeps their positions aligned.
                if (page == 1) {
                    if (info == null || info.list == null || info.list.size() == 0) {
                        //显示空页面
                        showEp();
                        return;
                    }
                    array.clear();
                    array.addAll(info.list);
                    attenListAdapter.setNewData(info.list);
                } else if (info != null && info.list != null) {
                    array.addAll(info.list);
                    attenListAdapter.addData(info.list);
                }
            }

            @Override
            public void onFail() {
                smartRefreshLayout.finishLoadMore();
                // A failed first page shows the empty view with a retry; a failed later page steps
                // page back so the same page is requested next time.
                if (page == 1) {
                    //显示空页面
                    showEp();
                } else {
                    page--;
                }
            }
        });
    }

    public void showEp() {
        stateView.setEmptyResource(R.layout.no_data_center);
        // Retry reloads whatever page holds, which after a first-page failure is still 1.
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                stateView.showLoading();
                getData();
            }
        });
    }


}

/*
 * Shows the emoji packages as a three-column grid with pull-to-refresh, and lets the user buy a
 * paid package after a balance check and a confirmation dialog. init sets up the list and then
 * calls getData, which fetches the package list and replaces the adapter's data. Each network call
 * here, whether it succeeds or fails, ends by calling getData again, so the grid is reloaded after
 * every buy or update. The swipe spinner is stopped only in getData's callbacks.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.EmojiListAdapter;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.EmojiPackageEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;

import java.util.HashMap;
import java.util.List;

/***************************************************************************
 *
 * 表情包列表
 ****************************************************************************/
public class EmojiPackageActivity extends BaseHeaderActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Its refresh listener is this activity, so each pull calls onRefresh and reloads the whole
     * list.
     */
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler) RecyclerView mRecycler;

    private EmojiListAdapter mAdapter;

    @Override
    protected void initHeader(TextView textView, ImageView imageView, ImageView imageView1) {
        textView.setText("表情包");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_emoji_package;
    }

    @Override
    protected void init() {
        initRecycles();
        getData();
    }

    /**
     * Binds the refresh listener and the grid adapter, and handles taps. A tap acts only on a
     * package whose isneedsf is exactly "yes" and only for a logged-in user; other taps do
     * nothing.
     */
    private void initRecycles() {
        swipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new EmojiListAdapter(R.layout.item_emoji_list, null);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, final int position) {
                List<EmojiPackageEntity.ListBean> dates = adapter.getData();
                // The guard skips taps while the list is empty; position indexes the adapter's
                // current data.
                if (null != dates && dates.size() > 0){
                    final EmojiPackageEntity.ListBean dataBean = dates.get(position);
                    if (null == dataBean.getIsneedsf() || !dataBean.getIsneedsf().equals("yes"))
                        return;
                    if (!IsLogined.isLogined(mActivity))
                        return;
                    // Both values are parsed as decimal integers, and a non-numeric value throws
                    // NumberFormatException. Example: money "50" and sfbi "80" gives 50 < 80, so
                    // the recharge prompt opens. Money "100" passes and the purchase confirmation
                    // is shown instead.
                    if (Integer.parseInt(MyApplication.getUserInfo().money) < Integer.parseInt(dataBean.getSfbi())) {
                        DialogAlert.showDialog(EmojiPackageActivity.this, "您的皮蛋不够了，要充值吗？", new DialogAlert.OnOkListener() {
                            @Override
                            public void OnOkClick() {
                                mContext.startActivity(new Intent(mContext, RechargeListActivity.class));
                            }
                        });
                        return;
                    }
                    DialogAlert.showDialog(EmojiPackageActivity.this, "确认购买表情包吗？", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            buyFaceImg(dataBean.getId());
                        }
                    });
                    return;
                }
            }
        });
    }

    /**
     * Sends eid as mr_biaoqing through the user-info update, then reloads the list whether the
     * call succeeds or fails.
     */
    public void checkFaceImg(String eid) {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(this);
        params.put("mr_biaoqing", eid);
        new BaseTask<>(mContext, RServices.get(mContext).updateUserInfo(params))
                .handleResponse(new BaseTask.ResponseListener<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        getData();
                    }
                    @Override
                    public void onFail() {
                        getData();
                    }
                });
    }

    /**
     * Buys the package with the given etid, then reloads the list on both outcomes, so the grid
     * reflects the new state either way.
     */
    private void buyFaceImg(String etid) {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(EmojiPackageActivity.this);
        params.put("etid", etid);
        new BaseTask<>(EmojiPackageActivity.this, RServices.get(EmojiPackageActivity.this).buyFace(params))
                .handleResponse(new BaseTask.ResponseListener<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        getData();
                    }
                    @Override
                    public void onFail() {
                        getData();
                    }
                });
    }


    /**
     * Replaces the grid's whole data set with the returned list rather than appending, so repeated
     * refreshes never duplicate items.
     */
    public void getData() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(EmojiPackageActivity.this);
        new BaseTask<>(EmojiPackageActivity.this, RServices.get(EmojiPackageActivity.this).getFaceType(params))
                .handleResponse(new BaseTask.ResponseListener<EmojiPackageEntity>() {
                    @Override
                    public void onSuccess(EmojiPackageEntity bean) {
                        mAdapter.setNewData(bean.getList());
                        // The null check means the spinner is left alone whenever the bound field
                        // is null.
                        if (null != swipeRefreshLayout)
                            swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFail() {
                        if (null != swipeRefreshLayout)
                            swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getData();
    }


}

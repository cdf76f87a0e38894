/*
 * Lists gift records page by page with pull-to-refresh and load-more, and shows the total gift
 * count above the list. Both gestures adjust mPage and call getData. Its success callback uses
 * mPage == 1 to choose between replacing and appending rows, and its failure callback undoes a
 * load-more's page step. MyAdapter fills each row and resolves the gift picture by resource name
 * through getRes.
 */
package com.ralderex.mosheng.activity;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.ArrayMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.MyGiftData;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyGiftActivity extends BaseHeaderActivity {

    @BindView(R.id.recycler)
    RecyclerView             mRecycler;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout       mSmartRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout              mFrameLayout;
    @BindView(R.id.tv_total)
    TextView                 mTvTotal;
    /**
     * A 1-based page number that also decides in onSuccess whether the result replaces the list or
     * extends it.
     */
    private int              mPage    = 1;
    private MyAdapter        mMyAdapter;

    @Override
    protected void initHeader(TextView headerView, ImageView backImageView, ImageView infoImageView) {
        headerView.setText("赠送记录");
    }

    @Override
    protected void init() {
        initRecycles();
    }

    /**
     * Sets up the list, the empty view and both gesture listeners, then requests page 1 right
     * away.
     */
    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mMyAdapter = new MyAdapter(null);
        mRecycler.setAdapter(mMyAdapter);
        mMyAdapter.setEmptyView(new BaseEmptyView(mContext, "你暂时还没收到礼物..."));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPage++;
                getData();
            }
        });

        getData();
    }

    private void getData() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("page", String.valueOf(mPage));
        new BaseTask<MyGiftData>(mContext, RServices.get(this).getMyGifts(params)).handleErroResponse(new BaseTask.ResponseErroListener<MyGiftData>() {
            @Override
            public void onSuccess(MyGiftData myGiftData) {
                // Page 1 replaces the data and ends the refresh, while later pages append and end
                // load-more. The total is rendered as HTML with the number inside a colored font
                // tag, so a totalNum of 5 reads 礼物总数量5件 with the 5 colored.
                if (mPage == 1) {
                    mMyAdapter.setNewData(myGiftData.list);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                    mMyAdapter.addData(myGiftData.list);
                }
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, myGiftData.hasNextPage);
                mTvTotal.setText(Html.fromHtml("礼物总数量" + "<font color='#FF1340'>" + myGiftData.totalNum + "</font>" + "件"));
            }

            // mPage is never rolled back below 1: after a failed load-more from page 2 to 3, it
            // returns to 2. Both finish calls run since either gesture may be pending.
            @Override
            public void onFail(String msg) {
                showErrorToast(msg);
                if (mPage > 1) {
                    mPage--;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_gift;
    }

    /**
     * Binds one gift record to a row. Any sextype other than "man", including null, shows the
     * woman icon, and a num of 3 is written as (x3).
     */
    private class MyAdapter extends CZBaseQucikAdapter<MyGiftData.ListBean> {

        public MyAdapter(List<MyGiftData.ListBean> data) {
            super(R.layout.item_my_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyGiftData.ListBean item) {
            helper.setText(R.id.tv_name, item.nickname)
                    .setImageResource(R.id.iv_gender, "man".equals(item.sextype) ? R.mipmap.ic_man : R.mipmap.ic_woman)
                    .setText(R.id.tv_time, item.adate + "  赠送")
                    .setImageBitmap(R.id.iv_gift, getRes("gift_" + item.gift_id))
                    .setText(R.id.tv_count, "(x" + item.num + ")");
            // The avatar loads asynchronously, with avatar_default shown as the placeholder.
            GlideApp.with(mContext).load(item.imgphoto).placeholder(R.mipmap.avatar_default)
                    .into((CircleImageView) helper.getView(R.id.iv_pic));
        }
    }

    /**
     * 获取res资源
     */
    public Bitmap getRes(String name){
        // Looks the name up among the app's mipmap resources; for example, gift_id 7 gives the
        // name gift_7. getIdentifier returns 0 when no such resource exists.
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int resID = getResources().getIdentifier(name, "mipmap", appInfo.packageName);
        return BitmapFactory.decodeResource(getResources(),resID);
    }

}

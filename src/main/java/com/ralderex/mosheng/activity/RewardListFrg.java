/*
 * Shows one id's reward list, with a header block for a user when the server sends one.
 * newInstance stores the id in the arguments, and init reads it back into fid after wiring the
 * adapter. loadData and the empty-state retry both show the loading state and call getData.
 * getData sends fid to the reward-list service and fills either the header and list or the empty
 * layout.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.RewardListAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.RewardListInfo;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.BaseEmptyView;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class RewardListFrg
        extends BaseFragmentV2 {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ly)
    LinearLayout ly;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.ic_userpic)
    CircleImageView icUserpic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.rl_wsb)
    RelativeLayout rlWsb;

    /**
     * Created with null data, so it starts with no rows and shows its empty view until getData's
     * success hands it a list.
     */
    private RewardListAdapter madapter;
    /**
     * Read from the "id" argument and sent as "fid"; it stays null if the fragment has no
     * arguments.
     */
    private String fid;
    /**
     * Created in init by injecting over ly; it switches that area between the loading, empty and
     * content states.
     */
    StateView stateView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_reward_list;
    }

    /**
     * Stores the id under "id", the key init reads back into fid.
     */
    public static RewardListFrg newInstance(String id) {
        RewardListFrg frg = new RewardListFrg();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected void init() {
        stateView = StateView.inject(ly);

        madapter = new RewardListAdapter(null);
        // Shown by the adapter whenever it holds no rows, which is also its state before the first
        // response.
        madapter.setEmptyView(new BaseEmptyView(mContext, ""));
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                RewardListInfo.ListBean listBean = madapter.getData().get(i);
                String unid = listBean.unid;
                // Tapping your own entry does nothing; any other user's entry opens PersonActivity
                // with that user's unid.
                if (!unid.equals(MyApplication.getUnid())) {
                    startActivity(new Intent(mContext, PersonActivity.class)
                            .putExtra("unid", unid)
                    );
                }
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(madapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                fid = bundle.getString("id");
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void loadData() {
        stateView.showLoading();
        getData();
    }

    /**
     * Swaps the empty state to the no_data_center layout and wires its retry to the same
     * loading-then-fetch path as loadData.
     */
    public void showEp() {
        stateView.setEmptyResource(R.layout.no_data_center);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                stateView.showLoading();
                getData();
            }
        });
    }

    private void getData() {
        // Starts from the common request parameters and adds only fid; this list has no page
        // parameter.
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("fid", fid);
        BaseTask<RewardListInfo> task = new BaseTask<>(mContext, RServices.get(mContext).getRewardList(map));
        task.handleErroResponse(new BaseTask.ResponseErroListener<RewardListInfo>() {
            @Override
            public void onSuccess(RewardListInfo result) {
                // Content is shown first, so a null result or list then replaces it with the empty
                // layout.
                stateView.showContent();

                if (result == null || result.list == null) {
                    showEp();
                    return;
                }
                // The header is shown only when the response carries a user. It is hidden
                // otherwise, so a header from an earlier response does not linger.
                if (result.user != null) {
                    rlWsb.setVisibility(View.VISIBLE);
                    tvName.setText(result.user.nickname);
                    tvMoney.setText(result.user.paymoney);
                    // Any exception from the image loads is swallowed; a failed load falls back to
                    // the given error drawables.
                    try {
                        GlideApp.with(mContext).asBitmap().load(result.user.imgphoto).dontAnimate().error(R.mipmap.avatar_default).into(icUserpic);
                        GlideApp.with(mContext).asBitmap().load(result.user.img).dontAnimate().error(R.mipmap.icon_pd).into(ivImg);
                    } catch (Exception ignored) {
                    }
                } else {
                    rlWsb.setVisibility(View.GONE);
                }
                // Replaces the whole list, because every response carries the full set.
                madapter.setNewData(result.list);
            }

            @Override
            public void onFail(String erromsg) {
                // A failed request shows the same empty layout with retry as a null list.
                showEp();
            }

        });
    }

}

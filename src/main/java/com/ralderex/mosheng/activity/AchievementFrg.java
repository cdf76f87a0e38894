/*
 * Shows the user's achievement list and coin balance, and lets the user claim the reward of a
 * finished achievement. init starts the list request and sets up the RecyclerView, whose adapter
 * draws each row from mData. A successful list response fills the balance and hint texts, replaces
 * mData and hands it to the adapter. Tapping a row's state button sends a claim request with that
 * row's id, but only for a finished, still claimable row; a successful claim marks the row as
 * claimed and redraws it. The click handler, both network callbacks and the adapter share mData,
 * so a click position indexes the same list.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.AchievementEntity;
import com.ralderex.mosheng.entity.EreyDay;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.WebImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AchievementFrg extends BaseFragmentV2 {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ly_titleft)
    LinearLayout lyTitleft;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    View view;
    Unbinder unbinder;

    private Context mContext;
    private ArrayList<EreyDay.ListBean> mData;
    private MyAdapter adapter;

    private LinearLayoutManager mLayoutManager;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_achievement;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void init() {
        getCJData();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        adapter = new MyAdapter(R.layout.achievement_item, mData);
        rvTaskList.setLayoutManager(mLayoutManager);
        rvTaskList.setNestedScrollingEnabled(false);
        rvTaskList.setAdapter(adapter);

        // 领取
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // iswc 是否完成 yes / no
                // isneedget 是否可领取  yes / no
                if (mData.get(position).getIswc() != null &&
                        mData.get(position).getIswc().equals("yes") && mData.get(position).getIsneedget().equals("yes")) {
                    getCJ(mData.get(position).getId(), position);
                }
            }
        });
    }

    /**
     * 成就
     */
    private void getCJData() {
        HashMap<String, String> postHashMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<EreyDay>(mContext, RServices.get(mContext).achievement(postHashMap))
                .handleResponse(new BaseTask.ResponseListener<EreyDay>() {
                    @Override
                    public void onSuccess(EreyDay mEreyDay) {
                        if (mEreyDay == null) {
                            return;
                        }
                        // 活动币
                        tvMoney.setText(mEreyDay.getHdbi());
                        // Comparing from the literal side means a null balance picks the
                        // encouraging message instead of throwing; only the exact string "0"
                        // selects the empty-balance message.
                        if ("0".equals(mEreyDay.getHdbi())) {
                            tvMsg.setText("太可怜了 快去做任务吧");
                        } else {
                            tvMsg.setText("多多做任务 赢取奖励哦");
                        }
                        mData = mEreyDay.getList();
                        adapter.setNewData(mData);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * 领取
     */
    private void getCJ(String cjid, int pos) {
        HashMap<String, String> postHashMap = HttpParams.getRequestNetHashMap(mContext);
        // cjid carries the tapped row's achievement id on top of the common request fields.
        postHashMap.put("cjid", cjid);
        new BaseTask<AchievementEntity>(mContext, RServices.get(mContext).getachievement(postHashMap))
                .handleResponse(new BaseTask.ResponseListener<AchievementEntity>() {
                    @Override
                    public void onSuccess(AchievementEntity mAchievementEntity) {

                        // pos was captured at click time, so this updates whatever row sits at
                        // that index of mData when the response arrives; with isneedget set to
                        // "no" the row shows as claimed and further taps on it are ignored.
                        mData.get(pos).setIswc("yes");
                        mData.get(pos).setIsneedget("no");
                        // Passing the same list again makes every row run convert again, which is
                        // how the state button switches to the claimed label.
                        adapter.setNewData(mData);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    /**
     * 登录成功之后 更新数据用
     **/
    public void setNewData() {
        // Refetches the whole list and the balance; the host activity calls this after a
        // successful login.
        getCJData();
    }

    public class MyAdapter extends CZBaseQucikAdapter<EreyDay.ListBean> {

        public MyAdapter(int layoutResId, List<EreyDay.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EreyDay.ListBean item) {
            // Finished rows get the dark title color 0xFF333333 and all others the grey
            // 0xFF999999; clicks on the state button go to the fragment's item-child listener.
            helper.setText(R.id.tv_title, item.getTitle())
                    .setTextColor(R.id.tv_title, item.getIswc() != null && item.getIswc().equals("yes")
                            ? 0xFF333333 : 0xFF999999)
                    .setText(R.id.tv_content, item.getInfo())
                    .setText(R.id.tv_reward, "+" + item.getReward())
                    .addOnClickListener(R.id.tv_state);
            WebImageView mIv = (WebImageView) helper.getView(R.id.iv_icon1);
            mIv.setImageUrl(item.getImgjinbi());

            // The layout's own state style is kept on first bind and restored before each bind.
            TextView tvState = (TextView) helper.getView(R.id.tv_state);
            if (tvState.getTag() == null) {
                // The tag is written only while it is empty, so it captures the layout's style
                // before this code has changed it. Without the restore, a recycled view once
                // styled as claimable would keep its orange text and bg_statebtn2 background when
                // bound to a claimed or unfinished row.
                tvState.setTag(new Object[]{tvState.getTextColors(), tvState.getBackground()});
            }
            Object[] stateStyle = (Object[]) tvState.getTag();
            tvState.setTextColor((ColorStateList) stateStyle[0]);
            tvState.setBackgroundDrawable((Drawable) stateStyle[1]);

            // The label follows iswc and isneedget: "yes" and "yes" gives the claim label in
            // orange on bg_statebtn2, "yes" and "no" gives the claimed label, and any other
            // non-null iswc gives the unfinished label, the last two in the restored layout style.
            if (item.getIswc() != null) {
                String state = "未完成";
                if (item.getIswc().equals("yes") && item.getIsneedget().equals("yes")) {
                    // 领取
                    state = "领取";
                    helper.setTextColor(R.id.tv_state, Color.parseColor("#ff8a43"));
                    helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_statebtn2);
                } else if (item.getIswc().equals("yes") && item.getIsneedget().equals("no")){
                    // 已领取
                    state = "已领取";
                }
                helper.setText(R.id.tv_state, state);
            }
        }
    }

}

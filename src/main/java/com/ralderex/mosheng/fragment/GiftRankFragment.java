/*
 * Shows a room's ranking on one of two boards, picked by the TYPE argument, for a week or month
 * period picked with a radio group. init reads the room id and type, wires the radio group and
 * sets up the list. loadData and every radio change call getData, which posts roomNo and peroid to
 * one of two endpoints and hands the result to initDatas. initDatas fills three fixed podium slots
 * through setRankInfo and gives the entries from the fourth onward to MyAdapter, whose rows open
 * that user's profile when tapped.
 */
package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RoomRankData;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GiftRankFragment extends BaseFragmentV2 implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_rank)
    RadioGroup mRgRank;
    @BindView(R.id.iv_avatar2)
    CircleImageView mIvAvatar2;
    @BindView(R.id.iv_pic_tag2)
    ImageView mIvPicTag2;
    @BindView(R.id.iv_avatar1)
    CircleImageView mIvAvatar1;
    @BindView(R.id.iv_pic_tag1)
    ImageView mIvPicTag1;
    @BindView(R.id.iv_avatar3)
    CircleImageView mIvAvatar3;
    @BindView(R.id.iv_pic_tag3)
    ImageView mIvPicTag3;
    @BindView(R.id.tv_name2)
    TextView mTvName2;
    @BindView(R.id.tv_name3)
    TextView mTvName3;
    @BindView(R.id.gift_rank_1_grade_level_img)
    ImageView mUser1GradeImg;
    @BindView(R.id.gift_rank_2_grade_level_img)
    ImageView mUser2GradeImg;
    @BindView(R.id.gift_rank_3_grade_level_img)
    ImageView mUser3GradeImg;

    @BindView(R.id.tv_count2)
    TextView mTvCount2;
    @BindView(R.id.tv_name1)
    TextView mTvName1;
    @BindView(R.id.tv_count1)
    TextView mTvCount1;
    @BindView(R.id.tv_count3)
    TextView mTvCount3;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.rl_top)
    LinearLayout mRlTop;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Room number read from the ROOM_ID argument and sent as roomNo on every request.
     */
    private String mRoomNo;
    /**
     * Period key sent with each request; onCheckedChanged sets it to week or month before
     * refetching, and it starts as week.
     */
    private String peroid = "week";
    /**
     * Board selector: 1 picks getCharmRank and the 魅力值 label, any other value picks
     * getGongxianRank and the 贡献值 label; it defaults to 1 when TYPE is absent.
     */
    private int mType;

    /**
     * Holds only the entries ranked fourth and lower; the top three go to the fixed podium views.
     */
    private MyAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_gift_rank;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments, since a null bundle makes this line throw;
        // a missing ROOM_ID leaves mRoomNo null.
        mRoomNo = bundle.getString("ROOM_ID");
        mType = bundle.getInt("TYPE", 1);
        // The StateView inside mFrameLayout supplies the loading, content and empty states that
        // loadData and the getData callbacks switch between, so it must exist before any fetch.
        mStateView = StateView.inject(mFrameLayout);
        // The listener is attached before check so that, if check changes the selection,
        // onCheckedChanged runs and fetches the week board.
        mRgRank.setOnCheckedChangeListener(this);
        mRgRank.check(R.id.rb_week);

        initRecycles();
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false));
        mRecycler.addItemDecoration(new SpaceItemDecoration(1));
        // Starts with no data; initDatas supplies rows only when the server returns more than
        // three entries.
        mAdapter = new MyAdapter(null);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's own data, which starts at rank four, not the full
            // server list.
            RoomRankData.ListBean bean = mAdapter.getData().get(position);
            // Tapping your own entry does nothing; any other entry opens PersonActivity with that
            // entry's unid.
            if (MyApplication.getUnid().equals(bean.unid)) return;
            startActivity(new Intent(mContext, PersonActivity.class).putExtra("unid", bean.unid));
        });
    }

    @Override
    protected void loadData() {
        // The loading state stays until one of the getData callbacks replaces it with content or
        // the empty view.
        mStateView.showLoading();
        getData();
    }

    private void getData() {
        // Starts from the shared request parameters from HttpParams and adds the room and period
        // on top.
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("roomNo", mRoomNo);
        map.put("peroid", peroid);
        // The two branches differ only in the endpoint called; both callbacks behave the same.
        if (mType == 1) {
            new BaseTask<RoomRankData>(mContext, RServices.get(mContext).getCharmRank(map))
                    .handleErroResponse(new BaseTask.ResponseErroListener<RoomRankData>() {
                        @Override
                        public void onSuccess(RoomRankData data) {
                            mStateView.showContent();
                            initDatas(data);
                        }

                        @Override
                        public void onFail(String msg) {
                            showErrorToast(msg);
                            // The retry callback calls getData directly, so no loading state is
                            // shown while the retry runs.
                            mStateView.showEmptyV2(new StateView.Refresh() {
                                @Override
                                public void RefreshData() {
                                    getData();
                                }
                            });
                        }
                    });
        } else {
            new BaseTask<RoomRankData>(mContext, RServices.get(mContext).getGongxianRank(map))
                    .handleErroResponse(new BaseTask.ResponseErroListener<RoomRankData>() {
                        @Override
                        public void onSuccess(RoomRankData data) {
                            mStateView.showContent();
                            initDatas(data);
                        }

                        @Override
                        public void onFail(String msg) {
                            showErrorToast(msg);
                            mStateView.showEmptyV2(new StateView.Refresh() {
                                @Override
                                public void RefreshData() {
                                    getData();
                                }
                            });
                        }
                    });
        }
    }

    private void initDatas(RoomRankData data) {
        // data itself is assumed non-null; a null or empty list hides the podium, shows the empty
        // view and clears the adapter so rows from an earlier fetch disappear.
        if (data.list == null || data.list.size() == 0) {
            mRlTop.setVisibility(View.GONE);
            mRecycler.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mAdapter.setNewData(null);
            return;
        }
        // With one or more entries the podium shows, and the list stays hidden unless there are
        // more than three entries.
        mRlTop.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.GONE);
        // Slots without an entry are reset to a placeholder avatar, empty text, a hidden tag and
        // no grade icon, so values left from an earlier fetch do not linger after switching
        // period.
        if (data.list.size() == 1) {
            setRankInfo(data.list.get(0), mIvAvatar1, mTvName1, mTvCount1, mIvPicTag1, mUser1GradeImg);
            mTvName2.setText("");
            mTvName3.setText("");
            mTvCount2.setText("");
            mTvCount3.setText("");
            mIvAvatar2.setImageResource(R.mipmap.sort_empty);
            mIvAvatar3.setImageResource(R.mipmap.sort_empty);
            mIvPicTag2.setVisibility(View.GONE);
            mIvPicTag3.setVisibility(View.GONE);
            mUser2GradeImg.setImageDrawable(null);
            mUser3GradeImg.setImageDrawable(null);
        } else if (data.list.size() == 2) {
            setRankInfo(data.list.get(0), mIvAvatar1, mTvName1, mTvCount1, mIvPicTag1, mUser1GradeImg);
            setRankInfo(data.list.get(1), mIvAvatar2, mTvName2, mTvCount2, mIvPicTag2, mUser2GradeImg);
            mIvPicTag3.setVisibility(View.GONE);
            mTvName3.setText("");
            mTvCount3.setText("");
            mIvAvatar3.setImageResource(R.mipmap.sort_empty);
            mUser3GradeImg.setImageDrawable(null);
        } else if (data.list.size() == 3) {
            setRankInfo(data.list.get(0), mIvAvatar1, mTvName1, mTvCount1, mIvPicTag1, mUser1GradeImg);
            setRankInfo(data.list.get(1), mIvAvatar2, mTvName2, mTvCount2, mIvPicTag2, mUser2GradeImg);
            setRankInfo(data.list.get(2), mIvAvatar3, mTvName3, mTvCount3, mIvPicTag3, mUser3GradeImg);
        } else {
            setRankInfo(data.list.get(0), mIvAvatar1, mTvName1, mTvCount1, mIvPicTag1, mUser1GradeImg);
            setRankInfo(data.list.get(1), mIvAvatar2, mTvName2, mTvCount2, mIvPicTag2, mUser2GradeImg);
            setRankInfo(data.list.get(2), mIvAvatar3, mTvName3, mTvCount3, mIvPicTag3, mUser3GradeImg);
            mRecycler.setVisibility(View.VISIBLE);
            List<RoomRankData.ListBean> temp = new ArrayList<>();
            // The adapter gets a subList view of this private copy rather than of data.list.
            temp.addAll(data.list);
            List<RoomRankData.ListBean> beanList = temp.subList(3, temp.size());
            mAdapter.setNewData(beanList);
        }
    }

    private void setRankInfo(RoomRankData.ListBean bean, ImageView ivAvatar, TextView tvName,
                             TextView tvCount, ImageView ivPicTag, ImageView ivGradeImg) {
        // The grade icon is chosen from levelId by HenpiUtil.
        HenpiUtil.getInstance().setUserGradeLevelIcon(mContext, ivGradeImg, bean.levelId);
        // Any exception thrown while starting the image load is swallowed so the name, count and
        // tag below are still filled; a failed load shows the default avatar.
        try {
            GlideApp.with(mContext).load(bean.imgphoto).error(R.mipmap.avatar_default).into(ivAvatar);
        } catch (Exception ignored) {
        }
        tvName.setText(bean.nickname);
        // For example money 120 on board type 1 gives "120 魅力值".
        tvCount.setText(bean.money + (mType == 1 ? " 魅力值" : " 贡献值"));
        // Only addv equal to 1 shows the tag; hiding it otherwise also clears a tag shown for an
        // earlier entry in this slot.
        if (bean.addv == 1) {
            ivPicTag.setVisibility(View.VISIBLE);
        } else {
            ivPicTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_week selects the month period.
        if (checkedId == R.id.rb_week) {
            peroid = "week";
        } else {
            peroid = "month";
        }
        // Refetches without showing loading, so the old ranking stays on screen until the callback
        // replaces it.
        getData();
    }

    /**
     * Rows for rank four and lower, bound to item_room_rank.
     */
    private class MyAdapter extends CZBaseQucikAdapter<RoomRankData.ListBean> {
        public MyAdapter(List<RoomRankData.ListBean> data) {
            super(R.layout.item_room_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomRankData.ListBean item) {
            // The first row has adapter position 0 and shows 4. A sextype of exactly "man" gets
            // the man icon, and any other value, null included, gets the woman icon.
            helper.setText(R.id.tv_pos, "" + (helper.getAdapterPosition() + 4))
                    .setText(R.id.tv_name, item.nickname)
                    .setImageResource(R.id.iv_gender, "man".equals(item.sextype) ? R.mipmap.ic_man :
                            R.mipmap.ic_woman)
                    .setText(R.id.tv_money, item.money + " " + (mType == 1 ? " 魅力值" : " 贡献值"));
            GlideApp.with(mContext).load(item.imgphoto).error(R.mipmap.avatar_default)
                    .into((CircleImageView) helper.getView(R.id.pic));
            HenpiUtil.getInstance().setUserGradeLevelIcon(mContext,
                    (ImageView) helper.getView(R.id.gift_rank_grade_level_img), item.levelId);

        }
    }
}

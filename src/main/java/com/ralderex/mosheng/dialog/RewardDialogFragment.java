/*
 * Shows a bottom-sheet dialog for tipping a user a chosen amount. init reads the target id,
 * nickname, cover image, info text and a RewardEntity from the arguments, builds the horizontal
 * amount list, then fills in the balance, the tipper count and up to three tipper avatars. Tapping
 * an amount moves the selected flag to that item and stores its money in mMoney, which reward()
 * sends with the target id once the user confirms. On success the dialog closes, posts
 * RewardSuccess and opens the success screen. A wallet visit returns through onActivityResult with
 * code 200 to refresh the balance.
 */
package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.RewardListActivity;
import com.ralderex.mosheng.activity.RewardSuccessActivity;
import com.ralderex.mosheng.activity.WalletActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.adapter.RewardDialogAdapter;
import com.ralderex.mosheng.base.BaseDialogFragment;
import com.ralderex.mosheng.entity.RewardEntity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.event.RewardSuccess;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 打赏弹框
 */
public class RewardDialogFragment extends BaseDialogFragment {

    /**
     * RewardDialogFragment_ViewBinding assigns these view fields and sets them back to null in
     * unbind, so code that may run after unbind must check them, as onActivityResult does for
     * mTvMoney.
     */
    @BindView(R.id.recycler)
    RecyclerView          mRecycler;
    @BindView(R.id.tv_money)
    TextView              mTvMoney;
    @BindView(R.id.tv_explain)
    TextView              mTvExplain;
    @BindView(R.id.tv_num)
    TextView              mTvNum;
    @BindView(R.id.iv_3)
    CircleImageView       mIv3;
    @BindView(R.id.ic_2)
    CircleImageView       mIc2;
    @BindView(R.id.ic_1)
    CircleImageView       mIc1;
    /**
     * Set in onAttach. reward(), onViewClicked and DialogAlert cast it to Activity, so the host
     * must be an Activity.
     */
    private Context          mContext;
    private RewardDialogAdapter mAdapter;
    /**
     * Makes the default-selection pass in initData run only once per instance; later calls keep
     * the selected flags already on the list.
     */
    boolean isFirstLoad = true;

    private RewardEntity mData;
    private String       mId;
    private String       mSharurl;
    private String       mNickName;
    /**
     * Money string of the selected item. It is sent as the "money" request parameter and passed as
     * MONEY to the success screen.
     */
    private String       mMoney;
    private String       img;
    private String       mInfo;

    /**
     * Also sets the bottom slide animation on the dialog window, so getDialog() must already exist
     * when the base class asks for the layout.
     */
    @Override
    protected int getLayoutRes() {
        Dialog dialog = getDialog();
        dialog.getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.layout_dialog_reward;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // mData comes only from the "BEAN" parcelable, and initData dereferences it without a
        // check, so callers must always supply it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mId = arguments.getString("unid");
            mNickName = arguments.getString("NICKNAME");
            img = arguments.getString("COVER_IMG");
            mInfo = arguments.getString("INFO");
            mData = arguments.getParcelable("BEAN");
        }
        // initView must run first because initData passes the list to mAdapter, which initView
        // creates.
        initView();
        initData();
    }

    /**
     * Picks the starting amount. If any items arrive flagged, the last flagged one wins: with
     * index 0 and index 2 both selected, mMoney becomes list[2].money. If none is flagged, the
     * second item is marked and used, so the list must then hold at least two entries.
     */
    private void initData() {
        if (isFirstLoad) {
            boolean f = false;
            for (int i = 0; i < mData.list.size(); i++) {
                if (mData.list.get(i).selected) {
                    f = true;
                    mMoney = mData.list.get(i).money;
                }
            }
            // nothing preselected: default to the second amount
            if (!f) {
                mData.list.get(1).selected = true;
                mMoney = mData.list.get(1).money;
            }
            isFirstLoad = false;
        }
        mAdapter.setNewData(mData.list);
        // The balance is shown in red, followed by the unit text. onActivityResult repeats the
        // same markup after a wallet visit.
        mTvMoney.setText(Html.fromHtml("<font color='#EC1F2E'>" + mData.money + "</font> 皮蛋 >"));
        mSharurl = mData.sharurl;
        mTvNum.setText(Html.fromHtml("已有<font color='#ec1f2e'>" + mData.count + "人</font>为TA打赏"));
        if (mData.dslist != null) {
            List<RewardEntity.DslistBean> dslist = mData.dslist;
            // Fills the avatar slots in order: one tipper loads mIc1 only, two load mIc1 and mIc2,
            // and three or more load the first three. Any exception is swallowed, leaving the
            // remaining slots unloaded.
            if (dslist.size() > 0) try {
                if (dslist.size() == 1) {
                    GlideApp.with(getContext()).load(dslist.get(0).imgphoto).into(mIc1);
                } else if (dslist.size() == 2) {
                    GlideApp.with(getContext()).load(dslist.get(0).imgphoto).into(mIc1);
                    GlideApp.with(getContext()).load(dslist.get(1).imgphoto).into(mIc2);
                } else {
                    GlideApp.with(getContext()).load(dslist.get(0).imgphoto).into(mIc1);
                    GlideApp.with(getContext()).load(dslist.get(1).imgphoto).into(mIc2);
                    GlideApp.with(getContext()).load(dslist.get(2).imgphoto).into(mIv3);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Index of the last accepted tap. Only the click listener writes it.
     */
    private int selectPos = 0;

    private void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data; initData supplies the list through setNewData.
        mAdapter = new RewardDialogAdapter(null);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped item selected and clears the flag on every other item, then
                // redraws. Tapping index 2 of four items leaves only item 2 selected and sets
                // mMoney to its money.
                List<RewardEntity.ListBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        // An item with id "1000" and num 0 cannot be chosen. The method returns
                        // before notifyDataSetChanged and before mMoney changes, so the previous
                        // amount is still the one sent.
                        if ("1000".equals(list.get(position).id) && list.get(position).num == 0) return;
                        list.get(i).selected = true;
                        selectPos = position;
                    } else {
                        list.get(i).selected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
                mMoney = list.get(position).money;
            }
        });
        mTvExplain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Window attributes are applied in onStart, once the dialog window exists. The sheet sits at
     * the bottom, fills the width, and has a transparent background so the layout's own shape
     * shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.iv_close, R.id.tv_reward_list, R.id.tv_reward, R.id.tv_explain, R.id.tv_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Opens the reward list for the same target, passed under the key "id".
            case R.id.tv_reward_list:
                Intent intent = new Intent(mContext, RewardListActivity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
            case R.id.tv_reward:
                reward();
                break;
            case R.id.tv_explain:
                if (mData == null | mData.smmurl == null) return;
                Intent intent1 = new Intent(mContext, WebViewAct.class);
                intent1.putExtra("webUrl", mData.smmurl);
                startActivity(intent1);
                break;
            case R.id.tv_money:
                // Returns if the user is not logged in. The fragment's own startActivityForResult
                // is used so that request code 200 comes back to this fragment's onActivityResult.
                if (!IsLogined.isLogined(((Activity) mContext))) return;
                startActivityForResult(new Intent(mContext, WalletActivity.class), 200);
                break;
        }
    }

    /**
     * Sends nothing until the user confirms in DialogAlert. The request takes HttpParams' base map
     * and adds fid (the target id) and money (the selected amount).
     */
    private void reward() {
        DialogAlert.showDialog(((Activity) mContext), "确认打赏该用户吗?", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                ArrayMap<String, String> mRequesParams = HttpParams.getRequestNetArrayMap(getContext());
                mRequesParams.put("fid", mId);
                mRequesParams.put("money", mMoney);
                new BaseTask<UserInfoEntity>(mContext, RServices.get(mContext).reward(mRequesParams)).handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity result) {
                        // Order on success: close the dialog, broadcast RewardSuccess, then open
                        // the success screen with the same argument values plus the amount and the
                        // share URL taken from mData.
                        dismiss();
                        EventBus.getDefault().post(new RewardSuccess());
                        Intent intent = new Intent(mContext, RewardSuccessActivity.class);
                        intent.putExtra("NICKNAME", mNickName);
                        intent.putExtra("unid", mId);
                        intent.putExtra("MONEY", mMoney);
                        intent.putExtra("INFO", mInfo);
                        intent.putExtra("COVER_IMG", img);
                        intent.putExtra("SHARE_URL", mSharurl);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
                        // Only a MusicDetailActivity host reloads its reward data. Any other host
                        // makes the cast throw, and the catch drops that exception.
                        try {
                            MusicDetailActivity activity = (MusicDetailActivity) getActivity();
                            activity.getRewardData(false);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(String erroMsg) {
                        // Every error is toasted. A message containing "不足" also offers a second
                        // dialog whose OK opens the wallet.
                        ToastUtil.showError(mContext, erroMsg);
                        if (erroMsg != null && erroMsg.contains("不足")) {
                            DialogAlert.showDialog(((Activity) mContext), "余额不足啦，大佬请充充值吧~~", new DialogAlert.OnOkListener() {
                                @Override
                                public void OnOkClick() {
                                    startActivity(new Intent(mContext, WalletActivity.class));
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Handles request code 200, whatever the resultCode. It copies the money from MyApplication's
     * current UserInfo into mData and redraws the balance only if the view is still bound.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (mData == null) return;
            UserInfo userInfo = MyApplication.getUserInfo();
            if (userInfo != null) {
                mData.money = userInfo.money;
                if (mTvMoney != null) mTvMoney.setText(Html.fromHtml("<font color='#EC1F2E'>" + mData.money + "</font> 皮蛋 >"));
            }
        }
    }

    /**
     * Stores the host context before init runs; the rest of the class uses it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}

package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MessageActivity;
import com.ralderex.mosheng.activity.PraiseActivity;
import com.ralderex.mosheng.activity.SystemMessageActivity;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.event.GetUnReadEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.MessageEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:消息Main
 */

public class MessageFragmentV2 extends BaseFragmentV2 {
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgNum;
    @BindView(R.id.tv_praise_num)
    TextView mTvPraiseNum;
    @BindView(R.id.tv_system_num)
    TextView mTvSystemNum;

    @Override
    protected void init() {
        // Badge counts are requested before the child list is attached. The two do not depend on
        // each other.
        getUnReadMsg();
        MessageChildFragment mChildFragment = new MessageChildFragment();
        // Every init adds a new child fragment into the same container.
        getChildFragmentManager().beginTransaction().add(R.id.private_msg_list_frag_parent_rl, mChildFragment).commit();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        // Refetches without checking login state. A logged-out result simply leaves the badges as
        // they were.
        getUnReadMsg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsg(MessageEvent event) {
        getUnReadMsg();
    }

    /** MainActivityV2 asks for the counts every few tab switches. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnread(GetUnReadEvent event) {
        getUnReadMsg();
    }

    private void getUnReadMsg() {
        HashMap<String, String> param = HttpParams.getRequestNetHashMap(mContext);
        // lasttime is always "0", so the counts are never limited by a time.
        param.put("lasttime", "0");
        new BaseTask<UserInfoEntity>(mContext, RServices.get(mContext).getMsgDots(param))
                .handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity entity) {
                        if (entity != null
                                && entity.userinfo != null) {
                            UserInfo userInfo = entity.userinfo;
                            // Counts above 99 show as "99+". For example, 120 shows as "99+" and 7
                            // shows as "7".
                            mTvMsgNum.setText(userInfo.wdpl > 99 ? "99+" : String.valueOf(userInfo.wdpl));
                            mTvPraiseNum.setText(userInfo.wdhz > 99 ? "99+" : String.valueOf(userInfo.wdhz));
                            mTvSystemNum.setText(userInfo.xtwd > 99 ? "99+" : String.valueOf(userInfo.xtwd));
                            // A zero count hides its badge.
                            mTvMsgNum.setVisibility(userInfo.wdpl == 0 ? View.GONE : View.VISIBLE);
                            mTvPraiseNum.setVisibility(userInfo.wdhz == 0 ? View.GONE : View.VISIBLE);
                            mTvSystemNum.setVisibility(userInfo.xtwd == 0 ? View.GONE : View.VISIBLE);
                            // The Message tab's dot shows the unread notices while another tab is shown.
                            if (getActivity() instanceof MainActivityV2) ((MainActivityV2) getActivity())
                                    .setDotGone(userInfo.wdpl + userInfo.wdhz + userInfo.xtwd == 0 || !getParentFragment().isHidden());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_messagev2;
    }

    @OnClick({R.id.rl_comment, R.id.rl_zan, R.id.rl_system_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_comment:
                if (!IsLogined.isLogined(mContext)) return;
                startActivity(new Intent(mContext, MessageActivity.class));
                // Hidden locally right after opening the page. The next MessageEvent or
                // LoginSuccessEvent shows it again from the server count.
                mTvMsgNum.setVisibility(View.GONE);
                break;
            case R.id.rl_zan:
                if (!IsLogined.isLogined(mContext)) return;
                startActivity(new Intent(mContext, PraiseActivity.class));
                mTvPraiseNum.setVisibility(View.GONE);
                break;
            case R.id.rl_system_message:
                if (!IsLogined.isLogined(mContext)) return;
                startActivity(new Intent(mContext, SystemMessageActivity.class));
                mTvSystemNum.setVisibility(View.GONE);
                break;
        }
    }
}

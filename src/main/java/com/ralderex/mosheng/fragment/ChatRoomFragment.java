package com.ralderex.mosheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.SearchRoomActivity;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ViewpagerUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 聊天室（主界面第 4 页）：个人房 / 公会房两个房间列表，右上角搜索房间和我的房间
 */
public class ChatRoomFragment extends BaseFragmentV2 implements View.OnClickListener {

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    protected void init() {
    }

    // 视图在 onViewCreated 中查找：此时布局一定已经创建
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        MagicIndicator magicIndicator = (MagicIndicator) root.findViewById(R.id.magic_indicator);
        ViewPager viewPager = (ViewPager) root.findViewById(R.id.viewPager);
        root.findViewById(R.id.iv_search).setOnClickListener(this);
        root.findViewById(R.id.iv_my_room).setOnClickListener(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(newRoomList(0));
        fragments.add(newRoomList(1));
        viewPager.setAdapter(new FragVpAdapter(getChildFragmentManager(), fragments));
        ViewpagerUtils.initMagicIndicator(mContext, viewPager, magicIndicator, Arrays.asList("个人房", "公会房"), new ViewPagerSelected() {
            @Override
            public void selected(int pos) {
            }
        });
    }

    private static HomeRoomListFragment newRoomList(int roomType) {
        HomeRoomListFragment fragment = new HomeRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ROOM_TYPE", roomType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchRoomActivity.class));
                break;
            case R.id.iv_my_room:
                if (IsLogined.isLogined(getActivity())) {
                    HenpiUtil.getInstance().clickMyRoom(getActivity());
                }
                break;
            default:
                break;
        }
    }
}

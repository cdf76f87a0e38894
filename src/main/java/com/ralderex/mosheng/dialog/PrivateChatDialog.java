package com.ralderex.mosheng.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.entity.event.ClickPrivateMsgItemEvent;
import com.ralderex.mosheng.fragment.MessageChildFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间里的私聊弹窗 (ChatRoomActivity 的 iv_private_chat 打开): 顶部一个关闭按钮 (mCloseTv), 下面是最近私聊列表
 * (MessageChildFragment, 房间模式). 点开一个会话 (ClickPrivateMsgItemEvent) 后弹窗关闭.
 */
public class PrivateChatDialog extends DialogFragment {

    TextView mCloseTv;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView close = new TextView(getContext());
        close.setId(R.id.dialog_private_chat_frag_close_tv);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        close.setPadding(padding, padding, padding, padding);
        root.addView(close);
        FrameLayout list = new FrameLayout(getContext());
        list.setId(R.id.private_msg_list_frag_parent_rl);
        root.addView(list);
        MessageChildFragment child = new MessageChildFragment();
        child.setFromRoom(true);
        getChildFragmentManager().beginTransaction().add(R.id.private_msg_list_frag_parent_rl, child).commit();
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, root);
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickPrivateMsgItem(ClickPrivateMsgItemEvent event) {
        dismiss();
    }
}

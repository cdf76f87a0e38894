/*
 * Bottom-sheet action menu for a tapped chat message. The caller runs setOnChatMsgItem to choose
 * which of six actions apply, based on message type, role and a self flag. The chosen actions are
 * listed in a vertical recycler. Tapping one passes its bean to the listener and closes the menu;
 * cancel just closes it. mItemArr is both the adapter's data and the list the click handler
 * indexes.
 */
package com.ralderex.mosheng.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseDialogFragment;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RoomMsgItemClickBean;
import com.ralderex.mosheng.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RoomMsgItemClickDialog extends BaseDialogFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private Context mContext;
    RoomItemClickAdapter mRoomItemClickAdapter;
    private RoomMsgItemClickDialog.onRoomItemClickListener mListener;

    /**
     * Labels shown in the rows, in the same order as the ITEM_TYPE values below.
     */
    private String ITEM_NAME_SEND_GIFT = "送TA礼物";
    private String ITEM_NAME_WATCH_INFO = "查看TA的资料";
    private String ITEM_NAME_SEND_PRI_MSG = "发私信";
    private String ITEM_NAME_KICK_OUT_ROOM = "踢出房间";
    private String ITEM_NAME_SET_ROOM_MANAGE = "设为房管";
    private String ITEM_NAME_CANCEL_ROOM_MANAGE = "取消房管";

    /**
     * Right after getOnChatMsgItem, each type equals the item's index in mItemArr.
     * setOnChatMsgItem relies on this for its get(n) calls and its removal loop.
     */
    public static final int ITEM_TYPE_SEND_GIFT = 0; //item type:送TA礼物
    public static final int ITEM_TYPE_WATCH_INFO = 1;//item type:查看TA的资料
    public static final int ITEM_TYPE_SEND_PRI_MSG = 2;//item type:发私信
    public static final int ITEM_TYPE_KICK_OUT_ROOM = 3;//item type:踢出房间
    public static final int ITEM_TYPE_SET_ROOM_MANAGE = 4;//item type:设为房管
    public static final int ITEM_TYPE_CANCEL_ROOM_MANAGE = 5;//item type:取消房管

    /**
     * The adapter wraps this same list, so an adapter position indexes straight into it.
     */
    List<RoomMsgItemClickBean> mItemArr = new ArrayList<>();

    public interface onRoomItemClickListener{
        void onItemClick(RoomMsgItemClickBean bean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Only gravity and width are set; the window height is left as it was.
        window.setAttributes(windowParams);

        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_room_comment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRoomItemClickAdapter = new RoomItemClickAdapter(mItemArr);
        mRecycler.setAdapter(mRoomItemClickAdapter);
        mRecycler.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL));

        mRoomItemClickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap does nothing and the menu stays open.
                if (mListener != null) {
                    mListener.onItemClick(mItemArr.get(position));
                    dismiss();
                }
            }
        });
    }

    private class RoomItemClickAdapter extends CZBaseQucikAdapter<RoomMsgItemClickBean> {

        public RoomItemClickAdapter(List<RoomMsgItemClickBean> tasks) {
            super(R.layout.item_room_comment, tasks);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, RoomMsgItemClickBean bean) {
            baseViewHolder.setText(R.id.tv_name, bean.itemName);
            // After setOnChatMsgItem every remaining row has isShow set, and the label's
            // visibility follows that flag.
            if(bean.isShow) {
                baseViewHolder.setGone(R.id.tv_name, true);
            }else{
                baseViewHolder.setGone(R.id.tv_name, false);
            }
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 设置item显示规则
     * @param msgType 消息类型
     * @param role        角色
     * @param isSelf      为true时显示送礼物
     */
    public void setOnChatMsgItem(int msgType, int role, boolean isSelf) {
        // Appends the six candidates at indices 0–5, then marks which to keep: watch-info and
        // private-message are always kept, and gift is kept when isSelf is true.
        getOnChatMsgItem();
        if(isSelf){ //显示送礼物
            mItemArr.get(0).isShow = true;
        }

        //所有类型都显示的item：个人资料、发私信
        mItemArr.get(1).isShow = true;
        mItemArr.get(2).isShow = true;

        // Rules: message types 0 and 2 with role 1 add gift. Type 1 with role 0 adds kick and
        // set-manager; with role 3 it adds kick and cancel-manager. Type 3 with role 0 adds kick;
        // with role 1 it adds gift. Other combinations add nothing more.
        switch (msgType) {
            case 0:
                if(role == 1){
                    mItemArr.get(0).isShow = true;
                }
                break;
            case 1:
                if(role == 0){
                    mItemArr.get(3).isShow = true;
                    mItemArr.get(4).isShow = true;
                }else if(role==3){
                    mItemArr.get(3).isShow = true;
                    mItemArr.get(5).isShow = true;
                }
                break;
            case 2:
                if(role == 1){
                    mItemArr.get(0).isShow = true;
                }
                break;
            case 3:
                if(role == 0){
                    mItemArr.get(3).isShow = true;
                }else if(role ==1){
                    mItemArr.get(0).isShow = true;
                }
                break;
        }

        // Example: msgType 1, role 0, isSelf false marks indices 1–4. The loop removes index 5 and
        // then 0, leaving watch-info, private-message, kick and set-manager. Working from high to
        // low keeps the lower indices still to be checked in place.
        for(int i=ITEM_TYPE_CANCEL_ROOM_MANAGE;i>=0;i--){//从后往前删除，避免下标错位
            if (!mItemArr.get(i).isShow) {
                mItemArr.remove(i);
            }
        }
    }

    /**
     * 获取所有可选项item及状态
     */
    public void getOnChatMsgItem() {
        //送TA礼物
        RoomMsgItemClickBean sendGiftBean = new RoomMsgItemClickBean();
        // Items are added in ITEM_TYPE order, so each one's index matches its type.
        sendGiftBean.itemType = ITEM_TYPE_SEND_GIFT;
        sendGiftBean.itemName = ITEM_NAME_SEND_GIFT;
        mItemArr.add(sendGiftBean);

        //查看个人信息
        RoomMsgItemClickBean watchInfoBean = new RoomMsgItemClickBean();
        watchInfoBean.itemType = ITEM_TYPE_WATCH_INFO;
        watchInfoBean.itemName = ITEM_NAME_WATCH_INFO;
        mItemArr.add(watchInfoBean);

        //发私信
        RoomMsgItemClickBean sendPRIMsgBean = new RoomMsgItemClickBean();
        sendPRIMsgBean.itemType = ITEM_TYPE_SEND_PRI_MSG;
        sendPRIMsgBean.itemName = ITEM_NAME_SEND_PRI_MSG;
        mItemArr.add(sendPRIMsgBean);

        //踢出房间
        RoomMsgItemClickBean kickOutRoomBean = new RoomMsgItemClickBean();
        kickOutRoomBean.itemType = ITEM_TYPE_KICK_OUT_ROOM;
        kickOutRoomBean.itemName = ITEM_NAME_KICK_OUT_ROOM;
        mItemArr.add(kickOutRoomBean);

        //设为房管
        RoomMsgItemClickBean setRoomMangerBean = new RoomMsgItemClickBean();
        setRoomMangerBean.itemType = ITEM_TYPE_SET_ROOM_MANAGE;
        setRoomMangerBean.itemName = ITEM_NAME_SET_ROOM_MANAGE;
        mItemArr.add(setRoomMangerBean);

        //取消房管
        RoomMsgItemClickBean cancelRoomMangerBean = new RoomMsgItemClickBean();
        cancelRoomMangerBean.itemType = ITEM_TYPE_CANCEL_ROOM_MANAGE;
        cancelRoomMangerBean.itemName = ITEM_NAME_CANCEL_ROOM_MANAGE;
        mItemArr.add(cancelRoomMangerBean);
    }

    /**
     * The listener is read on each tap, so it can be set before or after the menu is shown.
     */
    public void setonRoomItemClickListener(RoomMsgItemClickDialog.onRoomItemClickListener mListener) {
        this.mListener = mListener;
    }
}

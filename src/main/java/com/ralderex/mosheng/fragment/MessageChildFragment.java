/*
 * Lists recent private (P2P) chats from the NIM SDK in a RecyclerView. init wires the adapter to
 * the shared mRecentContactArr, loads the recent contacts and starts observing changes. Each
 * contact is then enriched by a second query for its messages and added to the list on mHandler.
 * Observer events re-query the changed contacts and move them to the top. A long press deletes a
 * chat, a tap opens it, and a login event reloads or clears the list. The empty layout can only be
 * shown when isFromRoom is set.
 */
package com.ralderex.mosheng.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.PrivateChatListAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.event.ClickPrivateMsgItemEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageChildFragment extends BaseFragmentV2 {
    @BindView(R.id.private_msg_list_recycle)
    RecyclerView mRecycler;
    @BindView(R.id.message_child_empty_rl)
    RelativeLayout mEmptyRL;

    PrivateChatListAdapter mChatListAdapter;

    /**
     * Given to the adapter as its data, so edits here are what the list displays. Rows arrive one
     * per query callback, so their order follows when each callback returns, not the order of the
     * recent-contact result.
     */
    List<RecentContact> mRecentContactArr = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment, so posted runnables run there.
     */
    private Handler mHandler = new Handler();

    /**
     * When false, an empty list never shows mEmptyRL: loading leaves it as it was, and deleting
     * the last row hides it.
     */
    boolean isFromRoom = false;

    public void setFromRoom(boolean flag) {
        this.isFromRoom = flag;
    }

    private boolean isFromRoom() {
        return this.isFromRoom;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_message_child;
    }

    @Override
    protected void init() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration mSpacesItemDecoration = new SpaceItemDecoration(0);
        mRecycler.addItemDecoration(mSpacesItemDecoration);
        mChatListAdapter = new PrivateChatListAdapter(R.layout.item_private_chat_list, mRecentContactArr);
        mRecycler.setAdapter(mChatListAdapter);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The contact's own nick is the default. The extension, copied from a message by
                // the history query, overrides it when it has a unid key.
                String stInfoId = ((RecentContact) adapter.getItem(position)).getContactId();
                Map<String, Object> ext = ((RecentContact) adapter.getItem(position)).getExtension();
                String userNick = ((RecentContact) adapter.getItem(position)).getFromNick();
                String userHeadImg = "";

                // The extension holds two sets of user details. If its unid is the current user,
                // the r-prefixed keys are read, and otherwise the plain ones. A missing key leaves
                // the nick or image null.
                if (ext != null && ext.containsKey("unid")) {
                    String userUnid = (String) ext.get("unid");
                    if (userUnid.equals(MyApplication.getUnid())) {
                        userNick = (String) ext.get("rNickname");
                        userHeadImg = (String) ext.get("rHeadUrl");
                    } else {
                        userNick = (String) ext.get("nickname");
                        userHeadImg = (String) ext.get("headUrl");
                    }
                }

                MobclickAgent.onEvent(mContext, "private_chat", getMyString(R.string.umeng_message_private_chat));
                HenpiUtil.getInstance().startPrivateChat(mContext, stInfoId, userNick, userHeadImg);
                EventBus.getDefault().post(new ClickPrivateMsgItemEvent());
            }
        });
        mRecycler.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showLongClickMenu((RecentContact) adapter.getItem(position), position);
            }
        });
        // Loading and observing both use mChatListAdapter, so both start only after the adapter is
        // attached.
        getChatListMsg();
        registerObservers(true);
    }

    /**
     * Deletes the contact and its history, then removes the row that currently holds the same
     * contact id, wherever it has moved since the long press happened.
     */
    private void showLongClickMenu(final RecentContact recent, final int position) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setTitle("");

        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting),
                new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        // The SDK entry and its message history are both removed before the row is
                        // looked up and dropped locally.
                        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                        NIMClient.getService(MsgService.class).clearChattingHistory(
                                recent.getContactId(), recent.getSessionType()
                        );
                        for (int j = 0; j < mRecentContactArr.size(); j++) {
                            if (recent.getContactId().equals(mRecentContactArr.get(j).getContactId())) {
                                // The adapter's remove works on the same list instance, so this
                                // also removes the contact from mRecentContactArr.
                                mChatListAdapter.remove(j);
                                break;
                            }
                        }
                        if (mChatListAdapter.getItemCount() == 0 && isFromRoom()) {
                            mEmptyRL.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyRL.setVisibility(View.GONE);
                        }
                    }
                });
        alertDialog.show();
    }

    private void getChatListMsg() {
        // The list is cleared and redrawn first so that stale rows disappear before the
        // asynchronous query refills it. Without the clear, reloading after login would duplicate
        // rows.
        if (mRecentContactArr != null) mRecentContactArr.clear();
        mChatListAdapter.notifyDataSetChanged();
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int i, List<RecentContact> recentContacts, Throwable throwable) {
                        if (recentContacts != null && recentContacts.size() > 0) {
                            for (int j = 0; j < recentContacts.size(); j++) {
                                // Only the final contact in the batch carries isLast. Every
                                // contact with messages posts its own refresh.
                                setExtToRecentContact(recentContacts.get(j), j == recentContacts.size() - 1);
                            }
                            // This is hidden as soon as any contacts exist, even though the rows
                            // appear only as each message query returns.
                            mEmptyRL.setVisibility(View.GONE);
                        } else {
                            if (isFromRoom()) {
                                //空布局
                                mEmptyRL.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

    }

    private void setExtToRecentContact(final RecentContact recentContact, final boolean isLast) {
        // An empty P2P message at time 0 is the anchor for the history query. QUERY_OLD with limit
        // 10 asks for up to ten of this contact's messages.
        IMMessage msg = MessageBuilder.createEmptyMessage(recentContact.getContactId(), SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(msg, QueryDirectionEnum.QUERY_OLD, 10, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> msgs, Throwable exception) {
                        // A contact whose query returns no messages is never added, so it does not
                        // appear in the list.
                        if (msgs != null && msgs.size() > 0) {
                            // Only the first returned message's remote extension is kept. The
                            // other messages are ignored.
                            Map<String, Object> ext = msgs.get(0).getRemoteExtension();
                            recentContact.setExtension(ext);
                            // The change and refresh are posted to mHandler so the list and the
                            // adapter are touched together on the handler's thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRecentContactArr.add(recentContact);
                                    mChatListAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Called when recent contacts change. Each one is re-queried and moved to the front.
     * setNewData runs at once with the current list, and runs again as each contact's query
     * returns.
     */
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> list) {
            LogUtil.i("messageFragment", "received private chatMsg");
            // An empty or null change list does nothing, so existing rows and the empty view stay
            // as they are.
            if (list != null && list.size() > 0) {
                if (mRecentContactArr == null) return;
                for (int i=0; i<list.size(); i++) {
                    setExtToRecentContact_2(list.get(i), i == list.size() - 1);
                }

                mChatListAdapter.setNewData(mRecentContactArr);
                mEmptyRL.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus is registered here and unregistered in onDestroy, so loginAndout receives
        // events for the fragment's whole lifetime.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
        // Stops the recent-contact observer started in init, so messageObserver no longer fires
        // after the fragment is destroyed.
        registerObservers(false);
    }

    private void registerObservers(boolean register) {
        // The same call both registers and unregisters, depending on the flag, so the observer
        // instance must stay the same field object.
        NIMClient.getService(MsgServiceObserve.class)
                .observeRecentContact(messageObserver, register);
    }


    @OnClick({})
    public void onViewClicked(View view) {
    }


    private void setExtToRecentContact_2(final RecentContact recentContact, final boolean isLast) {
        // Same history query as setExtToRecentContact, but the result moves an existing row
        // instead of appending a new one.
        IMMessage msg = MessageBuilder.createEmptyMessage(recentContact.getContactId(), SessionTypeEnum.P2P, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(msg, QueryDirectionEnum.QUERY_OLD, 10, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> msgs, Throwable exception) {
                        if (msgs != null && msgs.size() > 0) {
                            Map<String, Object> ext = msgs.get(0).getRemoteExtension();
                            recentContact.setExtension(ext);

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The earlier entry with this contact id is dropped before
                                    // insertion at index 0, so a changed contact moves to the top
                                    // instead of showing twice.
                                    for (int j=0; j<mRecentContactArr.size(); j++) {
                                        if (recentContact.getContactId().equals(mRecentContactArr.get(j).getContactId()))
                                            mRecentContactArr.remove(j);
                                    }
                                    mRecentContactArr.add(0, recentContact);
                                    // setNewData receives the same list instance, so the adapter
                                    // keeps displaying mRecentContactArr.
                                    mChatListAdapter.setNewData(mRecentContactArr);
                                }
                            });
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginAndout(final LoginSuccessEvent event) {
        // MAIN thread mode lets this touch the adapter directly. A logged-in state reloads from
        // the SDK, and anything else just empties the list with no query.
        if (MyApplication.isLogined()) {
            getChatListMsg();
        } else {
            if (mRecentContactArr != null) mRecentContactArr.clear();
            mChatListAdapter.notifyDataSetChanged();
        }
    }
}

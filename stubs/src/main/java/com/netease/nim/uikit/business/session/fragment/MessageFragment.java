/* Stand-in for the NetEase IM UIKit (not served by any registry): works on the in-process IM of com.netease.nimlib. */
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A session screen: the message list with an input box and a send button. Arguments: "account" (the other side),
 * "type" (SessionTypeEnum), optional "anchor" (IMMessage, the list shows history up to it). The send button builds a
 * text message and hands it to sendMessage(); incoming messages of the session are added to the list and marked read.
 */
public class MessageFragment extends Fragment {
    private static final int HISTORY = 20;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected MessageListPanelEx messageListPanel;
    protected AitManager aitManager;
    private int containerId;
    private EditText input;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage m : messages) {
                if (m.getSessionType() == sessionType && m.getSessionId().equals(sessionId)) mine.add(m);
            }
            if (mine.isEmpty() || messageListPanel == null) return;
            messageListPanel.onIncomingMessage(mine);
            NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        }
    };

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        sessionId = args.getString("account");
        sessionType = (SessionTypeEnum) args.getSerializable("type");
        if (sessionType == null) sessionType = SessionTypeEnum.P2P;

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(getContext());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        input = new EditText(getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageListPanel = new MessageListPanelEx(list);
        aitManager = new AitManager();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        final IMMessage anchor = (IMMessage) getArguments().getSerializable("anchor");
        IMMessage from = anchor != null ? anchor : MessageBuilder.createEmptyMessage(sessionId, sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, HISTORY, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result == null || messageListPanel == null) return;
                        List<IMMessage> all = new ArrayList<>(result);
                        if (anchor != null) all.add(anchor);
                        all.addAll(messageListPanel.getItems());
                        messageListPanel.getItems().clear();
                        messageListPanel.onIncomingMessage(all);
                    }
                });
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroyView();
    }

    private void onSendClick() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) return;
        if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) input.setText("");
    }

    /** Sends the message and shows it; subclasses add what they need before sending. */
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) return false;
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        if (aitManager != null) aitManager.reset();
        return true;
    }

    protected boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}

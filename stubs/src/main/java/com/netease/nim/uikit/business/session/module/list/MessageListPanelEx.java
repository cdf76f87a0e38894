/* Stand-in for the NetEase IM UIKit (not served by any registry): works on the in-process IM of com.netease.nimlib. */
package com.netease.nim.uikit.business.session.module.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/** The message list of a session: one text row per message, own messages on the right, tips centred. */
public class MessageListPanelEx {
    private final RecyclerView recyclerView;
    private final List<IMMessage> items = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IMMessage msg = items.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(textOf(msg));
            row.setGravity(msg.getMsgType() == MsgTypeEnum.tip ? Gravity.CENTER_HORIZONTAL
                    : msg.getDirect() == MsgDirectionEnum.Out ? Gravity.END : Gravity.START);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    public MessageListPanelEx(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public static String textOf(IMMessage msg) {
        if (msg.getContent() != null && msg.getContent().length() > 0) return msg.getContent();
        return msg.getMsgType() == MsgTypeEnum.custom ? "[自定义消息]" : "";
    }

    public List<IMMessage> getItems() {
        return items;
    }

    /** Adds messages (oldest first) that are not in the list yet and scrolls to the newest. */
    public void onIncomingMessage(List<IMMessage> messages) {
        for (IMMessage m : messages) {
            boolean known = false;
            for (IMMessage i : items) known |= i == m || (i.getUuid().equals(m.getUuid()) && i.getDirect() == m.getDirect());
            if (!known) items.add(m);
        }
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) recyclerView.scrollToPosition(items.size() - 1);
    }

    public void onMsgSend(IMMessage msg) {
        List<IMMessage> one = new ArrayList<>();
        one.add(msg);
        onIncomingMessage(one);
    }
}

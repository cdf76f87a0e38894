/* Stand-in for the NetEase IM SDK's message object (the SDK is not served by any registry): one class for P2P and
   chat-room messages of the in-process IM (see NimCore). Serializable; a custom attachment travels as its toJson text
   and is rebuilt with the registered MsgAttachmentParser. */
package com.netease.nimlib;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NimMessage implements ChatRoomMessage {
    String uuid = UUID.randomUUID().toString();
    String sessionId;
    SessionTypeEnum sessionType;
    MsgTypeEnum msgType;
    String fromAccount;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgStatusEnum status = MsgStatusEnum.sending;
    String content = "";
    public long time;
    boolean read = true;
    transient MsgAttachment attachment;
    String attachJson;
    HashMap<String, Object> remoteExt;
    HashMap<String, Object> localExt;

    public NimMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** The copy the other side of a P2P session stores: its session is the sender, the attachment goes through JSON. */
    NimMessage incomingCopy() {
        NimMessage m = new NimMessage(fromAccount, sessionType, msgType);
        m.uuid = uuid;
        m.fromAccount = fromAccount;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.unread;
        m.content = content;
        m.time = time;
        m.read = false;
        m.attachJson = attachment != null ? attachment.toJson(true) : attachJson;
        m.attachment = NimCore.parseAttachment(m.attachJson, attachment);
        m.remoteExt = remoteExt == null ? null : new HashMap<>(remoteExt);
        return m;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
        this.attachJson = null;
    }

    @Override
    public MsgAttachment getAttachment() {
        if (attachment == null && attachJson != null) attachment = NimCore.parseAttachment(attachJson, null);
        return attachment;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        if (attachment != null) attachJson = attachment.toJson(false);
        out.defaultWriteObject();
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExt;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        remoteExt = extension == null ? null : new HashMap<>(extension);
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExt;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        localExt = extension == null ? null : new HashMap<>(extension);
    }
}

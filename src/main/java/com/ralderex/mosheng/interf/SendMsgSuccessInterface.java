/*
 * Callback that delivers the ChatRoomMessage object for a sent chat room message to the
 * implementer.
 */
package com.ralderex.mosheng.interf;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

public interface SendMsgSuccessInterface {

    void onSendSuccess(ChatRoomMessage msg);

}

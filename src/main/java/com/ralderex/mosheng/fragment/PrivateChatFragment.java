/*
 * Sends chat messages with an attached extension map, or turns a refused message into a local tip.
 * sendMessage asks the inherited isAllowSendMessage. An allowed message gets mExtMap, set earlier
 * through setExtMap, as both its remote and local extension and goes to MsgService. A refused one
 * is replaced by a tip message in the same session, which is only saved locally. In both cases the
 * message list is told about the result, and the method returns true.
 */
package com.ralderex.mosheng.fragment;

import com.ralderex.mosheng.util.LogUtil;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class PrivateChatFragment extends MessageFragment {

	Map<String, Object> mExtMap;

	public void setExtMap(Map<String, Object> extMap) {
		mExtMap = extMap;
	}

	private Map<String, Object> getExtMap() {
		return mExtMap;
	}

	@Override
	public boolean sendMessage(IMMessage message) {

		if (isAllowSendMessage(message)) {
			message.setRemoteExtension(getExtMap());
			message.setLocalExtension(getExtMap());

			NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
				@Override
				public void onSuccess(Void param) {
					LogUtil.i("privateChatFragment", "sendMsg success");
				}

				@Override
				public void onFailed(int code) {

				}

				@Override
				public void onException(Throwable exception) {

				}
			});
		} else {
			message = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
			message.setContent("该消息无法发送");
			message.setStatus(MsgStatusEnum.success);
			NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
		}
		messageListPanel.onMsgSend(message);
		if (aitManager != null) {
			aitManager.reset();
		}
		return true;
	}
}

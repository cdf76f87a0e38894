package com.ralderex.mosheng.dialog;

import android.os.Bundle;

import com.ralderex.mosheng.MyApplication;

/**
 * 分享解锁: 分享成功后记下参数里的 id (MyApplication.setShareList), 需要分享才能用的语音包就此解锁.
 */
public class ShareLockDialog extends ShareDialog {

    @Override
    protected String getPanelTitle() {
        return "分享给好友即可解锁";
    }

    @Override
    protected void onShareSuccess() {
        Bundle args = getArguments();
        String id = args == null ? null : args.getString("id");
        if (id != null) {
            MyApplication.setShareList(id);
        }
    }
}

package com.ralderex.mosheng.dialog;

/**
 * 录制剧本时左右滑动切换剧本前的确认
 */
public class SwitchDialogFragment extends CancelAttenDialogFragment {

    public static SwitchDialogFragment newInstance() {
        return new SwitchDialogFragment();
    }

    @Override
    protected String getDefaultMsg() {
        return "确定切换剧本吗? 当前未保存的录音将丢失";
    }
}

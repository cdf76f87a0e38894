package com.ralderex.mosheng.dialog;

/**
 * 提交审核前的确认
 */
public class AuditDialogFragment extends CancelAttenDialogFragment {

    public static AuditDialogFragment newInstance() {
        return new AuditDialogFragment();
    }

    @Override
    protected String getDefaultMsg() {
        return "确定提交审核吗? 审核通过后语音包将公开发布";
    }
}

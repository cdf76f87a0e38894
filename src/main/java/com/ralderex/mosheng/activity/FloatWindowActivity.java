/*
 * Walks the user through floating-window setup. A check dialog runs on entry, and when it reports
 * back through onCheckEnd, checkState shows three results: system support, overlay permission and
 * the app's own show-float flag. Controls on the screen let the user rerun the dialog, request the
 * permission, open the help page, or switch the float on, which updates MyApplication, broadcasts
 * a StartWindowEvent and rechecks. onResume reruns the check on every return except the first,
 * whose check comes from the dialog.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.FloatWindowCheckDialog;
import com.ralderex.mosheng.entity.event.StartWindowEvent;
import com.ralderex.mosheng.runtimepermissions.FloatPermissionManager;

import org.greenrobot.eventbus.EventBus;

public class FloatWindowActivity extends BaseHeaderActivity implements FloatWindowCheckDialog.onCheckEndListener {

    @BindView(R.id.tv_re_check)
    TextView mTvReCheck;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.fl_strategy)
    FrameLayout mFlStrategy;
    @BindView(R.id.tv_is_support)
    TextView mTvIsSupport;
    @BindView(R.id.iv_system_state)
    ImageView mIvSystemState;
    @BindView(R.id.iv_permission_state)
    ImageView mIvPermissionState;
    @BindView(R.id.tv_permission)
    TextView mTvPermission;
    @BindView(R.id.tv_open_permission)
    TextView mTvOpenPermission;
    @BindView(R.id.iv_window_state)
    ImageView mIvWindowState;
    @BindView(R.id.tv_window_open)
    TextView mTvWindowOpen;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;

    /**
     * A single dialog instance, reused each time the user asks for a re-check.
     */
    private FloatWindowCheckDialog mDialog;
    /**
     * Permission result from the most recent checkState call.
     */
    private boolean mCheckPermission;
    /**
     * Lets onResume skip the first resume, when the dialog started in init is still doing the
     * check.
     */
    boolean isFistLoad = true;

    @Override
    protected void initHeader(TextView tvTitle, ImageView ivLeft, ImageView ivRight) {
        tvTitle.setText("悬浮窗设置检测");
        TextView textView = new TextView(mContext);
        textView.setText("攻略");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(15);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewAct.class);
                intent.putExtra("webUrl", "https://www.app.example/wap/Strategy/Android/Floatingwindow.html");
                startActivity(intent);
            }
        });
        // The help label is added to the header container with the right icon's layout params, so
        // it takes that icon's position.
        ViewGroup parent = (ViewGroup) findViewById(R.id.rl_header_50);
        parent.addView(textView, ivRight.getLayoutParams());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_float_window;
    }

    @Override
    protected void init() {
        initSpan();

        // The dialog calls back through onCheckEnd, and that callback is what first fills in the
        // result views.
        mDialog = new FloatWindowCheckDialog();
        mDialog.setOnCheckEndListener(this);
        mDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 处理文本颜色
     */
    private void initSpan() {
        String content = getString(R.string.window_content);
        SpannableString s = new SpannableString(content);
        // Styles the last 6 characters of the string; e.g. for a 20-character string the spans
        // cover indexes 14 to 20. A string shorter than 6 characters would make setSpan throw.
        s.setSpan(new ForegroundColorSpan(0xFF666666), content.length() - 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new UnderlineSpan(), content.length() - 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewAct.class);
                intent.putExtra("webUrl", "https://www.app.example/wap/Strategy/Android/Floatingwindow.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF666666);
            }
        }, content.length() - 6, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(s);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.tv_re_check, R.id.fl_strategy, R.id.tv_open_permission, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_re_check:
                if (mDialog != null)
                    mDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.fl_strategy:
                Intent intent = new Intent(mContext, WebViewAct.class);
                intent.putExtra("webUrl", "https://www.app.example/wap/Strategy/Android/Floatingwindow.html");
                startActivity(intent);
                break;
            case R.id.tv_open_permission:
                FloatPermissionManager.applyPermission(mContext);
                break;
            case R.id.iv_switch:
                // Saves the choice, tells subscribers to start the window, then rechecks so the
                // row turns to success at once.
                MyApplication.setIsShowFloat(true);
                EventBus.getDefault().post(new StartWindowEvent(true));
                checkState();
                break;
        }
    }

    @Override
    public void onCheckEnd() {
        checkState();
    }

    /**
     * 检测结果
     */
    public void checkState() {
        // System support is always marked as passed; only the permission and the show-float flag
        // are actually tested.
        mIvSystemState.setImageResource(R.mipmap.icon_float_success);
        mTvIsSupport.setVisibility(View.VISIBLE);

        mCheckPermission = FloatPermissionManager.checkPermission(mContext);
        mIvSystemState.setVisibility(View.VISIBLE);
        mIvPermissionState.setVisibility(View.VISIBLE);
        mIvWindowState.setVisibility(View.VISIBLE);
        if (mCheckPermission) {
            mIvPermissionState.setImageResource(R.mipmap.icon_float_success);
            mTvPermission.setVisibility(View.VISIBLE);
            mTvOpenPermission.setVisibility(View.GONE);
            mFlStrategy.setVisibility(View.GONE);
        } else {
            mIvPermissionState.setImageResource(R.mipmap.icon_float_error);
            mTvPermission.setVisibility(View.GONE);
            mTvOpenPermission.setVisibility(View.VISIBLE);
            mFlStrategy.setVisibility(View.VISIBLE);
        }
        boolean isShow = MyApplication.getIsShowFloat();
        if (isShow) {
            mIvWindowState.setImageResource(R.mipmap.icon_float_success);
            mTvWindowOpen.setVisibility(View.VISIBLE);
            mIvSwitch.setVisibility(View.GONE);
        } else {
            mIvWindowState.setImageResource(R.mipmap.icon_float_error);
            mTvWindowOpen.setVisibility(View.GONE);
            mIvSwitch.setVisibility(View.VISIBLE);
        }
        // Both checks must pass for the done state. initSpan then puts back the clickable help
        // text that the failing branch replaces with a plain prompt.
        if (mCheckPermission && isShow) {   // 都通过
            mTvReCheck.setVisibility(View.GONE);
            mTvState.setText("您的悬浮窗基础设置已完成");
            mIvState.setImageResource(R.mipmap.bg_state_3);

            initSpan();
        } else {    // 有未通过项
            mTvReCheck.setVisibility(View.VISIBLE);
            mTvState.setText("您的悬浮窗基础设置未完成");
            mIvState.setImageResource(R.mipmap.bg_state_2);
            mTvContent.setText("请根据下列引导进行修复吧~");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On later resumes, such as returning from another screen, the state is read again.
        if (!isFistLoad)
            checkState();
        isFistLoad = false;
    }
}

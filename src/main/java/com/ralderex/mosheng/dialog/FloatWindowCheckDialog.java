package com.ralderex.mosheng.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralderex.mosheng.R;

/**
 * 打开悬浮窗设置页时的 "正在检测" 提示: 圆圈转 1.5 秒后关闭, 再回调 onCheckEnd 由页面读取检测结果.
 */
public class FloatWindowCheckDialog extends DialogFragment {

    private static final long CHECK_TIME = 1500;

    ImageView mIvCircle;
    Unbinder unbinder;
    private onCheckEndListener mListener;

    private Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onCheckEnd();
            }
        }
    };

    public void setOnCheckEndListener(onCheckEndListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (24 * density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        ImageView circle = new ImageView(getContext());
        circle.setId(R.id.iv_circle);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) (3 * density), 0xffea1f2e, 12 * density, 6 * density);
        circle.setImageDrawable(ring);
        int size = (int) (48 * density);
        root.addView(circle, new LinearLayout.LayoutParams(size, size));

        TextView tv = new TextView(getContext());
        tv.setText("正在检测悬浮窗权限...");
        tv.setTextColor(0xff333333);
        tv.setPadding(0, (int) (12 * density), 0, 0);
        root.addView(tv);

        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mIvCircle.startAnimation(rotate);
        mIvCircle.removeCallbacks(mEndRunnable);
        mIvCircle.postDelayed(mEndRunnable, CHECK_TIME);
    }

    @Override
    public void onDestroyView() {
        mIvCircle.removeCallbacks(mEndRunnable);
        mIvCircle.clearAnimation();
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface onCheckEndListener {
        void onCheckEnd();
    }
}

package com.ralderex.mosheng.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 页面状态: 加载中 / 空 (点击重试) / 内容. inject 把它盖在内容上, showContent 时隐藏自己.
 */
public class StateView extends FrameLayout {

    private int mEmptyResource;
    private int mLoadingResource;

    public StateView(Context context) {
        super(context);
        setClickable(true);
        setVisibility(GONE);
    }

    /**
     * FrameLayout / RelativeLayout 直接加在最上层; 其他容器 (LinearLayout, 列表等) 先在原位置
     * 换成一个 FrameLayout, 把原 View 和 StateView 一起放进去.
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (canHost(view)) {
            ((ViewGroup) view).addView(stateView, match);
            return stateView;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            throw new IllegalStateException("StateView.inject: view has no parent");
        }
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        parent.removeView(view);
        FrameLayout wrapper = new FrameLayout(view.getContext());
        if (parent instanceof RelativeLayout) {
            // 兄弟 View 的相对规则引用这个 id; 其他容器里不占用, 以免再次 bind 时找到外层
            wrapper.setId(view.getId());
        }
        parent.addView(wrapper, index, lp);
        wrapper.addView(view, match);
        wrapper.addView(stateView, match);
        return stateView;
    }

    /** FrameLayout / RelativeLayout, 但滚动容器只能有一个子 View */
    public static boolean canHost(View view) {
        return (view instanceof FrameLayout || view instanceof RelativeLayout)
                && !(view instanceof ScrollView || view instanceof NestedScrollView);
    }

    public void setEmptyResource(int emptyResource) {
        mEmptyResource = emptyResource;
    }

    public void setLoadingResource(int loadingResource) {
        mLoadingResource = loadingResource;
    }

    public void showContent() {
        removeAllViews();
        setVisibility(GONE);
    }

    public void showLoading() {
        View view;
        if (mLoadingResource != 0) {
            view = LayoutInflater.from(getContext()).inflate(mLoadingResource, this, false);
        } else {
            FrameLayout box = new FrameLayout(getContext());
            box.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            view = box;
        }
        show(view);
    }

    public void showEmpty() {
        showEmpty(null, null);
    }

    public void showEmpty(Refresh refresh) {
        showEmpty(refresh, null);
    }

    /**
     * msg 不为空时替换空布局里第一个 TextView 的文字
     */
    public void showEmpty(Refresh refresh, String msg) {
        View view;
        if (mEmptyResource != 0) {
            view = LayoutInflater.from(getContext()).inflate(mEmptyResource, this, false);
            TextView tv = findTextView(view);
            if (tv != null && msg != null && msg.length() > 0) {
                tv.setText(msg);
            }
        } else {
            view = createTextView(msg != null && msg.length() > 0 ? msg : "暂无数据");
        }
        show(view, refresh);
    }

    /**
     * 加载失败时的空状态, 点击重试
     */
    public void showEmptyV2(Refresh refresh) {
        showEmpty(refresh, mEmptyResource == 0 ? "加载失败，点击重试" : null);
    }

    /**
     * 网络错误, 点击重试
     */
    public void showError(Refresh refresh) {
        show(createTextView("网络不给力，点击重试"), refresh);
    }

    /**
     * 未登录时的提示, 点击去登录
     */
    public void showLogin(Refresh refresh, String msg) {
        show(createTextView(msg), refresh);
    }

    private TextView createTextView(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff999999);
        tv.setText(text);
        return tv;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findTextView(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    private void show(View view, final Refresh refresh) {
        if (refresh != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh.RefreshData();
                }
            });
        }
        show(view);
    }

    private void show(View view) {
        removeAllViews();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addView(view, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(VISIBLE);
        bringToFront();
    }

    public interface Refresh {
        void RefreshData();
    }
}

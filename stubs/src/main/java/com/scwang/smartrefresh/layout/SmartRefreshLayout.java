/* Stand-in for SmartRefreshLayout (not served by any registry): a ViewGroup hosting one content view (usually a
 * RecyclerView) with pull-down-to-refresh and load-more. Pulling down while the content is at its top, or
 * autoRefresh(), enters Refreshing and calls OnRefreshListener.onRefresh; scrolling to the end (or pulling up there)
 * enters Loading and calls OnLoadMoreListener.onLoadMore, unless load-more is off or there is no more data. A slim
 * status row shows above/below the content while refreshing/loading; finishRefresh/finishLoadMore (optionally after
 * a delay) end the state. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;
    private boolean mEnableLoadMoreWhenContentNotFull = true;

    private View mScrollTarget;
    private float mDownY;
    private int mDragDirection; // 1 pulling down, -1 pulling up, 0 none

    private final RecyclerView.OnScrollListener mRecyclerScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollChanged = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = mScrollTarget;
            if (target != null && !(target instanceof RecyclerView)
                    && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            if (mState == RefreshState.Refreshing) {
                setState(RefreshState.None);
            }
        }
    };

    private final Runnable mFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.None);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeader = statusRow(context, "正在刷新...");
        mFooter = statusRow(context, "正在加载...");
        addView(mHeader);
        addView(mFooter);
    }

    private static TextView statusRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        row.setPadding(0, pad, 0, pad);
        row.setVisibility(GONE);
        return row;
    }

    /** the hosted content: the first child that is not one of the status rows */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        int bars = 0;
        for (View row : new View[]{mHeader, mFooter}) {
            if (row.getVisibility() != GONE) {
                row.measure(getChildMeasureSpec(widthMeasureSpec, hPad, LayoutParams.MATCH_PARENT),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                bars += row.getMeasuredHeight();
            }
        }
        View content = getContent();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = content.getLayoutParams();
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int available = Math.max(0, height - bars);
            int parentHeightSpec = heightMode == MeasureSpec.UNSPECIFIED ? heightMeasureSpec
                    : MeasureSpec.makeMeasureSpec(available, heightMode);
            content.measure(getChildMeasureSpec(widthMeasureSpec, hPad, lp.width),
                    getChildMeasureSpec(parentHeightSpec, vPad, lp.height));
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(contentWidth + hPad, widthMeasureSpec),
                resolveSize(contentHeight + bars + vPad, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int y = getPaddingTop();
        if (mHeader.getVisibility() != GONE) {
            mHeader.layout(left, y, left + mHeader.getMeasuredWidth(), y + mHeader.getMeasuredHeight());
            y += mHeader.getMeasuredHeight();
        }
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, y, left + content.getMeasuredWidth(), y + content.getMeasuredHeight());
            y += content.getMeasuredHeight();
        }
        if (mFooter.getVisibility() != GONE) {
            mFooter.layout(left, y, left + mFooter.getMeasuredWidth(), y + mFooter.getMeasuredHeight());
        }
    }

    // ---- scroll target and auto load-more ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mScrollTarget = findScrollable(getContent());
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).addOnScrollListener(mRecyclerScroll);
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).removeOnScrollListener(mRecyclerScroll);
        }
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChanged);
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private static View findScrollable(View root) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        if (root != null) {
            queue.add(root);
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return root;
    }

    private boolean canContentScroll(int direction) {
        View target = mScrollTarget != null ? mScrollTarget : findScrollable(getContent());
        return target != null && target.canScrollVertically(direction);
    }

    private boolean isLoadMoreAllowed() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null
                && (mEnableLoadMoreWhenContentNotFull || canContentScroll(-1) || canContentScroll(1));
    }

    // ---- touch: pull down to refresh, pull up at the end to load more ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
                    mDragDirection = 1;
                } else if (dy < -mTouchSlop && isLoadMoreAllowed() && !canContentScroll(1)) {
                    mDragDirection = -1;
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && mState == RefreshState.None) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
                        mDragDirection = 1;
                    } else if (dy < -mTouchSlop && isLoadMoreAllowed() && !canContentScroll(1)) {
                        mDragDirection = -1;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - mDownY;
                if (mDragDirection == 1 && distance >= mTriggerDistance) {
                    startRefresh(false);
                } else if (mDragDirection == -1 && -distance >= mTriggerDistance) {
                    startLoadMore();
                }
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    // ---- states ----

    private void setState(RefreshState state) {
        mState = state;
        mHeader.setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
        mFooter.setVisibility(state == RefreshState.Loading ? VISIBLE : GONE);
    }

    private boolean startRefresh(boolean posted) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        };
        if (posted) {
            mHandler.post(call);
        } else {
            call.run();
        }
        return true;
    }

    private void startLoadMore() {
        if (mState != RefreshState.None || !isLoadMoreAllowed()) {
            return;
        }
        setState(RefreshState.Loading);
        // posted: this may run inside a RecyclerView scroll callback, where the listener's list changes must wait
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    public boolean autoRefresh() {
        return startRefresh(true);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mHandler.removeCallbacks(mFinishRefresh);
        mFinishRefresh.run();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.removeCallbacks(mFinishRefresh);
        mHandler.postDelayed(mFinishRefresh, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        return finishRefresh(delayed);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mHandler.removeCallbacks(mFinishLoadMore);
        mFinishLoadMore.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.removeCallbacks(mFinishLoadMore);
        mHandler.postDelayed(mFinishLoadMore, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    // ---- settings ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // a load-more listener turns load-more on unless the screen chose it with setEnableLoadMore
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** look only: the footer here never follows the content */
    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        return this;
    }

    /** look only: the content is not scrolled after loading */
    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }
}

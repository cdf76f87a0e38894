/*
 * Shows a fixed-size popup listing preset quantities (1314 down to 1) in a vertical RecyclerView
 * and draws the row equal to the current count in red. The constructor sets up the window,
 * inflates the layout and binds mRecycler through ButterKnife before initView, which needs that
 * field to fill the adapter. Tapping a row passes its value to the OnNumClickListener and closes
 * the popup. If no listener is set, the tap does nothing and the popup stays open. setCount only
 * stores the value that convert compares against; it does not redraw rows already shown.
 */
package com.ralderex.mosheng.widget.popup;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;

import java.util.Arrays;
import java.util.List;

public class GiftNumPop extends PopupWindow {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private final Activity mContext;
    private MyAdapter mMyAdapter;
    private int mCount;
    private OnNumClickListener mOnNumClickListener;

    public void setCount(int count) {
        mCount = count;

    }

    public void setOnNumClickListener(OnNumClickListener onNumClickListener) {
        mOnNumClickListener = onNumClickListener;
    }

    public GiftNumPop(final Activity context, int count) {
        mContext = context;
        mCount = count;
        setWidth(SizeUtils.dp2px(60));
        setHeight(SizeUtils.dp2px(255));
        setAnimationStyle(0);
        setFocusable(true);
        // PopupWindow relies on a background drawable for back-key dismissal of a focusable popup
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_gift_num, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();
    }

    private void initView() {
        // Rows appear in this order from top to bottom, largest first.
        List<Integer> list = Arrays.asList(1314, 520, 188, 66, 21,10,5,1);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data, and the list is supplied after it is attached to the
        // RecyclerView.
        mMyAdapter = new MyAdapter(null);
        mRecycler.setAdapter(mMyAdapter);
        mMyAdapter.setNewData(list);
        mMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnNumClickListener != null) {
                    // The position indexes the adapter data, which is the list above, so tapping
                    // the second row reports 520.
                    mOnNumClickListener.onClick(mMyAdapter.getData().get(position));
                    dismiss();
                }
            }
        });

    }

    /**
     * Only delegates to PopupWindow and adds no behaviour.
     */
    @Override
    public void showAsDropDown(View goApply, int offsetX, int offsetY) {
        super.showAsDropDown(goApply, offsetX, offsetY);
    }

    private class MyAdapter extends CZBaseQucikAdapter<Integer> {

        public MyAdapter(List<Integer> list) {
            super(R.layout.item_gift_num, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setText(R.id.tv_num, item.toString());
            TextView tvNum = helper.getView(R.id.tv_num);
            // Saves the view's original ColorStateList once, under the tv_num tag key, so a
            // recycled row that was painted red can be restored. For example, a view that showed
            // 520 highlighted and is rebound to 66 gets its first colours back in the else branch.
            if (tvNum.getTag(R.id.tv_num) == null) {
                tvNum.setTag(R.id.tv_num, tvNum.getTextColors());
            }
            // The Integer item is unboxed, so this compares numeric values.
            if (mCount == item) {
                helper.setTextColor(R.id.tv_num, 0xffec1f2e);
            } else {
                tvNum.setTextColor((ColorStateList) tvNum.getTag(R.id.tv_num));
            }
        }

    }

    /**
     * Receives the chosen quantity from the tapped row.
     */
    public interface OnNumClickListener {
        void onClick(int count);
    }
}

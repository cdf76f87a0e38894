/*
 * Filter dropdown that renders a label group's small_label rows, one horizontal list per inner
 * list, stacked in mLlRoot. Each row works as a single-choice group: tapping an unchecked label
 * checks it, unchecks the rest of that row, redraws the row and notifies the OnLabelClickListener,
 * and every tap also logs an analytics event. Selection is stored in the isChecked flags of the
 * entity passed to the constructor, so it remains in that object after dismissal. Tapping the
 * empty area below the rows dismisses the popup.
 */
package com.ralderex.mosheng.widget.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.LabelTypeEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FilterPop extends PopupWindow {
    private final Activity mContext;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.view_Empty)
    View mEmptyView;
    private LabelTypeEntity.ListBean mData;

    public FilterPop(Activity context, LabelTypeEntity.ListBean data) {
        mContext = context;
        mData = data;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(0);
        setFocusable(true);
        // A non-null background lets the popup process back-key and outside-touch dismissal on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_pop, null);
        setContentView(view);
        // Binding must come before initView because initView adds rows to the bound mLlRoot.
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        List<List<LabelTypeEntity.ListBean.SmallLabelBean>> listBeans = mData.small_label;
        // A null or empty small_label leaves mLlRoot without any added rows.
        if (listBeans == null || listBeans.size() <= 0) {
            return;
        }
        for (int i = 0; i < listBeans.size(); i++) {
            // smallLabelBeans is final so each click listener captures its own row's list, which
            // keeps each row's selection independent.
            final List<LabelTypeEntity.ListBean.SmallLabelBean> smallLabelBeans = listBeans.get(i);
            RecyclerView recyclerView = new RecyclerView(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            final SmallLabelAdapter smallLabelAdapter = new SmallLabelAdapter(R.layout.item_small_label, smallLabelBeans);
            recyclerView.setAdapter(smallLabelAdapter);

            smallLabelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Example: in a row of three labels with index 0 checked, tapping index 2 sets
                    // it true, the loop clears 0 and 1, and the listener fires. Tapping the
                    // already checked label changes nothing and fires no listener, but it still
                    // logs the event.
                    if (!smallLabelBeans.get(position).isChecked) {
                        smallLabelBeans.get(position).isChecked = true;
                        for (int i = 0; i < smallLabelBeans.size(); i++) {
                            if (i == position) {
                                continue;
                            }
                            smallLabelBeans.get(i).isChecked = false;
                        }
                        smallLabelAdapter.notifyDataSetChanged();

                        if (mListener != null) {
                            mListener.onLabelClick();
                        }
                    }

                    MobclickAgent.onEvent(mContext,
                            "fillter_small_label",
                            "全部语音包-点击单个筛选条件" + smallLabelBeans.get(position).label);
                }
            });
            mLlRoot.addView(recyclerView);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @OnClick(R.id.view_Empty)
    public void onViewClicked() {
        dismiss();
    }

    private class SmallLabelAdapter extends CZBaseQucikAdapter<LabelTypeEntity.ListBean.SmallLabelBean> {

        public SmallLabelAdapter(int layoutResId, List<LabelTypeEntity.ListBean.SmallLabelBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LabelTypeEntity.ListBean.SmallLabelBean smallLabelBean) {
            // Color and background follow isChecked, which is why the click handler refreshes the
            // whole adapter after changing the flags. addOnClickListener routes taps on tv_filter
            // to the row's item-child listener.
            baseViewHolder.setText(R.id.tv_filter, smallLabelBean.label)
                    .addOnClickListener(R.id.tv_filter)
                    .setTextColor(R.id.tv_filter, smallLabelBean.isChecked ? 0xfffe6767 : 0xff333333)
                    .setBackgroundRes(R.id.tv_filter, smallLabelBean.isChecked ? R.drawable.shape_small_label_checked_bg : R.drawable.selector_base_item);
        }
    }

    /**
     * Set this before the user picks a label. With no listener, the selection still changes.
     */
    public void setOnLabelClickListener (OnLabelClickListener listener) {
        mListener = listener;
    }

    private OnLabelClickListener mListener;

    public interface OnLabelClickListener {
        void onLabelClick();
    }
}

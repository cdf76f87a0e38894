/*
 * Shows one category's labels as a vertical list and lets the user toggle them in and out of the
 * selection kept in AddLabelActivity's mylabel list. The labels arrive as a parcelable list in the
 * arguments, and their check flags mark which rows are selected. Each tap updates both the flag
 * and mylabel, then asks the activity to redraw through setLabelUI. A LabelRefresh event clears
 * the check of a label by name, which keeps this list in step when a selection is dropped
 * elsewhere.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.LabelTypeListAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.AllLabelEntity;
import com.ralderex.mosheng.entity.LabelSeleteInfo;
import com.ralderex.mosheng.entity.event.LabelRefresh;
import com.ralderex.mosheng.widget.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelTypeListFrg extends BaseFragmentV2 {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private LabelTypeListAdapter mAdapter;
    private Context context;
    private String mType = "";
    private String labelid = "";
    /**
     * Read from the arguments in init, handed to the adapter, and scanned again by labelRefresh.
     */
    List<AllLabelEntity.ListBean.LabelListBean> labelListBean;
    /**
     * Must be set through setAddLabelActivity before any tap, because the click handler reads
     * mylabel and calls setLabelUI on it without a null check.
     */
    AddLabelActivity addLabelActivity;

    public void setAddLabelActivity(AddLabelActivity addLabelActivity) {
        this.addLabelActivity = addLabelActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public LabelTypeListFrg() {

    }

    public static LabelTypeListFrg newInstance(ArrayList<AllLabelEntity.ListBean.LabelListBean> labelListBean) {
        LabelTypeListFrg fragment = new LabelTypeListFrg();
        Bundle args = new Bundle();
        // The key must match the one init reads back.
        args.putParcelableArrayList("label_list_bean", labelListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frg_label_type;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                labelListBean = bundle.getParcelableArrayList("label_list_bean");
            } catch (Exception e) {
            }
        }
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler.setVerticalScrollBarEnabled(true);
        mAdapter = new LabelTypeListAdapter(labelListBean);
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllLabelEntity.ListBean.LabelListBean labelListBean2 = mAdapter.getData().get(position);
                // Deselecting flags every mylabel entry whose name matches the row's label as
                // isremove; those entries stay in the list. Then the row is unchecked.
                if (labelListBean2.check) {
                    for (int k = 0; k < addLabelActivity.mylabel.size(); k++) {
                        if (labelListBean2.label.equals(addLabelActivity.mylabel.get(k).name)) {
                            addLabelActivity.mylabel.get(k).isremove = true;
                        }
                    }
                    labelListBean2.check = false;
                    // The payload argument requests a partial rebind of just that row.
                    mAdapter.notifyItemChanged(position, 0);
                } else {
                    try {
                        // Selection is capped by the size of mylabel: with 3 entries already
                        // present, a fourth tap shows a toast and returns before setLabelUI runs.
                        if (addLabelActivity.mylabel.size() >= 3) {
                            showErrorToast("最多选择3个标签");
                            return;
                        } else {
                            // The new entry is built from the row's labelid and label and flagged
                            // isadd before it is appended.
                            LabelSeleteInfo labelSeleteInfo = new LabelSeleteInfo(labelListBean2.labelid, labelListBean2.label);
                            labelSeleteInfo.isadd = true;
                            addLabelActivity.mylabel.add(labelSeleteInfo);
                            labelListBean2.check = true;
                            mAdapter.notifyItemChanged(position, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                addLabelActivity.setLabelUI();
            }
        });
        // A null or empty label list shows the no-data view, whose retry action does nothing.
        if (labelListBean == null || labelListBean.size() == 0) {
            showEp();
        }
    }

    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {

            }
        }, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void labelRefresh(LabelRefresh labelRefresh) {
        // Labels are matched by display text, not id. Every match is unchecked, then the whole
        // list is pushed back into the adapter.
        if (labelRefresh != null && labelRefresh.name != null) {
            if (labelListBean != null) {
                for (int k = 0; k < labelListBean.size(); k++) {
                    if (labelListBean.get(k).label.equals(labelRefresh.name)) {
                        labelListBean.get(k).check = false;
                    }
                }
                mAdapter.setNewData(labelListBean);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}

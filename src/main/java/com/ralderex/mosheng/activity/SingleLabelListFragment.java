/*
 * Shows a vertical list of labels passed in by the caller. newInstance stores the list in the
 * fragment arguments, and init reads it back and hands it to SingleLabelListAdapter. Keeping the
 * list in arguments lets it come back when the system recreates the fragment.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.SingleLabelListAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.entity.AllLabelEntity;

import java.util.ArrayList;
import java.util.List;

public class SingleLabelListFragment extends BaseFragmentV2 {

	@BindView(R.id.recycler) RecyclerView recycler;

	private SingleLabelListAdapter mAdapter;

	List<AllLabelEntity.ListBean.LabelListBean> labelListBean;

	/**
	 * @param allLabelBean  來源
	 * @return  SingleLabelListFragment 實體
	 */
	public static SingleLabelListFragment newInstance(ArrayList<AllLabelEntity.ListBean.LabelListBean> allLabelBean) {
		SingleLabelListFragment fragment = new SingleLabelListFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("label_list_bean", allLabelBean);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.frg_label_type;
	}

	@Override
	protected void init() {
		Bundle args = getArguments();
		// With no arguments, or if reading the list throws, labelListBean stays null and the
		// adapter is built with null.
		if (args != null) {
			try{
				labelListBean = args.getParcelableArrayList("label_list_bean");
			} catch (Exception e) {

			}
		}
		recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
		mAdapter = new SingleLabelListAdapter(labelListBean);
		recycler.setAdapter(mAdapter);

	}
}

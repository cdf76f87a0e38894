/*
 * Shows the daily task screen: a done/total counter, a progress bar, a banner that switches to a
 * completed look, and a list of tasks with their own counts. Each onCreateView binds the views,
 * starts the task request and builds a new adapter. The request's success callback then fills the
 * header and hands the returned list to the adapter. The inflated view is cached in a field and
 * reused, and onDestroyView detaches it from its parent so it can be returned again.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseFragment;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.CommonDialogFragment;
import com.ralderex.mosheng.entity.EreyDay;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.WebImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EreyTaskFrg extends BaseFragment {
    /**
     * Cached root view, inflated only on the first onCreateView and reused after that.
     */
    View view;
    @BindView(R.id.tv_count)
    TextView tvCount;
    Unbinder unbinder;
    @BindView(R.id.tx1)
    TextView tx1;
    @BindView(R.id.tx2)
    TextView tx2;
    @BindView(R.id.progesss)
    ProgressBar progesss;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_rig)
    ImageView ivRig;
    private RecyclerView.LayoutManager mLayoutManager;
    private MyAdapter adapter;
    /**
     * Set in onAttach and used to build the request parameters and the layout manager.
     */
    private Context context;
    /**
     * Holds the last task list received. It stays null until the first successful response, so the
     * first adapter starts with null data.
     */
    private ArrayList<EreyDay.ListBean> mData;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only once keeps the same view instance across view recreations. Binding and
        // init still run every time, so each recreation fetches fresh data.
        if (view == null){
            view = inflater.inflate(R.layout.activity_ereydaytask, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Starts the request, then creates the adapter that the request's success callback fills
     * through setNewData.
     */
    private void init()  {
        getTaskData();
        mLayoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        adapter = new MyAdapter(R.layout.ereydaytask_item,mData);
        rvTaskList.setNestedScrollingEnabled(false);
        rvTaskList.setLayoutManager(mLayoutManager);
        rvTaskList.setAdapter(adapter);
    }


    private void getTaskData() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(context);
        new BaseTask<>(context, RServices.get(mContext).ereytask(params))
                .handleResponse(new BaseTask.ResponseListener<EreyDay>() {
                    @Override
                    public void onSuccess(EreyDay bean) {
                        // If istc is "yes", a CommonDialogFragment is shown with a fade transition
                        // under the tag "df", using the activity's fragment manager. This happens
                        // only when mContext is non-null.
                        if ( bean == null) return;
                        if ("yes".equals(bean.getIstc())){
                            CommonDialogFragment dialogFragment = new CommonDialogFragment();
                            if (mContext != null) {
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                dialogFragment.show(ft, "df");
                            }
                        }
                        // Shows done over total, e.g. ywc 3 and zwcd 5 gives "3/5".
                        tvCount.setText(bean.getYwc() +"/" + bean.getZwcd());
                        // When done equals total, the counter is hidden and the completed image
                        // and ivRig are shown. Otherwise the normal image returns and the counter
                        // is visible again, so either state can follow the other on a refresh.
                        if (bean.getZwcd() == bean.getYwc()){
                            tx2.setText("大 大神！！今天 通 通关了！！");
                            tvCount.setVisibility(View.GONE);
                            ivTop.setImageResource(R.mipmap.ic_complete_jp);
                            ivRig.setVisibility(View.VISIBLE);
                        }else {
                            tx2.setText("完成每日任务 可领取每日奖励哦");
                            ivTop.setImageResource(R.mipmap.ic_jp);
                            ivRig.setVisibility(View.GONE);
                            tvCount.setVisibility(View.VISIBLE);
                        }
                        // Setting max before progress keeps progress within range: max 5 and
                        // progress 3 fills the bar to 60 percent.
                        progesss.setMax(bean.getZwcd());
                        progesss.setProgress(bean.getYwc());
                        mData = bean.getList();
                        adapter.setNewData(mData);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached view is removed from its container here.
        // Without this, returning it from the next onCreateView would fail when it is added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }

    /**
     * Public hook that re-requests the task data and updates the header and list in place.
     */
    public void setNewData() {
        getTaskData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds one task row: two images from URLs, title, description, "+reward", the done count and
     * "/num" as the total.
     */
    public class MyAdapter extends CZBaseQucikAdapter<EreyDay.ListBean> {

        public MyAdapter(int layoutResId, List<EreyDay.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EreyDay.ListBean item) {
            ((WebImageView) helper.getView(R.id.iv_icon)).setImageUrl(item.getImg());
            ((WebImageView) helper.getView(R.id.iv_icon1)).setImageUrl(item.getImgjinbi());
            helper.setText(R.id.tv_title,item.getTitle());
            helper.setText(R.id.tv_content,item.getInfo());
            helper.setText(R.id.tv_reward,"+" + item.getReward());
            // An empty or null ywc shows "0", so the row reads e.g. "0/3" instead of a blank
            // count.
            if (!TextUtils.isEmpty(item.getYwc())) {
                helper.setText(R.id.tv_count, item.getYwc());
            }else {
                helper.setText(R.id.tv_count, "0");//完成次数
            }
            // When iswc is "yes", the title uses the darker 0xff333333 and the count the muted
            // 0xff999999. Unfinished tasks get a lighter title and the 0xfff6715b count.
            helper.setTextColor(R.id.tv_title, item.getIswc() != null && item.getIswc().equals("yes") ? 0xff333333 : 0xff999999);
            helper.setTextColor(R.id.tv_count, item.getIswc() != null && item.getIswc().equals("yes") ? 0xff999999 : 0xfff6715b);
            helper.setText(R.id.tv_count2,"/" + item.getNum());//总共次数


        }
    }

}

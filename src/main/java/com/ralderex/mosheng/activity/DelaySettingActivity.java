/*
 * Lets the user pick a playback delay, either off or 1 to 10 seconds, from a list of 11 rows. The
 * row mark starts from MyApplication's delay flag and delay time. A tap moves the mark, writes the
 * choice back to MyApplication and posts SetDelayTimeEvent for listeners.
 */
package com.ralderex.mosheng.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.event.SetDelayTimeEvent;
import com.ralderex.mosheng.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 延时等待页
 */
public class DelaySettingActivity extends BaseHeaderActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private MyAdapter mAdapter;

    @Override
    protected void initHeader(TextView headerTitle, ImageView headerLeftImage, ImageView headerRightImage) {
        headerTitle.setText("延时播放");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_delay_setting;
    }

    @Override
    protected void init() {

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        List<DelayBean> list = new ArrayList<>();
        // Each row index is also the delay in seconds: row 0 means off, and row i reads "i秒后". For
        // example, delay on with a time of 3 marks row 3. A stored time outside 0 to 10 with delay
        // on leaves no row marked.
        for (int i=0; i<11; i++) {
            DelayBean bean = new DelayBean();
            if (i==0) {
                bean.name = "不开启";
                if (!MyApplication.getIsDelay()) {
                    bean.isSwitch = true;
                }
            } else {
                bean.name = i+"秒后";
            }
            if (MyApplication.getIsDelay() && MyApplication.getDelayTime() == i) {
                bean.isSwitch = true;
            }
            list.add(bean);
        }
        mAdapter = new MyAdapter(list);
        mRecycler.setAdapter(mAdapter);

        // One dp of spacing between rows, converted to pixels.
        int spaces = UIUtil.dip2px(mContext, 1);
        mRecycler.addItemDecoration(new SpaceItemDecoration(spaces));
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DelayBean> list = adapter.getData();
                // Tapping row 0 turns the delay off even when it is already marked.
                if (position == 0) {
                    MyApplication.setIsDelay(false);
                }
                // Only a tap on an unmarked row moves the mark and stores the choice. Tapping row
                // 5, for example, stores delay on with a time of 5.
                if (!list.get(position).isSwitch) {
                    for (int i=0; i<list.size(); i++) {
                        if (i == position) {
                            list.get(i).isSwitch = true;
                        } else {
                            list.get(i).isSwitch = false;
                        }
                    }
                    if (position == 0) {
                        MyApplication.setIsDelay(false);
                    } else {
                        MyApplication.setIsDelay(true);
                        MyApplication.setDelayTime(position);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                // Posted on every tap, including one that changed nothing.
                EventBus.getDefault().post(new SetDelayTimeEvent());
            }
        });
    }

    /**
     * One row: its label and whether it is the current choice.
     */
    private class DelayBean {
        public String name;
        public boolean isSwitch;
    }

    private class MyAdapter extends CZBaseQucikAdapter<DelayBean> {

        public MyAdapter(@Nullable List<DelayBean> data) {
            super(R.layout.item_delay_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DelayBean item) {
            // The switch icon is visible only on the marked row and is gone on all the others.
            helper.setText(R.id.tv_name, item.name)
                    .setGone(R.id.iv_switch, item.isSwitch);
        }
    }
}

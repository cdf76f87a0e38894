/*
 * Shows purchasable skins in a grid and tracks one selected index. Tapping a free skin selects it,
 * redraws the old and new rows and stores its image URL through MyApplication.setSkinUrl. Tapping
 * a paid skin first posts a purchase request. The response listener turns the ret code into a
 * Handler message. The handler then selects the skin, shows an error or offers recharge. Taps do
 * nothing unless the user is logged in.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.RechargeListActivity;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.BaseDataEntity;
import com.ralderex.mosheng.entity.SkinEntity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.PxDpUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.WebImageView;

import java.util.HashMap;
import java.util.List;

public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.ViewHolder> {

    private Context mContext;
    private List<SkinEntity> dataList;
    private int width;
    /**
     * Index of the selected skin, with -1 meaning none. The check mark shows only on this row.
     */
    private int pos = -1;

    public SkinAdapter(Context mContext, List<SkinEntity> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        // Width is the window width minus 60dp, split into 3. For example, 1080px minus 180px
        // (60dp at density 3) gives 900 / 3 = 300px. The constructor's context must be an Activity
        // for this cast.
        width = (MyApplication.getWindowWidth((Activity) mContext)- PxDpUtil.dip2px(mContext,60.0F)) / 3;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_skin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.picIv.setImageUrl(dataList.get(position).img, R.mipmap.empty_photo);
        holder.titleTv.setText(dataList.get(position).title);
        // The listener captures the position at bind time, which stays right as long as the list
        // is not changed between binds.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsLogined.isLogined((Activity) mContext)) return;
                //是否需要商费
                if (dataList.get(position).isneedsf != null && dataList.get(position).isneedsf.equals("yes")) {
                    pay(position);
                    return;
                } else {
                    check(position);
                }
            }
        });
        //是否需要商费
        holder.priceIv.setVisibility(View.GONE);
        if (dataList.get(position).isneedsf != null && dataList.get(position).isneedsf.equals("yes")) {
            holder.priceIv.setVisibility(View.VISIBLE);
            holder.priceIv.setImageUrl(dataList.get(position).sfimg, R.mipmap.jinbi10);
        }
        if (pos == position) {
            holder.checkIv.setVisibility(View.VISIBLE);
        } else {
            holder.checkIv.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTv;
        public WebImageView picIv;
        public WebImageView priceIv;
        public ImageView checkIv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.tv_title);
            picIv = (WebImageView) itemView.findViewById(R.id.iv_pic);
            priceIv = (WebImageView) itemView.findViewById(R.id.iv_price);
            checkIv = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * Saves the old index before changing it so that both the new row and the old row redraw. The
     * bounds checks skip -1. Selecting the row that is already selected notifies it twice.
     */
    private void check(int position) {
        int oldPos = pos;
        pos = position;
        if (pos >= 0 && pos < dataList.size())
            notifyItemChanged(pos);
        if (oldPos >= 0 && oldPos < dataList.size())
            notifyItemChanged(oldPos);
        MyApplication.setSkinUrl(dataList.get(position).img);
    }

    /**
     * Sends the skin id as pfid. Each response outcome is turned into a Handler message: 0 for
     * success, 1 for an error text, 2 for the recharge prompt.
     */
    private void pay(final int pos){
        HashMap<String, String > map = HttpParams.getRequestNetHashMap((Activity) mContext);
        map.put("pfid", dataList.get(pos).id);

        HttpVolleyRequest<BaseDataEntity> request = new HttpVolleyRequest<BaseDataEntity>
                ((Activity) mContext);
        request.HttpVolleyRequestPost("https://api.app.example/app/user/goumai_pifu", map,
                BaseDataEntity.class, new Response.Listener<BaseDataEntity>() {
                    @Override
                    public void onResponse(BaseDataEntity response) {
                        if ("0".equals(response.ret)) {
                            //刷新用户数据
                            UserInfo userInfo = MyApplication.getUserInfo();
                            // Copies the new balance from the response into the cached user info
                            // and stores it back.
                            userInfo.money = response.data.userinfo.money;
                            MyApplication.setUserInfo(userInfo);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 0;
                            // arg1 carries the skin index to the handler, which clears its paid
                            // flag and selects it.
                            msg.arg1 = pos;
                            mHandler.sendMessage(msg);

                        }else if ("6071102".equals(response.ret)) {
                            //已经购买，直接使用
                            Message msg = mHandler.obtainMessage();
                            msg.what = 0;
                            msg.arg1 = pos;
                            mHandler.sendMessage(msg);

                        } else if ("6071104".equals(response.ret)) {
                            //皮蛋不足
                            mHandler.sendEmptyMessage(2);
                        }else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            msg.obj = response.msg;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, null);
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the adapter, so messages run
     * on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0://支付成功
                    // Clearing the flag makes later taps select without paying. check then redraws
                    // this row, so its price icon hides.
                    dataList.get(msg.arg1).isneedsf = "no";
                    check(msg.arg1);
                    break;
                case 1:
                    ToastUtil.showError((Activity)mContext, (String)msg.obj);
                    break;
                case 2:
                    // Tapping OK opens RechargeListActivity.
                    DialogAlert.showDialog((Activity)mContext, "大佬，皮蛋不足了，求求你充值一下吧。。~",
                            new DialogAlert.OnOkListener() {
                                @Override
                                public void OnOkClick() {
                                    mContext.startActivity(new Intent(mContext, RechargeListActivity.class));
                                }
                            });
                    break;
            }
            return false;
        }
    });

}

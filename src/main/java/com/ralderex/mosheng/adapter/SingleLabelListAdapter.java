/*
 * Lists labels with their image, their voice-pack count and a subscribe button. Tapping the row
 * opens LabelDetailActivity for that label. The button checks login first. It then cancels the
 * subscription after a confirmation dialog, or subscribes at once. In both cases the item's isdy
 * flag flips and the row redraws before the request is sent, and the flag is put back if the
 * request fails. A response with ret "0" posts an AllLabelSubscribeEvent so that listeners can
 * react to the change.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.LabelDetailActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.AllLabelEntity;
import com.ralderex.mosheng.entity.event.AllLabelSubscribeEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleLabelListAdapter extends CZBaseQucikAdapter<AllLabelEntity.ListBean.LabelListBean> {

    public SingleLabelListAdapter(List<AllLabelEntity.ListBean.LabelListBean> list) {
        // The row layout is fixed, so callers pass only the list.
        super(R.layout.item_single_label_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AllLabelEntity.ListBean.LabelListBean item) {
        helper.setText(R.id.tv_name, item.label).setText(R.id.tv_count, item.count + "个语音包");
        try {
            // Any exception from setting up the rounded image load is swallowed, so the row binds
            // without a picture.
            GlideApp.with(mContext)
                    .load(item.img)
                    .placeholder(R.mipmap.empty_fav)
                    .transform(new GlideRoundTransform(this, 10))
                    .into((ImageView) helper.getView(R.id.iv_pic));
        } catch (Exception e) {
        }
        // Only the exact value "yes" counts as subscribed. Null or any other value shows the "+
        // 订阅" button.
        if ("yes".equals(item.isdy)) {
            helper.setText(R.id.tv_subscription, "已订阅").setTextColor(R.id.tv_subscription, 0xFF999999)
                    .setBackgroundRes(R.id.tv_subscription, R.drawable.shape_subscription_unchecked_bg);
        } else {
            helper.setText(R.id.tv_subscription, "+ 订阅").setTextColor(R.id.tv_subscription, 0xFFF2515D)
                    .setBackgroundRes(R.id.tv_subscription, R.drawable.shape_subscription_checked_bg);
        }
        // The listener captures this item, so the id sent is the label bound here.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, LabelDetailActivity.class)
                        .putExtra("LABEL_ID", item.labelid));
                MobclickAgent.onEvent(mContext, "click_single_label", "全部标签页-点击单个标签");
            }
        });
        helper.getView(R.id.tv_subscription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the user is logged in. The casts here require mContext to be
                // an Activity.
                if (!IsLogined.isLogined((Activity) mContext)) return;
                // The same parameter map, holding labelid, is used by both the cancel request and
                // the subscribe request.
                final HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
                params.put("labelid", item.labelid);
                if ("yes".equals(item.isdy)) {//取消订阅
                    MobclickAgent.onEvent(mContext, "click_all_label", "全部标签页-取消订阅");
                    // Only cancelling asks for confirmation. Nothing changes until the user taps
                    // OK.
                    DialogAlert.showDialog((Activity) mContext, "确定取消订阅吗？", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            // The flag flips and the row redraws before the request is sent. The
                            // row goes back to its old state if the request fails.
                            item.isdy = "no";
                            // The holder's current position is read at call time rather than the
                            // position it was bound at, so the redraw follows the row if it has
                            // moved.
                            notifyItemChanged(helper.getAdapterPosition());
                            new BaseTask<BaseEntity>(mContext, RServices.get(mContext).cancelLabel(params), true)
                                    .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                                        @Override
                                        public void onSuccess(BaseEntity entity) {
                                            // With any ret other than "0", the server message is
                                            // shown as an error and the flag stays as it was set
                                            // before the request.
                                            if ("0".equals(entity.getRet())) {
                                                ToastUtil.showSuccess(mContext, "取消成功");
                                                // No list is changed here. Other screens listen for
                                                // this event to refresh.
                                                EventBus.getDefault().post(new AllLabelSubscribeEvent());
                                            } else {
                                                ToastUtil.showError(mContext, entity.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            // A failed request restores the subscribed state and
                                            // redraws the row.
                                            item.isdy = "yes";
                                            notifyItemChanged(helper.getAdapterPosition());
                                        }
                                    });
                        }
                    });
                } else {//订阅
                    MobclickAgent.onEvent(mContext, "click_all_label", "全部标签页-点击订阅订阅");
                    // Subscribing skips the dialog: the flag flips and the row redraws right away.
                    item.isdy = "yes";
                    notifyItemChanged(helper.getAdapterPosition());
                    new BaseTask<BaseEntity>(mContext, RServices.get(mContext).subsLabel(params), true)
                            .handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                                @Override
                                public void onSuccess(BaseEntity entity) {
                                    if ("0".equals(entity.getRet())) {
                                        // A successful subscribe shows the server's own message,
                                        // while a successful cancel shows fixed text.
                                        ToastUtil.showSuccess(mContext, entity.getMsg());
                                        EventBus.getDefault().post(new AllLabelSubscribeEvent());
                                    } else {
                                        ToastUtil.showError(mContext, entity.getMsg());
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    // A failed subscribe returns the row to unsubscribed.
                                    item.isdy = "no";
                                    notifyItemChanged(helper.getAdapterPosition());
                                }
                            });
                }
            }
        });
    }

}

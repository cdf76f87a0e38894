/*
 * Lists topic labels, showing each one's name, participant count and a subscribe button whose
 * text, color and background follow is_gz, where 0 means not subscribed. Tapping a row opens the
 * topic detail screen with the label id. Tapping the button subscribes at once or, after a confirm
 * dialog, unsubscribes; both paths share one lazily created progress dialog. On a server ret of
 * "0" they flip is_gz on the item and rebind just that row. The FragmentManager passed in is used
 * only to show the success dialog after subscribing.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.TopicDetailAct;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.AttenCircleSuccessDialog;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.DynamicLabelsList;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DynamicLabelsAdapter extends CZBaseQucikAdapter<DynamicLabelsList.ListBean> {

    private final FragmentManager mFragmentManager;
    /**
     * One dialog serves every row; it is created on the first button tap and reused after that.
     */
    private ProgressDialog mProgressDialog;

    public DynamicLabelsAdapter(List<DynamicLabelsList.ListBean> data, FragmentManager fragmentManager) {
        super(R.layout.item_single_label_list, data);
        mFragmentManager = fragmentManager;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicLabelsList.ListBean item) {
        // Any is_gz other than 0 is treated as subscribed and gets the second text, color and
        // background.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_count, item.pv + "人参与")
                .setText(R.id.tv_subscription, item.is_gz == 0 ? "+ 关注" : "已订阅")
                .setTextColor(R.id.tv_subscription, item.is_gz == 0 ? 0xfff2515d : 0xff999999)
                .setBackgroundRes(R.id.tv_subscription, item.is_gz == 0 ?
                        R.drawable.shape_subscription_checked_bg : R.drawable.shape_subscription_unchecked_bg);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event through Umeng before navigating.
                MobclickAgent.onEvent(mContext, "alltopic", "点击进入话题详情页");
                Intent intent = new Intent(mContext, TopicDetailAct.class);
                intent.putExtra("LABEL_ID", String.valueOf(item.id));
                mContext.startActivity(intent);
            }
        });
        // The picture gets rounded corners from GlideRoundTransform, with empty_fav shown until it
        // loads.
        GlideApp.with(mContext).load(item.imgphoto).placeholder(R.mipmap.empty_fav).transform(new GlideRoundTransform(mContext, 5)).into((ImageView) helper.getView(R.id.iv_pic));
        helper.getView(R.id.tv_subscription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!IsLogined.isLogined((Activity) mContext))
                    return;
                // Declared final so the confirm-dialog callback below can reuse the same map for
                // the unsubscribe request.
                final ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
                params.put("labelid", String.valueOf(item.id));
                // Made non-cancelable so it cannot be dismissed while a request is pending; every
                // response path, success or failure, dismisses it.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(mContext);
                    mProgressDialog.setMessage("请稍后..");
                    mProgressDialog.setCancelable(false);
                }
                if (item.is_gz == 0) {
                    MobclickAgent.onEvent(mContext, "alltopic", "点击关注");
                    mProgressDialog.show();
                    new BaseTask<>(mContext, RServices.get(mContext).attenCircleLabel(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            // Success needs ret "0"; any other ret shows the server message as an
                            // error and leaves is_gz unchanged.
                            if ("0".equals(entity.getRet())) {
                                mProgressDialog.dismiss();
                                AttenCircleSuccessDialog attenCircleSuccessDialog = new AttenCircleSuccessDialog();
                                attenCircleSuccessDialog.show(mFragmentManager, null);
                                item.is_gz = 1;
                                // getAdapterPosition is read when the response arrives, so the row
                                // refreshed is the one holding this item at that time.
                                DynamicLabelsAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                            } else {
                                mProgressDialog.dismiss();
                                ToastUtil.showError(mContext, entity.getMsg());
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            mProgressDialog.dismiss();
                            ToastUtil.showError(mContext, msg);
                        }
                    });
                }else {
                    MobclickAgent.onEvent(mContext, "alltopic", "取消关注");
                    // Unsubscribing needs confirmation; the progress dialog and request only start
                    // once OK is pressed.
                    DialogAlert.showDialog(((Activity) mContext), "确认取消关注吗?", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            mProgressDialog.show();
                            new BaseTask<>(mContext, RServices.get(mContext).unattenCircleLabel(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                @Override
                                public void onSuccess(BaseEntity entity) {
                                    if ("0".equals(entity.getRet())) {
                                        mProgressDialog.dismiss();
                                        ToastUtil.showSuccess(mContext, entity.getMsg());
                                        // Setting is_gz back to 0 makes the rebind show the
                                        // subscribe state again.
                                        item.is_gz = 0;
                                        DynamicLabelsAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                                    } else {
                                        mProgressDialog.dismiss();
                                        ToastUtil.showError(mContext, entity.getMsg());
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    mProgressDialog.dismiss();
                                    ToastUtil.showError(mContext, msg);
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}

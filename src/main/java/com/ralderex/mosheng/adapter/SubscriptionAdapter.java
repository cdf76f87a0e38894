/*
 * Binds subscription entries, each of which is either a subscribed label (type "1") or a
 * subscribed user. The type decides the head image source and shape, where a tap on the head
 * leads, what the name lines show, and whether the medal and tag row appear. All rows then share
 * the same content fields: HTML description, date, cover, share icon, play count, title, info and
 * up to three tags. The tags come from labelArr, a single field used by every row, which is
 * cleared and refilled on each bind and handed to a new TagAdapter.
 */
package com.ralderex.mosheng.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.LabelDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.SubscriptionListBean;
import com.ralderex.mosheng.util.GlideCircleTransform;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.netease.nim.uikit.GlideApp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionAdapter extends CZBaseQucikAdapter<SubscriptionListBean.SubscriptionItemBean> {

    /**
     * 订阅内容列表
     */
    public SubscriptionAdapter(int layoutId, List<SubscriptionListBean.SubscriptionItemBean> datas) {
        super(layoutId, datas);
    }

    /**
     * Compared against item.getType() throughout convert; any other type value is treated as a
     * subscribed user.
     */
    final String TYPE_SUBSCRIPTION_MARK = "1";//订阅类型 1标识

    @Override
    protected void convert(final BaseViewHolder helper, final SubscriptionListBean.SubscriptionItemBean item) {

        // The type is read once and captured by the head click listener below.
        final String type = item.getType();//订阅类型

        String imgUri = "";
        BitmapTransformation transform;

        if (TYPE_SUBSCRIPTION_MARK.equals(type)) {//订阅类型 =1 标识 正方形图片 圆角角度5
            // For a label entry with no label object, the URI stays "" and the placeholder
            // remains; label images get rounded corners of radius 5, and user avatars are cropped
            // to a circle.
            imgUri = item.getLabelid() == null ? "" : item.getLabelid().getImg();//标识地址
            transform = new GlideRoundTransform(mContext, 5);
        } else {//订阅用户 圆形图片
            imgUri = item.getImgphoto();
            transform = new GlideCircleTransform(mContext);
        }
        try {
            // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, and empty_fav
            // is shown while a load runs.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(imgUri)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .transform(transform)
                    .placeholder(R.mipmap.empty_fav)
                    .into((ImageView) helper.getView(R.id.item_sub_head_img));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //头像点击事件
        helper.setOnClickListener(R.id.item_sub_head_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A label head opens LabelDetailActivity with the label id under "LABEL_ID"; if
                // there is no label object, the tap does nothing.
                if (TYPE_SUBSCRIPTION_MARK.equals(type)) {//订阅类型 =1 标识 正方形图片 圆角角度5
                    if (item.getLabelid() != null) {
                        //头像点击跳转 标识
                        mContext.startActivity(new Intent(mContext, LabelDetailActivity.class)
                                .putExtra("LABEL_ID", item.getLabelid().getId())
                        );
                    }
                } else {
                    //普通 成员点击事件
                    if (TextUtils.isEmpty(item.getUnid())) {
                        return;
                    }
                    if (item.getUnid().equals(MyApplication.getUnid())) {
                        return;
                    }
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("unid", item.getUnid());
                    mContext.startActivity(intent);
                }
            }
        });
        //是否认证
        helper.setGone(R.id.item_sub_v_img, TextUtils.equals("1", item.getAddv()));


        // A type "1" entry with a null label object falls back to the user layout: the nickname is
        // shown and the author line is empty.
        if (TYPE_SUBSCRIPTION_MARK.equals(type) && item.getLabelid() != null) {
            helper.setText(R.id.item_sub_nickname_tv, item.getLabelid().getLabel());//标识名
            helper.setText(R.id.item_sub_label_auth_tv, "by " + item.getNickname());//标识作者
        } else {
            helper.setText(R.id.item_sub_nickname_tv, item.getNickname());
            helper.setText(R.id.item_sub_label_auth_tv, "");
        }
        //是否显示勋章
        helper.setGone(R.id.item_sub_medal_img, (TextUtils.equals("1", item.getMedal())) && !type.equals(TYPE_SUBSCRIPTION_MARK));
        // A null description becomes "" before Html.fromHtml parses it.
        helper.setText(R.id.item_sub_spec_tv, Html.fromHtml((item.getDescribe() == null ? "" : item.getDescribe())));//自我介绍
        helper.setText(R.id.item_sub_date_tv, item.getAdate());//发布时间

        //圆形头像
        try {
            GlideApp.with(mContext)
                    .load(item.getNewimg())
                    .error(R.mipmap.avatar_default)
                    .into(((CircleImageView) helper.getView(R.id.item_sub_voice_head_img)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.equals("yes", item.getIsneedfx())) {
            // The share icon shows only when isneedfx is "yes" and the share list lacks "@id@".
            // The delimiters keep ids apart: for id 42, a list holding "@142@" does not contain
            // "@42@", so the icon shows.
            if (!MyApplication.getShareList().contains("@" + item.getId() + "@")) {
                helper.getView(R.id.iv_share).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_share).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_share).setVisibility(View.GONE);
        }

        // The raw click count is formatted by HenpiUtil.getWanStr before display.
        helper.setText(R.id.tv_play_num, HenpiUtil.getWanStr(item.getClick()));//播放数
        helper.setText(R.id.tv_title, item.getTitle());//发布标题

        helper.setText(R.id.item_sub_voice_info_tv, item.getInfo());//发布内容

        //标识
        if (!TextUtils.isEmpty(item.getLabel()) && !type.equals(TYPE_SUBSCRIPTION_MARK)) {
            helper.getView(R.id.item_sub_flow_label).setVisibility(View.VISIBLE);
            labelArr.clear();
            String[] pairs = item.getLabel().split(",");
            // At most three tags are kept; for example, "a,b,c,d" yields a, b and c.
            for (int i = 0; i < (pairs.length > 3 ? 3 : pairs.length); i++) {
                labelArr.add(pairs[i]);
            }
        } else {
            helper.getView(R.id.item_sub_flow_label).setVisibility(View.GONE);
        }

        ((TagFlowLayout) helper.getView(R.id.item_sub_flow_label)).setAdapter(new TagAdapter<String>(labelArr) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The view is inflated against the flow layout with attachToRoot false, so
                // TagFlowLayout adds it itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_home_label_text, (TagFlowLayout) helper.getView(R.id.item_sub_flow_label), false);
                tv.setText(labelArr.get(position));
                return tv;
            }
        });
    }

    /**
     * One list serves every row and is cleared and refilled on each bind instead of being created
     * per row.
     */
    List<String> labelArr = new ArrayList<>();
}

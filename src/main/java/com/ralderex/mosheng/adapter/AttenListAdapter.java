/*
 * Binds one row of a user list: avatar, nickname, intro, sex icon, a tag badge, a mark on the
 * avatar, and a follow button whose look follows item.isFri. Taps on ly_atten are handed to the
 * adapter's child click listener. On the row whose unid matches MyApplication.getUnid(), the
 * button is swapped for the iv_goto arrow.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.AttenListInfo;
import com.ralderex.mosheng.util.ImageUtils;

import java.util.List;

public class AttenListAdapter extends CZBaseQucikAdapter<AttenListInfo.ListBean> {

    public AttenListAdapter(int layoutResId, List<AttenListInfo.ListBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttenListInfo.ListBean item) {
        ImageUtils.setImageUrl(mContext,
                (ImageView) helper.getView(R.id.iv_pic),
                item.imgphoto,
                R.mipmap.avatar_default);
        // tv_num is hidden for every row of this list.
        helper.setGone(R.id.tv_num, false);
        helper.setText(R.id.tv_name, item.nickname);
        helper.setText(R.id.tv_msg, item.introduces);

        TextView tvAtten = helper.getView(R.id.tv_atten);
        LinearLayout lyAtten = helper.getView(R.id.ly_atten);
        ImageView ivJia = helper.getView(R.id.iv_jia);

        // Registering ly_atten here lets whoever owns the adapter handle follow taps through its
        // item child click listener.
        helper.addOnClickListener(R.id.ly_atten);

        // Only the exact value female picks the woman icon; any other value gets the man icon.
        if (item.sextype.equals("female")) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.ic_man);
        }
        //勋章标记
        if ("1".equals(item.medal)) {
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_tag_xsxz);
            helper.setGone(R.id.iv_tag, true);
        } else {
            helper.setGone(R.id.iv_tag, false);
        }
        //若是管理员
        if (!TextUtils.isEmpty(item.is_inspector)) {
            if (item.is_inspector.equals("yes")) {
                helper.setGone(R.id.iv_tag, true);
                helper.setImageResource(R.id.iv_tag, R.mipmap.ic_tag_gl);
            }
        }
        //认证标记
        if (!TextUtils.isEmpty(item.addv)) {
            if (item.addv.equals("1")) {
                helper.setGone(R.id.iv_pic_tag, true);
            } else {
                helper.setGone(R.id.iv_pic_tag, false);
            }
        } else {
            helper.setGone(R.id.iv_pic_tag, false);
        }
        // A matching unid hides the follow button and shows iv_goto instead. When unid is empty,
        // both views keep whatever visibility they already had.
        if (!TextUtils.isEmpty(item.unid)) {
            if (item.unid.equals(MyApplication.getUnid())) {
                helper.setGone(R.id.ly_atten, false);
                helper.setGone(R.id.iv_goto, true);
            } else {
                helper.setGone(R.id.ly_atten, true);
                helper.setGone(R.id.iv_goto, false);
            }
        }
        // There are four cases. yes gets the #999999 followed style with no plus icon. ishxfri
        // gets the same look with the mutual-follow text. no, and any unknown value, get the
        // #F2515D follow style with the plus icon shown.
        if (item.isFri.equals("yes")) {
            tvAtten.setTextColor(Color.parseColor("#999999"));
            tvAtten.setText("已关注");
            lyAtten.setBackgroundResource(R.drawable.bg_dcdc_line);
            ivJia.setVisibility(View.GONE);
        } else if (item.isFri.equals("no")) {
            tvAtten.setTextColor(Color.parseColor("#F2515D"));
            tvAtten.setText("关 注");
            lyAtten.setBackgroundResource(R.drawable.bg_atten_line);
            ivJia.setVisibility(View.VISIBLE);
        } else if ("ishxfri".equals(item.isFri)) {
            tvAtten.setTextColor(Color.parseColor("#999999"));
            tvAtten.setText("互相关注");
            lyAtten.setBackgroundResource(R.drawable.bg_dcdc_line);
            ivJia.setVisibility(View.GONE);
        } else {
            tvAtten.setTextColor(Color.parseColor("#F2515D"));
            tvAtten.setText("关 注");
            lyAtten.setBackgroundResource(R.drawable.bg_atten_line);
            ivJia.setVisibility(View.VISIBLE);
        }
    }
}

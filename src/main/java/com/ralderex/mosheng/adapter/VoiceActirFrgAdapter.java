/*
 * Binds user entries into list rows, collapsing layout positions 0–2 to zero size and filling
 * every later row with its 1-based rank, avatar, name, works and fans counts, gender icon, badges
 * and a follow control. convert picks the row's fate through setVisibility, which rewrites the
 * row's RecyclerView layout params, then fills the child views from the ListBean fields. The
 * follow container is registered as a child click target, so its taps go to the adapter's
 * item-child click listener rather than being handled here.
 */
package com.ralderex.mosheng.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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

public class VoiceActirFrgAdapter extends CZBaseQucikAdapter<AttenListInfo.ListBean> {

    public VoiceActirFrgAdapter(int layoutResId, List<AttenListInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AttenListInfo.ListBean item) {
        // 前三名不在列表中显示
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1 || helper.getLayoutPosition() == 2) {
            // Besides setting GONE, setVisibility sets both dimensions to 0 so the slot takes no
            // space in the list.
            setVisibility(false, helper);
        } else {
            // Holders are recycled, so a visible row must restore the WRAP_CONTENT/MATCH_PARENT
            // size that a holder may have lost while it was bound to positions 0–2.
            setVisibility(true, helper);
            // The rank is the layout position plus one, so position 3 shows "4", continuing after
            // the three collapsed entries.
            helper.setText(R.id.tv_num, (helper.getLayoutPosition() + 1) + "");
            ImageUtils.setImageUrl(mContext, (ImageView) helper.getView(R.id.iv_pic), item.imgphoto, R.mipmap.avatar_default);
            helper.setText(R.id.tv_name, item.nickname);
            helper.setText(R.id.tv_msg, item.count + "个作品，" + item.fans + "粉丝");
            final TextView tv_atten = (TextView) helper.getView(R.id.tv_atten);
            LinearLayout ly_atten = (LinearLayout) helper.getView(R.id.ly_atten);
            ImageView iv_jia = (ImageView) helper.getView(R.id.iv_jia);
            // No listener is set on ly_atten here; the tap reaches whatever item-child click
            // listener the adapter's owner has registered.
            helper.addOnClickListener(R.id.ly_atten);
            if (item.sextype.equals("female")) {
                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_woman);
            } else {
                helper.setImageResource(R.id.iv_sex, R.mipmap.ic_man);
            }
            // A medal of "1" shows the medal icon; any other value, including null, hides iv_tag.
            if ("1".equals(item.medal)) {
                helper.setImageResource(R.id.iv_tag, R.mipmap.ic_tag_xsxz);
                helper.setGone(R.id.iv_tag, true);
            } else {
                helper.setGone(R.id.iv_tag, false);
            }

            // 管理员
            if (!TextUtils.isEmpty(item.is_inspector)) {
                // This check runs after the medal check, so for an inspector the admin icon
                // replaces the medal icon in the same iv_tag and forces it visible.
                if (item.is_inspector.equals("yes")) {
                    helper.setGone(R.id.iv_tag, true);
                    helper.setImageResource(R.id.iv_tag, R.mipmap.ic_tag_gl);
                }
            }

            // The verified badge shows only for addv "1".
            helper.setGone(R.id.iv_pic_tag, "1".equals(item.addv));

            // On the current user's own row the follow control is hidden and iv_goto is shown; on
            // other rows it is the reverse. With an empty unid neither view is touched, so they
            // keep whatever the recycled holder last set.
            if (!TextUtils.isEmpty(item.unid)) {
                if (item.unid.equals(MyApplication.getUnid())) {
                    helper.setGone(R.id.ly_atten, false);
                    helper.setGone(R.id.iv_goto, true);
                } else {
                    helper.setGone(R.id.ly_atten, true);
                    helper.setGone(R.id.iv_goto, false);
                }
            }

            // "yes" and "ishxfri" use the grey followed style without the plus icon, each with its
            // own label. "no" and any other value show the red follow style with the plus icon.
            if (item.isFri.equals("yes")) {
                tv_atten.setTextColor(Color.parseColor("#999999"));
                tv_atten.setText("已关注");
                ly_atten.setBackgroundResource(R.drawable.bg_dcdc_line);
                iv_jia.setVisibility(View.GONE);
            } else if (item.isFri.equals("no")) {
                tv_atten.setTextColor(Color.parseColor("#F2515D"));
                tv_atten.setText("关注");
                ly_atten.setBackgroundResource(R.drawable.bg_atten_line);
                iv_jia.setVisibility(View.VISIBLE);
            } else if ("ishxfri".equals(item.isFri)) {
                tv_atten.setTextColor(Color.parseColor("#999999"));
                tv_atten.setText("互相关注");
                ly_atten.setBackgroundResource(R.drawable.bg_dcdc_line);
                iv_jia.setVisibility(View.GONE);
            } else {
                tv_atten.setTextColor(Color.parseColor("#F2515D"));
                tv_atten.setText("关注");
                ly_atten.setBackgroundResource(R.drawable.bg_atten_line);
                iv_jia.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows or collapses the whole row. The params object is changed in place and then reassigned
     * through setLayoutParams so the new size takes effect on the next layout pass.
     */
    public void setVisibility(boolean visible, BaseViewHolder view) {
        RecyclerView.LayoutParams itemParam = (RecyclerView.LayoutParams) view.itemView.getLayoutParams();
        if (visible) {
            itemParam.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            itemParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.itemView.setVisibility(View.VISIBLE);
        } else {
            view.itemView.setVisibility(View.GONE);
            itemParam.height = 0;
            itemParam.width = 0;
        }
        view.itemView.setLayoutParams(itemParam);
    }

}

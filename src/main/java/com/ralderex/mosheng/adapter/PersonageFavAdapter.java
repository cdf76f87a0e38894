/*
 * Binds favorite-folder rows by filling in defaults for missing fields, then setting the title, a
 * count line and a rounded cover image on each row. The isFromMine flag is set through setFromMine
 * before binding and decides whether the count line also shows plays.
 */
package com.ralderex.mosheng.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.NewFavListInfo;
import com.ralderex.mosheng.util.HenpiImageUtils;
import com.ralderex.mosheng.util.HenpiUtil;

import java.util.List;

public class PersonageFavAdapter extends CZBaseQucikAdapter<NewFavListInfo.ListBean> {

    /**
     * Placeholder resource picked for the current row in convert and read only within that same
     * call.
     */
    private int img;
    boolean isFromMine = false;

    public PersonageFavAdapter(int layoutResId, List<NewFavListInfo.ListBean> data) {
        super( layoutResId, data);
    }

    public void setFromMine(boolean fromMine) {
        isFromMine = fromMine;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewFavListInfo.ListBean item) {
        // Defaults are written back into the item itself, so binding changes the list data; the
        // empty name also keeps the equals check below from throwing on null.
        if (item.getFolder_name() == null) item.setFolder_name("");
        holder.setText(R.id.tv_title, item.getFolder_name());

        if (TextUtils.isEmpty(item.getMusicCou())) item.setMusicCou("0");
        if (TextUtils.isEmpty(item.getPlay())) item.setPlay("0");

        // Mine shows only the count, e.g. "5条"; otherwise the click total is added through
        // HenpiUtil.getWanStr, read from getClick.
        if (isFromMine)
            holder.setText(R.id.tv_msg, item.getMusicCou() + "条");
        else
            holder.setText(R.id.tv_msg, item.getMusicCou() + "条，播放"
                    + HenpiUtil.getWanStr(item.getClick() + "") + "次");

        try {
            // Only the folder named "我喜欢的语音" gets mylike_fav; any other name, including the empty
            // default, gets empty_fav, and any exception during the load is printed so the rest of
            // the row still shows.
            if (item.getFolder_name().equals("我喜欢的语音"))
                img = R.mipmap.mylike_fav;
            else
                img = R.mipmap.empty_fav;
            HenpiImageUtils.setCornerImg(mContext, item.getPic(), 7, (ImageView) holder.getView(R.id.iv_music_pic), img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

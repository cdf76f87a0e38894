/*
 * Opens the full-size image viewer when a cell of the nine-image grid is tapped, passing every
 * image's big URL and the tapped index, then plays a scale transition and logs an analytics event.
 */
package com.ralderex.mosheng.widget.nineGridView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.ImageDetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyNineGridViewAdapter extends NineGridViewAdapter {
    public MyNineGridViewAdapter(Context context, List<ImageInfo> list) {
        super(context, list);
    }

    private ArrayList<String> mList;

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // The URL list is built only on the first click and reused by later clicks.
        if (mList == null) {
            mList = new ArrayList<>();
            for (int i = 0; i < imageInfo.size(); i++) {
                mList.add(imageInfo.get(i).bigImageUrl);
            }
        }
        Intent intent = new Intent(context, ImageDetailsActivity.class);
        intent.putStringArrayListExtra("list", mList);
        intent.putExtra("position", index);
        context.startActivity(intent);

        // overridePendingTransition exists only on Activity, so a non-Activity context opens the
        // viewer with the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
        }

        MobclickAgent.onEvent(context, "big_img");
    }
}

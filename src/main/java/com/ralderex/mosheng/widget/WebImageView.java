package com.ralderex.mosheng.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 加载网络图片的 ImageView (Glide). 头像和普通图片共用: 默认按普通方图显示,
 * setRoundImageUrl(url, placeholder) 显示为圆形, setRoundImageUrl(url, radius, placeholder) 为圆角 (dp).
 * 继承 CircleImageView, 因为有的布局把同一个 id 同时当作两者使用 (scaleType 只能是 centerCrop).
 */
public class WebImageView extends CircleImageView {

    public WebImageView(Context context) {
        this(context, null);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableCircularTransformation(true);
    }

    public void setImageUrl(String url) {
        setDisableCircularTransformation(true);
        Glide.with(getContext()).load(url).into(this);
    }

    public void setImageUrl(String url, int placeholder) {
        setDisableCircularTransformation(true);
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(this);
    }

    public void setRoundImageUrl(String url, int placeholder) {
        setDisableCircularTransformation(false);
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(this);
    }

    public void setRoundImageUrl(String url, int radius, int placeholder) {
        setDisableCircularTransformation(true);
        int px = (int) (getResources().getDisplayMetrics().density * radius + 0.5f);
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .transforms(new CenterCrop(), new RoundedCorners(px)))
                .into(this);
    }
}

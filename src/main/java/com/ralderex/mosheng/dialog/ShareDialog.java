package com.ralderex.mosheng.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.DynamicForwardActivityV2;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 底部分享面板: 微信, 朋友圈, QQ, QQ空间, 微博 (网页链接 + 标题 + 缩略图).
 * 参数里有 ZFTYPE 时多一项 "转发到声圈", 用同样的参数 (ZFTYPE, id, INFO, COVER_IMG) 打开 DynamicForwardActivityV2.
 */
public class ShareDialog extends BaseMoreDialog {

    protected String mShareUrl;
    protected String mShareTitle;
    protected String mShareImg;
    protected String mShareText;

    private static final String[] NAMES = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博"};
    private static final SHARE_MEDIA[] MEDIAS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
    }

    public void setShareImg(String shareImg) {
        mShareImg = shareImg;
    }

    public void setShareText(String shareText) {
        mShareText = shareText;
    }

    /**
     * 面板顶部的文字
     */
    protected String getPanelTitle() {
        return "分享到";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = newItem(getPanelTitle());
        title.setTextColor(0xff999999);
        root.addView(title);
        for (int i = 0; i < NAMES.length; i++) {
            final SHARE_MEDIA media = MEDIAS[i];
            TextView tv = newItem(NAMES[i]);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(media);
                }
            });
            root.addView(tv);
        }
        final Bundle args = getArguments();
        if (args != null && args.containsKey("ZFTYPE")) {
            TextView forward = newItem("转发到声圈");
            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // 转发要登录 (未登录时 isLogined 打开登录页)
                    if (!IsLogined.isLogined(getActivity())) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), DynamicForwardActivityV2.class);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            });
            root.addView(forward);
        }
        TextView cancel = newItem("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        return root;
    }

    private void share(SHARE_MEDIA media) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(mShareUrl)) {
            ToastUtil.showError(activity, "分享数据出错!");
            dismiss();
            return;
        }
        UMWeb web = new UMWeb(mShareUrl);
        web.setTitle(mShareTitle);
        web.setThumb(TextUtils.isEmpty(mShareImg) ? new UMImage(activity, R.mipmap.ic_launcher)
                : new UMImage(activity, mShareImg));
        web.setDescription(TextUtils.isEmpty(mShareText) ? mShareTitle : mShareText);
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.showSuccess(activity, "分享成功!");
                if (MyApplication.isLogined()) {
                    HashMap<String, String> map = HttpParams.getRequestNetHashMap(activity);
                    new BaseTask<String>(activity, RServices.get(activity).postShareCount(map))
                            .handleResponse(new BaseTask.ResponseListener<String>() {
                                @Override
                                public void onSuccess(String result) {
                                }

                                @Override
                                public void onFail() {
                                }
                            });
                }
                onShareSuccess();
                EventBus.getDefault().post(new ShareSuccessRefreshEvent());
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (t != null && t.getMessage() != null && t.getMessage().contains("没有安装")) {
                    ToastUtil.showError(activity, "没有安装应用");
                } else {
                    ToastUtil.showError(activity, "分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.showError(activity, "分享取消！");
            }
        }).share();
    }

    /**
     * 分享成功后 (在发出 ShareSuccessRefreshEvent 之前) 调用
     */
    protected void onShareSuccess() {
    }
}

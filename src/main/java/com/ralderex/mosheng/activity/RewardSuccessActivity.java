/*
 * Confirms a finished reward and offers ways to pass it on. init reads the reward details from
 * intent extras and renders the thank-you text. It then takes the share entity from HpConstant's
 * cache or fetches it from the server, applying any SHARE_URL override either way. Clicks either
 * open a forwarding screen with the reward's id, info and cover, or share a web card to a chosen
 * platform through the UMeng share API. A successful share shows a toast, reports the share count
 * when logged in, and posts a ShareSuccessRefreshEvent on EventBus.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.Logger;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.constant.HpConstant;
import com.ralderex.mosheng.entity.ShareData;
import com.ralderex.mosheng.entity.ShareEntity;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RewardSuccessActivity
        extends BaseActivityV2 {
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * These six fields are read from intent extras in init, and any of them may be null.
     */
    private String mNickName;
    private String mId;
    private String mMoney;
    private String mImg;
    private String mInfo;
    private String mShareurl;
    /**
     * Stays null until the cache or getShareData supplies it; share() does nothing while it is
     * null.
     */
    private ShareEntity mShareEntity;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reward_success;
    }

    @Override
    protected void init() {
        mNickName = getIntent().getStringExtra("NICKNAME");
        mId = getIntent().getStringExtra("unid");
        mMoney = getIntent().getStringExtra("MONEY");
        mImg = getIntent().getStringExtra("COVER_IMG");
        mInfo = getIntent().getStringExtra("INFO");
        mShareurl = getIntent().getStringExtra("SHARE_URL");

        // A money value of exactly "0" gets the one-egg wording. Any other value, null included,
        // takes the else branch and is inserted into the text as is.
        if ("0".equals(mMoney)) {
            mTvContent.setText(Html.fromHtml("您已成功为<font color='#ff6864'>" + mNickName + "</font>" + "打赏1个水煮蛋<br>感谢您对ta的支持"));
        } else {
            mTvContent.setText(Html.fromHtml("您已成功为<font color='#ff6864'>" + mNickName + "</font>" + "打赏" + mMoney + "皮蛋<br>感谢您对ta的支持"));
        }

        // When the cache is empty the fetch runs asynchronously, so share taps made before it
        // returns do nothing.
        mShareEntity = HpConstant.getShareData();
        if (null == mShareEntity) {
            getShareData();
        } else {
            // A SHARE_URL extra replaces the entity's url, so this reward's link is the one
            // shared.
            if (mShareurl != null) {
                mShareEntity.url = mShareurl;
            }
        }
    }


    @OnClick({R.id.header_back, R.id.ll_hhy, R.id.fl_wx, R.id.fl_friends, R.id.fl_qq, R.id.fl_qzone, R.id.fl_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.ll_hhy:
                // Without a unid extra the forward button does nothing.
                if (mId == null) {
                    return;
                }
                // Passes the reward's id, the ZFTYPE value 4, its info and its cover image to
                // DynamicForwardActivityV2.
                Intent intent = new Intent(mContext, DynamicForwardActivityV2.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mId);
                bundle.putInt("ZFTYPE", 4);
                bundle.putString("INFO", mInfo);
                bundle.putString("COVER_IMG", mImg);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.fl_wx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.fl_friends:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.fl_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.fl_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.fl_sina:
                share(SHARE_MEDIA.SINA);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing screen uses the bottom_top and top_bottom animations.
        overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
    }

    private void share(SHARE_MEDIA media) {
        if (mShareEntity == null) {
            return;
        }
        UMWeb web = new UMWeb(mShareEntity.url);
        web.setTitle(mShareEntity.title);//标题
        // Falls back to the launcher icon as the thumbnail when the entity has no image.
        if (mShareEntity.img == null) {
            web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));  //缩略图
        } else {
            web.setThumb(new UMImage(mContext, mShareEntity.img));  //缩略图
        }
        web.setDescription(mShareEntity.text);//描述
        // Casts mContext to Activity, which ShareAction requires; the result arrives later through
        // shareListener.
        new ShareAction((Activity) mContext).setPlatform(media)
                                            .withMedia(web)
                                            .setCallback(shareListener)
                                            .share();
    }

    /**
     * Receives the outcome of every share started by share().
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.show(mContext, "分享成功!");
            // The count is reported only for logged-in users, but the refresh event is posted
            // after every successful share.
            if (MyApplication.isLogined()) {
                postShareCount();
            }

            // 发送一个消息, 更新分享成功后的数量
            EventBus.getDefault().post(new ShareSuccessRefreshEvent());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Logger.d("mess", throwable.getMessage());
            // An error message containing the "not installed" text gets its own toast; every other
            // error shows the generic failure toast.
            if (throwable.getMessage().contains("没有安装")) {
                ToastUtil.show(mContext, "没有安装应用");
            } else {
                ToastUtil.show(mContext, "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.show(mContext, "分享取消！");
        }
    };

    /**
     * Reports a share using only the common parameters. Both callbacks are empty, so the result is
     * ignored.
     */
    private void postShareCount() {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);

        BaseTask<String> task = new BaseTask<>(mContext, RServices.get(mContext).postShareCount(map));
        task.handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail() {
            }
        });
    }

    private void getShareData() {
        // Builds the parameters from the UMeng DeviceConfig context, while the request itself is
        // made with mContext.
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(DeviceConfig.context);

        BaseTask<ShareData> task = new BaseTask<>(mContext, RServices.get(mContext).getShareData(map));
        task.handleErroResponse(new BaseTask.ResponseErroListener<ShareData>() {
            @Override
            public void onSuccess(ShareData result) {
                // Caches the entity in HpConstant so later openings of this screen skip the fetch,
                // then applies the same SHARE_URL override as init.
                if (result != null && result.share != null) {
                    HpConstant.setShareData(result.share);
                    mShareEntity = result.share;
                    if (mShareurl != null) {
                        mShareEntity.url = mShareurl;
                    }

                }
            }

            @Override
            public void onFail(String erromsg) {
            }

        });
    }
}

/*
 * Overlays dice and magic-emoji animations on the mic seats, using one Lottie view for each kind
 * per seat. convert decides from the RoomBean which view may start, and the listener classes show
 * the result bitmap when a run ends. A shared Handler hides that bitmap one second later and
 * resets the bean. A view tag holding the item marks a result still on screen, which stops a
 * rebind from replaying the same round. The bean fields craps, magicEmId and result are the state
 * shared between convert and the listeners.
 */
package com.ralderex.mosheng.adapter;

import android.animation.Animator;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RoomBean;

import java.util.Arrays;
import java.util.List;

public class RoomMagicAdapter extends CZBaseQucikAdapter<RoomBean> {
    public RoomMagicAdapter(List<RoomBean> data) {
        super(R.layout.item_room_magics, data);
    }

    private List<String> mList = Arrays.asList("一麦", "二麦", "三麦", "四麦", "五麦", "六麦", "七麦", "八麦");

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // Seat label by position. Only eight labels exist, so position 8 or higher throws.
        helper.setText(R.id.tv_pos, mList.get(helper.getAdapterPosition()));
        LottieAnimationView lottieMagic = helper.getView(R.id.iv_lottie);
        LottieAnimationView lottieCraps = helper.getView(R.id.iv_lottie_craps);

        // 麦位无人时重置状态
        if (TextUtils.isEmpty(item.unid)) {
            // The values -1, 0, -1 and 0 mean idle, so no branch below starts an animation for an
            // empty seat.
            item.craps = -1;
            item.magicEmId = 0;
            item.result = -1;
            item.volume = 0;
            lottieMagic.cancelAnimation();
            lottieCraps.cancelAnimation();
            helper.setGone(R.id.iv_lottie, false);
            helper.setGone(R.id.iv_lottie_craps, false);
        }

        // A dice round starts whenever craps is set and the dice view is idle and not showing this
        // seat's result. It takes precedence by cancelling any running emoji.
        if (item.craps != -1 && !lottieCraps.isAnimating() && lottieCraps.getTag(R.id.iv_lottie_craps) != item) { // 猜拳游戏
            if (lottieMagic.isAnimating()) {
                lottieMagic.cancelAnimation();
            }
            lottieMagic.setVisibility(View.GONE);
            lottieCraps.setVisibility(View.VISIBLE);

            if (lottieCraps.isAnimating()) {
                lottieCraps.cancelAnimation();
            }
            if (item.craps != -1) {
                lottieCraps.setImageAssetsFolder("crapsgame/");
                lottieCraps.setAnimation("craps.json");
            }
            // Listeners are replaced so that only this item's callback fires for this view.
            lottieCraps.removeAllAnimatorListeners();
            lottieCraps.addAnimatorListener(new MyAnimatorListener(lottieCraps, item));
            lottieCraps.playAnimation();
        } else if (item.magicEmId >= 1) { // 魔法表情
            // The emoji waits while either view is running or its result is still shown. Nothing
            // is queued, so a later bind retries as long as magicEmId stays at 1 or above.
            if (lottieCraps.isAnimating()) {
                return;
            }
            if (lottieMagic.isAnimating() || lottieMagic.getTag(R.id.iv_lottie) == item) {
                return;
            }
            lottieMagic.setVisibility(View.VISIBLE); // 展示时再显示
            lottieCraps.setVisibility(View.GONE);

            if (item.magicEmId == 26) {
                lottieMagic.setImageAssetsFolder("baodeng/");
            }
            if (item.magicEmId == 27) {
                lottieMagic.setImageAssetsFolder("crapsgame/");
            }
            if (item.magicEmId == 28) {
                lottieMagic.setImageAssetsFolder("jiandao/");
            }
            if (item.magicEmId == 29) {
                lottieMagic.setImageAssetsFolder("yaoqian/");
            }
            // For example, id 29 loads "magic_emoji_29.json".
            lottieMagic.setAnimation("magic_emoji_" + item.magicEmId + ".json");
            lottieMagic.removeAllAnimatorListeners();
            lottieMagic.addAnimatorListener(new MyMagicAnimator(lottieMagic, item));
            lottieMagic.playAnimation();
        } else {
            if (lottieMagic.isAnimating()) {
                lottieMagic.cancelAnimation();
            }
            lottieMagic.setVisibility(View.GONE);

            // The dice view is hidden here only while it is animating without a dice value. An
            // idle dice view is left as it is.
            if (item.craps == -1 && lottieCraps.isAnimating()) {
                lottieCraps.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the one-second cleanups for both listener classes. It is bound to the looper of the
     * thread that creates the adapter.
     */
    Handler mHandler = new Handler();

    //返回本地图片的res
    public Bitmap getRes(String pName) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        // Returns 0 when this package has no mipmap of that name.
        int resID = mContext.getResources().getIdentifier(pName, "mipmap", appInfo.packageName);
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), resID);
        return bmp;
    }

    // 猜拳
    class MyAnimatorListener implements Animator.AnimatorListener {

        /**
         * The dice view and the seat bean that this listener updates.
         */
        LottieAnimationView lottieCraps;
        RoomBean item;

        public MyAnimatorListener(LottieAnimationView lottieCraps, RoomBean item) {
            this.lottieCraps = lottieCraps;
            this.item = item;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Lottie's cancelAnimation notifies onAnimationCancel, so the end of a run hands over
            // to that callback, which holds the result and schedules the cleanup.
            lottieCraps.cancelAnimation();
            if (item.craps != -1) {
                // The result bitmap is named from the value, so craps 3 shows "craps_3".
                lottieCraps.setImageBitmap(getRes("craps_" + item.craps));
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (item.craps != -1) {
                // Tagging the view with this item tells convert that the result is still showing,
                // so a rebind during the next 1000 ms does not restart the dice.
                lottieCraps.setTag(R.id.iv_lottie_craps, item);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After one second the tag is cleared, the dice value is reset to -1 and
                        // the view is hidden, which returns the seat to idle.
                        lottieCraps.setTag(R.id.iv_lottie_craps, null);
                        item.craps = -1;
                        lottieCraps.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    // 魔法表情
    class MyMagicAnimator implements Animator.AnimatorListener {

        /**
         * The emoji view and the seat bean that this listener updates.
         */
        LottieAnimationView lottieMagic;
        RoomBean item;

        public MyMagicAnimator(LottieAnimationView lottieMagic, RoomBean item) {
            this.lottieMagic = lottieMagic;
            this.item = item;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // As with the dice, cancelling here runs onAnimationCancel, which holds the result on
            // screen.
            lottieMagic.cancelAnimation();
            if (item.result != -1) {
                // For example, id 28 with result 1 shows "magic_emoji_28_result_1".
                lottieMagic.setImageBitmap(getRes("magic_emoji_" + item.magicEmId + "_result_" + item.result));
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (item.result != -1) {
                // The tag keeps convert from replaying this emoji while its result stays up for
                // 1000 ms; magicEmId stays set until then.
                lottieMagic.setTag(R.id.iv_lottie, item);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lottieMagic.setTag(R.id.iv_lottie, null);
                        lottieMagic.setVisibility(View.GONE);
                        item.result = -1;
                        item.magicEmId = 0;
                    }
                }, 1000);
            } else {
                // An emoji with no result ends here at once: its id is cleared and the view
                // hidden, so the next bind finds the seat idle.
                item.magicEmId = 0;
                lottieMagic.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}

/*
 * Renders the mic seats of a voice room. For each seat it picks a look from the RoomBean (occupied
 * avatar, locked seat or empty seat), overlays a headwear GIF and toggles the mic icon. It then
 * drives two Lottie views: one plays a dice or magic-emoji animation and afterwards shows a result
 * bitmap for a second, and the other plays a speaking indicator while volume is positive. Binding
 * both reads and writes the bean: empty seats and finished animations reset craps, magicEmId,
 * result and volume, so later rebinds see the idle state.
 */
package com.ralderex.mosheng.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.RoomBean;
import com.netease.nim.uikit.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class RoomAdapter extends CZBaseQucikAdapter<RoomBean> {
    public RoomAdapter(List<RoomBean> data) {
        super(R.layout.item_room_person, data);
    }

    /**
     * Seat labels are indexed by adapter position. With eight entries, binding a ninth item throws
     * IndexOutOfBoundsException.
     */
    private List<String> mList = Arrays.asList("一麦", "二麦", "三麦", "四麦", "五麦", "六麦", "七麦", "八麦");

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        helper.setText(R.id.tv_pos, mList.get(helper.getAdapterPosition()));
        CircleImageView view = helper.getView(R.id.iv_pic);
        CircleImageView view1 = helper.getView(R.id.iv_empty_mic);
        ImageView view2 = helper.getView(R.id.iv_pic_gif);
        LottieAnimationView lottieAnimationView = helper.getView(R.id.iv_lottie);
        // First avatar load; the occupied branch below loads the same URL again with a
        // placeholder.
        GlideApp.with(mContext)
                .load(item.imgphoto)
                .dontAnimate()
                .error(R.mipmap.avatar_default)
                .into(view);
        // The headwear GIF is shown only when a non-empty icon URL exists. Otherwise the view
        // stays in the layout as INVISIBLE and its drawable is cleared, so a recycled holder does
        // not show another seat's headwear.
        if (item.userHeadWear != null && !TextUtils.isEmpty(item.userHeadWear.icon)) {
            view2.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .asGif()
                    .load(item.userHeadWear.icon)
                    .into(view2);
        } else {
            view2.setVisibility(View.INVISIBLE);
            view2.setImageDrawable(null);
        }
        // The final visibility of is_open_mic comes from isOpenMic alone: the icon is hidden when
        // it is "yes" and shown otherwise.
        helper.setGone(R.id.is_open_mic, "yes".equals(item.isOnMic));
        if ("yes".equals(item.isOpenMic)) {
            helper.setGone(R.id.is_open_mic, false);
        } else {
            helper.setGone(R.id.is_open_mic, true);
        }
        // A non-null unid marks an occupied seat. Failing that, a "yes" in isLockMic marks a
        // locked seat, and any other seat is treated as empty.
        if (item.unid != null) {
            helper.setText(R.id.tv_nickname, item.nickname);
            view.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            GlideApp.with(mContext)
                    .load(item.imgphoto)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .into(view);
        } else if ("yes".equals(item.isLockMic)) {
            view.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nickname, "");
            view1.setImageResource(R.mipmap.icon_userlocked);
        } else {
            view.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view1.setImageResource(R.mipmap.icon_user_emp);
            helper.setText(R.id.tv_nickname, "");
            // An empty seat clears the bean's animation state to the idle values -1, 0, -1 and 0.
            // The checks below then find nothing to play, and the Lottie views are hidden.
            item.craps = -1;
            item.magicEmId = 0;
            item.result = -1;
            item.volume = 0;
            helper.setGone(R.id.iv_lottie, false);
            helper.setGone(R.id.iv_volume, false);
        }
        // An animation runs when a dice value is set (craps != -1) or an emoji id of 1 or more is
        // set. If the view is still playing, convert returns at once, which also skips the volume
        // handling below for this bind.
        if (item.craps != -1 || item.magicEmId >= 1) {
            if (lottieAnimationView.isAnimating()) {
                return;
            } else {
                lottieAnimationView.setVisibility(View.VISIBLE);
                // Dice take precedence when both a dice value and an emoji id are set.
                if (item.craps != -1) {
                    lottieAnimationView.setImageAssetsFolder("crapsgame/");
                    lottieAnimationView.setAnimation("craps.json");
                } else if (item.magicEmId >= 1) {
                    // Ids 26 to 29 select their own image asset folder; any other id only changes
                    // the animation file.
                    if (item.magicEmId == 26) {
                        lottieAnimationView.setImageAssetsFolder("baodeng/");
                    }
                    if (item.magicEmId == 27) {
                        lottieAnimationView.setImageAssetsFolder("crapsgame/");
                    }
                    if (item.magicEmId == 28) {
                        lottieAnimationView.setImageAssetsFolder("jiandao/");
                    }
                    if (item.magicEmId == 29) {
                        lottieAnimationView.setImageAssetsFolder("yaoqian/");
                    }
                    // For example, magicEmId 27 loads "magic_emoji_27.json".
                    lottieAnimationView.setAnimation("magic_emoji_" + item.magicEmId + ".json");
                }
                // Old listeners are removed first, so a recycled view reports only to the listener
                // that holds this item.
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lottieAnimationView.cancelAnimation();
                        // Dice result: a bitmap named from the value replaces the animation (craps
                        // 4 gives "craps_4"). craps is reset at once, and the view hides after
                        // 1000 ms.
                        if (item.craps != -1) {
                            lottieAnimationView.setImageBitmap(getRes("craps_" + item.craps));
                            item.craps = -1;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    lottieAnimationView.setVisibility(View.GONE);
                                }
                            }, 1000);
                        } else if (item.result != -1) {
                            // Emoji result, for example "magic_emoji_27_result_2". result and
                            // magicEmId keep their values until the view hides one second later.
                            lottieAnimationView.setImageBitmap(getRes("magic_emoji_" + item.magicEmId + "_result_" + item.result));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    lottieAnimationView.setVisibility(View.GONE);
                                    item.result = -1;
                                    item.magicEmId = 0;
                                }
                            }, 1000);
                        } else {
                            // With no result to show, the emoji id is cleared and the view is
                            // hidden immediately.
                            item.magicEmId = 0;
                            lottieAnimationView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                lottieAnimationView.playAnimation();
            }
        } else {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setVisibility(View.GONE);
        }
        LottieAnimationView volumeView = helper.getView(R.id.iv_volume);
        // The volume indicator plays while volume is above zero and is left running if it is
        // already animating. Otherwise it is cancelled and made INVISIBLE, which keeps its space
        // in the layout.
        if (item.volume > 0) {
            if (volumeView.isAnimating()) {
                return;
            } else {
                volumeView.setVisibility(View.VISIBLE);
                volumeView.removeAllAnimatorListeners();
                volumeView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                volumeView.playAnimation();
            }
        } else {
            volumeView.cancelAnimation();
            volumeView.setVisibility(View.INVISIBLE);
        }
    }

    //返回本地图片的res
    public Bitmap getRes(String pName) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        // getIdentifier looks the name up among this package's mipmap resources and returns 0 when
        // none matches.
        int resID = mContext.getResources().getIdentifier(pName, "mipmap", appInfo.packageName);
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), resID);
        return bmp;
    }
}

/*
 * A single shared helper that drives voice playback with an optional start delay, follow and
 * unfollow with optimistic list updates, room entry, IM login and logout, prop use, banner ads and
 * level icons. Room entry always runs the same way: loadRoomInfo or getMyRoom checks with the
 * server, then either enters at once or first shows a password or room-switch dialog, and
 * loadInRoom finally opens ChatRoomActivity. Playback scheduling shares one Handler and one
 * pending runnable, and the room flow shares one waiting dialog. Application-wide flags on
 * MyApplication and the two static fields carry state between calls.
 */
package com.ralderex.mosheng.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.admob.admobgensdk.ad.banner.ADMobGenBannerView;
import cn.admob.admobgensdk.ad.listener.ADMobGenBannerAdListener;
import cn.jpush.android.api.JPushInterface;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.ChatRoomActivity;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.PrivateMsgActivity;
import com.ralderex.mosheng.activity.RoomManageActivity;
import com.ralderex.mosheng.activity.WebViewAct;
import com.ralderex.mosheng.adapter.VoiceActorListAdapter;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.RingDialog;
import com.ralderex.mosheng.dialog.RoomSetKeyDialog;
import com.ralderex.mosheng.entity.BuyPropBean;
import com.ralderex.mosheng.entity.CanEnterRoomBean;
import com.ralderex.mosheng.entity.ChatRoomSwitchBean;
import com.ralderex.mosheng.entity.FinishRoomEvent;
import com.ralderex.mosheng.entity.RoomData;
import com.ralderex.mosheng.entity.VoiceActorList;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.OnShareItemClickInterface;
import com.ralderex.mosheng.interf.PropUseSuccessInterface;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class HenpiUtil {
    /**
     * Static flag read by openOtherApp: while it is true, the external launch there is skipped.
     * getPlayState and openOtherApp both reset it to false, so a true value suppresses at most one
     * launch.
     */
    public static boolean bFromNewTask;
    /**
     * Set to 1 by openOtherApp after one of the first two package names in setHidePartListener is
     * opened; nothing in this class reads it.
     */
    public static int mIntelligentCount;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs it,
     * which here is the thread making the first getInstance call, so delayed playback starts run
     * on that thread.
     */
    Handler mDelayHandler = new Handler();
    /**
     * The single pending delayed start; each delayPlay call removes the previous one, so at most
     * one is queued.
     */
    private MyRunnable mDelayPlayRunnable;
    /**
     * Waiting dialog shown while a room is being entered; it is set back to null after dismissal
     * so the next show builds a fresh one.
     */
    private Dialog mDialog;

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static HenpiUtil mIntance;
    private HenpiUtil() {
    }
    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static HenpiUtil getInstance() {
        if (mIntance == null) {
            synchronized (HenpiUtil.class) {
                if (mIntance == null) {
                    mIntance = new HenpiUtil();
                }
            }
        }
        return mIntance;
    }


    /**
     * Formats a digit string in units of ten thousand, truncating to two decimals: "123456" has
     * length 6, so it becomes "12" + "." + "34" + "万" = "12.34万". A null input gives "0", and
     * strings of 4 or fewer characters come back unchanged. The input is handled only as text, so
     * nothing is parsed or rounded.
     */
    public static String getWanStr(String numStr){
        if(numStr == null){
            return "0";
        }
        if(numStr.length() > 4){
            return numStr.substring(0, numStr.length() - 4)
                    + "." + numStr.substring(numStr.length() - 4, numStr.length() -2) + "万";
        }
        return numStr;
    }

    /**
     * keyword is matched as literal text, and both strings are inserted into HTML
     * as they are. Every match is wrapped in the red font tag.
     */
    public Spanned getMatcherText(String message, String keyword) {
        Spanned title;
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(keyword)) {
            if (message.contains(keyword)) {
                String red = "<font color=\"#ff5151\">" + keyword + "</font>";
                // String.replace replaces every occurrence, so a message "abab" with the keyword
                // "ab" gets two font tags.
                message = message.replace(keyword, red);
            }
        }
        // When either string is empty, the message goes to Html.fromHtml without any tags added.
        title = Html.fromHtml(message);
        return title;
    }

    /**
     * Toggles playback for a list item: position is the tapped item and playPosition the item the
     * player is tied to. Tapping the same item while it plays or waits stops it. Tapping another
     * item stops the current one and schedules the new url. When nothing plays or waits, the url
     * is scheduled. All scheduling goes through delayPlay, so the configured delay always applies.
     */
    public void getPlayState(String url, int position, int playPosition, final ImageView playIv, final ImageView music_anim, final TextView nTv, final AnimationDrawable animationDrawable){
        bFromNewTask = false;
        if (!VoicePlayUtil3.getInstance().isPlaying){
            // A start is queued but not yet playing. It is cancelled and the waiting animation is
            // reset here, because MyRunnable will no longer run to replace it.
            if (VoicePlayUtil3.getInstance().isDelaying) {
                VoicePlayUtil3.getInstance().isDelaying = false;
                stopDelayPlay();
                if (animationDrawable != null) {
                    music_anim.setVisibility(View.GONE);
                    nTv.setVisibility(View.VISIBLE);
                    animationDrawable.stop();
                }
                // If the same position was tapped, the tap was a cancel, so nothing new is
                // scheduled.
                if (position != playPosition) {
                    delayPlay(url, playIv, music_anim, nTv, animationDrawable);
                }
            }else {
                delayPlay(url, playIv, music_anim, nTv, animationDrawable);
            }
        }else {
            // While audio plays, stopDelayPlay ends it before any other url is queued.
            stopDelayPlay();
            if (position != playPosition) {
                delayPlay(url, playIv, music_anim, nTv, animationDrawable);
            }
        }
    }
    /**
     * A queued start that captures the url and views at scheduling time. Running it clears
     * isDelaying before setting the url and starting, so the player stops reporting a wait.
     */
    class MyRunnable implements Runnable{
        private String url;
        private ImageView playIv;
        private ImageView music_anim;
        private TextView nTv;
        private AnimationDrawable animationDrawable;

        MyRunnable(String url, ImageView playIv, ImageView music_anim, TextView nTv, AnimationDrawable animationDrawable){
            this.url = url;
            this.playIv = playIv;
            this.music_anim = music_anim;
            this.nTv = nTv;
            this.animationDrawable = animationDrawable;
        }

        @Override
        public void run() {
            VoicePlayUtil3.getInstance().isDelaying = false;
            VoicePlayUtil3.getInstance().setUrl(url);
            VoicePlayUtil3.getInstance().start(playIv, music_anim, nTv, animationDrawable);
        }
    }

    /**
     * 处理播放语音的延时
     */
    private void delayPlay(String url, ImageView playIv, ImageView music_anim, TextView nTv, AnimationDrawable animationDrawable) {
        // Removing the old runnable first keeps only the latest request queued. The delay setting
        // is in seconds, so getDelayTime() of 3 gives 3000 ms. With the delay off, time stays 0
        // and the start is posted at once without setting isDelaying.
        if (mDelayHandler != null && mDelayPlayRunnable != null){
            mDelayHandler.removeCallbacks(mDelayPlayRunnable);
        }
        mDelayPlayRunnable = new MyRunnable(url, playIv, music_anim, nTv, animationDrawable);
        int time = 0;
        if (MyApplication.getIsDelay()) {
            time = MyApplication.getDelayTime() * 1000;
        }
        if (time > 0) {
            VoicePlayUtil3.getInstance().isDelaying = true;
        }
        mDelayHandler.postDelayed(mDelayPlayRunnable, time);
    }

    /**
     * Cancels any queued start and stops current playback. isDelaying is not changed here, so
     * callers clear it themselves, as getPlayState does.
     */
    private void stopDelayPlay() {
        if (mDelayHandler != null && mDelayPlayRunnable != null){
            mDelayHandler.removeCallbacks(mDelayPlayRunnable);
        }
        VoicePlayUtil3.getInstance().stopPlay();
    }

    /**
     * Wires four share icons. Each click records an analytics event under its own key, then tries
     * to open a fixed package through openApp. The listeners capture context and the share
     * listener, so both stay referenced as long as the views do.
     */
    public void setHidePartListener(ImageView iv_wxxf, ImageView iv_qq, ImageView iv_mm, ImageView iv_dy, Context context, OnShareItemClickInterface mOnShareItemClickListener) {
        iv_wxxf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "intelligent_wx",
                        MyApplication.getInstance().getBaseContext().getString(R.string.umeng_intelligent_wx));
                openApp("com.tencent.mm", context, mOnShareItemClickListener);
            }
        });
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "intelligent_qq",
                        MyApplication.getInstance().getBaseContext().getString(R.string.umeng_intelligent_qq));
                openApp("com.tencent.mobileqq", context, mOnShareItemClickListener);
            }
        });
        iv_mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "intelligent_mm",
                        MyApplication.getInstance().getBaseContext().getString(R.string.umeng_intelligent_mm));
                openApp("com.immomo.momo", context, mOnShareItemClickListener);
            }
        });
        iv_dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "intelligent_dy",
                        MyApplication.getInstance().getBaseContext().getString(R.string.umeng_intelligent_dy));
                openApp("com.ss.android.ugc.aweme", context, mOnShareItemClickListener);
            }
        });
    }

    private void openApp(String pkgName, Context context, OnShareItemClickInterface mOnShareItemClickListener) {
        openOtherApp(pkgName, context, mOnShareItemClickListener);
    }

    /**
     * Steps run in this order: optional launch, listener notice, stop playback, audio focus setup.
     * Everything sits in one try block, so an exception at any step skips the rest and only shows
     * the error toast.
     */
    private void openOtherApp(String pkgName, Context context, OnShareItemClickInterface mOnShareItemClickListener) {
        try {
            // The launch happens only when the guide preference is true and the new-task flag is
            // not set.
            if (SharedPreferencesUtil.getInstance().getInfo("key_guide_voice_detail", false) && !bFromNewTask) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
                context.startActivity(intent);
            }
            bFromNewTask = false;
            if (mOnShareItemClickListener != null) {
                // Only the first two package names notify the listener; the other two icons only
                // launch and stop playback.
                if ("com.tencent.mm".equals(pkgName)) {
                    mOnShareItemClickListener.onShareClick("com.tencent.mm");
                }
                if ("com.tencent.mobileqq".equals(pkgName)) {
                    mOnShareItemClickListener.onShareClick("com.tencent.mobileqq");
                }
            }
            if (VoicePlayUtil3.getInstance().isPlaying) {
                VoicePlayUtil3.getInstance().stopPlay();
            }
            // For those same two packages, the player registers an audio focus listener with this
            // context and mIntelligentCount is set to 1.
            if ("com.tencent.mm".equals(pkgName) || "com.tencent.mobileqq".equals(pkgName)) {
                VoicePlayUtil3.getInstance().setAudioFocusChangeListener(context);
                mIntelligentCount = 1;
            }
        } catch (Exception e) {
            ToastUtil.show(context, getMyString(R.string.new_task_voice_detail_15, context));
        }
    }
    private String getMyString(int resId, Context context) {
        return context.getResources().getString(resId);
    }

    /**
     * Shows the delay banner only when the delay is enabled and the app-wide bShowDelayWindow flag
     * is still true. Closing the banner clears that flag, so it stays hidden for the rest of the
     * process. When the delay is enabled but the flag is already false, visibility is left
     * untouched.
     */
    public void setDelayView(Context context, LinearLayout mDelayTimeParentLL, TextView mDelayTimeTv, ImageView mDelayTimeCloseIv) {
        if (MyApplication.getIsDelay()){
            if (MyApplication.bShowDelayWindow) {
                mDelayTimeParentLL.setVisibility(View.VISIBLE);
                // The delay in seconds is turned into a string and inserted into the format
                // resource.
                mDelayTimeTv.setText(String.format(context.getResources().getString(R.string.new_task_voice_detail_17), ""+ MyApplication.getDelayTime()));
                mDelayTimeCloseIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.bShowDelayWindow = false;
                        MobclickAgent.onEvent(context, "delay_tip_close", context.getResources().getString(R.string.umeng_delay_tip_close));
                        startMoveXAnimaLeftToR(mDelayTimeParentLL);
                    }
                });
            }
        }else {
            mDelayTimeParentLL.setVisibility(View.GONE);
        }
    }
    /**
     * Joins year, month and day with no separators or zero padding. MONTH in Calendar is
     * zero-based, hence the + 1.
     */
    private String getCurDataStr() {
        Calendar calendar = Calendar.getInstance();
        return "" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Slides the view 1000 px to the right over 400 ms and hides it at the end. translationX stays
     * at 1000, so code that makes the view visible again must reset it first.
     */
    public void startMoveXAnimaLeftToR(final View mView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "translationX", 0f, 1000f);
        animator.setDuration(400);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 关注布局
     * @param attentionStr
     */
    public void setAttention(String attentionStr, TextView attentionTv) {
        // Empty input is treated as "no". "yes" and "ishxfri" get grey labels. "no" and every
        // other value get the red follow label, so "ishxfriyes" falls to the default branch and
        // shows "+关注".
        if (TextUtils.isEmpty(attentionStr)){
            attentionStr = "no";
        }
        switch (attentionStr) {
            case "yes":
                attentionTv.setTextColor(Color.parseColor("#999999"));
                attentionTv.setText("已关注");
                break;
            case "no":
                attentionTv.setTextColor(Color.parseColor("#F2515D"));
                attentionTv.setText("+关注");
                break;
            case "ishxfri":
                attentionTv.setTextColor(Color.parseColor("#999999"));
                attentionTv.setText("互相关注");
                break;
            default:
                attentionTv.setTextColor(Color.parseColor("#F2515D"));
                attentionTv.setText("+关注");
                break;
        }
    }
    /**
     * Items whose isFri is "yes" or "ishxfri" get a confirmation dialog before cancelAttention
     * runs; all other states follow at once. show commits the transaction, and a
     * FragmentTransaction can be committed only once, so callers must pass a new one on each
     * click.
     */
    public void clickAttentionBtn(final Context mContext, FragmentTransaction mFragmentTransaction, final VoiceActorListAdapter adapter, final int position) {
        if ("yes".equals(adapter.getItem(position)
                .isFri) || "ishxfri".equals(adapter.getItem(position).isFri)) {
            CancelAttenDialogFragment cancelAttenDialogFragment = CancelAttenDialogFragment.newInstance();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            cancelAttenDialogFragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
                @Override
                public void callback() {
                    cancelAttention(mContext, adapter, position);
                }
            });
            cancelAttenDialogFragment.show(mFragmentTransaction,"cancelatten");
        } else {
            addAtten(mContext, adapter, position);
        }
    }

    /**
     * 关注
     * @param mContext
     * @param adapter
     * @param position
     */
    private void addAtten(final Context mContext, final VoiceActorListAdapter adapter, final int position) {
        // Optimistic update: the item's state and row change before the request is sent, and a
        // failed request puts the old state back. isFri must be non-null, because equals is called
        // on it.
        final String oldFri = adapter.getItem(position).isFri;
        // On follow, "ishxfriyes" becomes "ishxfri" and every other value becomes "yes".
        if (adapter.getItem(position).isFri.equals("ishxfriyes")) {
            adapter.getItem(position).isFri = "ishxfri";
        } else {
            adapter.getItem(position).isFri = "yes";
        }
        adapter.notifyItemChanged(position, 0);

        HashMap<String, String> mHashMap = HttpParams.getRequestNetHashMap(mContext);
        mHashMap.put("r_unid", adapter.getItem(position).unid);
        BaseTask mAddAttenTask = new BaseTask(mContext, RServices.get(mContext)
                .addAtten(mHashMap),true);
        mAddAttenTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity supportBean) {
                // A null body returns without restoring, so the optimistic state stays on screen.
                if (supportBean == null) {
                    return;
                }
                if ("0".equals(supportBean.getRet())){
                    ToastUtil.showSuccess(mContext, "关注成功");
                    // AttenEvent is posted only after a successful follow; cancelAttention posts
                    // none.
                    EventBus.getDefault().post(new AttenEvent());
                } else {
                    restoreFri(adapter, position, oldFri);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                restoreFri(adapter, position, oldFri);
            }
        });
    }

    /**
     * 取消关注
     * @param mContext
     * @param adapter
     * @param position
     */
    private void cancelAttention(final Context mContext, final VoiceActorListAdapter adapter, final int position) {
        // Optimistic in the same way as addAtten, with the reverse mapping: "ishxfri" becomes
        // "ishxfriyes" and anything else becomes "no". The two mappings undo each other:
        // "ishxfri", then cancel gives "ishxfriyes", then follow gives "ishxfri". isFri must be
        // non-null here too.
        final String oldFri = adapter.getItem(position).isFri;
        if (adapter.getItem(position).isFri.equals("ishxfri")) {
            adapter.getItem(position).isFri = "ishxfriyes";
        } else {
            adapter.getItem(position).isFri = "no";
        }
        adapter.notifyItemChanged(position, 0);

        HashMap<String, String> mHashMap = HttpParams.getRequestNetHashMap(mContext);
        mHashMap.put("r_unid", adapter.getItem(position).unid);
        BaseTask mAddAttenTask = new BaseTask(mContext, RServices.get(mContext)
                .cancelAtten(mHashMap),true);
        mAddAttenTask.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity supportBean) {
                if (supportBean == null) {
                    return;
                }
                if ("0".equals(supportBean.getRet())){
                    ToastUtil.showSuccess(mContext, "取消成功");
                } else {
                    restoreFri(adapter, position, oldFri);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                restoreFri(adapter, position, oldFri);
            }
        });
    }

    /**
     * Writes back the state saved before the request. position is the one captured at click time,
     * so the right item is restored only if the list was not reordered in between.
     */
    private void restoreFri(VoiceActorListAdapter adapter, int position, String oldFri) {
        adapter.getItem(position).isFri = oldFri;
        adapter.notifyItemChanged(position, 0);
    }

    /**
     * 处理铃声相关
     * @param mContext ：显示对话框所需的环境
     * @param ringIv ：图片View
     */
    public void dealWithRingImg(final Context mContext, final String ring_url, ImageView ringIv) {
        // With a null context, no click listener is set and the icon keeps whatever listener it
        // had.
        if (mContext == null) {
            return;
        }
        ringIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23, writing system settings needs a runtime grant. Without it, a tap
                // only opens the grant page for this package, and the user must tap again after
                // granting to see the dialog. FLAG_ACTIVITY_NEW_TASK lets the page open from a
                // non-Activity context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(mContext)){
                        // 没有修改系统设置的权限时先跳转到授权页
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            return;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return;
                    }
                }
                new RingDialog(mContext, ring_url).show();
            }
        });
    }

    /**
     * 去除空格等
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        // Removes spaces, tabs and line breaks anywhere in the string, so " a b\n" becomes "ab". A
        // null input yields an empty string, not null.
        String dest = "";
        if (str!=null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
    /**
     * isMore comes from the server page. -1 leaves the layout untouched, 1 enables load-more with
     * more data, and any other value enables it but marks that no more data exists.
     */
    public void dealWithLoadMore(SmartRefreshLayout mSmartRefreshLayout2, int isMore){
        if (-1 == isMore){
            return;
        }
        mSmartRefreshLayout2.setEnableLoadMore(true);
        mSmartRefreshLayout2.setNoMoreData(1 != isMore);
    }

    /**
     * 开启私信
     */
    public void startPrivateChat(Context context, String account, String user_name, String portrait) {
        // Without a login, the login screen opens instead. When called from ChatRoomActivity, the
        // chat start passes an extra true flag and plays a slide transition.
        if (!MyApplication.isLogined()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            if (context instanceof ChatRoomActivity) {
                PrivateMsgActivity.start(context, account, user_name, portrait, new DefaultP2PSessionCustomization(), null, true);
                ((Activity)context).overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
            }else {
                PrivateMsgActivity.start(context, account, user_name, portrait, new DefaultP2PSessionCustomization(), null);
            }
            // The IM UI kit is told whether a room is active, with room number 0 meaning no room.
            if (MyApplication.getInstance().getCurRoomNo() == 0){
                NimUIKit.setIsInRoom(false);
            } else {
                NimUIKit.setIsInRoom(true);
            }
        }
    }
    /**
     * Logs into the IM service with the stored unid and yunxin_token and posts LoginSuccessEvent
     * on success; failures are only logged. Both overloads read MyApplication.getUserInfo() and
     * dereference it, so it must be non-null.
     */
    public void loginYunXin(final boolean needPostEvent) {
        final String account = MyApplication.getUserInfo().unid;
        final String token = MyApplication.getUserInfo().yunxin_token;
        LogUtil.i("wangyiyunxin_login", "account = " + account);
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("wangyiyunxin_login", "login_yx success ");
                EventBus.getDefault().post(new LoginSuccessEvent());
            }

            @Override
            public void onFailed(int code) {
                LogUtil.i("wangyiyunxin_login", "login_yx fail, code =" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.i("wangyiyunxin_login", "login_yx exception ");
            }
        });
    }
    /**
     * Performs the same login as the other overload, but posts no event on success.
     */
    public void loginYunXin() {
        final String account = MyApplication.getUserInfo().unid;
        final String token = MyApplication.getUserInfo().yunxin_token;
        LogUtil.i("wangyiyunxin_login", "account = " + account);
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i("wangyiyunxin_login", "login_yx success ");
            }

            @Override
            public void onFailed(int code) {
                LogUtil.i("wangyiyunxin_login", "login_yx fail, code =" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.i("wangyiyunxin_login", "login_yx exception ");
            }
        });
    }

    /**
     * Ends the session in this order: leave the audio room, log out of IM, clear the push alias by
     * setting it to an empty string, then clear the stored user. LoginSuccessEvent is posted on
     * logout as well, so its subscribers must check the login state rather than assume a login
     * happened.
     */
    public void logout() {
        MyApplication.getInstance().getAudioRoomClient().logoutRoom();
        NIMClient.getService(AuthService.class).logout();
        JPushInterface.setAlias(MyApplication.appcontext, "", null);
        MyApplication.logoutUserInfo();
        MyApplication.folderNeedRefresh = true;
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    /**
     * Entry point for joining a room by number. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK before it can start an activity.
     */
    public void enterOtherRoom(Context context, String roomNo) {
        if (!MyApplication.isLogined()) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            loadRoomInfo(context, roomNo);
        }
    }
    /**
     * Asks the server whether the room may be entered and routes on the returned status. "allow"
     * or "in" enter directly or through the switch dialog, "locked" asks for a password, and
     * anything else is shown as an error. The waiting dialog appears only on the direct-entry
     * path.
     */
    private void loadRoomInfo(final Context mContext, final String roomNo) {
        ArrayMap<String, String> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("roomno", roomNo);
        BaseTask<CanEnterRoomBean> canEnterRoomTask = new BaseTask<>(mContext, RServices.get(mContext)
                .getCanEnterRoom(arrayMap));
        canEnterRoomTask.handleErroResponse(new BaseTask.ResponseErroListener<CanEnterRoomBean>() {
            @Override
            public void onSuccess(CanEnterRoomBean data) {
                // A null body ends the flow with an error and dismisses any waiting dialog left
                // from an earlier step.
                if (data == null) {
                    dismissWaitingDialog();
                    ToastUtil.showError(mContext, "进入房间失败");
                    return;
                }
                if ("allow".equals(data.getStatus()) || "in".equals(data.getStatus())) {
                    int curRoomNo = MyApplication.getInstance().getCurRoomNo();
                    // The check compares strings; curRoomNo 0 means no current room. With 0, or
                    // with the same number (roomNo "1001" while in room 1001), the user enters
                    // directly. Being in 1001 and choosing "2002" asks for confirmation first.
                    if ("0".equals("" + curRoomNo) || roomNo.equals("" + curRoomNo)) {
                        showWaitingDialog(mContext);
                        loadInRoom(mContext, roomNo, "", false);
                    }else {
                        showChangeRoomDialog(mContext, roomNo, "");
                    }
                } else if ("locked".equals(data.getStatus())) {
                    dismissWaitingDialog();
                    showInputPasswordDialog(mContext, roomNo);
                } else {
                    dismissWaitingDialog();
                    if ("kickout".equals(data.getStatus())) {
                        ToastUtil.showError(mContext, "你已被踢出该房间，暂时不能进入");
                    } else if ("full".equals(data.getStatus())) {
                        ToastUtil.showError(mContext, "该房间已满员，请尝试其他房间");
                    } else {
                        // Any other status shows the message text sent by the server.
                        ToastUtil.showError(mContext, data.getMsg());
                    }
                }
            }
            @Override
            public void onFail(String errorMsg) {
                dismissWaitingDialog();
                ToastUtil.showError(mContext, errorMsg);
            }
        });
    }

    /**
     * 弹出密码输入弹框
     *
     * @param roomNo
     */
    private void showInputPasswordDialog(final Context mContext, final String roomNo) {
        // mContext must be an AppCompatActivity, because the dialog is shown through its support
        // fragment manager.
        RoomSetKeyDialog turnDialogFragment = new RoomSetKeyDialog();
        turnDialogFragment.setTitle("房间已上锁，请输入密码");
        turnDialogFragment.show(((AppCompatActivity)mContext).getSupportFragmentManager(), null);
        turnDialogFragment.setCallbackListener(new RoomSetKeyDialog.callbackListener() {
            @Override
            public void callback(String currentPwd) {
                // The password must be exactly 4 characters; an empty or wrong-length entry only
                // shows a toast. After that check, the flow matches the allowed case in
                // loadRoomInfo, with the password passed along.
                if (TextUtils.isEmpty(currentPwd)) {
                    ToastUtil.show(mContext, "请输入密码！");
                } else if (currentPwd.length() != 4) {
                    ToastUtil.show(mContext, "密码长度请设置为4位！");
                } else {
                    LogUtil.i("HenpiUtil","roomNo = " + roomNo + "getCurRoomNo() = " + MyApplication.getInstance().getCurRoomNo());
                    int curRoomNo = MyApplication.getInstance().getCurRoomNo();
                    if ("0".equals("" + curRoomNo) || roomNo.equals("" + curRoomNo)) {
                        showWaitingDialog(mContext);
                        loadInRoom(mContext, roomNo, currentPwd, false);
                    }else {
                        showChangeRoomDialog(mContext, roomNo, currentPwd);
                    }
                }
            }
        });
    }
    /**
     * Final step of every room-entry path: sends the room number and optional password, then opens
     * ChatRoomActivity with the returned RoomData. isNeedSendFinishRoomEvent is true only from the
     * switch dialog, so only then does the current room screen receive a FinishRoomEvent before
     * the new one opens.
     */
    private void loadInRoom(final Context mContext, final String roomNo,
                            String password, final boolean isNeedSendFinishRoomEvent) {
        ArrayMap<String, String> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        arrayMap.put("roomno", roomNo);
        // An empty password is left out of the request rather than sent as "".
        if (!TextUtils.isEmpty(password)) {
            arrayMap.put("password", password);
        }
        BaseTask<RoomData> getInRoomTask = new BaseTask<>(mContext, RServices.get(mContext)
                .getInRoom(arrayMap));
        getInRoomTask.handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
            @Override
            public void onSuccess(RoomData data) {
                dismissWaitingDialog();
                if (isNeedSendFinishRoomEvent) {
                    EventBus.getDefault().post(new FinishRoomEvent());
                }
                Intent intent = new Intent(mContext, ChatRoomActivity.class);
                intent.putExtra("ROOM_DATA", data);
                // From a push (JpushReceiver) the context is not an activity.
                if (!(mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (!roomNo.equals("" + MyApplication.getInstance().getCurRoomNo())) {

                }
                mContext.startActivity(intent);
                // The transition is applied only when there is an Activity to animate.
                if (mContext instanceof Activity) {
                    ((Activity)mContext).overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
                }
            }
            @Override
            public void onFail(String errorMsg) {
                dismissWaitingDialog();
                ToastUtil.showError(mContext, errorMsg);
            }
        });
    }
    /**
     * The dialog is bound to the context of the call that created it and kept in the singleton
     * until dismissed. A call from another activity creates a new one; otherwise the same instance
     * is re-shown after casting the new context to Activity. Any exception is swallowed.
     */
    protected void showWaitingDialog(Context mContext) {
        try {
            // The owner is compared by identity with the passed context, so a different screen
            // gets its own dialog.
            if (mDialog == null || mDialog.getOwnerActivity() != mContext) {
                mDialog = ProgressDialog.show(mContext, "", "正在进入房间...");
                mDialog.setCancelable(true);
                mDialog.setOwnerActivity((Activity) mContext);
            } else if (!((Activity)mContext).isFinishing()) {
                mDialog.show();
            }
        }catch (Exception e){
        }
    }
    /**
     * Clearing the field makes the next showWaitingDialog build a new dialog. Exceptions during
     * dismissal are ignored.
     */
    protected void dismissWaitingDialog() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
        }
    }
    /**
     * Users who are not logged in go to the login screen. No new-task flag is added on this path,
     * so context needs to be an Activity.
     */
    public void enterMyRoom(Context context) {
        if (!MyApplication.isLogined()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            getMyRoom(context);
        }
    }
    /**
     * Fetches the user's own room and applies the same direct-or-confirm rule as loadRoomInfo,
     * comparing roomNo as an int. A null body does nothing, and no waiting dialog is shown before
     * this request.
     */
    private void getMyRoom(final Context mContext) {
        ArrayMap<String, String> arrayMap = HttpParams.getRequestNetArrayMap(mContext);
        BaseTask<RoomData> getMyRoomTask = new BaseTask<>(mContext, RServices.get(mContext)
                .getMyRoom(arrayMap));
        getMyRoomTask.handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
            @Override
            public void onSuccess(RoomData data) {
                if (data != null) {
                    int curRoomNo = MyApplication.getInstance().getCurRoomNo();
                    if ("0".equals("" + curRoomNo) || data.roomNo == curRoomNo) {
                        showWaitingDialog(mContext);
                        loadInRoom(mContext, String.valueOf(data.roomNo), "", false);
                    }else {
                        showChangeRoomDialog(mContext, String.valueOf(data.roomNo), "");
                    }
                }
            }
            @Override
            public void onFail(String errorMsg) {
                // A failure whose message contains "没有" opens RoomManageActivity in create mode
                // with an empty RoomData; other failures are silent.
                if (errorMsg.contains("没有")) {
                    Intent intent = new Intent(mContext, RoomManageActivity.class);
                    intent.putExtra("key_from", "from_title_create");
                    intent.putExtra("key_room_data", new RoomData());
                    mContext.startActivity(intent);
                }
            }
        });
    }
    /**
     * Runs only after the user confirms, then calls loadInRoom with the finish flag set but
     * without showing the waiting dialog. mContext must be an Activity for the cast.
     */
    private void showChangeRoomDialog(Context mContext, String roomNo, String password) {
        DialogAlert.showDialog((Activity)mContext, "进入这个房间前，将退出\n当前房间", new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                loadInRoom(mContext, roomNo, password, true);
            }
        });
    }

    /**
     * Parses a key written as 32 comma-separated hex values, each optionally prefixed with "0x"
     * and padded with spaces. Each value is cast to byte, which keeps its low 8 bits, so " 0xff"
     * gives 255 and then -1. A count other than 32, or a value that is not hex, throws
     * NumberFormatException.
     */
    public static byte[] parseSignKeyFromString(String keyStr) throws NumberFormatException {
        byte[] ret = new byte[32];
        String[] sp = keyStr.split(",");
        if (sp.length != 32) {
            throw new NumberFormatException("App Sign Key Illegal");
        }
        for (int i=0;i<32;++i) {
            String t = sp[i].trim().replace("0x", "");
            int pos = Integer.valueOf(t, 16);
            ret[i] = (byte) pos;
        }
        return ret;
    }

    /**
     * 用户等级图标
     * @param mContext
     * @param grade_iv
     * @param grade  有默认值“0”
     */
    public void setUserGradeLevelIcon(Context mContext, ImageView grade_iv, String grade) {
        // Empty or "0" hides the icon. Otherwise grade must be an integer string, since parseInt
        // throws on anything else, and values outside 0..69 also hide the icon. The resource name
        // uses grade exactly as written, so "12" loads "icon_level_12".
        if (TextUtils.isEmpty(grade) || "0".equals(grade)) {
            grade_iv.setVisibility(View.GONE);
        }else {
            grade_iv.setVisibility(View.VISIBLE);
            int nGrade = Integer.parseInt(grade);
            if (nGrade < 0 || nGrade > 69) {
                grade_iv.setVisibility(View.GONE);
                return;
            }
            grade_iv.setImageBitmap(getBitmapWithGrade(mContext, "icon_level_" + grade));
        }
    }

    /**
     * 获取等级图标
     * @return
     */
    public Bitmap getBitmapWithGrade(Context mContext,String grade){
        // Looks up the mipmap by name in the app's own package; getIdentifier returns 0 when no
        // such resource exists.
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int resID = mContext.getResources().getIdentifier(grade , "mipmap", appInfo.packageName);
        return BitmapFactory.decodeResource(mContext.getResources(), resID);
    }

    /**
     * Performs the same lookup as getBitmapWithGrade but returns the id, which is 0 when the name
     * is not found.
     */
    public int getResIdWithGrade(Context mContext, String grade) {
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int resID = mContext.getResources().getIdentifier(grade , "mipmap", appInfo.packageName);
        return resID;
    }

    /**
     * 使用道具／装扮
     * @param mContext
     * @param id  道具id
     * @param userSuccessListener  使用成功监听
     */
    public void loadUseProp(final Context mContext, final int id, final PropUseSuccessInterface userSuccessListener) {
        // Sends the prop id. Success shows a toast and calls the listener with an empty string;
        // failure shows the server's message.
        ArrayMap<String, String> mArrayMap = HttpParams.getRequestNetArrayMap(mContext);
        mArrayMap.put("id", "" + id);
        BaseTask<BuyPropBean> mUsePropHeadOrSitTask = new BaseTask<>(mContext, RServices.get(mContext)
                .getUsePropHeadOrSit(mArrayMap));
        mUsePropHeadOrSitTask.handleErroResponse(new BaseTask.ResponseErroListener<BuyPropBean>() {
            @Override
            public void onSuccess(BuyPropBean responseBean) {
                ToastUtil.show(mContext, "使用成功");
                if (userSuccessListener != null) {
                    userSuccessListener.onUseSuccess("");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    /**
     * 取消使用道具／装扮
     * @param mContext
     * @param id  道具id
     * @param userSuccessListener  使用成功监听
     */
    public void loadCancelProp(final Context mContext, final int id, final PropUseSuccessInterface userSuccessListener) {
        // Follows the same flow as loadUseProp against the cancel endpoint, so the listener's
        // onUseSuccess also signals a successful cancel.
        ArrayMap<String, String> mArrayMap = HttpParams.getRequestNetArrayMap(mContext);
        mArrayMap.put("id", "" + id);
        BaseTask<BuyPropBean> mUsePropHeadOrSitTask = new BaseTask<>(mContext, RServices.get(mContext)
                .getCancelPropHeadOrSit(mArrayMap));
        mUsePropHeadOrSitTask.handleErroResponse(new BaseTask.ResponseErroListener<BuyPropBean>() {
            @Override
            public void onSuccess(BuyPropBean responseBean) {
                ToastUtil.show(mContext, "取消成功");
                if (userSuccessListener != null) {
                    userSuccessListener.onUseSuccess("");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }

    /**
     * Adds a banner only when mADMobSwitch is "yes". That value is stored by loadRoomSwitch, so
     * that call must finish first for any banner to appear. The view is attached to rootView
     * before loadAd, and the listener callbacks only log.
     */
    public void showSpinnerADMob(final Activity activity, final String TAG, FrameLayout rootView) {
        LogUtil.e(TAG, "准备加载广告");
        if ("yes".equals(MyApplication.getInstance().mADMobSwitch)) {
            LogUtil.e(TAG, "开始调用加载广告");
            ADMobGenBannerView adMobGenBannerView = new ADMobGenBannerView(activity);
            adMobGenBannerView.setListener(new ADMobGenBannerAdListener() {
                @Override
                public void onADExposure() {
                    LogUtil.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败    ::::: ");
                }

                @Override
                public void onADFailed(String msg) {
                    LogUtil.e(TAG, "广告获取失败了 ::::: " + msg);
                }

                @Override
                public void onADReceiv() {
                    LogUtil.e(TAG, "广告获取成功了 ::::: ");
                }

                @Override
                public void onADClick() {
                    LogUtil.e(TAG, "广告被点击了 ::::: ");
                }

                @Override
                public void onAdClose() {
                    LogUtil.e(TAG, "广告被关闭了，该回调不一定会有 ::::: ");
                }
            });
            rootView.addView(adMobGenBannerView);
            adMobGenBannerView.loadAd();
        }
    }

    /**
     * Stores the chat-room and ad switches from the server on the application object; a failed
     * request keeps the previous values.
     */
    public void loadRoomSwitch(final Context mContext) {
        ArrayMap<String, String> mArrayMap = HttpParams.getRequestNetArrayMap(mContext);
        BaseTask<ChatRoomSwitchBean> mChatRoomSwitchTask = new BaseTask<>(mContext, RServices.get(mContext)
                .getChatRoomSwitch(mArrayMap));
        mChatRoomSwitchTask.handleErroResponse(new BaseTask.ResponseErroListener<ChatRoomSwitchBean>() {
            @Override
            public void onSuccess(ChatRoomSwitchBean responseBean) {
                MyApplication.getInstance().mRoomOn = responseBean.getIsOpenChatRoom();
                MyApplication.getInstance().mADMobSwitch = responseBean.getIsShowAd();
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });

   }
    /**
     * Routes by certification state: "0" shows the in-progress dialog, "1" enters the user's room,
     * and anything else, including null, asks the user to get certified.
     */
    public void clickMyRoom(Activity mContext) {
        if ("0".equals(MyApplication.getUserInfo().certification)) {
            showCertificating(mContext);
        }else if ("1".equals(MyApplication.getUserInfo().certification)) {
            HenpiUtil.getInstance().enterMyRoom(mContext);
        } else{
            showCertification(mContext);
        }
    }

    private void showCertification(Activity mContext) {
        DialogAlert.showDialog(mContext,
                "根据国家相关法规要求，需实名\n认证后才可创建房间",
                "去认证", new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {
                        // The web page receives the user's unid, encrypted by EncryptUtil, as its
                        // query parameter.
                        Intent intent = new Intent(mContext, WebViewAct.class);
                        intent.putExtra("webUrl", "https://api.example/3/sf_idcarded.php?unid="
                                + EncryptUtil.encrypt(MyApplication.getUnid(),
                                "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"));
                        mContext.startActivity(intent);
                    }
                });
    }

    /**
     * The OK listener does nothing, so this dialog only informs the user.
     */
    private void showCertificating(Activity mContext) {
        DialogAlert.showCertificatingDialog(mContext,
                new DialogAlert.OnOkListener() {
                    @Override
                    public void OnOkClick() {
                    }
                });
    }
}

/*
 * Builds the logged-in user's profile screen: a header filled from a user-info request, a
 * four-page pager with a matching title strip, and one click handler that opens login, share, QR
 * scan, the follow and fan lists, and profile editing. init() registers the fragment on EventBus,
 * fills the tab titles in mList and applies the login-dependent layout. loadData() then requests
 * the profile, builds the pages and title strip, and may schedule a floating-window hint. Login,
 * follow and medal events re-run the layout switch or the profile request. Guide overlays form a
 * chain in which each click hides one overlay and reveals the next. SharedPreferences flags keep
 * the setting guide, wallet popup and float hint from being shown again once they have run.
 */
package com.ralderex.mosheng.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SizeUtils;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.LikeDialogFragment;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.PayTypeEntity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.entity.event.CheckLoginEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.XunZhangEvent;
import com.ralderex.mosheng.fragment.PersonalCenterFragment;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.runtimepermissions.FloatPermissionManager;
import com.ralderex.mosheng.toolbar.UtilsStyle;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.Rom;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.widget.NoScrollViewPager;
import com.ralderex.mosheng.widget.StateView;
import com.ralderex.mosheng.widget.popup.WalletWindowPop;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 我的

/**
 * 新版本个人中心
 */
public class newPersonageFragment extends BaseFragmentV2 {

    @BindView(R.id.iv_myshare)
    ImageView ivMyshare;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    /**
     * Praise area; a click opens LikeDialogFragment with the name and praise count currently on
     * screen.
     */
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    /**
     * New-fans red dot. updateUserInfo shows it when the server fan count is higher than the count
     * stored earlier, and a click on ly3 hides it.
     */
    @BindView(R.id.view_red)
    View viewRed;
    @BindView(R.id.rl_my)
    LinearLayout rlMy;

    @BindView(R.id.ly_my)
    RelativeLayout lyMy;  // 全体父布局

    @BindView(R.id.iv_pic_tag)
    ImageView ivPicTag;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Created in init() and used only by checkPermissions() to request the camera.
     */
    private RxPermissions mRxPermissions;
    private List<Fragment> list;

    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Logged-out panel. checkLogin() shows it in place of ivBg and navigationLayout, and hides it
     * again after login.
     */
    @BindView(R.id.rl_unLogin)
    RelativeLayout rlUnLogin;

    @BindView(R.id.ic_userpic)
    CircleImageView icUserpic;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    /**
     * Holds the four tab pages built in setExploreShow; title clicks, the guide steps and the
     * title strip all move it by page index.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.navigation_layout)
    LinearLayout navigationLayout;
    @BindView(R.id.coord)
    CoordinatorLayout coord;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_editor)
    ImageView ivEditor;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;

    @BindView(R.id.tv_info)
    TextView mTvInfo;

    /**
     * Four guide overlays, stepped through in the order setting, store, modify, share; each guide
     * click in onViewClicked hides the current overlay and shows the next.
     */
    @BindView(R.id.view_guide_setting_rl)
    RelativeLayout mNewGuideSettingRl;
    @BindView(R.id.view_guide_store_rl)
    RelativeLayout mNewGuideStoreRl;
    @BindView(R.id.view_guide_modify_rl)
    RelativeLayout mNewGuideModifyRl;
    @BindView(R.id.view_guide_share_rl)
    RelativeLayout mNewGuideShareRl;

    @BindView(R.id.userinfo_grade_img)
    ImageView mGradeImg;
    /**
     * Shared by the medal and the inspector tag. When both apply, the inspector image wins because
     * updateUserInfo sets it after the medal.
     */
    @BindView(R.id.iv_tag)
    ImageView mMedalImg;
    @BindView(R.id.mine_wallet_img)
    ImageView mWalletImg;

    /**
     * Created lazily inside initWalletPop's delayed task, so it stays null until that popup has
     * been shown.
     */
    private WalletWindowPop mWalletPop;
    /**
     * Page indexes, which must match the order of clazzList in setExploreShow and of the titles in
     * mList. They select which analytics event a title click logs and which page the guide steps
     * open.
     */
    private final int TAB_STORE = 0;//收藏夹
    private final int TAB_WORKS = 1;//作品
    private final int TAB_SETTING = 2;//设置
    private final int TAB_DYNAMIC = 3;//动态

    /**
     * Set in onCreateView by ButterKnife.bind.
     */
    Unbinder unbinder;

    /**
     * Created with the looper of the thread that constructs the fragment; the delayed float-hint
     * task is posted here so onStop can cancel it.
     */
    private Handler handler = new Handler();
    /**
     * Last scheduled float-hint task, kept only so onStop can remove it from handler.
     */
    Runnable mRunnable;

    @Override
    protected int provideContentViewId() {
        return R.layout.frg_newpersonage;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void loadData() {
        initData();
    }

    /**
     * Loads the profile, builds the pages and binds the title strip to them. The float hint is
     * considered only when MyApplication.isMainclick is false and the "isopen" flag is unset. If
     * Rom.isVivo() is true, the device must also be on API 23 or later; on other devices no
     * version check is made.
     */
    private void initData() {
        updateUserInfo();
        setExploreShow();
        initMagicIndicator();
        boolean isOpenFloatDialog = SharedPreferencesUtil.getInstance().getInfo("isopen", false);
        if (!MyApplication.isMainclick && !isOpenFloatDialog) {
            if (Rom.isVivo()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showFloatDialog();
                }
            } else {
                showFloatDialog();
            }
        }
    }

    /**
     * When Rom.isVivo() is true, the hint is scheduled without a permission check; on other
     * devices only when FloatPermissionManager.checkPermission reports the permission missing. In
     * both cases HintFloatAct opens after 2000 ms, and "isopen" is saved only at that moment. If
     * the fragment stops within those 2 seconds, onStop cancels the task and the hint can be
     * offered on a later load.
     */
    private void showFloatDialog() {
        if (Rom.isVivo()) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(mContext, HintFloatAct.class));
                    SharedPreferencesUtil.getInstance().saveInfo("isopen", true);
                }
            };
            handler.postDelayed(mRunnable, 2000);
        } else {
            if (!FloatPermissionManager.checkPermission(mContext)) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, HintFloatAct.class));
                        SharedPreferencesUtil.getInstance().saveInfo("isopen", true);
                    }
                };
                handler.postDelayed(mRunnable, 2000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending float hint so no activity is started after the fragment stops; a hint
        // that has already run is unaffected.
        if (mRunnable != null) {
            handler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Tab titles with ids "1" to "4". The title strip and MyAdapter.getPageTitle both read this
     * list by position, so its order must match clazzList.
     */
    private List<PayTypeEntity> mList = new ArrayList<>();

    /**
     * mStateView is injected into lyMy here, so updateUserInfo and showEp depend on init() having
     * run. The EventBus registration made here is undone in onDestroyView.
     */
    @Override
    protected void init() {
        MobclickAgent.onEvent(mContext, "personal_init", "个人中心初始化进入");
        mRxPermissions = new RxPermissions(this);
        mStateView = StateView.inject(lyMy);
        EventBus.getDefault().register(this);
        mList.add(new PayTypeEntity("1", "收藏夹"));
        mList.add(new PayTypeEntity("2", "作品"));
        mList.add(new PayTypeEntity("3", "设置"));
        mList.add(new PayTypeEntity("4", "动态"));
        checkLogin();
    }

    /**
     * Shows the wallet popup once, and only after showNewGuideView has saved
     * key_new_guide_setting. With that flag true and key_wallet_pop false, it waits 500 ms and
     * anchors the popup 50 dp to the left of and 2 dp below mWalletImg. It then saves
     * key_wallet_pop, so later calls skip the popup.
     */
    private void initWalletPop() {
        boolean isShowVipGuide  = SharedPreferencesUtil.getInstance().getInfo("key_new_guide_setting", false);
        boolean isShowWalletPop  = SharedPreferencesUtil.getInstance().getInfo("key_wallet_pop", false);
        if (isShowVipGuide && !isShowWalletPop) {
            mWalletImg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWalletPop = new WalletWindowPop(mContext);
                    mWalletPop.showAsDropDown(mWalletImg, -SizeUtils.dp2px(50), SizeUtils.dp2px(2));
                    SharedPreferencesUtil.getInstance().saveInfo("key_wallet_pop", true);
                }
            }, 500);
        }
    }

    /**
     * 设置viewPager
     */
    private void setExploreShow() {
        // The order added below fixes page indexes 0 to 3 as store, works, setting, dynamic,
        // matching the TAB_ constants and mList.
        NewPersonageItemFavFragment favFragment1 =  NewPersonageItemFavFragment.newInstance("");
        NewPersonageItemFragment fragment1 = NewPersonageItemFragment.newInstance("");
        PersonalCenterFragment fragment2 = PersonalCenterFragment.newInstance();
        MyDynamicItemFragmentV2 fragment3 = MyDynamicItemFragmentV2.newInstance("gr", "1");
        clazzList.add(favFragment1);
        clazzList.add(fragment1);
        clazzList.add(fragment2);
        clazzList.add(fragment3);

        // The limit equals the page count (4), so every tab fragment stays alive instead of pages
        // more than one step from the current one being torn down.
        viewPager.setOffscreenPageLimit(clazzList.size());
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
    }


    /**
     * Does nothing while logged out. Otherwise it shows loading, requests the profile with the
     * common request parameters and fills the header on success. A null body, a null userinfo or
     * any failure leads to showEp.
     */
    private void updateUserInfo() {
        if (!MyApplication.isLogined()) return;
        mStateView.showLoading();
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<UserInfoEntity>(mContext, RServices.get(mContext).getUserInfo(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity user) {
                        mStateView.showContent();
                        if (user != null && user.userinfo != null) {
                            userinfo = user.userinfo;
                            HenpiUtil.getInstance().setUserGradeLevelIcon(mContext, mGradeImg, userinfo.userLevel);
                            //极光推送别名
                            JPushInterface.setAlias(mContext, userinfo.unid, null);
                            // The sex icon, medal, inspector tag and V-tag are updated only when
                            // sextype is present; without it those views keep their earlier state.
                            if (userinfo.sextype != null) {
                                if (userinfo.sextype.equals("female")) {
                                    ivSex.setImageResource(R.mipmap.ic_woman);

                                } else {
                                    ivSex.setImageResource(R.mipmap.ic_man);
                                }
                                // The medal counts as earned if either the fresh response or the
                                // cached MyApplication user says "1". Writing "1" back keeps the
                                // medal when this object replaces the cached user at the end of
                                // the method.
                                if (("1").equals(userinfo.medal) || ("1").equals(MyApplication.getUserInfo().medal)) {
                                    userinfo.medal = "1";
                                    mMedalImg.setImageResource(R.mipmap.ic_tag_xsxz);
                                    mMedalImg.setVisibility(View.VISIBLE);
                                } else {
                                    mMedalImg.setVisibility(View.GONE);


                                }
                                //用户标签
                                if (!TextUtils.isEmpty(userinfo.is_inspector) && userinfo.is_inspector.equals("yes")) {
                                    mMedalImg.setVisibility(View.VISIBLE);
                                    mMedalImg.setImageResource(R.mipmap.ic_tag_gl);
                                }

                                // An empty addv leaves ivPicTag as it was; only "1" shows it, and
                                // any other value hides it.
                                if (!TextUtils.isEmpty(userinfo.addv)) {
                                    if (userinfo.addv.equals("1")) {
                                        ivPicTag.setVisibility(View.VISIBLE);
                                    } else {
                                        ivPicTag.setVisibility(View.GONE);
                                    }
                                }
                            }
                            if (TextUtils.isEmpty(userinfo.cities)) {
                                tvLoc.setVisibility(View.GONE);
                            } else {
                                tvLoc.setVisibility(View.VISIBLE);
                                tvLoc.setText(userinfo.cities);
                            }
                            // Placeholder text is used when the bio is empty.
                            if (TextUtils.isEmpty(userinfo.introduces)) {
                                mTvInfo.setText("这家伙太皮了， 什么都没有留下…");
                            } else {
                                mTvInfo.setText(userinfo.introduces);
                            }

                            // The previous fan count is stored under the user's unid. Example:
                            // stored "10" and server "12" shows the red dot. A non-numeric value
                            // on either side throws inside the try and leaves the dot unchanged,
                            // and on a first load nothing is stored yet, so no dot appears.
                            String fans = SharedPreferencesUtil.getInstance().getInfo(userinfo.unid);
                            if (!TextUtils.isEmpty(fans)) {
                                try {
                                    if (Integer.parseInt(fans) < Integer.parseInt(userinfo.fans)) {
                                        viewRed.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                            // The new count is saved right away, so a later refresh with the same
                            // count does not raise the dot again.
                            SharedPreferencesUtil.getInstance().saveInfo(userinfo.unid, userinfo.fans);
                            tvFansNum.setText(userinfo.fans);
                            tvFocusNum.setText(userinfo.attention);
                            tvPraiseNum.setText(userinfo.huozan);
                            tvUsername.setText(userinfo.nickname);
                            mTvId.setText("ID:" + userinfo.uid);
                            ImageUtils.setGlideImageUrl(mContext, icUserpic, userinfo.imgphoto, R.mipmap.avatar_default);
                            // Replaces the cached user that the share button and showXunZhang
                            // read.
                            MyApplication.setUserInfo(userinfo);
                        } else {
                            showEp();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showEp();
                    }
                });
    }

    /**
     * Switches the StateView to the no_data_center empty layout with a "点击刷新" prompt. Tapping it
     * calls updateUserInfo again, which shows loading first.
     */
    public void showEp() {
        mStateView.showContent();
        mStateView.setEmptyResource(R.layout.no_data_center);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                updateUserInfo();
            }
        }, "点击刷新");
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows mList, which must have as many entries as clazzList so
                // that titles and pages line up.
                return mList == null ? 0 : mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View contentView = View.inflate(mContext, R.layout.magic_title, null);
                final TextView textView = (TextView) contentView.findViewById(R.id.tv_title);
                textView.setText(mList.get(index).title);
                commonPagerTitleView.setContentView(contentView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected titles turn dark grey (#333333), bold, 16 sp; deselected titles
                        // go back to #666666, normal, 14 sp.
                        textView.setTextColor(0xff333333);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setTextSize(16.0f);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextColor(0xff666666);
                        textView.setTextSize(14.0f);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // A click selects the page directly. index is this title's own position, so the
                // switch below logs the tab that was tapped.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        switch (index) {
                            case TAB_STORE:
                                MobclickAgent.onEvent(mContext, "self_center_tab_store", getMyString(R.string.umeng_self_center_tab_store));
                                break;
                            case TAB_WORKS:
                                MobclickAgent.onEvent(mContext, "self_center_tab_works", getMyString(R.string.umeng_self_center_tab_works));
                                break;
                            case TAB_SETTING:
                                MobclickAgent.onEvent(mContext, "self_center_tab_setting", getMyString(R.string.umeng_self_center_tab_setting));
                                break;
                            case TAB_DYNAMIC:
                                MobclickAgent.onEvent(mContext, "self_center_tab_dynamic", getMyString(R.string.umeng_self_center_tab_dynamic));
                                break;

                            default:
                                break;
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected tab is marked only by its text style.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 相机权限
     */
    @SuppressLint("CheckResult")
    public void checkPermissions() {
        // Requests CAMERA. The observer receives one Boolean per request: it opens QrCodeActivity
        // when the permission is granted and shows a toast otherwise. onSubscribe, onError and
        // onComplete do nothing.
        mRxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mContext.startActivity(new Intent(mContext, QrCodeActivity.class));
                        } else {
                            showErrorToast("请确认权限通过");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    File mFile;

    /**
     * Single handler for every bound click, chosen by view id; rl_my and any id without a case do
     * nothing.
     */
    @OnClick({R.id.btn_login, R.id.rl_my, R.id.iv_myshare, R.id.iv_scan, R.id.ly1, R.id.ly2, R.id.ly3,
            R.id.iv_editor, R.id.view_guide_share_rl, R.id.view_guide_setting_rl, R.id.view_guide_store_rl,
            R.id.view_guide_modify_rl, R.id.person_center_my_room_img, R.id.mine_wallet_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                MobclickAgent.onEvent(mContext, "personal_login", "个人中心登录");
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.rl_my:
                break;
            case R.id.iv_myshare:
                MobclickAgent.onEvent(mContext, "personal_share", "个人中心分享");
                ShareDialog dialog = new ShareDialog();
                // The share link comes from the cached MyApplication user, which updateUserInfo
                // replaces on each successful load.
                dialog.setShareUrl(MyApplication.getUserInfo().sharurl);
                dialog.show(getFragmentManager(), null);
                break;
            case R.id.iv_scan:
                MobclickAgent.onEvent(mContext, "code", "二维码");
                checkPermissions();
                break;
            case R.id.ly1:
                MobclickAgent.onEvent(mContext, "self_center_prise", getMyString(R.string.umeng_self_center_prise));
                // The dialog receives the text currently displayed, so it shows the last loaded
                // profile without making a new request.
                LikeDialogFragment likeDialogFragment = LikeDialogFragment.newInstance(tvUsername.getText().toString(), tvPraiseNum.getText().toString());
                FragmentManager fragmentManager = getFragmentManager();
                // Shown through a transaction so a fade transition can be set; skipped when no
                // fragment manager is available.
                if (fragmentManager != null) {
                    android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    likeDialogFragment.show(fragmentTransaction, "like");
                }
                break;
            case R.id.ly2:  // 关注
                MobclickAgent.onEvent(mContext, "self_center_attention", getMyString(R.string.umeng_self_center_attention));
                // Both list screens need a loaded userinfo. Before the first successful load, the
                // click only logs the analytics event.
                if (userinfo != null) {
                    Intent intent3 = new Intent(mContext, AttenFansListActivity.class);
                    intent3.putExtra("from", "my");
                    intent3.putExtra("name", userinfo.nickname);
                    intent3.putExtra("type", "关注");
                    intent3.putExtra("unid", userinfo.unid);
                    intent3.putExtra("api_token", userinfo.api_token);
                    startActivity(intent3);
                }
                break;
            case R.id.ly3:  // 粉丝
                MobclickAgent.onEvent(mContext, "self_center_funs", getMyString(R.string.umeng_self_center_funs));
                if (userinfo != null) {
                    // Opening the fan list clears the new-fans dot; the stored count was already
                    // updated in updateUserInfo.
                    viewRed.setVisibility(View.GONE);
                    Intent intent2 = new Intent(mContext, AttenFansListActivity.class);
                    intent2.putExtra("from", "my");
                    intent2.putExtra("name", userinfo.nickname);
                    intent2.putExtra("type", "粉丝");
                    intent2.putExtra("unid", userinfo.unid);
                    intent2.putExtra("api_token", userinfo.api_token);
                    startActivity(intent2);
                }
                break;
            case R.id.iv_editor:
                MobclickAgent.onEvent(mContext, "personal_editor", "个人中心编辑资料");
                Intent editorIntent = new Intent(mContext, PersonalInfoActivity.class);
                startActivity(editorIntent);
                break;
            // Final guide step: hides the share overlay and passes (false, false) to
            // MainActivityV2.showNewGuide, the only step that does so.
            case R.id.view_guide_share_rl:
                ((MainActivityV2)getActivity()).showNewGuide(false, false);
                mNewGuideShareRl.setVisibility(View.GONE);
                break;
            // First guide step after showNewGuideView: hides the setting overlay and reveals the
            // store overlay.
            case R.id.view_guide_setting_rl:
                ((MainActivityV2)getActivity()).showNewGuide(true, false);
                mNewGuideSettingRl.setVisibility(View.GONE);
                mNewGuideStoreRl.setVisibility(View.VISIBLE);
                if (null != viewPager) {
                    // Moves to the store page so the store overlay shown next sits over its own
                    // tab.
                    viewPager.setCurrentItem(TAB_STORE);
                }
                break;
            case R.id.view_guide_store_rl:
                ((MainActivityV2)getActivity()).showNewGuide(true, true);
                mNewGuideStoreRl.setVisibility(View.GONE);
                mNewGuideModifyRl.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_modify_rl:
                ((MainActivityV2)getActivity()).showNewGuide(true, true);
                mNewGuideModifyRl.setVisibility(View.GONE);
                mNewGuideShareRl.setVisibility(View.VISIBLE);
                break;
            // Opens the user's own room through HenpiUtil after logging the entry event.
            case R.id.person_center_my_room_img:
                MobclickAgent.onEvent(mContext, "chatroom_entrance", getMyString(R.string.umeng_mine_chatroom_enter));
                HenpiUtil.getInstance().enterMyRoom(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Only toggles views. Logged in shows the background, the tabs, the top-bar image and passes
     * false to setStatusBarMode. Logged out shows the login panel, clears the toolbar background
     * and passes true. Loading the profile is left to updateUserInfo.
     */
    @SuppressLint("NewApi")
    public void checkLogin() {
        if (MyApplication.isLogined()) {
            ivBg.setVisibility(View.VISIBLE);
            rlUnLogin.setVisibility(View.GONE);
            navigationLayout.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.mipmap.ic_gr_top_bg);
            UtilsStyle.setStatusBarMode(mContext, false);
            return;
        }
        ivBg.setVisibility(View.GONE);
        rlUnLogin.setVisibility(View.VISIBLE);
        navigationLayout.setVisibility(View.GONE);
        toolbar.setBackgroundResource(0);
        UtilsStyle.setStatusBarMode(mContext, true);
    }

    /**
     * Last profile from updateUserInfo. It stays null until the first successful load, and the
     * follow and fan clicks check it before opening their lists.
     */
    UserInfo userinfo;

    /**
     * After login, switches the layout and loads the profile. The new-user guide starts only if
     * MainActivityV2 is currently showing this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent state) {
        checkLogin();
        updateUserInfo();
        if ((MainActivityV2) getActivity() != null) {
            if (((MainActivityV2) getActivity()).currentFragment instanceof newPersonageFragment) {
                showNewGuideView();
            }
        }
    }

    /**
     * A follow-state change fetches the whole profile again, refreshing every count in the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttenChage(AttenEvent state) {
        updateUserInfo();
    }

    /**
     * Re-applies the logged-in or logged-out layout without fetching the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkIsLogin(CheckLoginEvent state) {
        checkLogin();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Unregisters from EventBus, pairing with the register call in init(), so later events no
     * longer reach this fragment's views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page fragments in tab order. Their positions must line up with mList and the TAB_ constants.
     */
    ArrayList<Fragment> clazzList = new ArrayList<>();

    /**
     * Returns the prebuilt fragments from clazzList by position. Titles come from mList at the
     * same position, so mList must have at least as many entries as clazzList.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return clazzList.get(position);
        }

        @Override
        public int getCount() {
            return clazzList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).title;
        }
    }


    /**
     * Runs the setting guide at most once. If the user is logged in and key_new_guide_setting is
     * unset, it saves the flag, then shows the setting overlay and opens the setting page when an
     * activity is attached. Saving this flag is also what allows initWalletPop to show the wallet
     * popup.
     */
    public void showNewGuideView() {
        boolean isShowVipGuide  = SharedPreferencesUtil.getInstance().getInfo("key_new_guide_setting", false);
        if (!isShowVipGuide && MyApplication.isLogined()) {
            // The flag is saved before the activity check, so it is set even when no activity is
            // attached.
            SharedPreferencesUtil.getInstance().saveInfo("key_new_guide_setting", true);
            if ((MainActivityV2) getActivity() != null) {
                ((MainActivityV2) getActivity()).showNewGuide(true, true);
                mNewGuideSettingRl.setVisibility(View.VISIBLE);
                if (null != viewPager) {
                    viewPager.setCurrentItem(TAB_SETTING);
                }
            }
        }
    }

    /**
     * Sets the medal image's visibility from the cached user's medal, then always sends medal "1"
     * to the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showXunZhang(XunZhangEvent state) {
        if(("1").equals(MyApplication.getUserInfo().medal)){
            mMedalImg.setVisibility(View.VISIBLE);
        }else {
            mMedalImg.setVisibility(View.GONE);
        }
        uploadMedal();
    }

    /**
     * Sends the common parameters plus medal=1 through updateUserInfo. Both callbacks are empty,
     * so neither success nor failure changes the screen.
     */
    private void uploadMedal() {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        map.put("medal", "1");
        new BaseTask<String>(mContext, RServices.get(mContext).updateUserInfo(map)).handleResponse(new BaseTask.ResponseListener<String>() {
            @Override
            public void onSuccess(String baseBean) {
            }

            @Override
            public void onFail() {

            }
        });
    }

}

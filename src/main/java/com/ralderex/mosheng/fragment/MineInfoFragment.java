/*
 * Runs the "mine" profile screen. It switches between logged-in and logged-out layouts, fetches
 * the user's profile from the server and fills in the counts, badges and avatar, and lists
 * favorite folders in a three-column grid. For logged-in users the grid holds at most three server
 * folders; otherwise it holds every local folder kept by MyApplication. init injects the state
 * view and registers for EventBus events. loadData then embeds MineCenterFragment, loads the
 * profile, may schedule a floating-window hint, builds the grid adapter and fills it, and later
 * events re-run those loads on the main thread.
 */
package com.ralderex.mosheng.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.AttenFansListActivity;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.HintFloatAct;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.PersonStoreActivity;
import com.ralderex.mosheng.activity.PersonalInfoActivity;
import com.ralderex.mosheng.activity.QrCodeActivity;
import com.ralderex.mosheng.activity.ULoginFavoritesListActivity;
import com.ralderex.mosheng.adapter.PersonageFavAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.LikeDialogFragment;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.NewFavListInfo;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.entity.event.CheckLoginEvent;
import com.ralderex.mosheng.entity.event.CreateFolderRefreshMineEvent;
import com.ralderex.mosheng.entity.event.DelMineStoreFolderEvent;
import com.ralderex.mosheng.entity.event.LocADD;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.XunZhangEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.runtimepermissions.FloatPermissionManager;
import com.ralderex.mosheng.toolbar.UtilsStyle;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.Rom;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.widget.StateView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every BindView field is filled by ButterKnife.bind in onCreateView, so these views are null
 * before the fragment's view exists.
 */
public class MineInfoFragment extends BaseFragmentV2 {

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;

    @BindView(R.id.rl_unLogin)
    RelativeLayout rlUnLogin;
    @BindView(R.id.rl_my)
    LinearLayout rlMy;
    @BindView(R.id.ly_my)
    RelativeLayout lyMy;
    //个人信息
    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @BindView(R.id.navigation_layout)
    LinearLayout navigationLayout;
    @BindView(R.id.ic_userpic)
    CircleImageView icUserpic;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.iv_pic_tag)
    ImageView ivPicTag;
    @BindView(R.id.iv_myshare)
    ImageView ivMyshare;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Shows either the medal icon or the inspector icon; the inspector check in updateUserInfo
     * runs second, so its icon wins when both apply.
     */
    @BindView(R.id.iv_tag)
    ImageView mMedalImg;
    @BindView(R.id.userinfo_grade_img)
    ImageView mGradeImg;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_editor)
    ImageView ivEditor;

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.coord)
    CoordinatorLayout coord;

    @BindView(R.id.tv_loc)
    TextView tvLoc;

    /**
     * Red dot shown when the fans count has grown since the value last stored for this user; only
     * a click on the fans row hides it again.
     */
    @BindView(R.id.view_red)
    View viewRed;

    @BindView(R.id.tv_id)
    TextView mTvId;

    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;

    @BindView(R.id.person_center_my_room_img)
    ImageView mMyRoomImg;

    /**
     * The four guide overlays form a chain handled in onViewClicked: setting, then store, then
     * modify, then share, each click hiding one and revealing the next.
     */
    @BindView(R.id.view_guide_setting_rl)
    RelativeLayout mNewGuideSettingRl;

    @BindView(R.id.view_guide_store_rl)
    RelativeLayout mNewGuideStoreRl;
    @BindView(R.id.view_guide_modify_rl)
    RelativeLayout mNewGuideModifyRl;
    @BindView(R.id.view_guide_share_rl)
    RelativeLayout mNewGuideShareRl;

    //收藏夹部分
    @BindView(R.id.mine_store_recycler)
    RecyclerView mStoreRecycleView;
    @BindView(R.id.mine_store_no_data_rl)
    RelativeLayout mStoreNoDataRL;
    @BindView(R.id.mine_info_store_num_tv)
    TextView mStoreNumTv;

    @BindView(R.id.mine_wallet_img)
    ImageView mWalletImg;

    /**
     * Created in initStoreRecycles; iniData and the refresh events use it, so the grid must be
     * built before they run.
     */
    private PersonageFavAdapter mCreateStoreAdapter;
    /**
     * Single list that backs the adapter; both the server path and the local path clear and refill
     * it in place rather than replacing it.
     */
    private ArrayList<NewFavListInfo.ListBean> mCreateStoreArr = new ArrayList<>();
    /**
     * Last profile returned by the server; it stays null until the first successful fetch, and the
     * follow, fans and store-more clicks do nothing while it is null.
     */
    UserInfo userinfo;
    private RxPermissions mRxPermissions;
    /**
     * The handler and mRunnable carry the delayed floating-window hint, which onStop cancels if it
     * has not run yet.
     */
    private Handler handler = new Handler();
    Runnable mRunnable;
    /**
     * Working copy of the local folder entities that LocList converts into grid beans.
     */
    private ArrayList<FolderEntity> mList =new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_mine_info;
    }

    ArrayList<Fragment> clazzList = new ArrayList<>();

    @Override
    protected void loadData() {
        initData();
    }

    private void initData() {
        // INVISIBLE, not GONE, keeps the room icon's space in the layout when rooms are off.
        if ("yes".equals(MyApplication.getInstance().mRoomOn)) {
            mMyRoomImg.setVisibility(View.VISIBLE);
        } else {
            mMyRoomImg.setVisibility(View.INVISIBLE);
        }
        MineCenterFragment fragment = MineCenterFragment.newInstance();
        // commitAllowingStateLoss lets the transaction go through even if the host state has
        // already been saved, where commit would throw.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.frag_mine_info_contain_rl, fragment);
        }
        transaction.commitAllowingStateLoss();
        updateUserInfo();

        // The hint is scheduled only when isMainclick is false and the "isopen" flag has not been
        // saved yet. On Vivo devices this also requires Android M or later; every other device
        // goes straight to showFloatDialog.
        if(!MyApplication.isMainclick) {
            if (!SharedPreferencesUtil.getInstance().getInfo("isopen", false))
                if (Rom.isVivo()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showFloatDialog();
                    }
                } else {
                    showFloatDialog();
                }
        }
        initStoreRecycles();
        iniData();
    }

    private void initStoreRecycles() {
        // Nested scrolling is turned off so the grid does not scroll on its own inside the
        // scrolling parent.
        mStoreRecycleView.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mStoreRecycleView.setLayoutManager(gridLayoutManager);
        mCreateStoreAdapter = new PersonageFavAdapter(R.layout.item_mine_info_store, mCreateStoreArr);
        mCreateStoreAdapter.setFromMine(true);
        mStoreRecycleView.setAdapter(mCreateStoreAdapter);
        // A tap looks up the bean by adapter position. Logged-in users open the server folder,
        // passing its unid. Logged-out users open the local folder screen, which receives the
        // tapped position i instead.
        mCreateStoreAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        MobclickAgent.onEvent(mContext, "self_center_store", getMyString(R.string.umeng_self_center_store));
                        MobclickAgent.onEvent(mContext, "mine_store", "点击收藏夹");
                        NewFavListInfo.ListBean info = mCreateStoreAdapter.getData().get(i);
                        if (MyApplication.isLogined())
                            FavoritesListActivity.start(mContext, true, info.getFolder_name(), info.getId(), info.getPic(),info.getUnid());
                        else
                            ULoginFavoritesListActivity.start(mContext, true, info.getId(), info.getPic(),i,info.getFolder_name());
                    }
                });
    }

    /**
     * Chooses the folder source from login state; every refresh event funnels through here.
     */
    private void iniData() {
        if (MyApplication.isLogined())
            loadMineStore();
        else
            LocList();
    }

    /**
     * Rebuilds the grid from MyApplication's local folders with no limit on count, and the count
     * is turned into text by concatenation, e.g. num 5 gives "5". The no-data view is left
     * untouched, and pic and unid stay unset on these beans.
     */
    private void LocList() {
        mCreateStoreArr.clear();
        mList.clear();
        mList.addAll(MyApplication.getFolderEntities());
        for (int i = 0; i < mList.size(); i++) {
            NewFavListInfo.ListBean bean = new NewFavListInfo.ListBean();
            bean.setId(mList.get(i).id);
            bean.setMusicCou(""+mList.get(i).num);
            bean.setFolder_name(mList.get(i).title);
            bean.setInfo(mList.get(i).msg);
            bean.setAdate(mList.get(i).date);
            mCreateStoreArr.add(bean);
        }
        mCreateStoreAdapter.setNewData(mCreateStoreArr);
    }

    /**
     * Server folder list for logged-in users. An empty or null response shows the no-data view and
     * clears the current grid items.
     */
    private void loadMineStore() {
        HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getNewFavList(hashMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<NewFavListInfo>() {
                    @Override
                    public void onSuccess(NewFavListInfo data) {
                        // mContext must be an Activity here, and a response that arrives while it
                        // is finishing is dropped so that no views are touched.
                        if (mContext == null || mContext.isFinishing())
                            return;
                        if (data == null || data.getList() == null || data.getList().size() == 0) {
                            mCreateStoreArr.clear();
                            mCreateStoreAdapter.notifyDataSetChanged();
                            mStoreNoDataRL.setVisibility(View.VISIBLE);
                            return;
                        }
                        mStoreNoDataRL.setVisibility(View.GONE);
                        mCreateStoreArr.clear();
                        // Only the first three folders are kept: a list of 5 adds indices 0 to 2,
                        // while a list of 2 adds both. addAll copies the items out of the subList
                        // view.
                        if (data.getList().size() > 3) {
                            mCreateStoreArr.addAll(data.getList().subList(0, 3));
                        } else {
                            mCreateStoreArr.addAll(data.getList());
                        }
                        mCreateStoreAdapter.notifyDataSetChanged();
                        MobclickAgent.onEvent(mContext, "requst_list", "个人中心收藏夹列表请求成功");
                        MobclickAgent.onEvent(mContext, "floating_list", "个人中心收藏夹列表请求成功");
                    }

                    @Override
                    public void onFail(String failMessage) {
                        MobclickAgent.onEvent(mContext, "requst_list", "个人中心收藏夹列表请求失败" + failMessage);
                        // On failure the grid keeps whatever it showed before, and the no-data
                        // view is shown over it.
                        mStoreNoDataRL.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * On Vivo the hint is always scheduled, without checking the permission. Other devices
     * schedule it only when FloatPermissionManager reports that the permission is missing. In both
     * cases HintFloatAct opens after 2000 ms and then saves "isopen", which stops initData from
     * scheduling it again.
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
            boolean floatPermission = FloatPermissionManager.checkPermission(mContext);
            if (!floatPermission) {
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
        // Drops a hint that has not fired yet, so it cannot open an activity after the fragment
        // stops. Because "isopen" is saved only inside the runnable, a cancelled hint gets
        // scheduled again on the next initData.
        if (null != mRunnable) {
            handler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void init() {

        MobclickAgent.onEvent(mContext, "personal_init", "个人中心初始化进入");
        // Bound to this fragment; it must exist before checkPermissions runs on a scan click.
        mRxPermissions = new RxPermissions(this);
        // The state view wraps lyMy; updateUserInfo and showEp rely on it, so init has to run
        // before either of them.
        mStateView = StateView.inject(lyMy);
        // Events reach this fragment only after this call; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        checkLogin();
    }

    private void updateUserInfo() {
        // Logged-out users get no request and no loading state; checkLogin has already shown the
        // logged-out layout.
        if (!MyApplication.isLogined())
            return ;
        mStateView.showLoading();
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getUserInfo(requestNetHashMap)).handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity bean) {
                mStateView.showContent();
                // A response without userinfo is treated exactly like a failed request.
                if (bean == null || bean.userinfo == null){
                    showEp();
                    return;
                }
                userinfo = bean.userinfo;
                HenpiUtil.getInstance().setUserGradeLevelIcon(mContext, mGradeImg, userinfo.userLevel);
                // Uses the user's unid as the push alias for this device.
                JPushInterface.setAlias(mContext, userinfo.unid, null);
                // When sextype is null, this whole block is skipped: the sex icon, the medal and
                // inspector icons, and the verified tag all keep their previous state.
                if (userinfo.sextype != null) {
                    if (userinfo.sextype.equals("female")) {
                        ivSex.setImageResource(R.mipmap.ic_woman);
                    } else {
                        ivSex.setImageResource(R.mipmap.ic_man);
                    }
                    // The medal counts if either the fresh profile or the app's cached user has
                    // medal "1". The fresh copy is then forced to "1" so that setUserInfo below
                    // keeps it.
                    if ("1".equals(userinfo.medal) || "1".equals(MyApplication.getUserInfo().medal)) {
                        userinfo.medal = "1";
                        mMedalImg.setImageResource(R.mipmap.ic_tag_xsxz);
                        mMedalImg.setVisibility(View.VISIBLE);
                    } else {
                        mMedalImg.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(userinfo.is_inspector) && userinfo.is_inspector.equals("yes")) {
                        mMedalImg.setVisibility(View.VISIBLE);
                        mMedalImg.setImageResource(R.mipmap.ic_tag_gl);
                    }
                    // A missing addv leaves the verified tag's visibility as it was.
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
                // The previous fans count is stored under the user's unid. If stored "10" is below
                // the server's "12", the dot turns on. A first visit stores nothing, so no dot
                // appears. A non-numeric value is swallowed by the catch, leaving the dot
                // unchanged.
                String info = SharedPreferencesUtil.getInstance().getInfo(userinfo.unid );
                if (!TextUtils.isEmpty(info)) {
                    try {
                        int i = Integer.parseInt(info);
                        if (i < Integer.parseInt(userinfo.fans))
                            viewRed.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }

                // The new count is saved after the comparison, so the next refresh compares
                // against today's value.
                SharedPreferencesUtil.getInstance().saveInfo(userinfo.unid, userinfo.fans);
                tvFansNum.setText(userinfo.fans);
                tvFocusNum.setText(userinfo.attention);
                tvPraiseNum.setText(userinfo.huozan);
                tvUsername.setText(userinfo.nickname);
                mTvId.setText("ID:" + userinfo.uid);
                ImageUtils.setGlideImageUrl(mContext, icUserpic, userinfo.imgphoto,R.mipmap.avatar_default);
                // Publishes the profile app-wide; the share click and the medal event both read
                // this cached copy.
                MyApplication.setUserInfo(userinfo);
            }

            @Override
            public void onFail(String str) {

                showEp();
            }
        });
    }

    /**
     * Replaces the content with an empty layout whose refresh action re-runs updateUserInfo. The
     * loading state is cleared first, so a retry starts from a clean view.
     */
    public void showEp() {
        mStateView.showContent();
        mStateView.setEmptyResource(R.layout.no_data_center);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                updateUserInfo();
            }
        },
                "点击刷新");
    }


    /**
     * Asks for the camera permission: if it is granted, the QR scanner opens; if not, an error
     * toast appears. Errors from the request are ignored.
     */
    public void checkPermissions() {

        mRxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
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

    /**
     * A single click handler for every bound view, dispatched by view id; most branches log an
     * analytics event before acting.
     */
    @OnClick({R.id.btn_login, R.id.iv_editor, R.id.iv_myshare, R.id.ly1, R.id.ly2, R.id.ly3, R.id.iv_scan, R.id.navigation_layout
            ,R.id.tv_info, R.id.mine_info_store_ll, R.id.person_center_my_room_img, R.id.view_guide_setting_rl, R.id.view_guide_store_rl
            , R.id.view_guide_modify_rl, R.id.view_guide_share_rl, R.id.ic_userpic, R.id.mine_wallet_img})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login:
                //个人中心登录
                MobclickAgent.onEvent(mContext, "personal_login", "个人中心登录");
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.iv_editor:
                //编辑
                MobclickAgent.onEvent(mContext, "personal_editor", "个人中心编辑资料");
                startActivity(new Intent(mContext, PersonalInfoActivity.class));
                break;
            case R.id.iv_myshare:
                //分享
                MobclickAgent.onEvent(mContext, "personal_share", "个人中心分享");
                ShareDialog shareDialog = new ShareDialog();
                // The share URL comes from MyApplication's cached user, not from the userinfo
                // field, so it reflects the last profile published by updateUserInfo.
                shareDialog.setShareUrl(MyApplication.getUserInfo().sharurl);
                shareDialog.show(getFragmentManager(), null);
                break;
            case R.id.iv_scan:
                MobclickAgent.onEvent(mContext, "code", "二维码");
                checkPermissions();
                break;
            case R.id.ly1:
                //点赞
                MobclickAgent.onEvent(mContext, "self_center_prise", getMyString(R.string.umeng_self_center_prise));
                // The dialog is built from the texts currently on screen, so before any profile
                // has loaded it shows the layout's default name and count.
                LikeDialogFragment mLikeDf = LikeDialogFragment.newInstance(tvUsername.getText().toString(), tvPraiseNum.getText().toString());
                FragmentManager mFm = getFragmentManager();
                // getFragmentManager can be null once the fragment is detached; the dialog is
                // skipped in that case.
                if (mFm != null) {
                    FragmentTransaction mFt = mFm.beginTransaction();
                    mFt.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    mLikeDf.show(mFt, "like");
                }
                break;
            case R.id.ly2:
                //关注
                MobclickAgent.onEvent(mContext, "self_center_attention", getMyString(R.string.umeng_self_center_attention));
                if (userinfo != null)
                    startActivity(new Intent(mContext, AttenFansListActivity.class).putExtra("from", "my").putExtra("name", userinfo.nickname).putExtra("type", "关注")
                            .putExtra("unid", userinfo.unid).putExtra("api_token", userinfo.api_token));
                break;
            case R.id.ly3:
                //粉丝
                MobclickAgent.onEvent(mContext, "self_center_funs", getMyString(R.string.umeng_self_center_funs));
                if (userinfo != null) {
                    viewRed.setVisibility(View.GONE);
                    startActivity(new Intent(mContext, AttenFansListActivity.class).putExtra("from", "my").putExtra("name", userinfo.nickname).putExtra("type", "粉丝")
                            .putExtra("unid", userinfo.unid).putExtra("api_token", userinfo.api_token));
                }
                break;
            case R.id.mine_info_store_ll:
                MobclickAgent.onEvent(mContext, "mine_store", "点击收藏夹更多");
                // Needs both the login check and a loaded profile, because the store screen
                // receives userinfo's unid and mrscj.
                if (!IsLogined.isLogined(mContext) || userinfo == null)
                    return ;
                startActivity(new Intent(mContext, PersonStoreActivity.class).putExtra("r_unid", userinfo.unid).putExtra("r_store",userinfo.mrscj)
                        .putExtra("from_owner",true));
                break;
            case R.id.navigation_layout:
            case R.id.tv_info:
                // Opens the user's own person page, keyed by MyApplication's unid; nothing happens
                // when the login check fails.
                if (!IsLogined.isLogined(mContext))
                    return ;
                intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", MyApplication.getUnid());
                startActivity(intent);
                break;

            case R.id.person_center_my_room_img:
                MobclickAgent.onEvent(mContext, "chatroom_entrance", getMyString(R.string.umeng_mine_chatroom_enter));
                HenpiUtil.getInstance().clickMyRoom(mContext);
                break;
            case R.id.view_guide_setting_rl:
                ((MainActivityV2) getActivity()).showNewGuide(true, false);
                mNewGuideSettingRl.setVisibility(View.GONE);
                mNewGuideStoreRl.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_store_rl:
                ((MainActivityV2) getActivity()).showNewGuide(true, true);
                mNewGuideStoreRl.setVisibility(View.GONE);
                mNewGuideModifyRl.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_modify_rl:
                ((MainActivityV2) getActivity()).showNewGuide(true, true);
                mNewGuideModifyRl.setVisibility(View.GONE);
                mNewGuideShareRl.setVisibility(View.VISIBLE);
                break;
            case R.id.view_guide_share_rl:
                ((MainActivityV2) getActivity()).showNewGuide(false, false);
                mNewGuideShareRl.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Logged in, the header background and profile header are shown, the toolbar gets the top
     * image and the status bar mode is set to false. Logged out, these are reversed: the
     * background resource is cleared and the mode is set to true.
     */
    public void checkLogin() {
        if (MyApplication.isLogined()) {
            ivBg.setVisibility(View.VISIBLE);
            rlUnLogin.setVisibility(View.GONE);
            navigationLayout.setVisibility(View.VISIBLE);

            toolbar.setBackgroundResource(R.mipmap.ic_gr_top_bg);
            UtilsStyle.setStatusBarMode(mContext, false);
        } else {
            ivBg.setVisibility(View.GONE);
            rlUnLogin.setVisibility(View.VISIBLE);
            navigationLayout.setVisibility(View.GONE);

            toolbar.setBackgroundResource(0);
            UtilsStyle.setStatusBarMode(mContext, true);
        }
    }

    /**
     * After login, the layout, the profile and the folder grid are all refreshed, because the
     * folder source switches from local to server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        checkLogin();
        updateUserInfo();
        iniData();
    }

    /**
     * A follow change only alters counts, so just the profile is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttenChage(AttenEvent event) {
        updateUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkIsLogin(CheckLoginEvent event) {
        checkLogin();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(LocADD event) {
        iniData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds after the base class inflates the view, since the bound fields must come from that
        // same view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so handlers never touch views that no longer
        // exist.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 创建了收藏夹刷新收藏夹列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createFolderRefreshStore(CreateFolderRefreshMineEvent event) {
        // Reloads the grid so a newly created folder can appear in it.
        iniData();
    }

    /**
     * 删除了收藏夹刷新收藏夹列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delFolderRefreshStore(DelMineStoreFolderEvent event) {
        // Reloads the grid so a deleted folder drops out of it.
        iniData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showXunZhang(XunZhangEvent event) {
        // Visibility follows the cached user's medal flag, and the flag is then sent to the
        // server.
        if ("1".equals(MyApplication.getUserInfo().medal)) {
            mMedalImg.setVisibility(View.VISIBLE);
        } else {
            mMedalImg.setVisibility(View.GONE);
        }
        uploadMedal();
    }

    /**
     * Sends medal "1" on top of the common request parameters; both the success and failure
     * callbacks are empty, so the outcome is never shown or retried.
     */
    private void uploadMedal() {
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        requestNetHashMap.put("medal", "1");
        new BaseTask<>(mContext,
                RServices.get(mContext).updateUserInfo(requestNetHashMap))
                .handleResponse(new BaseTask.ResponseListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail() {
                    }
                });
    }
}

/*
 * Shows a user's profile page, in owner mode when the intent's unid matches the logged-in user and
 * in visitor mode otherwise. init reads that unid, switches the visible controls, sets up two
 * grids and starts three independent requests (profile, voice packages, gift wall); each response
 * fills its own views whenever it arrives. The shared userinfo object and isno drive the follow
 * button: a tap changes isFri and the icon first, then AddAttention or CancelAttention runs, and
 * each request's onFail puts the earlier state back. A successful follow change posts an
 * AttenEvent, which this activity also receives, and it reloads the profile in response.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.PersonGiftAdapter;
import com.ralderex.mosheng.adapter.PersonWorksAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.dialog.LikeDialogFragment;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.MyVoicePackageEntity;
import com.ralderex.mosheng.entity.OtherUserInfo;
import com.ralderex.mosheng.entity.PersonGiftBean;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.toolbar.UtilsStyle;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人个人信息
 */
public class PersonActivity extends BaseActivityV2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ic_userpic)
    CircleImageView icUserpic;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.iv_pic_tag)
    ImageView ivPicTag;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_editor)
    ImageView mEditInfoImg;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    @BindView(R.id.tv_praise_num)
    TextView tvPraiseNum;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.navigation_layout)
    LinearLayout navigationLayout;
    @BindView(R.id.coord)
    CoordinatorLayout coord;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.other_userinfo_grade_img)
    ImageView mGradeImg;
    @BindView(R.id.person_bottom_parent_ll)
    LinearLayout mBottomLL;
    @BindView(R.id.person_room_ll)
    LinearLayout mRoomLL;
    @BindView(R.id.person_room_anim_img)
    ImageView mRoomAnimImg;
    @BindView(R.id.person_attention_rl)
    RelativeLayout mAttentionBtnRL;
    @BindView(R.id.person_attention_icon_img)
    ImageView mAttentionIconImg;
    @BindView(R.id.person_works_recycler)
    RecyclerView mWorksRecycleView;
    @BindView(R.id.person_works_no_data_rl)
    RelativeLayout mWorksNoDataRL;
    @BindView(R.id.person_gift_recycler)
    RecyclerView mGiftRecycleView;
    @BindView(R.id.person_gift_no_data_ll)
    LinearLayout mGiftNoDataLL;
    @BindView(R.id.person_gift_record_tv)
    TextView mGiftRecordTv;
    @BindView(R.id.person_title_tv)
    TextView mMidTitleTv;

    /**
     * Unid of the profile being shown, from the "unid" intent extra. Compared with
     * MyApplication.getUnid() to pick owner or visitor mode, and sent with every request. When it
     * is empty, tapping a work opens the recording list instead of the package detail.
     */
    private String runid;

    /**
     * Starts as an empty object in initData and is replaced by the server's userinfo on each
     * successful profile response. Its isFri field holds the follow state ("yes", "no" or
     * "ishxfri"). Follow clicks and their failure handlers also change isFri locally.
     */
    OtherUserInfo.usb userinfo;

    /**
     * Copy of r_isfri from the last profile response, set to "" when absent. When it is "yes",
     * following shows the mutual icon, and a failed cancel restores "ishxfri" instead of "yes".
     */
    private String isno;
    private PersonWorksAdapter mPersonWorksAdapter;
    private PersonGiftAdapter mPersonGiftAdapter;
    /**
     * Backing list for the works grid, cleared and refilled in place by loadWorks; it never holds
     * more than three items.
     */
    private List<MyVoicePackageEntity.ListBean> mWorksArr = new ArrayList<>();
    /**
     * Backing list for the gift grid, cleared and refilled in place by loadGift with the full
     * server list.
     */
    private List<PersonGiftBean.ListBean> mGiftArr = new ArrayList<>();
    /**
     * Read in init from the IS_FROM_CHAT_ROOM extra; when true, onBackPressed returns to the chat
     * room instead of doing the default back action.
     */
    private boolean mIsFromChatRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is needed so that AttenChage receives AttenEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        UtilsStyle.setStatusBarMode(this, false);
        runid = getIntent().getStringExtra("unid");
        // Must come after runid is read, because setMineView compares runid with the logged-in
        // unid.
        setMineView();
        mIsFromChatRoom = this.getIntent().getBooleanExtra("IS_FROM_CHAT_ROOM", false);
        initRecycles();
        initData();

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.i("personActivity", "verticalOffset = " + verticalOffset);
                // verticalOffset is 0 when the app bar is fully expanded and grows more negative
                // as it collapses, hence the abs. The threshold is 100dp in pixels; at density 3
                // that is 300 px, so the nickname title appears once the bar has collapsed past
                // 300 px and hides again below that.
                if (Math.abs(verticalOffset) > 100 * getResources().getDisplayMetrics().density) {
                    mMidTitleTv.setVisibility(View.VISIBLE);
                } else {
                    mMidTitleTv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_newpersonage;
    }

    private void setMineView() {
        // A null or different runid makes equals false, so the page falls into visitor mode,
        // showing the bottom bar and the follow icon and hiding the edit button.
        if (MyApplication.getUnid().equals(runid)) {
            mBottomLL.setVisibility(View.GONE);
            mAttentionIconImg.setVisibility(View.GONE);
            mEditInfoImg.setVisibility(View.VISIBLE);
        } else {
            mBottomLL.setVisibility(View.VISIBLE);
            mAttentionIconImg.setVisibility(View.VISIBLE);
            mEditInfoImg.setVisibility(View.GONE);
        }
    }

    private void initRecycles() {
        mWorksRecycleView.setNestedScrollingEnabled(false);
        // Three columns; loadWorks keeps at most three packages, so the works preview fills one
        // row.
        mWorksRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPersonWorksAdapter = new PersonWorksAdapter(mWorksArr);
        mWorksRecycleView.setAdapter(mPersonWorksAdapter);

        mPersonWorksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "person_homepage_other", "TA的作品-一级-点击语音包");
                MyVoicePackageEntity.ListBean item = mPersonWorksAdapter.getData().get(position);
                // The branch depends only on whether runid is set, not on owner mode: an empty
                // runid opens the recording list with request code 0, and any set runid opens the
                // package itself.
                if (!TextUtils.isEmpty(runid)) {
                    //跳转至用户语音包
                    MobclickAgent.onEvent(mContext, "other_center_voice", getMyString(R.string.umeng_other_center_voice));
                    // A package that needs sharing first stays locked until its id appears in the
                    // app's share list, stored wrapped in "@". Searching for "@7@" matches id 7
                    // but not id 17. A locked package opens the share dialog with its id, music
                    // URL and cover; an unlocked one opens MusicDetailActivity.
                    if ("yes".equals(item.isneedfx) && !MyApplication.getShareList().contains(
                            "@" + item.id + "@")) {
                        ShareLockDialog dialog = new ShareLockDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.id);
                        bundle.putString("MUSIC_URL", item.fxdata.url);
                        bundle.putString("COVER_IMG", item.newimg);
                        dialog.setShareImg(item.newimg);
                        dialog.setShareTitle("超好玩的" + "\"" + item.name + "\"" + "语音包");
                        dialog.setShareUrl(item.fxdata.shareurl);
                        dialog.setArguments(bundle);
                        dialog.show(PersonActivity.this.getSupportFragmentManager(), null);
                    } else {
                        Intent intent = new Intent(mContext, MusicDetailActivity.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("UNID", item.unid);
                        PersonActivity.this.startActivity(intent);
                    }
                } else {
                    //跳转至录制专辑
                    MobclickAgent.onEvent(mContext, "self_center_voice", getMyString(R.string.umeng_self_center_voice));
                    Intent intent = new Intent(mContext, RecordMusicListActivity.class);
                    intent.putExtra("TYPETITLE", "录制");
                    intent.putExtra("id", item.id);
                    intent.putExtra("UNID", item.unid);
                    intent.putExtra("SCRIPT_ID", "0");
                    intent.putExtra("list_status", item.status);
                    PersonActivity.this.startActivityForResult(intent, 0);
                }
            }
        });

        mGiftRecycleView.setNestedScrollingEnabled(false);
        // Four-column gift grid; unlike the works grid, it shows every gift returned.
        mGiftRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPersonGiftAdapter = new PersonGiftAdapter(mGiftArr);
        mGiftRecycleView.setAdapter(mPersonGiftAdapter);
    }

    private void initData() {
        // Resets userinfo before the requests, so click handlers work on empty fields until the
        // profile response arrives. The three loads run independently and may finish in any order.
        userinfo = new OtherUserInfo.usb();
        updateUserInfo();
        loadWorks();
        loadGift();
    }

    /**
     * 获取用户个人信息
     */
    private void updateUserInfo() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("r_unid", runid);

        BaseTask<OtherUserInfo> task = new BaseTask<>(mContext, RServices.get(mContext).getOtherUserInfo(params));
        task.handleResponse(new BaseTask.ResponseListener<OtherUserInfo>() {
            @Override
            public void onSuccess(OtherUserInfo entity) {
                // A response with no userinfo leaves all views and the current userinfo unchanged.
                if (entity == null || entity.userinfo == null) {
                    return;
                }

                userinfo = entity.userinfo;

                //设置等级图标
                HenpiUtil.getInstance().setUserGradeLevelIcon(mContext, mGradeImg, userinfo.userLevel);

                // Marks app-wide that another user's profile is on screen; onStop and onDestroy
                // clear this again.
                MyApplication.other = true;
                MyApplication.otherUnid = userinfo.unid;
                if (userinfo.sextype != null) {
                    // Any sextype other than "female" shows the male icon; a null sextype leaves
                    // the icon as it was.
                    if (userinfo.sextype.equals("female")) {//女
                        ivSex.setImageResource(R.mipmap.ic_woman);

                    } else {
                        ivSex.setImageResource(R.mipmap.ic_man);
                    }
                }
                // Normalized to "" so later equals checks on isno compare against a string.
                isno = userinfo.r_isfri;
                if (isno == null) {
                    isno = "";
                }

                if (TextUtils.isEmpty(userinfo.cities)) {
                    tvLoc.setVisibility(View.GONE);
                } else {
                    tvLoc.setVisibility(View.VISIBLE);
                    tvLoc.setText(userinfo.cities);
                }
                tvMsg.setText(userinfo.introduces);

                tvFansNum.setText(userinfo.fans);
                tvFocusNum.setText(userinfo.attention);
                tvPraiseNum.setText(userinfo.huozan);
                tvUsername.setText(userinfo.nickname);
                mMidTitleTv.setText(userinfo.nickname);
                mTvId.setText(userinfo.uid);

                ImageUtils.setGlideImageUrl(PersonActivity.this, icUserpic, userinfo.imgphoto, R.mipmap.avatar_default);

                // Only these three values are handled: following hides the follow button, not
                // following shows it, mutual hides it with the mutual icon. Any other value leaves
                // icon and button as they were.
                if ("yes".equals(userinfo.isFri)) {
                    mAttentionIconImg.setImageResource(R.mipmap.person_info_attention);
                    mAttentionBtnRL.setVisibility(View.GONE);
                } else if ("no".equals(userinfo.isFri)) {
                    mAttentionIconImg.setImageResource(R.mipmap.person_info_no_attention);
                    mAttentionBtnRL.setVisibility(View.VISIBLE);
                } else if ("ishxfri".equals(userinfo.isFri)) {
                    mAttentionIconImg.setImageResource(R.mipmap.person_info_each_attention);
                    mAttentionBtnRL.setVisibility(View.GONE);
                }

                // The badge shows when either the viewed user or the logged-in user (if any) has medal "1".
                // In that case userinfo.medal is also set to "1".
                if ("1".equals(userinfo.medal) || MyApplication.getUserInfo() != null && "1".equals(MyApplication.getUserInfo().medal)) {
                    userinfo.medal = "1";
                    ivTag.setImageResource(R.mipmap.ic_tag_xsxz);
                    ivTag.setVisibility(View.VISIBLE);
                } else {
                    ivTag.setVisibility(View.GONE);
                }

                // 小蜜蜂标签
                if (!TextUtils.isEmpty(userinfo.is_inspector) && userinfo.is_inspector.equals("yes")) {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.ic_tag_gl);
                }

                // An empty addv leaves the verified badge in whatever state it already had; only
                // "1" shows it.
                if (!TextUtils.isEmpty(userinfo.addv)) {
                    if (userinfo.addv.equals("1")) {//加V官方认证
                        ivPicTag.setVisibility(View.VISIBLE);
                    } else {
                        ivPicTag.setVisibility(View.GONE);
                    }
                }

                //是否自己的房间在直播
                if ("yes".equals(userinfo.isInOwnRoom)) {
                    // The room entry's image is expected to be an AnimationDrawable and is started
                    // here. INVISIBLE rather than GONE keeps its space in the layout.
                    mRoomLL.setVisibility(View.VISIBLE);
                    ((AnimationDrawable)mRoomAnimImg.getDrawable()).start();
                } else {
                    mRoomLL.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFail() {
                // On failure nothing is changed, so the views keep their layout defaults or the
                // last loaded profile.
                if (isFinishing()) {
                    return;
                }

            }
        });
    }

    /**
     * Called after the click has already set isFri to "yes" and hidden the button. Only ret "0"
     * counts as success: it shows a toast and posts AttenEvent, which reloads the profile from the
     * server. onFail resets isFri to "no" and shows the follow button again.
     */
    private void AddAttention() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("r_unid", runid);

        BaseTask<BaseEntity> task = new BaseTask<>(mContext,
                RServices.get(mContext).addAtten(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null) {
                    return;
                }

                if ("0".equals(entity.getRet())) {
                    showSuccessToast("关注成功");
                    EventBus.getDefault().post(new AttenEvent());
                }
            }

            @Override
            public void onFail(String message) {
                userinfo.isFri = "no";
                mAttentionIconImg.setImageResource(R.mipmap.person_info_no_attention);
                mAttentionBtnRL.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called after the confirm dialog has already set isFri to "no". A ret of "0" toasts and posts
     * AttenEvent. onFail restores the previous state: "ishxfri" with the mutual icon when isno is
     * "yes", otherwise "yes" with the plain followed icon, and the follow button is hidden again.
     */
    private void CancelAttention() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("r_unid", runid);

        BaseTask<BaseEntity> task = new BaseTask<>(mContext,
                RServices.get(mContext).cancelAtten(params), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null) {
                    return;
                }

                if ("0".equals(entity.getRet())) {
                    showSuccessToast("取消成功");
                    EventBus.getDefault().post(new AttenEvent());
                }
            }

            @Override
            public void onFail(String message) {
                if ("yes".equals(isno)) {
                    userinfo.isFri = "ishxfri";
                    mAttentionIconImg.setImageResource(R.mipmap.person_info_each_attention);
                } else {
                    userinfo.isFri = "yes";
                    mAttentionIconImg.setImageResource(R.mipmap.person_info_attention);
                }
                mAttentionBtnRL.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 加载语音包
     */
    private void loadWorks() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        // r_unid is sent only for a non-empty runid; otherwise the request carries just the base
        // parameters.
        if (!TextUtils.isEmpty(runid)) {
            params.put("r_unid", runid);
        }

        BaseTask<MyVoicePackageEntity> task = new BaseTask<>(mContext, RServices.get(mContext).getVoicePackage(params));
        task.handleResponse(new BaseTask.ResponseListener<MyVoicePackageEntity>() {
            @Override
            public void onSuccess(MyVoicePackageEntity entity) {
                // A null response or list shows the no-data placeholder and leaves the current
                // grid contents as they are.
                if (entity == null || entity.list == null) {
                    mWorksNoDataRL.setVisibility(View.VISIBLE);
                    return;
                }

                mWorksNoDataRL.setVisibility(View.GONE);
                mWorksArr.clear();
                // Keeps the first three packages; with five returned, items 0 to 2 are shown.
                // addAll copies the elements out of the subList view.
                if (entity.list.size() > 3) {
                    mWorksArr.addAll(entity.list.subList(0, 3));
                } else {
                    mWorksArr.addAll(entity.list);
                }
                // The same list instance the adapter was built with is passed again, so the
                // adapter refreshes from the refilled list.
                mPersonWorksAdapter.setNewData(mWorksArr);
                // An empty list still clears the grid above, and then the placeholder is shown.
                if (entity.list.size() == 0) {
                    mWorksNoDataRL.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail() {
                mWorksNoDataRL.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 加载礼物
     */
    private void loadGift() {
        // This request uses an ArrayMap and the key "runid", unlike the other requests, which use
        // a HashMap and "r_unid".
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("runid", runid);

        BaseTask<PersonGiftBean> task = new BaseTask<>(mContext, RServices.get(this).getGiftWall(params));
        task.handleErroResponse(new BaseTask.ResponseErroListener<PersonGiftBean>() {
            @Override
            public void onSuccess(PersonGiftBean entity) {
                if (entity == null || entity.getList() == null) {
                    mGiftNoDataLL.setVisibility(View.VISIBLE);
                    mGiftRecordTv.setVisibility(View.GONE);
                    return;
                }

                mGiftNoDataLL.setVisibility(View.GONE);
                // The gift-record link appears only on the user's own profile; visitors never see
                // it turned on here.
                if (MyApplication.getUnid().equals(runid)) {
                    mGiftRecordTv.setVisibility(View.VISIBLE);
                }
                mGiftArr.clear();
                mGiftArr.addAll(entity.getList());
                mPersonGiftAdapter.setNewData(mGiftArr);
                // An empty gift list has already cleared the grid; this shows the placeholder and
                // hides the record link again.
                if (entity.getList().size() == 0) {
                    mGiftNoDataLL.setVisibility(View.VISIBLE);
                    mGiftRecordTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errMsg) {
                mGiftNoDataLL.setVisibility(View.VISIBLE);
                mGiftRecordTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * One handler for every clickable view, dispatched by view id. Several branches return early
     * when the user is not logged in or when the needed profile fields are missing.
     */
    @OnClick({R.id.ic_userpic, R.id.ly1, R.id.ly2, R.id.ly3, R.id.iv_share, R.id.iv_back, R.id
            .person_attention_icon_img, R.id.person_attention_rl, R.id.person_gift_record_tv, R.id
            .iv_editor, R.id.person_works_title_tv, R.id
            .person_dynamic_title_tv, R.id.person_store_title_tv, R.id.person_room_ll, R.id
            .person_private_chat_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_userpic:       //头像
                if (userinfo == null) {
                    return;
                }

                // Opens the full-size avatar with a scale transition, and only when a photo URL
                // has been loaded.
                if (userinfo.imgphoto == null) {
                    return;
                } else {
                    Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                    intent.putExtra("PIC_URL", userinfo.imgphoto);
                    startActivity(intent);
                    overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                }

                break;

            case R.id.iv_back: {
                onBackPressed();
                break;
            }

            case R.id.iv_share:
                if (userinfo == null)
                    return;
                if (userinfo.sharurl == null)
                    return;

                // Sharing needs a loaded share URL and IsLogined.isLogined returning true;
                // otherwise the tap does nothing.
                if (IsLogined.isLogined(PersonActivity.this)){
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setShareUrl(userinfo.sharurl);
                    shareDialog.show(getSupportFragmentManager(), null);
                }
                break;

            case R.id.ly1:
                MobclickAgent.onEvent(mContext, "other_center_prise", getMyString(R.string.umeng_other_center_prise));
                if (IsLogined.isLogined(PersonActivity.this)) {
                    // Takes the name and praise count from the text views as currently displayed,
                    // so before the profile loads it gets the layout's default text.
                    LikeDialogFragment dialog = LikeDialogFragment.newInstance(tvUsername
                            .getText()
                            .toString(), tvPraiseNum.getText().toString());

                    FragmentManager fm = getSupportFragmentManager();
                    if (fm != null){
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        dialog.show(ft, "like");
                    }
                }
                break;
            case R.id.ly2:
                MobclickAgent.onEvent(mContext, "other_center_attention", getMyString(R.string
                        .umeng_other_center_attention));
                // Both list buttons open AttenFansListActivity in "other" mode with the viewer's
                // unid and token plus the viewed user's unid; only the type extra differs between
                // following and fans.
                if (IsLogined.isLogined(PersonActivity.this) && userinfo != null) {
                    startActivity(new Intent(mContext, AttenFansListActivity.class).putExtra("from", "other")
                            .putExtra("name", userinfo.nickname)
                            .putExtra("type", "关注")
                            .putExtra("unid", MyApplication.getUnid())
                            .putExtra("r_unid", userinfo.unid)
                            .putExtra("api_token", MyApplication.getApiToken()));
                }
                break;

            case R.id.ly3:    //粉丝
                MobclickAgent.onEvent(mContext, "other_center_funs", getMyString(R.string.umeng_other_center_funs));
                if (IsLogined.isLogined(PersonActivity.this) && userinfo != null) {
                    startActivity(new Intent(mContext, AttenFansListActivity.class).putExtra("from", "other")
                            .putExtra("name", userinfo.nickname)
                            .putExtra("type", "粉丝")
                            .putExtra("unid", MyApplication.getUnid())
                            .putExtra("r_unid", userinfo.unid)
                            .putExtra("api_token", MyApplication.getApiToken()));
                }
                break;

            case R.id.iv_editor: {  //编辑个人信息
                MobclickAgent.onEvent(mContext, "personal_editor", "个人中心编辑资料");
                // Reachable only in owner mode, since setMineView shows the edit icon only then.
                startActivity(new Intent(mContext, PersonalInfoActivity.class));
                break;
            }

            case R.id.person_attention_icon_img:  //关注
            case R.id.person_attention_rl: {
                if (!IsLogined.isLogined(PersonActivity.this)) {
                    return;
                }
                if (null == this.userinfo){
                    return;
                }
                if (null == userinfo.isFri){
                    return;
                }
                // Followed or mutual asks for confirmation before cancelling. Anything else,
                // including "no", follows at once.
                if ((userinfo.isFri.equals("yes") || "ishxfri".equals(userinfo.isFri))) {
                    CancelAttenDialogFragment dialog = CancelAttenDialogFragment.newInstance();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialog.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
                        @Override
                        public void callback() {
                            // Runs after the user confirms: the UI switches to not following
                            // before the request, and CancelAttention's onFail reverts it.
                            mAttentionIconImg.setImageResource(R.mipmap.person_info_no_attention);
                            mAttentionBtnRL.setVisibility(View.VISIBLE);
                            userinfo.isFri = "no";
                            MobclickAgent.onEvent(mContext, "other_center_attention", "个人中心客人态-点击取消关注用户");
                            CancelAttention();
                        }
                    });
                    dialog.show(ft, "cancelatten");

                } else {
                    //未关注时
                    userinfo.isFri = "yes";
                    // isno "yes" means the other user already follows the viewer, so following now
                    // shows the mutual icon; otherwise the plain followed icon. Both hide the
                    // follow button before AddAttention runs.
                    if (isno.equals("yes")) {
                        mAttentionIconImg.setImageResource(R.mipmap.person_info_each_attention);
                        mAttentionBtnRL.setVisibility(View.GONE);
                    } else {
                        mAttentionIconImg.setImageResource(R.mipmap.person_info_attention);
                        mAttentionBtnRL.setVisibility(View.GONE);
                    }
                    MobclickAgent.onEvent(mContext, "other_center_attention", "个人中心客人态-点击关注用户");
                    AddAttention();
                }
                break;
            }

            case R.id.person_works_title_tv: {  //作品
                MobclickAgent.onEvent(mContext, "person_homepage_other", "点击TA的作品更多");
                // Opens the full works list for the viewed user with from_owner false; the dynamic
                // and favourites entries below follow the same pattern.
                startActivity(new Intent(mContext, PersonWorksActivity.class).putExtra("r_unid", userinfo.unid)
                        .putExtra("from_owner", false));
                break;
            }

            case R.id.person_dynamic_title_tv: {    //动态
                MobclickAgent.onEvent(mContext, "person_homepage_other", "点击TA的动态入口");
                startActivity(new Intent(mContext, PersonDynamicActivity.class).putExtra("r_unid", userinfo.unid)
                        .putExtra("from_owner", false));
                break;
            }

            case R.id.person_store_title_tv: {  //收藏夹
                MobclickAgent.onEvent(mContext, "person_homepage_other", "点击TA的收藏夹入口");
                startActivity(new Intent(mContext, PersonStoreActivity.class).putExtra("r_unid", userinfo.unid)
                        .putExtra("r_store", userinfo.mrscj)
                        .putExtra("from_owner", false));
                break;
            }

            case R.id.person_gift_record_tv: {  //我的礼物墙
                if (!IsLogined.isLogined(PersonActivity.this)) {
                    return;
                }

                // Opens the logged-in user's own gift screen; it takes no extras.
                startActivity(new Intent(mContext, MyGiftActivity.class));
                break;
            }

            case R.id.person_room_ll: {
                MobclickAgent.onEvent(mContext, "chatroom_entrance", getMyString(R.string.umeng_other_chatroom_enter));
                // Concatenating with "" turns roomNo into the String that enterOtherRoom takes.
                HenpiUtil.getInstance().enterOtherRoom(mContext, "" + userinfo.roomNo);
                break;
            }

            case R.id.person_private_chat_rl: {
                MobclickAgent.onEvent(mContext, "private_chat", getMyString(R.string.umeng_other_center_private_chat));
                // Starts a private chat with the viewed user's unid, nickname and avatar as loaded
                // into userinfo.
                HenpiUtil.getInstance().startPrivateChat(mContext, userinfo.unid, userinfo.nickname,
                        userinfo.imgphoto);
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the app-wide viewing flags when the page leaves the screen; returning to it does
        // not set them again until another profile response arrives.
        MyApplication.other = false;
        MyApplication.otherUnid = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.other = false;
        MyApplication.otherUnid = null;
        // Matches the registration in onCreate, so AttenEvent is no longer delivered to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so its share and login callbacks can
        // finish; results from the recording list (request code 0) arrive here too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns a new, unattached ViewPager on each call.
     */
    public ViewPager getViewPager() {
        return new ViewPager(this);
    }

    @Override
    public void onBackPressed() {
        // Opened from a chat room, back relaunches ChatRoomActivity with a slide-out animation and
        // finishes this page instead of doing the default back action.
        if (mIsFromChatRoom) {
            startActivity(new Intent(mContext, ChatRoomActivity.class));
            this.overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
            this.finish();
        } else{
            super.onBackPressed();
        }
    }


    /**
     * Delivered on the main thread because the handler updates views. Any AttenEvent, including
     * the ones this activity posts after a follow change, reloads the profile so the counts and
     * follow state match the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttenChage(AttenEvent event) {
        updateUserInfo();
    }
}

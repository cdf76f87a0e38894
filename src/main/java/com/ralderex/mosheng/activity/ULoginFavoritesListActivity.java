/*
 * Shows one saved collection as a scrolling list under a collapsing header that carries a cover
 * image and a blurred backdrop. The launching Intent supplies the collection id, cover URL,
 * position and name. init loads the collection into mList, sets up the cover transition, the
 * images, the header fade and the adapter, then asks for an ad in its container. mList is the same
 * list object the adapter holds, so reloading it in place after the manage screen returns and
 * notifying the adapter refreshes the rows. The screen is on the default EventBus from init until
 * onDestroy, and intelligent-play events are passed on to the adapter.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.ArcMotion;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FavMusicListAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.FavMusicInfoList;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.event.IntelligentEvent;
import com.ralderex.mosheng.interf.OnMyItemClickInterface;
import com.ralderex.mosheng.interf.OnShareItemClickInterface;
import com.ralderex.mosheng.util.CommonUtils;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.StatusBarUtil;
import com.ralderex.mosheng.widget.CustomChangeBounds;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ULoginFavoritesListActivity extends BaseActivityV2 {
    /**
     * Extra key for the boolean passed by both start overloads; init reads it with a default of
     * true.
     */
    public static final String PARAM = "isRecyclerView";

    public static boolean isrefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_rs)
    RelativeLayout rlRs;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_tb_name)
    TextView tvTbName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tool_bar)
    Toolbar titleToolBar;
    @BindView(R.id.iv_title_head_bg)
    ImageView ivTitleHeadBg;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.img_item_bg)
    ImageView imgItemBg;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_title_head)
    RelativeLayout rlTitleHead;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.ly_1)
    LinearLayout ly1;
    @BindView(R.id.no_login_ad_container_fl)
    FrameLayout mADMobFL;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_explion)
    TextView tvExplion;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_userpic)
    ImageView ivUserpic;

    /**
     * Only read by the tv_share branch of onViewClicked, which shows the share dialog only when
     * this is non-null.
     */
    private FavMusicInfoList.InfoBean mInfo;
    private boolean isRecyclerView;
    private String ismyfav, id, shareid, unid, issc = "", title, img, pic, name;
    private int pos, page = 1;
    private int imageBgHeight;

    FavMusicListAdapter mAdapter;
    /**
     * The same instance is handed to FavMusicListAdapter, so initdata must clear and refill it
     * rather than replace it.
     */
    private ArrayList<MusicEntity> mList = new ArrayList<>();
    private boolean ismy = false;

    StateView stateView;


    /**
     * Placeholder and error image for the cover; init swaps both bg1 and bg2 for other images when
     * the name matches a fixed title string.
     */
    private int bg1 = R.mipmap.top_img_bg;
    private int bg2 = R.mipmap.default_top_bg;
    /**
     * Blur radius shared by the background and title-header Glide requests.
     */
    private int radius = 20;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops delivering events to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // Registration happens before setAdapter, so an event can arrive while mAdapter is still
        // null; startIntelligentPlay checks for that.
        EventBus.getDefault().register(this);

        stateView = StateView.inject(rlRs);
        if (getIntent() != null) {
            // When the short start overload is used, pos stays at -1 and name is null, so the null
            // check below turns it into an empty string.
            isRecyclerView = getIntent().getBooleanExtra(PARAM, true);
            id = getIntent().getStringExtra("musicid");
            pic = getIntent().getStringExtra("pic");
            ismyfav = getIntent().getStringExtra("myfav");
            pos = getIntent().getIntExtra("pos", -1);
            name = getIntent().getStringExtra("name");

            // Both titles are set before name is checked for null, so a missing name reaches
            // setText as null.
            tvTitleName.setText(name);
            tvTbName.setText(name);

            if (ismyfav == null) {
                ismyfav = "";
            }
            if (name == null) {
                name = "";
            }
            if (name.equals("我喜欢的语音")) {
                bg1 = R.mipmap.mylike_fav;
                bg2 = R.mipmap.my_like_fav_bg;
            }
        }

        // Order matters: initdata fills mList before setAdapter hands it to the adapter, and the
        // header images are requested before the scroll listener starts reading ivTitleHeadBg's
        // drawable.
        initdata();
        setMotion();
        setPicture();
        initSlideShapeTheme();
        setAdapter();
        HenpiUtil.getInstance().showSpinnerADMob(ULoginFavoritesListActivity.this,
                "ADMobGenSDK_ULoginFavoritesListActivity",
                mADMobFL);
    }

    /**
     * Copies the entries stored under this collection id into mList; a null result from
     * MyApplication.getCollect leaves the list empty, and an empty list shows the empty state.
     */
    public void initdata() {
        ArrayList<MusicEntity> arr = MyApplication.getCollect(id);
        mList.clear();
        if (arr != null) {
            mList.addAll(arr);
        }

        if (mList.size() == 0) {
            showEp();
        }

    }

    /**
     * The empty view's refresh callback closes the screen instead of reloading, so tapping it
     * returns to the caller.
     */
    public void showEp() {
        stateView.setEmptyResource(R.layout.no_data);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                ULoginFavoritesListActivity.this.finish();
            }
        }, "赶快去收藏吧~");
    }


    private void setMotion() {
        // Shared-element window transitions exist only from Lollipop on; older devices open the
        // screen without the cover animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArcMotion arcMotion = new ArcMotion();
            // Arc path with at least 50 degrees both ways, so the cover moves along a curve rather
            // than a straight line.
            arcMotion.setMinimumHorizontalAngle(50f);
            arcMotion.setMinimumVerticalAngle(50f);

            Interpolator interpolator = AnimationUtils.loadInterpolator(this,
                    android.R.interpolator.fast_out_slow_in);

            CustomChangeBounds changeBounds = new CustomChangeBounds();
            changeBounds.setPathMotion(arcMotion);
            changeBounds.setInterpolator(interpolator);
            // Limits the bounds change to ivCover so only the cover takes part in the
            // shared-element move.
            changeBounds.addTarget(ivCover);

            getWindow().setSharedElementEnterTransition(changeBounds);
            getWindow().setSharedElementReturnTransition(changeBounds);
        }
    }

    /**
     * 设置图片
     */
    private void setPicture() {
        // Cover request: decoded as a bitmap, center-cropped and rounded with radius 10, sized to
        // the movie_detail dimensions, with bg1 shown while loading or on failure.
        GlideApp.with(ULoginFavoritesListActivity.this)
                .asBitmap()
                .load(pic)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(bg1)
                .placeholder(bg1)
                .centerCrop()
                .transform(new GlideRoundTransform(ULoginFavoritesListActivity.this, 10))
                .override((int) CommonUtils.getDimens(R.dimen.movie_detail_width),
                        (int) CommonUtils.getDimens(R.dimen.movie_detail_height))
                .into(ivCover);

        // Same URL again for the backdrop, blurred with radius and sampling 3, cross-fading in
        // over 500 ms with bg2 as placeholder and error image.
        GlideApp.with(ULoginFavoritesListActivity.this)
                .load(pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(bg2)
                .placeholder(bg2)
                .transition(new DrawableTransitionOptions().crossFade(500))
                .apply(new RequestOptions().optionalTransform(new BlurTransformation(radius, 3)))
                .into(imgItemBg);

    }


    /**
     * 设置适配器
     */
    private void setAdapter() {
        mAdapter = new FavMusicListAdapter(ULoginFavoritesListActivity.this, mList, false);
        mAdapter.setOnMyItemListener(mItemListener);
        mAdapter.setOnShareListener(mShareItemListener);
        recycler.setAdapter(mAdapter);
        LinearLayoutManager llayout = new LinearLayoutManager(ULoginFavoritesListActivity.this);
        llayout.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(llayout);
    }

    /**
     * Makes titleToolBar the action bar with no title and a custom up arrow, and sends navigation
     * taps to onBackPressed.
     */
    private void setTitleBar() {
        setSupportActionBar(titleToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //隐藏title
            actionBar.setDisplayShowTitleEnabled(false);
            //设置返回按钮为可用状态
            actionBar.setDisplayHomeAsUpEnabled(true);
            //更换返回按钮样式
            actionBar.setHomeAsUpIndicator(R.mipmap.title_back2);
        }

        titleToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化属性动画theme
     */
    private void initSlideShapeTheme() {
        setImgHeaderBg();

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(ULoginFavoritesListActivity.this);
        // Visible header height is the toolbar height plus the status bar height.
        int headerHeight = titleToolBar.getLayoutParams().height + statusBarHeight;

        ivTitleHeadBg.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams titleBgLp = ivTitleHeadBg.getLayoutParams();
        ViewGroup.MarginLayoutParams bgMlp = (ViewGroup.MarginLayoutParams) ivTitleHeadBg.getLayoutParams();
        // 上移背景图，只露出标题栏加状态栏的高度
        bgMlp.setMargins(0, -(titleBgLp.height - headerHeight), 0, 0);
        // Starts fully transparent; scrollChangeHeader raises the alpha as the app bar collapses.
        ivTitleHeadBg.setImageAlpha(0);
        StatusBarUtil.setTranslucentImageHeader(ULoginFavoritesListActivity.this, 0, titleToolBar);

        imageBgHeight = imgItemBg.getLayoutParams().height;

        initScrollViewListener();
    }

    /**
     * 设置顶部背景布局
     */
    private void setImgHeaderBg() {
        // The title header uses the same blur as the backdrop plus rounded corners, falling back
        // to bg2 on failure.
        GlideApp.with(ULoginFavoritesListActivity.this)
                .load(pic)
                .error(bg2)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().optionalTransform(new BlurTransformation(radius, 3)))
                .transform(new MultiTransformation<>(new BlurTransformation(radius, 3),
                        new GlideRoundTransform(ULoginFavoritesListActivity.this, 10)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false below still lets Glide set the image; this only clears
                        // the toolbar color and keeps the header hidden at alpha 0 so the scroll
                        // fade controls it.
                        titleToolBar.setBackgroundColor(0);
                        ivTitleHeadBg.setImageAlpha(0);
                        ivTitleHeadBg.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(ivTitleHeadBg);
    }

    /**
     * 注册滑动监听
     */
    private void initScrollViewListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollChangeHeader(verticalOffset);
            }
        });
    }

    private void scrollChangeHeader(int offset) {
        // The app bar reports offsets from 0 when expanded down to -totalScrollRange when
        // collapsed, so the absolute value is the distance scrolled.
        int scrollY = Math.abs(offset);
        int totalScrollRange = appbar.getTotalScrollRange();
        // Fraction collapsed, from 0 to 1. Example: offset -150 with a range of 300 gives 0.5.
        float tmpPercent = scrollY * 1.0f / totalScrollRange;
        Drawable drawable = ivTitleHeadBg.getDrawable();
        // The header image may not have loaded yet; until then there is nothing to tint or fade.
        if (drawable == null) {
            return;
        }

        // Tints with the mc5f color resource, or with a fixed color when resources are
        // unavailable.
        if (getResources() == null) {
            drawable.setColorFilter(0x5f000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.setColorFilter(getResources().getColor(R.color.mc5f), PorterDuff.Mode.SRC_ATOP);
        }


        // Fully collapsed: range 300 and offset -300 sum to 0, so the header is opaque and the
        // toolbar title turns white. A range of 0 with offset 0 also takes this branch, so the NaN
        // from 0/0 is never used as an alpha.
        if (totalScrollRange + offset == 0) {
            drawable.mutate().setAlpha(255);
            ivTitleHeadBg.setImageDrawable(drawable);
            tvTbName.setTextColor(0xffffffff);
        } else {
            ivTitleHeadBg.setImageDrawable(drawable);
            // Partly collapsed: alpha follows the fraction, for example 0.5 * 255 = 127, and the
            // toolbar title stays transparent so only the header title shows.
            drawable.mutate().setAlpha((int) (tmpPercent * 255));
            tvTbName.setTextColor(0x00000000);
        }
    }

    private OnMyItemClickInterface mItemListener = new OnMyItemClickInterface() {
        @Override
        public void onMyItemClick() {
        }
    };

    /**
     * 点击分享
     */
    private OnShareItemClickInterface mShareItemListener = new OnShareItemClickInterface() {
        @Override
        public void onShareClick(String share_type) {


        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is set non-focusable again each time the screen comes
        // back.
        recycler.setFocusable(false);

    }

    /**
     * Short form; the screen then gets no pos or name extras.
     */
    public static void start(Activity activity, boolean isRecyclerView, String musicid, String pic) {
        Intent intent = new Intent(activity, ULoginFavoritesListActivity.class);
        intent.putExtra(PARAM, isRecyclerView);
        intent.putExtra("musicid", musicid);
        intent.putExtra("pic", pic);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, boolean isRecyclerView, String musicid, String pic, int pos, String name) {
        Intent intent = new Intent(activity, ULoginFavoritesListActivity.class);
        intent.putExtra(PARAM, isRecyclerView);
        intent.putExtra("musicid", musicid);
        intent.putExtra("pic", pic);
        intent.putExtra("pos", pos);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_uloginfavorites_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init works with the bound views, so it needs this binding in place first.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_collect, R.id.tv_explion, R.id.iv_cover, R.id.tv_title_name, R.id.ly_1,
            R.id.tv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect:
                // The manage screen is opened only when there are entries; it gets the whole list
                // as a Serializable along with the title, ismy flag, collection id and position.
                if (mList.size() > 0) {
                    Intent intent = new Intent(ULoginFavoritesListActivity.this, MusicManageListActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable("favlist", mList);
                    intent.putExtras(args);
                    intent.putExtra("title", tvTitleName.getText().toString());
                    intent.putExtra("ismy", ismy);
                    intent.putExtra("tag", id);
                    intent.putExtra("pos", pos);
                    // Request code 0; onActivityResult reloads whatever the request and result
                    // codes are.
                    startActivityForResult(intent, 0);
                } else {
                    showErrorToast("没有数据");
                }
                break;
            case R.id.tv_explion:
                startActivity(new Intent(mContext, StrategyActivity.class));
                // Records an analytics event for the help-screen tap.
                MobclickAgent.onEvent(mContext, "home_strategy", "收藏夹点击使用说明");
                break;
            case R.id.tv_share:
                if (mInfo != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("ZFTYPE", 3);
                    bundle.putString("id", id);
                    bundle.putString("INFO", mInfo.getFolder_name());
                    bundle.putString("COVER_IMG", img);
                    shareDialog.setArguments(bundle);
                    shareDialog.setShareUrl("https://share.example/dist/share/index.php?typeid=" + shareid);
                    shareDialog.show(getSupportFragmentManager(), null);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manage screen may have changed the stored collection, so the list is rebuilt from
        // MyApplication; this can also bring up the empty view if the collection is now empty.
        initdata();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Delivered on the main thread, so the adapter is touched only from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startIntelligentPlay(IntelligentEvent event) {
        if (mAdapter != null) {
            mAdapter.setIntelligentPlay();
        }
    }

}

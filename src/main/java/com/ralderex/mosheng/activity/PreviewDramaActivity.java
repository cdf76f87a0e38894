/*
 * Shows a script's preview screen: it fetches the script's entries by the id passed in the intent,
 * fills the header with title, intro, count and two copies of the cover image (rounded and
 * blurred), and lists the entries in a RecyclerView. init sets things up in a fixed order: start
 * the load, set the shared-element transition, load pictures, lay out the fading title bar, then
 * create the adapter. The adapter shares mDataArr, which each successful load refills. The title
 * bar's blurred image fades in as the page scrolls, scaled by slidingDistance. Tapping an entry
 * opens ScriptRecordActivity with the last response attached.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.PreviewDramaAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.MusicTopInfo;
import com.ralderex.mosheng.entity.ScriptListEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.CommonUtils;
import com.ralderex.mosheng.util.GlideRoundTransform;
import com.ralderex.mosheng.util.StatusBarUtil;
import com.ralderex.mosheng.widget.CustomChangeBounds;
import com.ralderex.mosheng.widget.MyNestedScrollView;
import com.ralderex.mosheng.widget.StateView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PreviewDramaActivity extends BaseActivityV2 {

    @BindView(R.id.img_item_bg)
    ImageView imgItemBg;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.drama_name_tv)
    TextView mDramaNameTv;
    @BindView(R.id.drama_number_tv)
    TextView mDramaNumTv;
    @BindView(R.id.preview_drama_intro_tv)
    TextView mDramaIntroTv;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rls)
    RelativeLayout rls;
    @BindView(R.id.nsv_scrollview)
    MyNestedScrollView nsvScrollview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_title_head_bg)
    ImageView ivTitleHeadBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tool_bar)
    Toolbar titleToolBar;
    @BindView(R.id.rl_title_head)
    RelativeLayout rlTitleHead;
    @BindView(R.id.fy)
    FrameLayout fy;
    private PreviewDramaAdapter mAdapter;
    /**
     * Backing list handed to PreviewDramaAdapter by reference, so it must be refilled in place
     * (clear then addAll) rather than replaced, or the adapter would keep showing the old list.
     */
    private ArrayList<ScriptListEntity.ListBean> mDataArr = new ArrayList<>();
    ArrayList<MusicEntity> list = new ArrayList<>();
    /**
     * Cover URL; null until a response carries script_img, so the first setPicture call shows only
     * the error/placeholder images.
     */
    private String mImgUrl;
    private MusicTopInfo.InfoBean mInfo;
    private String mScriptId;

    /**
     * Height of the blurred header background, read from its layout params in initSlideShapeTheme
     * before slidingDistance is derived from it.
     */
    private int imageBgHeight;
    /**
     * Scroll offset in pixels at which the title bar image becomes fully opaque; used as the
     * divisor in scrollChangeHeader.
     */
    private int slidingDistance;
    /**
     * Blur radius passed to BlurTransformation for both blurred loads.
     */
    private int radius = 100;
    private int page = 1;
    /**
     * Last non-empty response; kept so an item click can pass it on as a Parcelable.
     */
    ScriptListEntity bean;
    StateView stateView;
    public static boolean isrefresh;

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        // The caller must supply SCRIPT_ID; it is the only request parameter getList adds to the
        // common ones.
        mScriptId = getIntent().getStringExtra("SCRIPT_ID");
        stateView = StateView.inject(rls);
        stateView.setLoadingResource(R.layout.base_loading_130);
        // getList's success path calls mAdapter, which is only assigned in setAdapter below, so
        // the response must not be delivered before init finishes.
        initdata();
        setMotion();
        setPicture();
        initSlideShapeTheme();
        setAdapter();
        // Shows a count of 0 until a response replaces it with the real list size.
        mDramaNumTv.setText(String.format(this.getMyString(R.string.preview_drama_sum), 0));
    }

    public void showEp() {
        // Swaps in the no-data layout; its retry callback shows the loading view and repeats the
        // same request.
        stateView.setEmptyResource(R.layout.no_data);
        stateView.showEmpty(new StateView.Refresh() {

            @Override
            public void RefreshData() {
                stateView.showLoading();
                getList();
            }
        });
    }

    public void initdata() {
        stateView.showLoading();
        getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click; until this runs every bound view
        // field is null.
        ButterKnife.bind(this);
    }

    private void initScrollViewListener() {
        // Forwards only the vertical offset; the horizontal values are ignored.
        nsvScrollview.setOnMyScrollChangeListener(new MyNestedScrollView.ScrollInterface() {
            @Override
            public void onScrollChange(int dx, int dy, int oldx, int oldy) {
                scrollChangeHeader(dy);
            }

        });
        final int toolbarHeight = (int) (CommonUtils.getDimens(R.dimen.nav_bar_height)
                + StatusBarUtil.getStatusBarHeight(this));
        // Example: a 600px background, a 56px nav bar plus a 24px status bar and 40px extra gives
        // 600 - 80 - 40 = 480px of scrolling to reach full opacity.
        slidingDistance = imageBgHeight - toolbarHeight - (int) CommonUtils.getDimens(R.dimen.nav_bar_height_more);
    }

    private void scrollChangeHeader(int scrolledY) {
        // Overscroll can report a negative offset; clamping keeps alpha at 0 rather than letting
        // Math.abs make it positive.
        if (scrolledY < 0) {
            scrolledY = 0;
        }
        // Example: with slidingDistance 480, a scroll of 240 gives alpha 0.5 and a drawable alpha
        // of 127; past 480 the else branch pins it at 255.
        float alpha = Math.abs(scrolledY) * 1.0f / (slidingDistance);
        Drawable drawable = ivTitleHeadBg.getDrawable();
        if (drawable != null) {
            // The tint covers the blurred image with a solid color, so the bar shows that color at
            // the computed alpha.
            drawable.setColorFilter(getResources().getColor(R.color.mc5f), PorterDuff.Mode.SRC_ATOP);
            if (scrolledY <= slidingDistance) {
                // mutate() keeps the alpha change on this drawable instead of on a constant state
                // other users of the same resource may share.
                drawable.mutate().setAlpha((int) (alpha * 255));
                ivTitleHeadBg.setImageDrawable(drawable);
            } else {
                drawable.mutate().setAlpha(255);
                ivTitleHeadBg.setImageDrawable(drawable);
            }
        }
    }

    private void getList() {
        HashMap hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("scriptid", mScriptId);
        new BaseTask<ScriptListEntity>(mContext, RServices.get(mContext).getScriptList(hashMap))
                .handleResponse(new BaseTask.ResponseListener<ScriptListEntity>() {
                    @Override
                    public void onSuccess(final ScriptListEntity bean2) {
                        // Shows the content view even when the response turns out empty; showEp
                        // below then replaces it with the empty view.
                        stateView.showContent();
                        if (bean2 != null) {
                            // Only a non-empty list counts as success; a null bean or an empty
                            // list falls through to the empty view.
                            if (bean2.list != null && bean2.list.size() != 0) {
                                bean = bean2;

                                if (bean.info != null) {
                                    if (bean.info.script_info != null)
                                        mDramaIntroTv.setText(bean.info.script_info);
                                    if (bean.info.script_info != null)
                                        mDramaIntroTv.setText(bean.info.script_info);
                                    if (bean.info.script_title != null)
                                        mDramaNameTv.setText(bean.info.script_title);
                                    // Reloads both pictures and rebuilds the title bar once a real
                                    // image URL is known, replacing the default images from init.
                                    if (bean.info.script_img != null) {
                                        mImgUrl = bean.info.script_img;
                                        setPicture();
                                        initSlideShapeTheme();
                                    }
                                }

                                int dramaNum = bean2.list.size();
                                mDramaNumTv.setText(String.format(PreviewDramaActivity.this.getMyString(R.string.preview_drama_sum), dramaNum));
                                mDataArr.clear();
                                mDataArr.addAll(bean2.list);
                                mAdapter.notifyDataSetChanged();
                                // Returning here skips the showEp call that handles every other
                                // outcome.
                                return;
                            }
                        }
                        showEp();
                    }

                    @Override
                    public void onFail() {
                        showEp();
                    }
                });
    }

    private void setAdapter() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the pull-to-refresh animation after a fixed 2000 ms delay, whatever the
                // request's result.
                refreshlayout.finishRefresh(2000);
                page = 1;
                getList();
            }
        });
        // Only pull-to-refresh is enabled; the whole list arrives in one response.
        smartRefreshLayout.setEnableLoadMore(false);
        mAdapter = new PreviewDramaAdapter(mDataArr);
        recycler.setAdapter(mAdapter);
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayout);
        // Nested scrolling is off so the list scrolls as part of nsvScrollview and drives the
        // header fade.
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(false);
        mAdapter.setOnItemClickListener(new PreviewDramaAdapter.MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                MobclickAgent.onEvent(mContext, "record_script", "台词预览页面点击台词");
                Intent intent = new Intent(mContext, ScriptRecordActivity.class);
                // Extras sent to the record screen: the script id, the full response when one has
                // loaded, and the tapped position.
                Bundle bundle = new Bundle();
                intent.putExtra("SCRIPT_ID", mDataArr.get(position).scriptid);
                if (bean != null) {
                    bundle.putParcelable("scriptbean", bean);
                }

                intent.putExtra("SCRIPT_ID", mScriptId);

                intent.putExtras(bundle);

                intent.putExtra("scriptpos", position);
                startActivity(intent);

            }
        });
    }

    private void initSlideShapeTheme() {
        setImgHeaderBg();
        final int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // Toolbar height plus status bar height is the band the title bar image has to cover.
        int toolbarHeight = titleToolBar.getLayoutParams().height + statusBarHeight;
        ivTitleHeadBg.setVisibility(View.VISIBLE);
        final ViewGroup.LayoutParams layoutParams = ivTitleHeadBg.getLayoutParams();
        // Pulls the image up so only its bottom toolbarHeight pixels stay visible: a 300px image
        // with an 80px band gets a top margin of -220.
        int marginTop = -(layoutParams.height - toolbarHeight);
        ((ViewGroup.MarginLayoutParams) ivTitleHeadBg.getLayoutParams()).setMargins(0, marginTop, 0, 0);
        // Starts fully transparent; scrollChangeHeader raises the alpha as the page scrolls.
        ivTitleHeadBg.setImageAlpha(0);
        StatusBarUtil.setTranslucentImageHeader(this, 0, titleToolBar);
        // Must be read before initScrollViewListener, which derives slidingDistance from it.
        imageBgHeight = imgItemBg.getLayoutParams().height;
        initScrollViewListener();
    }

    /**
     * Loads the blurred cover into the title bar image, falling back to a default image on error.
     */
    private void setImgHeaderBg() {
        try {
            GlideApp.with(this).load(mImgUrl)
                    .error(R.mipmap.default_top_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions().optionalTransform(new BlurTransformation(radius, 3)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once the image is ready the toolbar itself goes transparent, so the
                            // title bar's look comes only from the faded image.
                            titleToolBar.setBackgroundColor(Color.TRANSPARENT);
                            ivTitleHeadBg.setImageAlpha(0);
                            ivTitleHeadBg.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on and set the loaded image into
                            // ivTitleHeadBg.
                            return false;
                        }
                    })
                    .into(ivTitleHeadBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list after any returning activity, whatever the request or result code.
        getList();
    }

    private void setMotion() {
        // ArcMotion and window shared-element transitions need API 21, so older devices get the
        // default transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArcMotion arcMotion = new ArcMotion();
            arcMotion.setMinimumHorizontalAngle(50f);
            arcMotion.setMinimumVerticalAngle(50f);

            Interpolator interpolator = AnimationUtils.loadInterpolator(this,
                    android.R.interpolator.fast_out_slow_in);

            CustomChangeBounds changeBounds = new CustomChangeBounds();
            changeBounds.setPathMotion(arcMotion);
            changeBounds.setInterpolator(interpolator);
            // Only the cover image moves along the arc; other shared elements are left out.
            changeBounds.addTarget(ivCover);

            getWindow().setSharedElementEnterTransition(changeBounds);
            getWindow().setSharedElementReturnTransition(changeBounds);
        }
    }

    private void setPicture() {
        try {
            // Rounded cover at a fixed size from the movie_detail dimensions, without animation so
            // the shared-element transition is not disturbed.
            GlideApp.with(this).asBitmap()
                    .load(mImgUrl).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.top_img_bg)
                    .placeholder(R.mipmap.top_img_bg)
                    .centerCrop()
                    .transform(new GlideRoundTransform(this, 10))
                    .override((int) CommonUtils.getDimens(R.dimen.movie_detail_width)
                            , (int) CommonUtils.getDimens(R.dimen.movie_detail_height))
                    .into(ivCover);
            // Same URL blurred into the large header background, cross-fading in over 500 ms.
            GlideApp.with(this).load(mImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.default_top_bg)
                    .placeholder(R.mipmap.default_top_bg)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .apply(new RequestOptions().optionalTransform(new BlurTransformation(radius, 3)))
                    .into(imgItemBg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the RecyclerView from taking focus each time the screen resumes.
        recycler.setFocusable(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_preview_drama;
    }
}

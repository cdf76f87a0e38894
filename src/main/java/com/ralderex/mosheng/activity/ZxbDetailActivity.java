/*
 * Shows one article, chosen by the "id" extra, with a comment list under it. The article body is
 * built at run time from typed content blocks. onCreate calls initData before initView. initData
 * shows a progress dialog and starts the detail request and the first comment page together.
 * Detail and action replies reach the UI as messages to mHandler, while comment pages are applied
 * in the task callbacks. The article header is attached as the comment adapter's header view, so
 * the body, high-five avatars and recommendations scroll with the comments. The bottom bar opens
 * one shared ReplyDialog, and EventBus events refresh the comment list or prepend new comments.
 */
package com.ralderex.mosheng.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.android.volley.Response;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.BaseCommentAdapter;
import com.ralderex.mosheng.adapter.ZxbJzAdapter;
import com.ralderex.mosheng.adapter.ZxbTjAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.dialog.BindMobileDialog;
import com.ralderex.mosheng.dialog.ReplyDialog;
import com.ralderex.mosheng.entity.BaseDataEntity;
import com.ralderex.mosheng.entity.CommentEntity;
import com.ralderex.mosheng.entity.CommentList;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.ralderex.mosheng.entity.ResultContent;
import com.ralderex.mosheng.entity.ZxbInfo;
import com.ralderex.mosheng.entity.ZxbSimpleInfo;
import com.ralderex.mosheng.entity.event.CommentFreshEvent;
import com.ralderex.mosheng.entity.event.CommentSucceedEvent;
import com.ralderex.mosheng.entity.event.DialogPicEvent;
import com.ralderex.mosheng.entity.event.FaceImgEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.PxDpUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.UrlJoin;
import com.ralderex.mosheng.widget.HorizontalListView;
import com.ralderex.mosheng.widget.WebImageView;
import com.netease.nim.uikit.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯详情页
 */
public class ZxbDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTv;
    private ImageView backIv;
    private TextView collectTv;

    private WebImageView avatarIv;
    private TextView nicknameTv;
    private TextView timeTv;
    private TextView topTitleTv;
    private LinearLayout contentLl;
    private TextView locationTv;
    private TextView jzTv;
    private TextView jzNumTv;
    private HorizontalListView jzhl;
    /**
     * Shows the avatars in jzList in a horizontal strip; it holds that list by reference, so
     * changes need only notifyDataSetChanged.
     */
    private ZxbJzAdapter zxbJzAdapter;

    private HorizontalListView tjhl;
    private ZxbTjAdapter zxbTjAdapter;

    /**
     * Null until the detail request succeeds and message 0 stores it, so the high-five and forward
     * handlers check it first.
     */
    private ZxbInfo zxbInfo;

    /**
     * Image values for the high-five strip: filled from zxbjz on load, with the current user's
     * imgphoto prepended after a successful high-five.
     */
    private ArrayList<String> jzList = new ArrayList<String>();
    private ArrayList<ZxbSimpleInfo> tjList = new ArrayList<ZxbSimpleInfo>();

    private RecyclerView mRecycle;
    private ArrayList<CommentEntity> mList = new ArrayList<>();
    private ReplyDialog replyDialog;
    private BaseCommentAdapter commentAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * One-based comment page. Page 1 replaces the adapter data and any later page appends.
     * Load-more increments it and a refresh event resets it to 1.
     */
    private int mPage = 1;
    private ImageView iv_add_pic, iv_face, bottom_voice_img;

    private View topview;

    /**
     * did is mId, or "" when the extra is missing or empty. It is handed to ReplyDialog, while mId
     * is sent as zid even when null.
     */
    private String mId, did = "";
    private String mtype = "zxb";
    private TextView contentEt;
    private ProgressDialog progressDialog;
    /**
     * Network callbacks post here by what code: 0 detail loaded, 1 detail failed, 2 comment page,
     * 3 action error, 4 high-five done, 5 comment posted, 6 collected. Any other code only
     * dismisses the progress dialog. Returning false lets Handler.handleMessage run as well, which
     * does nothing by default.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @SuppressLint("StringFormatMatches")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Stored before updateUi because updateUi reads the field, not the message.
                    zxbInfo = (ZxbInfo) msg.obj;
                    updateUi();
                    break;
                case 1:
                    showErrorToast((String) msg.obj);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Without article data the screen has nothing to show, so it closes after the
                    // toast.
                    finish();
                    break;
                case 2:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Same rule as getCommentData: page 1 replaces the list and later pages
                    // append.
                    if (mPage == 1) {
                        commentAdapter.setNewData((List<CommentEntity>) msg.obj);
                    } else {
                        commentAdapter.addData((List<CommentEntity>) msg.obj);
                    }
                    break;
                case 3:
                    showErrorToast((String) msg.obj);
                    break;
                // Marks the article as high-fived locally instead of reloading it, and disables
                // the button so it can't be sent twice.
                case 4:// 击掌成功
                    if (zxbInfo != null) {
                        zxbInfo.iszan = "yes";
                        jzTv.setText("已击掌");
                        jzTv.setBackgroundResource(R.drawable.bg_6c);
                        jzTv.setClickable(false);
                        if (jzList != null) {
                            // Position 0 puts the current user first in the avatar strip.
                            jzList.add(0, MyApplication.getUserInfo().imgphoto);
                            if (zxbJzAdapter != null) {
                                zxbJzAdapter.notifyDataSetChanged();
                            }
                            // The new count is the loaded dzcount plus one. For example, "12"
                            // gives 13. dzcount must parse as a decimal integer, or
                            // Integer.valueOf throws NumberFormatException.
                            int count = Integer.valueOf(zxbInfo.dzcount) + 1;
                            if (jzNumTv != null) {
                                jzNumTv.setText(String.format(getString(R.string.jz_num), count));
                            }
                        }
                    }

                    break;
                // Closes the reply dialog, puts the new comment at the top of the list and clears
                // the collapsed input text.
                case 5:
                    if (replyDialog != null) {
                        replyDialog.dismiss();
                    }
                    showSuccessToast("评论成功");
                    commentAdapter.addData(0, (CommentEntity) msg.obj);
                    if (contentEt != null) {
                        contentEt.setText("");
                    }
                    break;
                case 6:
                    // Swaps the top drawable of the collect button to the collected icon. The text
                    // is left as it is.
                    ToastUtil.showSuccess(ZxbDetailActivity.this, "收藏成功");
                    collectTv.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(R.mipmap.zxb_collect2), null, null);
                    break;
                default:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
            }
            // Returning false means the message is not marked as handled, so Handler's own empty
            // handleMessage also runs.
            return false;
        }
    });


    /**
     * Bottom input bar views bound by ButterKnife.bind. rlSubmit (submit row) and bottomPicRl
     * (icon row) are shown one at a time. flEmoji previews a picked image or GIF, and viewRed
     * marks a pending voice recording.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_emoji)
    ImageView ivEmoji;
    @BindView(R.id.fl_emoji)
    FrameLayout flEmoji;
    private File myfile;
    @BindView(R.id.bottom_pic_rl)
    RelativeLayout bottomPicRl;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    private Uri uri;
    @BindView(R.id.view_red)
    View viewRed;
    private static final int REQUEST_CODE_CHOOSE = 500;

    /**
     * ButterKnife.bind must run before initView, which sets listeners on the bound views. EventBus
     * registration here is paired with unregistration in onDestroy.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_zxb_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mId = getIntent().getStringExtra("id");
        // An empty or missing id becomes "" for did, while mId keeps the raw extra.
        did = TextUtils.isEmpty(mId) ? "" : mId;
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the event bus stops delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFaceImg(FaceImgEvent face) {
        // Any face image event drops the locally held picked file.
        myfile = null;
    }

    //评论成功之后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComments(CommentFreshEvent event) {
        // Going back to page 1 makes getCommentData replace the whole list rather than append to
        // it.
        mPage = 1;
        getCommentData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addComment(CommentSucceedEvent event) {
        if (event != null && event.mdata != null) {
            // When the adapter reports getIsContainTop, the new comment goes in at index 1, so the
            // first item keeps its place. Otherwise it goes at index 0.
            if (commentAdapter.getIsContainTop()) {
                commentAdapter.addData(1, event.mdata);
            } else {
                commentAdapter.addData(0, event.mdata);
            }
            if (replyDialog != null) {
                // Dropping the dialog makes showReplyDialog build a new one on the next tap, so no
                // state is left from the posted comment.
                replyDialog = null;
            }
            // Puts the bottom bar back in its collapsed state: no text, no recording mark or
            // preview, and the icon row and forward icon showing again.
            contentEt.setText("");
            viewRed.setVisibility(View.GONE);
            flEmoji.setVisibility(View.GONE);
            rlSubmit.setVisibility(View.GONE);
            bottomPicRl.setVisibility(View.VISIBLE);
            refaTv.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Counts image blocks rendered by updateUi. It is never reset, so it keeps rising if updateUi
     * runs again.
     */
    private int imageIndex = 0;

    //加载头部控件
    private void initView() {
        tvSubmit.setOnClickListener(this);
        backIv = (ImageView) this.findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = (TextView) this.findViewById(R.id.titlename_tv);
        titleTv.setText("资讯详情");
        iv_add_pic = (ImageView) this.findViewById(R.id.iv_add_pic);
        iv_face = (ImageView) this.findViewById(R.id.iv_face);
        bottom_voice_img = (ImageView) this.findViewById(R.id.bottom_voice_img);
        iv_add_pic.setOnClickListener(this);
        iv_face.setOnClickListener(this);
        bottom_voice_img.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        // Inflated without a parent because the comment adapter takes it as its header view, not
        // as part of the activity layout.
        topview = LayoutInflater.from(this).inflate(R.layout.top_zxb_detail, null);
        avatarIv = (WebImageView) topview.findViewById(R.id.iv_avatar);
        nicknameTv = (TextView) topview.findViewById(R.id.tv_nickname);
        topTitleTv = (TextView) topview.findViewById(R.id.tv_content_title);
        timeTv = (TextView) topview.findViewById(R.id.tv_time);
        contentLl = (LinearLayout) topview.findViewById(R.id.ll_content);
        locationTv = (TextView) topview.findViewById(R.id.tv_location);
        jzTv = (TextView) topview.findViewById(R.id.tv_jz);
        jzTv.setOnClickListener(this);
        collectTv = (TextView) topview.findViewById(R.id.tv_collect);
        collectTv.setOnClickListener(this);
        jzNumTv = (TextView) topview.findViewById(R.id.tv_jz_num);
        jzhl = (HorizontalListView) topview.findViewById(R.id.list_jz);
        tjhl = (HorizontalListView) topview.findViewById(R.id.list_tj);
        // Both strips share jzList and tjList, which updateUi and message 4 change in place.
        zxbJzAdapter = new ZxbJzAdapter(this, R.layout.row_zxb_jz, jzList);
        zxbTjAdapter = new ZxbTjAdapter(this, R.layout.row_zxb_tj, tjList);
        jzhl.setAdapter(zxbJzAdapter);
        tjhl.setAdapter(zxbTjAdapter);
        tjhl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Checks the position against tjList before reading the id. Each tap starts a new
                // instance of this activity for the recommended article.
                if (position < tjList.size()) {
                    Intent nIntent = new Intent(ZxbDetailActivity.this, ZxbDetailActivity.class);
                    nIntent.putExtra("id", tjList.get(position).id);
                    startActivity(nIntent);
                }
            }
        });

        mRecycle = (RecyclerView) findViewById(R.id.recycler);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is off. Only load-more paging is active, and a refresh happens only
        // through CommentFreshEvent.
        mSmartRefreshLayout.setEnableRefresh(false);
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with no data. The first page comes through setNewData when getCommentData
        // succeeds.
        commentAdapter = new BaseCommentAdapter(null, mId, mtype, null, getSupportFragmentManager());
        commentAdapter.setHeaderView(topview);
        mRecycle.setAdapter(commentAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is bumped before the fetch. If that page fails, the footer is finished
                // with no-more-data, and mPage stays at the failed value.
                mPage++;
                getCommentData();
            }
        });

        //评论逻辑
        contentEt = (TextView) this.findViewById(R.id.tv_content);
        refaTv = (ImageView) findViewById(R.id.tv_refar);
        refaTv.setOnClickListener(this);

        contentEt.setOnClickListener(this);
    }

    /**
     * 综合资讯-视频
     *
     * @param imgUrl
     * @param videoUrl
     * @param title
     */
    private void appendVideoView(String imgUrl, String videoUrl, String title) {
        // The embedded player is 180dp tall, fills the width and has 10dp margins on every side.
        JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, PxDpUtil.dip2px(this, 180));
        params.leftMargin = PxDpUtil.dip2px(this, 10);
        params.rightMargin = PxDpUtil.dip2px(this, 10);
        params.topMargin = PxDpUtil.dip2px(this, 10);
        params.bottomMargin = PxDpUtil.dip2px(this, 10);

        jzVideoPlayerStandard.setLayoutParams(params);

        // Sets up the video URL and title in the normal, non-fullscreen window mode.
        jzVideoPlayerStandard.setUp(videoUrl
                , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, title);

        // Any exception from loading the cover image is caught and ignored, so the player is still
        // added, just without a thumbnail.
        try {
            GlideApp.with(mContext)
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop().into(jzVideoPlayerStandard.thumbImageView);
        } catch (Exception e) {
        }

        contentLl.addView(jzVideoPlayerStandard);
    }


    /**
     * 综合资讯-图片
     *
     * @param imgUrl
     */
    private void appendImageView(final String imgUrl, int imageIndex) {
        // Adds one picture block. Tapping it opens a full-screen viewer for that single URL.
        final ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = PxDpUtil.dip2px(this, 10);
        params.rightMargin = PxDpUtil.dip2px(this, 10);
        params.topMargin = PxDpUtil.dip2px(this, 10);
        params.bottomMargin = PxDpUtil.dip2px(this, 10);


        // With adjustViewBounds and wrap_content height, the height follows the image's aspect
        // ratio, capped at the window height.
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(MyApplication.getWindowHeight(this));
        imageView.setLayoutParams(params);
        try {
            GlideApp.with(mContext)
                    .load(imgUrl)
                    .placeholder(R.mipmap.empty_photo)
                    .error(R.mipmap.empty_photo)
                    .into(imageView);

        } catch (Exception e) {

        }
        // Records the URL in article order, alongside the view that shows it.
        lists.add(imgUrl);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.isFastDoubleClick blocks rapid repeat taps, so one click starts only
                // one viewer.
                if (!ClickUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                    intent.putExtra("PIC_URL", imgUrl);
                    startActivity(intent);
                    overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                }
            }
        });

        contentLl.addView(imageView);
    }

    /**
     * Image URLs of every rendered image block, in the order updateUi met them.
     */
    ArrayList<String> lists = new ArrayList<>();

    /**
     * 综合资讯-文字
     *
     * @param content
     */
    private void appendTextView(String content) {
        // Empty or null text blocks add no view, so they leave no blank margin.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextColor(0xFF0E0E0E);
        textView.setGravity(Gravity.LEFT);
        // The 16sp size is converted to pixels and set on the paint directly.
        textView.getPaint().setTextSize(PxDpUtil.sp2px(this, 16));
        // Adds no extra spacing and spaces lines at 1.4 times the normal line height.
        textView.setLineSpacing(0, 1.4f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = PxDpUtil.dip2px(this, 10);
        params.rightMargin = PxDpUtil.dip2px(this, 10);
        // Text blocks get only a top margin, unlike image and video blocks, which also have a
        // bottom margin.
        params.topMargin = PxDpUtil.dip2px(this, 10);

        textView.setLayoutParams(params);
        contentLl.addView(textView);
    }

    /**
     * 添加摇一摇
     *
     * @param content
     * @param id
     */
    private void appendYyb(String content, final String id) {
        // Styled like a text block but as an underlined, blue link that opens MusicDetailActivity
        // with this block's id.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextColor(0xFF0E8DEF);
        textView.setGravity(Gravity.LEFT);
        textView.getPaint().setTextSize(PxDpUtil.sp2px(this, 16));
        // setFlags replaces the paint's whole flag set with just the underline flag rather than
        // adding it.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.setLineSpacing(0, 1.4f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id leaves the link visible but tapping it does nothing.
                if (id != null) {
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = PxDpUtil.dip2px(this, 10);
        params.rightMargin = PxDpUtil.dip2px(this, 10);
        params.topMargin = PxDpUtil.dip2px(this, 10);

        textView.setLayoutParams(params);
        contentLl.addView(textView);
    }

    /**
     * 添加收藏家
     *
     * @param content
     * @param id
     */
    private void appendScj(String content, final String id) {
        // Same link styling as appendYyb, but it opens FavoritesListActivity and passes the id as
        // the "musicid" extra.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextColor(0xFF0E8DEF);
        textView.setGravity(Gravity.LEFT);
        textView.getPaint().setTextSize(PxDpUtil.sp2px(this, 16));
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.setLineSpacing(0, 1.4f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id != null) {
                    Intent intent = new Intent(mContext, FavoritesListActivity.class);
                    intent.putExtra("musicid", id);
                    startActivity(intent);
                }
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = PxDpUtil.dip2px(this, 10);
        params.rightMargin = PxDpUtil.dip2px(this, 10);
        params.topMargin = PxDpUtil.dip2px(this, 10);

        textView.setLayoutParams(params);
        contentLl.addView(textView);
    }

    /**
     * Renders the loaded article. Content blocks are appended to contentLl in server order.
     * Unknown block types are skipped, then the header fields and side lists are filled.
     */
    private void updateUi() {
        if (zxbInfo == null) {
            return;
        }
        if (zxbInfo.content != null && zxbInfo.content.size() > 0) {
            int contentSize = zxbInfo.content.size();
            for (int i = 0; i < contentSize; i++) {
                // Each block's type must be non-null, since equals is called on it directly.
                if (zxbInfo.content.get(i).type.equals("text")) {
                    appendTextView(zxbInfo.content.get(i).content);
                } else if (zxbInfo.content.get(i).type.equals("img")) {
                    appendImageView(zxbInfo.content.get(i).content, imageIndex);
                    imageIndex++;
                } else if (zxbInfo.content.get(i).type.equals("video")) {
                    // For video blocks, img is the cover image and content is the video URL.
                    appendVideoView(zxbInfo.content.get(i).img, zxbInfo.content.get(i).content, zxbInfo.content.get(i).title);
                } else if (zxbInfo.content.get(i).type.equals("yyb")) {
                    appendYyb(zxbInfo.content.get(i).content, zxbInfo.content.get(i).yybid);
                } else if (zxbInfo.content.get(i).type.equals("scj")) {
                    appendScj(zxbInfo.content.get(i).content, zxbInfo.content.get(i).scjid);
                }
            }
        }

        avatarIv.setRoundImageUrl(zxbInfo.imgphoto, R.mipmap.avatar_default);
        nicknameTv.setText(zxbInfo.author);
        timeTv.setText(zxbInfo.adate);
        topTitleTv.setText(zxbInfo.title);
        // The location row is hidden when the value is null or empty.
        if (zxbInfo.location != null && !zxbInfo.location.equals("")) {
            locationTv.setVisibility(View.VISIBLE);
            locationTv.setText(zxbInfo.location);
        } else {
            locationTv.setVisibility(View.GONE);
        }
        // Shows the server count as loaded. Message 4 recomputes it from dzcount after a
        // high-five.
        jzNumTv.setText(String.format(getString(R.string.jz_num), zxbInfo.dzcount));
        // Lists are replaced only when the server sends a non-empty one, so an empty list leaves
        // the strip as it was.
        if (zxbInfo.zxbjz != null && zxbInfo.zxbjz.size() > 0) {
            jzList.clear();
            jzList.addAll(zxbInfo.zxbjz);
            zxbJzAdapter.notifyDataSetChanged();
        }
        if (zxbInfo.zxtj != null && zxbInfo.zxtj.size() > 0) {
            tjList.clear();
            tjList.addAll(zxbInfo.zxtj);
            zxbTjAdapter.notifyDataSetChanged();
        }
        // Any iszan value other than null or "no" counts as already high-fived. For example, "yes"
        // shows the disabled label.
        if (zxbInfo.iszan != null && !zxbInfo.iszan.equals("no")) {
            jzTv.setText("已击掌");
            jzTv.setBackgroundResource(R.drawable.bg_6c);
            jzTv.setClickable(false);
        } else {
            // Only the background changes here. The button keeps the label from its layout and
            // stays clickable.
            jzTv.setBackgroundResource(R.drawable.bg_main_36);
        }
    }

    private void initData() {
        // The dialog is dismissed by the comment request's callbacks, or by a failed detail
        // request before the screen closes. Both requests start together below.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("加载中...");
        // Cancelable, so the user can close the spinner with back while both requests are still
        // running.
        progressDialog.setCancelable(true);
        progressDialog.show();
        getData();
        getCommentData();
    }

    /**
     * Fetches the article by zid. Success posts message 0. A missing payload or a non-zero ret
     * posts message 1, which closes the screen.
     */
    private void getData() {
        HashMap<String, String> maps = HttpParams.getRequestNetHashMap(this);
        maps.put("zid", mId);
        new HttpVolleyRequest<BaseDataEntity>(this).HttpVolleyRequestPost("https://api.example/app/dynamic/zxbinfo", maps,
                BaseDataEntity.class, new Response.Listener<BaseDataEntity>() {

                    @Override
                    public void onResponse(BaseDataEntity response) {
                        // ret "0" means success. Any other value carries a server message that is
                        // shown as the error toast.
                        if ("0".equals(response.ret)) {
                            if (response.data != null && response.data.zxbinfo != null) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 0;
                                msg.obj = response.data.zxbinfo;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                msg.obj = "获取数据失败";
                                mHandler.sendMessage(msg);
                            }

                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            msg.obj = response.msg;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, null);
    }

    /**
     * Loads one page of top-level comments for this article. fid "0" and type "zxb" are sent with
     * the page number and zid.
     */
    private void getCommentData() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(this);
        params.put("page", "" + mPage);
        params.put("zid", mId);
        params.put("fid", "0");
        params.put("type", "zxb");
        new BaseTask<>(mContext, RServices.get(mContext).getCommentList(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<CommentList>() {
                    @Override
                    public void onSuccess(CommentList commentList) {
                        // The comment reply is what dismisses the progress dialog on success,
                        // whether or not the detail has arrived yet.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Page 1 replaces the adapter data and later pages append. The footer
                        // state is closed to match the page.
                        if (mPage == 1) {
                            commentAdapter.setNewData(commentList.list);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            commentAdapter.addData(commentList.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (mSmartRefreshLayout != null) {
                            if (mPage == 1) {
                                mSmartRefreshLayout.finishRefresh();
                            } else {
                                // A failed later page marks the list as having no more data, which
                                // stops further load-more calls.
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }


    // 击掌
    private void jz() {
        // Returns without a request when IsLogined.isLogined reports that the user is not logged
        // in.
        if (!IsLogined.isLogined(mActivity)) {
            return;
        }
        HashMap mHashMap = HttpParams.getRequestNetHashMap(this);
        mHashMap.put("zid", mId);
        // Sends zid and the common parameters as a GET query string.
        String url = UrlJoin.MakeURL("https://api.example/app/dynamic/zxbjizhang", mHashMap);
        new HttpVolleyRequest<MyBaseEntity>(ZxbDetailActivity.this).HttpVolleyRequestGet(url,
                MyBaseEntity.class, new Response.Listener<MyBaseEntity>() {

                    @Override
                    public void onResponse(MyBaseEntity response) {

                        // Success posts message 4 to update the button and counts. Failure posts
                        // message 3 with the server message for a toast.
                        if (response.ret.equals("0")) {
                            mHandler.sendEmptyMessage(4);
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3;
                            msg.obj = response.msg;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, null);
    }

    // 收藏
    private void collect() {
        // Same login gate and GET pattern as jz. Success posts message 6, which switches the icon
        // to its collected state.
        if (!IsLogined.isLogined(mActivity)) {
            return;
        }
        HashMap mHashMap = HttpParams.getRequestNetHashMap(this);
        mHashMap.put("zid", mId);
        String url = UrlJoin.MakeURL("https://api.example/app/dynamic/sczxb", mHashMap);
        new HttpVolleyRequest<MyBaseEntity>(ZxbDetailActivity.this).HttpVolleyRequestGet(url,
                MyBaseEntity.class, new Response.Listener<MyBaseEntity>() {

                    @Override
                    public void onResponse(MyBaseEntity response) {

                        if (response.ret.equals("0")) {
                            mHandler.sendEmptyMessage(6);
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3;
                            msg.obj = response.msg;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every video player when the screen leaves the foreground, so playback
        // doesn't go on in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video library takes the back press, for example to leave its full-screen
        // window, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true when the caller must stop: the user is not logged in, or has no bound phone
     * number ("0"), in which case the bind dialog is shown.
     */
    private boolean check() {
        if (!IsLogined.isLogined(mActivity)) {
            return true;
        }
        // 绑定手机
        if ("0".equals(MyApplication.getUserInfo().shouji)) {
            new BindMobileDialog().show(getSupportFragmentManager(), null);
            return true;
        }
        return false;
    }

    /**
     * Reuses one ReplyDialog. type picks its opening mode, and onClick uses 0 for text, 1 for
     * voice, 2 for face and 3 for picture.
     */
    private void showReplyDialog(int type) {
        if (replyDialog == null) {
            replyDialog = new ReplyDialog(mContext, did, "zxb", type, new ResultContent() {
                @Override
                public void ResultStr(String options1) {
                    // The callback may run after addComment has cleared the field, so it does
                    // nothing then.
                    if (replyDialog == null)
                        return;
                    // isValid becomes true if any pending content exists: a voice recording, a
                    // picked file, a GIF URL or typed text.
                    boolean isValid = false;
                    if (replyDialog.isRecord()) {
                        isValid = true;
                        viewRed.setVisibility(View.VISIBLE);
                    } else {
                        viewRed.setVisibility(View.GONE);
                    }
                    //图片回显
                    if (replyDialog.myfile != null) {
                        isValid = true;
                        flEmoji.setVisibility(View.VISIBLE);
                        ImageUtils.setGlideImageUrl(mContext, ivEmoji, replyDialog.myfile.getAbsolutePath(), R.mipmap.empty_fav);
                    }
                    //GIF 图片回显
                    if (!TextUtils.isEmpty(replyDialog.faceurl)) {
                        isValid = true;
                        flEmoji.setVisibility(View.VISIBLE);
                        ImageUtils.setGlideImageUrl(mContext, ivEmoji, replyDialog.faceurl, R.mipmap.empty_fav);
                    }
                    if (!TextUtils.isEmpty(options1)) {
                        isValid = true;
                        contentEt.setText(options1);
                    }
                    // With pending content the submit row replaces the icon row and the forward
                    // icon. Otherwise the collapsed bar is restored.
                    if (isValid) {
                        rlSubmit.setVisibility(View.VISIBLE);
                        bottomPicRl.setVisibility(View.GONE);
                        refaTv.setVisibility(View.GONE);
                    } else {
                        rlSubmit.setVisibility(View.GONE);
                        bottomPicRl.setVisibility(View.VISIBLE);
                        refaTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Called on every show, so a reused dialog opens in the mode of the icon just tapped.
        replyDialog.setClick(type);
        replyDialog.show();
    }

    private ImageView refaTv;//转发图标


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Logs an analytics event before submitting.
                MobclickAgent.onEvent(this,"comment", "声圈-评论-折叠输入框-点击发布");
                if (replyDialog != null) {
                    // Submitting goes through the dialog, which holds the pending text, media and
                    // recording.
                    replyDialog.tosubmit();
                }
                break;
            case R.id.iv_delete:
                if (replyDialog != null) {
                    // Clears the picked media in the dialog first, then hides its preview.
                    replyDialog.clearUrl();
                }
                flEmoji.setVisibility(View.GONE);
                break;
            case R.id.tv_refar://转发
                if (!IsLogined.isLogined(mActivity)) {
                    return;
                }
                if (zxbInfo != null) {
                    // Forwarding needs the loaded article. The cover, title, id and forward type 2
                    // are passed as extras.
                    Intent intent = new Intent(this, DynamicForwardActivityV2.class);
                    Bundle b = new Bundle();
                    b.putString("COVER_IMG", zxbInfo.pic);
                    b.putString("INFO", zxbInfo.title);
                    b.putInt("ZFTYPE", 2);
                    b.putString("id", zxbInfo.id);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
            case R.id.titleleft_iv:// 返回
                finish();

                break;

            case R.id.tv_jz: // 击掌
                jz();
                break;
            case R.id.tv_collect: // 收藏
                collect();
                break;
            case R.id.tv_content:
                // check() returns true to block the dialog when login or phone binding is still
                // needed.
                if (check()) {
                    return;
                }
                showReplyDialog(0);
                break;
            case R.id.bottom_voice_img://点击语音图标
                if (check()) {
                    return;
                }
                showReplyDialog(1);
                break;
            case R.id.iv_add_pic://点击图片图标
                if (check()) {
                    return;
                }
                showReplyDialog(3);
                break;
            case R.id.iv_face://点击表情图标
                if (check()) {
                    return;
                }
                showReplyDialog(2);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as from a cancelled picker, dismisses the reply dialog and ignores
        // the request.
        if (data == null){
            if (replyDialog != null) {
                replyDialog.dismiss();
            }
            return;
        }
        // For request code 2, only the first picked Uri is used. It is posted as a DialogPicEvent
        // for the reply dialog to take.
        if (requestCode == 2) {
            List<Uri> listUri = Matisse.obtainResult(data);
            if (listUri != null && listUri.size() > 0) {
                Uri uri = listUri.get(0);
                if (uri == null) {
                    return;
                }
                EventBus.getDefault().post(new DialogPicEvent(uri));
            }
        }
    }
}

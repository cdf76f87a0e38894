/*
 * Shows one tab of voice search results as a paged list, with pull-to-refresh, load-more and
 * tap-to-play. A search is started by the keywords that loadData reads from the hosting
 * MainSeekActivity, or by a SearchEvent on the event bus. Both paths skip text equal to the last
 * search, reset to page 1 and call getData. getData's callbacks replace or append the adapter's
 * data depending on mPage, which onRefresh and onLoadMore set before the call and onFail may roll
 * back. Tapping a row either opens a share-unlock dialog or marks the row as playing, with oldpos
 * remembering the previously selected row so its highlight can be cleared.
 */
package com.ralderex.mosheng.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.MainSeekActivity;
import com.ralderex.mosheng.activity.OriginalVoiceActivity;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.dialog.SeekMusicDialog;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.RealmCollectInfo;
import com.ralderex.mosheng.entity.SeekEntityList;
import com.ralderex.mosheng.entity.event.SearchEvent;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.RealmUtil;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekMusicFragment extends BaseFragmentV2 implements OnRefreshListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    MyAdapter mAdapter;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Result type from the "TYPE" argument; it is sent with each request and compared against
     * SearchEvent.type, so each tab reacts only to its own events.
     */
    private int mType;
    /**
     * One-based page of the latest request; getData treats 1 as replace the list and anything
     * higher as append.
     */
    private int mPage = 1;

    /**
     * Set by Select to "0" or "1" to mirror the tag of the first stored record found.
     */
    private String tag;
    /**
     * Text of the last search started; used to drop repeated searches and to highlight matches in
     * unselected rows.
     */
    private String preSearchContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_seek_package;
    }

    @Override
    protected void init() {
        // Requires arguments to be set; getInt yields 0 if the "TYPE" key is absent.
        mType = getArguments().getInt("TYPE");
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The state overlay covers the frame layout and switches between loading, content and
        // empty-with-retry states.
        mStateView = StateView.inject(mFrameLayout);
        initRecycles();
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows arrive later through setNewData or addData in getData.
        mAdapter = new MyAdapter(R.layout.item_seek_music, null);
        mRecycler.setAdapter(mAdapter);
        View emptyView = View.inflate(mContext, R.layout.empty_seek_package, null);
        emptyView.findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogined returns false the click ends without opening the recording
                // screen.
                if (!IsLogined.isLogined(mContext)) return;
                Intent mIntent = new Intent(mContext, OriginalVoiceActivity.class);
                startActivity(mIntent);
                mContext.overridePendingTransition(R.anim.bottom_top, R.anim.top_bottom);
            }
        });
        // Shown whenever the adapter holds no rows, for example after loadData clears the list for
        // blank keywords.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "search_voice_play", getMyString(R.string.umeng_search_voice_play));
                SeekEntityList.ListBean item = (SeekEntityList.ListBean) adapter.getData().get(position);
                // Rows flagged "yes" stay locked until their typeid is in the app's share list,
                // wrapped in "@" so that id 12 matches "@12@" but not the inside of "@123@".
                if ("yes".equals(item.isneedfx)) {
                    if (!MyApplication.getShareList().contains("@" + item.typeid + "@")) {
                        // The dialog gets the id, music url, cover image and share text, and
                        // nothing is played on this path.
                        ShareLockDialog dialog = new ShareLockDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.typeid);
                        bundle.putString("MUSIC_URL", item.fxdata.url);
                        bundle.putString("COVER_IMG", item.newimg);
                        bundle.putBoolean("IS_SHOW_MUSIC", false);
                        dialog.setShareImg(item.newimg);
                        dialog.setShareTitle("超好玩的\"" + item.typetitle + "\"语音包");
                        dialog.setShareUrl(item.fxdata.shareurl);
                        dialog.setArguments(bundle);
                        dialog.show(getFragmentManager(), null);
                    } else {
                        clickItem(view, item, position);
                    }
                } else {
                    clickItem(view, item, position);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Clearing the flag lets searchKeyWords handle events from now on.
        isFirstLoad = false;
        String keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
        // Blank keywords empty the list instead of searching, and preSearchContent keeps its old
        // value.
        if (TextUtils.isEmpty(keyWords)) {
            mAdapter.setNewData(null);
            return;
        }
        // The same text as the last search does nothing, so coming back to the tab keeps the
        // current list and page.
        if (!keyWords.equals(preSearchContent)) {
            preSearchContent = keyWords;
            mPage = 1;
            mStateView.showLoading();
            getData(keyWords);
        }
    }

    private void getData(String keywords) {
        // Base request parameters from HttpParams plus page, type and keywords, each sent as a
        // string.
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("page", String.valueOf(mPage));
        map.put("type", String.valueOf(mType));
        map.put("keywords", keywords);
        new BaseTask<SeekEntityList>(mContext, RServices.get(mContext).getSearchData(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<SeekEntityList>() {
                    @Override
                    public void onSuccess(SeekEntityList response) {
                        mStateView.showContent();
                        // Page 1 means a new search or a refresh, so the list is replaced and the
                        // refresh indicator stopped; later pages are appended and the load-more
                        // indicator stopped.
                        if (mPage == 1) {
                            mAdapter.setNewData(response.list);
                            mSmartRefreshLayout.finishRefresh();
                        } else {
                            mAdapter.addData(response.list);
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // Whether further pages can be loaded follows response.hasNextPage.
                        HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, response.hasNextPage);
                    }

                    @Override
                    public void onFail(String erro) {
                        mStateView.showContent();
                        // Both indicators are finished because either a refresh or a load-more may
                        // have failed.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        showErrorToast(erro);
                        // A failed first page shows an empty state whose retry re-reads the
                        // activity's keywords with mPage still at 1. A failed later page steps
                        // mPage back, so if page 3 fails mPage returns to 2 and the next load-more
                        // asks for 3 again.
                        if (mPage == 1) {
                            mStateView.showEmptyV2(new StateView.Refresh() {
                                @Override
                                public void RefreshData() {
                                    String keyWords = ((MainSeekActivity) getActivity()).getKeyWords();
                                    getData(keyWords);
                                }
                            });
                        } else {
                            mPage--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; onFail undoes this if the request fails.
        mPage++;
        getData(((MainSeekActivity) getActivity()).getKeyWords());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to 1 so the response replaces the list; keywords are re-read from the activity and
        // preSearchContent is left unchanged.
        mPage = 1;
        getData(((MainSeekActivity) getActivity()).getKeyWords());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKeyWords(SearchEvent event) {
        // Events arriving before the first loadData are ignored, since loadData reads the keywords
        // itself.
        if (isFirstLoad) {
            return;
        }
        // Events for other tabs, empty keywords and repeats of the last search are all dropped
        // before any request.
        if (event.type != mType) {
            return;
        }
        if (TextUtils.isEmpty(event.keywords)) {
            return;
        }
        if (event.keywords.equals(preSearchContent)) {
            return;
        }
        preSearchContent = event.keywords;
        mPage = 1;
        mStateView.showLoading();
        getData(event.keywords);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscribers live for the
        // whole fragment and not just its view.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * Adapter position of the row last marked as playing, or -1 before any tap.
     */
    private int oldpos = -1;
    private int selectedTextColor = 0xffffffff;
    private int normalTextColor = 0xff0e0e0e;

    private void clickItem(View view, SeekEntityList.ListBean item, int i) {
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(MyApplication.getUnid()))
            sb.append("0");
        else
            sb.append(MyApplication.getUnid());
        if (!TextUtils.isEmpty(item.id))
            sb.append(item.id);
        MobclickAgent.onEvent(mContext, "music_click", "客人态点击播放" + item.title);
        // Above API 22 without write-storage permission, only the permission request runs, and the
        // user must tap again once it is granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            ((TextView) view.findViewById(R.id.tv_sub)).setTextColor(selectedTextColor);
            ((TextView) view.findViewById(R.id.tv_sub)).setText(item.typetitle);
            ((ImageView) view.findViewById(R.id.iv_play)).setImageResource(R.mipmap.item_more_white);
            ((TextView) view.findViewById(R.id.tv_title)).setTextColor(selectedTextColor);
            ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
            ((TextView) view.findViewById(R.id.tv_n)).setTextColor(selectedTextColor);
            ((TextView) view.findViewById(R.id.tv_n)).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.image)).setVisibility(View.VISIBLE);
            // The tapped row's views are styled directly so the change shows at once; convert
            // applies the same look later from item.selector.
            view.findViewById(R.id.ll_content).setBackgroundResource(R.drawable.shape_music_bg);
            // The cast assumes the image view's drawable is an AnimationDrawable.
            AnimationDrawable anim_play = (AnimationDrawable) ((ImageView) view.findViewById(R.id.image)).getDrawable();
            anim_play.start();
            // The item url is stored encrypted and is decrypted with two fixed strings before
            // playback.
            String url = EncryptUtil.decrypt(item.url, "625202f9149e061d", "5e3743b286982489");
            // HenpiUtil receives the previous and current positions along with this row's views
            // and animation.
            HenpiUtil.getInstance().getPlayState(url, oldpos, i, (ImageView) view.findViewById(R.id.iv_play),
                    (ImageView) view.findViewById(R.id.image), (TextView) view.findViewById(R.id.tv_n), anim_play);
            // A different previous row that is still within the adapter's count is unselected and
            // rebound with a payload; the check matters because the list may have been replaced
            // since.
            if (oldpos != -1 && oldpos != i) {
                if (oldpos < mAdapter.getItemCount()) {
                    mAdapter.getItem(oldpos).selector = false;
                    mAdapter.notifyItemChanged(oldpos, 0);
                }
            }
            // The flag is kept on the item so convert redraws the highlight after the row scrolls
            // away and back.
            item.selector = true;
            oldpos = i;
        }
    }

    /**
     * 开始查询
     */
    public void Select(String id, final ImageView iv) {
        // Looks up stored RealmCollectInfo records whose id matches. On success it returns early
        // if the activity is finishing or nothing was found. Otherwise it sets tag and the icon
        // from the first record: tag "0" gives the love icon, and any other value sets tag to "1"
        // and shows the zan icon.
        RealmUtil.getInstance().Select(mContext, RealmCollectInfo.class, "id", id, new RealmUtil.Selete<RealmCollectInfo>() {
            @Override
            public void SeleteSuccess(List<RealmCollectInfo> mDataList) {
                if (mContext.isFinishing()) return;
                if (mDataList == null || mDataList.size() == 0)
                    return;
                if (iv != null) {
                    if (mDataList.get(0).realmGet$tag().equals("0")) {
                        tag = "0";
                        iv.setImageResource(R.mipmap.icon_love);
                    } else {
                        tag = "1";
                        iv.setImageResource(R.mipmap.item_zan);
                    }
                }
            }
        });
    }

    /********************************************************* 分享成功后，刷新锁 *********************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        // Rebinding every row lets convert check the share list again and hide the locks of newly
        // unlocked items.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * True until loadData first runs.
     */
    boolean isFirstLoad = true;

    /**
     * Binds each result row, drawing it either as the playing selection or as a plain row with the
     * search text highlighted.
     */
    private class MyAdapter extends CZBaseQucikAdapter<SeekEntityList.ListBean> {
        public MyAdapter(int layoutResId, @Nullable List<SeekEntityList.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeekEntityList.ListBean item) {
            helper.getPosition();
            helper.getPosition();
            // Reset on every bind because recycled views may still hold a previous row's state.
            helper.getView(R.id.tv_n).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_n, "");
            ImageView shareLock = helper.getView(R.id.item_seek_music_need_share_img);
            // Same lock rule as the item click handler, so the lock icon shows exactly when a tap
            // would open the share dialog.
            if ("yes".equals(item.isneedfx)) {
                if (!MyApplication.getShareList().contains("@" + item.typeid + "@")) {
                    shareLock.setVisibility(View.VISIBLE);
                } else {
                    shareLock.setVisibility(View.GONE);
                }
            } else {
                shareLock.setVisibility(View.GONE);
            }
            if (item.selector) {
                helper.setTextColor(R.id.tv_sub, selectedTextColor);
                helper.setText(R.id.tv_sub, item.typetitle);
                helper.setImageResource(R.id.iv_play, R.mipmap.item_more_white);
                helper.setTextColor(R.id.tv_title, selectedTextColor);
                helper.setText(R.id.tv_title, item.title);
                helper.setTextColor(R.id.tv_title, selectedTextColor);
                helper.setGone(R.id.tv_n, false);
                helper.getView(R.id.ll_content).setBackgroundResource(R.drawable.shape_music_bg);
                helper.setGone(R.id.image, true);
                ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.mipmap.item_more_white);
            } else {
                // Unselected rows highlight occurrences of the last search text through
                // getMatcherText.
                helper.setText(R.id.tv_title, HenpiUtil.getInstance().getMatcherText(item.title, preSearchContent));
                helper.setText(R.id.tv_sub, HenpiUtil.getInstance().getMatcherText(item.typetitle, preSearchContent));
                helper.setTextColor(R.id.tv_sub, 0xffc6c6c6);
                ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.mipmap.item_more_black);
                helper.getView(R.id.ll_content).setBackgroundResource(R.color.colorWhite);
                helper.setTextColor(R.id.tv_title, normalTextColor);
                helper.setTextColor(R.id.tv_n, normalTextColor);
                helper.getView(R.id.image).setVisibility(View.GONE);
            }

            // The play icon opens a more-options dialog for this item, separate from the row click
            // that starts playback.
            helper.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "search_voice_more_fun", getMyString(R.string.umeng_search_voice_more_fun));
                    SeekMusicDialog dialog = new SeekMusicDialog();
                    dialog.setSeekData(item);
                    dialog.show(getFragmentManager(), null);
                }
            });
        }
    }
}

/*
 * Shows the expanded floating menu as a draggable window whose title bar moves it through
 * WindowManager, with lists of folders, of voices in a folder, and of delay options. mMenuPos
 * tracks the level: menuNext moves from folders (0) to voices (1), Delay moves to the delay picker
 * (2), and menuPre returns to folders or, from the folder level, collapses to the small window
 * through AssistMenuWindowManager. Folders and voice pages come from the network when logged in
 * and the MyApplication flags allow it, otherwise from MyApplication caches. Tapping a voice
 * decrypts its URL and hands it to the shared VoicePlayUtil, with an optional on-screen countdown.
 * setParams must be called before any drag, because updateViewPosition writes into mParams.
 */
package com.ralderex.mosheng.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FloatFolderAdapter;
import com.ralderex.mosheng.adapter.FloatMusicAdapter;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.entity.FloatInfo;
import com.ralderex.mosheng.entity.FloatMusicListInfo;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.MyCountDownTimer;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.UmEventUtil;
import com.ralderex.mosheng.util.VoicePlayUtil;
import com.ralderex.mosheng.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import retrofit2.Call;

public class FloatWindowMenuView extends LinearLayout implements View.OnTouchListener {

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private int xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private int yInView;
    private float x;
    private float y;
    /**
     * 悬浮窗的布局参数
     */
    private WindowManager.LayoutParams mParams;
    /**
     * Static, so they hold the declared layout width and height from the most recently built menu
     * view. They are not measured sizes, because the view has not been laid out when the
     * constructor reads them.
     */
    public static int viewWidth;
    public static int viewHeight;
    /**
     * Cached across all instances; 0 means not yet found, so a failed lookup is tried again on the
     * next call.
     */
    private static int statusBarHeight;
    int EXIT_BIG_WIN = 0;
    int startTouchViewLeft = 0;
    int startTouchViewTop = 0;
    private int index = 0;
    // 菜单所处位置（0收藏夹列表，1语音列表，2延时设置）
    private int mMenuPos = 0;
    private RecyclerView firstListView;
    private RecyclerView secondListView;
    private FloatFolderAdapter fadapter;
    private FloatMusicAdapter musicadapter;
    /**
     * Backs fadapter. It is only ever refilled in place with clear and addAll, so the adapter
     * keeps the same list reference.
     */
    private ArrayList<FolderEntity> fList = new ArrayList<>();
    /**
     * Backs musicadapter and is refilled in place in the same way; later pages are appended to it.
     */
    private ArrayList<MusicEntity> mList = new ArrayList<>();
    private TextView tvmsg;
    private TextView titleTv;
    private TextView count_text;
    /**
     * Return value of onTouch; true consumes the gesture.
     */
    private boolean isonTouchEvent = true;
    private long startTime = 0;
    private long endTime = 0;
    private String favid;//点击的收藏夹id
    /**
     * Sent as the id request parameter and used as the prefix of every voice-page cache key;
     * setMusicAdapter also compares it with oldid.
     */
    private String id;//点击的收藏夹id
    private String type;//点击的收藏夹类型
    /**
     * Next page to request or read from cache. menuNext resets it to 1, and it is incremented only
     * after a non-empty page has been added to mList.
     */
    private int page = 1;
    RefreshLayout refreshLayout;
    /**
     * The voice-list request currently in flight; it is cancelled before a new one replaces it.
     */
    Call<BaseEntity<FloatMusicListInfo>> floatMusicList;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView tv_delayed;//延时按钮
    /**
     * Countdown shown in count_text while a delayed voice is pending; null when none is running.
     */
    MyCountDownTimer timer;
    private MyAdapter mAdapter;
    /**
     * Backs mAdapter. Delay rebuilds it with eleven entries each time the picker opens.
     */
    ArrayList<DelayBean> list = new ArrayList<>();
    private WindowManager.LayoutParams msmParams;
    /**
     * Index of the last voice tapped while delay is on. It is -1 after switching folders, so the
     * same index in another folder does not count as a repeat tap.
     */
    private int oldpos;
    /**
     * Folder id of the list last shown. It starts empty, so the first setMusicAdapter resets
     * oldpos.
     */
    private String oldid = "";//记录旧id
    /**
     * Suffix for voice-page cache keys. For example, folder id "7" with page 2 gives "7" + 2 +
     * "99999999" = "7299999999".
     */
    private String savetag = "99999999";
    Context context;
    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;
    /**
     * Captured once from the application resources; its orientation drives the status bar offset
     * while dragging and the orientation passed when collapsing.
     */
    Configuration mConfiguration;
    private ImageView back;
    private VoicePlayUtil voicePlayUtil;


    /**
     * 屏幕的宽高
     */
    private int width;
    private int height;

    /**
     * Inflates the menu layout, wires the back and close buttons, records the window size and
     * screen metrics, then hands the rest of the setup to initView.
     */
    public FloatWindowMenuView(Context context) {
        super(context);
        this.context = context;
        // The application context's WindowManager is used so that window updates do not depend on
        // the context passed in.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mConfiguration = MyApplication.appcontext.getResources().getConfiguration();

        LayoutInflater.from(context).inflate(R.layout.float_window_menu, this);
        View view = findViewById(R.id.big_window_layout);
        TextView closeTv = (TextView) view.findViewById(R.id.tv_close);
        back = (ImageView) view.findViewById(R.id.titleleft_iv);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPre();
            }
        });
        closeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                menuBack();
            }
        });
        // Read from LayoutParams because the view is not measured yet; match or wrap values would
        // appear here as their negative constants.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        voicePlayUtil = new VoicePlayUtil();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        initView();

    }

    /**
     * Marks the big window as shown, builds both lists and the delay button, and starts loading
     * folders. The folder adapter is created after loading begins, which is why FavCache and
     * getFavList check fadapter for null.
     */
    private void initView() {
        SharedPreferencesUtil.getInstance().saveInfo("isbigfloat", true);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.title_rl);
        // Only the title bar drags the window.
        relativeLayout.setOnTouchListener(this);
        // Long-clickable makes the bar's own touch handling accept ACTION_DOWN while onTouch
        // returns false there; without that, no MOVE or UP events would reach the listener.
        relativeLayout.setLongClickable(true);
        titleTv = (TextView) findViewById(R.id.titlename_tv);
        titleTv.setText("收藏夹");
        count_text = (TextView) findViewById(R.id.count_text);

        firstListView = (RecyclerView) findViewById(R.id.listview);
        secondListView = (RecyclerView) findViewById(R.id.listview2);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        firstListView.setLayoutManager(mLayoutManager);
        firstListView.setNestedScrollingEnabled(false);
        secondListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        secondListView.setNestedScrollingEnabled(false);
        musicadapter = new FloatMusicAdapter(R.layout.row_text, mList);
        // When delay is on, a tap either replays the playing item at once, or restarts the
        // countdown. Playback is requested immediately by startVoicePlay in every path; the timer
        // only drives the digits in the title area.
        musicadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Guards against a stale index after mList has been refilled.
                if (i < mList.size()) {
                    if (MyApplication.getIsDelay()) {
                        // Tapping the item that is already playing skips the countdown logic and
                        // oldpos bookkeeping.
                        if (VoicePlayUtil.isPlaying && oldpos == i) {
                            startVoicePlay(i);
                            return;
                        }

                        titleTv.setVisibility(View.GONE);
                        count_text.setVisibility(View.VISIBLE);
                        // A running countdown is cancelled first. Tapping the same index just
                        // restores the title, while a different index starts a fresh countdown.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            titleTv.setVisibility(View.VISIBLE);
                            count_text.setVisibility(View.GONE);
                            if (oldpos != i) {
                                titleTv.setVisibility(View.GONE);
                                count_text.setVisibility(View.VISIBLE);
                                startCountTimer();
                            }
                        } else {
                            startCountTimer();
                        }
                        oldpos = i;

                    }
                    startVoicePlay(i);
                }
            }

            private void startCountTimer() {
                // Runs for the delay plus one second, ticking each second. For example, a delay of
                // 3 gives 4000 ms, and count_text shows whole seconds left by integer division, so
                // 2999 ms shows 2.
                timer = new MyCountDownTimer((MyApplication.getDelayTime() + 1) * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        count_text.setText(millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        // Swaps the title back and clears timer, so the next tap sees no running
                        // countdown.
                        count_text.setVisibility(View.GONE);
                        titleTv.setVisibility(View.VISIBLE);
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                    }
                };
                timer.start();
            }
        });

        secondListView.setAdapter(musicadapter);

        tvmsg = (TextView) findViewById(R.id.tv_msg);

        // Logged-in users load folders from the network, with cache fallback. Otherwise the local
        // folder list is copied in before the adapter exists.
        if (MyApplication.isLogined()) {
            getFavList("https://api.example/app/");
        } else {
            fList.clear();
            fList.addAll(MyApplication.getFolderEntities());
            setMsgVis();
        }
        fadapter = new FloatFolderAdapter(R.layout.row_text, fList);
        fadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                menuNext(i);
            }
        });
        firstListView.setAdapter(fadapter);
        tv_delayed = (TextView) findViewById(R.id.tv_delayed);
        tv_delayed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Delay();
            }
        });
        if (!MyApplication.getIsDelay()) {
            tv_delayed.setText("延时：不开启>");
        } else {
            tv_delayed.setText("延时：" + MyApplication.getDelayTime() + "秒后>");
        }

        refreshLayout = (RefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Load-more stays off until a voice page of at least 10 items arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Closes the load-more state at once; the next page is fetched only at the
                // voice-list level.
                refreshlayout.finishLoadMore();
                if (mMenuPos == 1) {
                    getFavMusicList();
                }
            }
        });
    }

    /**
     * Puts the delay options into firstListView. The adapter and divider are created only once, so
     * repeated visits do not stack extra dividers.
     */
    private void setDelayAdapter() {
        refreshLayout.setEnableLoadMore(false);
        if (mAdapter == null) {
            mAdapter = new MyAdapter(list);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Option index equals the delay in seconds, with 0 meaning off; choosing index
                    // 5 stores delay on and 5 seconds. Tapping the already selected option changes
                    // nothing, but every tap returns to the folder list.
                    List<DelayBean> listAll = adapter.getData();
                    if (i == 0) {
                        MyApplication.setIsDelay(false);
                    }
                    if (!listAll.get(i).isSwitch) {
                        for (int j = 0; j < listAll.size(); j++) {
                            if (j == i) {
                                listAll.get(j).isSwitch = true;
                                tv_delayed.setText("延时：" + listAll.get(j).name + ">");
                            } else {
                                listAll.get(j).isSwitch = false;
                            }
                        }
                        if (i == 0) {
                            MyApplication.setIsDelay(false);
                            tv_delayed.setText("延时：不开启>");
                        } else {
                            MyApplication.setIsDelay(true);
                            MyApplication.setDelayTime(i);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    menuPre();//点击后返回
                }
            });
            firstListView.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(context, 1)));//分割线
        }

        if (mAdapter != null) {
            firstListView.setAdapter(mAdapter);
        }

    }

    //获取收藏列表
    private void getFavList(String url) {
        // ishomefav gates the network request. A successful response clears it, so later menus
        // show the cached folders until something sets it again.
        if (!MyApplication.ishomefav) {
            FavCache();//显示缓存收藏
            return;
        }

        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(context);
        new BaseTask<>(context, RServices.get(context, url).getFloatList(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<FloatInfo>() {
                    @Override
                    public void onSuccess(FloatInfo obj) {
                        if (obj != null) {
                            if (obj.getList() != null) {
                                fList.clear();
                                // Each server folder becomes a FolderEntity, and the whole list
                                // replaces both the shown folders and the cache.
                                for (FloatInfo.ListBean s : obj.getList()) {
                                    FolderEntity fentity = new FolderEntity(s.getName(),
                                            s.getId(), s.getMusicCou(), s.getType(), true);
                                    fList.add(fentity);
                                }
                                MyApplication.setNewFolderEntities(fList);
                                if (fadapter != null)
                                    fadapter.notifyDataSetChanged();

                            }
                            MyApplication.ishomefav = false;
                            setMsgVis();
                            MobclickAgent.onEvent(context, "floating_list", "收藏夹列表请求成功");
                        } else {
                            // A null body or a failed request falls back to the cached folders.
                            FavCache();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        MobclickAgent.onEvent(context, "floating_list", "收藏夹列表请求失败" + errMsg);
                        FavCache();
                    }
                });

    }

    //菜单列表为空显示msg，不为空不显示msg
    private void setMsgVis() {
        // The message is hidden only when more than one folder is present; zero or one folder
        // shows it.
        if (fList.size() > 1) {
            tvmsg.setVisibility(View.GONE);
        } else {
            tvmsg.setVisibility(View.VISIBLE);
        }
    }

    //显示收藏夹缓存
    private void FavCache() {
        // With no cache, fList keeps whatever it already held, and only the message visibility is
        // recomputed.
        if (MyApplication.getNewFolderEntities() != null) {
            fList.clear();
            fList.addAll(MyApplication.getNewFolderEntities());
            if (fadapter != null)
                fadapter.notifyDataSetChanged();
        }
        setMsgVis();
    }

    /**
     * Renders one delay option. BaseViewHolder.setGone shows the check icon when isSwitch is true
     * and hides it otherwise.
     */
    private class MyAdapter extends CZBaseQucikAdapter<DelayBean> {

        public MyAdapter(List<DelayBean> data) {
            super(R.layout.item_float_delay_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DelayBean item) {
            helper.setText(R.id.tv_name, item.name)
                    .setGone(R.id.iv_switch, item.isSwitch);
        }
    }

    /**
     * Opens the delay picker in firstListView. It hides the folder message and delay button, and
     * sets level 2 so back returns to folders.
     */
    private void Delay() {
        titleTv.setText("延时播放");
        back.setVisibility(View.VISIBLE);
        tvmsg.setVisibility(View.GONE);
        tv_delayed.setVisibility(View.GONE);
        mMenuPos = 2;
        if (firstListView != null) {
            list.clear();
            // Builds eleven options, where index 0 is off and indexes 1 to 10 are that many
            // seconds. The one matching the stored setting is marked.
            for (int i = 0; i < 11; i++) {
                DelayBean bean = new DelayBean();
                if (i == 0) {
                    bean.name = "不开启";
                    if (!MyApplication.getIsDelay())
                        bean.isSwitch = true;
                } else {
                    bean.name = i + "秒后";
                }

                if (MyApplication.getIsDelay() && MyApplication.getDelayTime() == i)
                    bean.isSwitch = true;

                list.add(bean);
            }

            setDelayAdapter();

        }
    }

    /**
     * One delay option row: its label, and whether it is the current choice.
     */
    private class DelayBean {
        public String name;
        public boolean isSwitch;
    }

    /**
     * 点击悬浮窗关闭按钮后，返回到悬浮小窗口
     */
    private void menuBack() {
        // Logs the event, removes this big window, and shows the small window for the orientation
        // captured at construction.
        MobclickAgent.onEvent(MyApplication.appcontext, "henpi_float", "悬浮窗-点击收起");
        AssistMenuWindowManager.getInstance().removeBigWindow(context);
        AssistMenuWindowManager.getInstance()
                .createSmallWindow2(context, mConfiguration.orientation);
    }

    /**
     * Returns to the folder level. It restores fadapter because Delay may have swapped mAdapter
     * into firstListView, and it hides the voice list. mMenuPos is read before being reset, so a
     * call made at folder level also collapses the window.
     */
    private void menuPre() {
        refreshLayout.setEnableLoadMore(false);
        firstListView.setVisibility(View.VISIBLE);
        secondListView.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        if (mMenuPos == 0)
            menuBack();
        if (fList.size() <= 1) {
            tvmsg.setVisibility(View.VISIBLE);
        } else {
            tvmsg.setVisibility(View.GONE);
        }

        tv_delayed.setVisibility(View.VISIBLE);
        if (titleTv != null) {
            titleTv.setText("收藏夹");
        }
        if (fadapter != null) {
            firstListView.setAdapter(fadapter);
        }
        mMenuPos = 0;
    }

    /**
     * Opens the voice list for folder i, ignoring out-of-range taps. Logged-in users fetch page 1,
     * with paging; otherwise the locally collected voices for that folder id are shown without
     * paging.
     */
    private void menuNext(int i) {
        if (i >= fList.size()) {
            return;
        }
        MobclickAgent.onEvent(MyApplication.appcontext, "henpi_float", "悬浮窗-点击收藏夹");
        back.setVisibility(View.VISIBLE);
        tvmsg.setVisibility(View.GONE);
        firstListView.setVisibility(View.GONE);
        secondListView.setVisibility(View.VISIBLE);
        tv_delayed.setVisibility(View.GONE);
        mMenuPos = 1;
        if (titleTv != null)
            titleTv.setText(fList.get(i).title);
        favid = fList.get(i).id;
        id = fList.get(i).id;
        type = fList.get(i).type;
        if (MyApplication.isLogined()) {
            mList.clear();
            page = 1;
            getFavMusicList();
        } else {
            ArrayList<MusicEntity> clist = MyApplication.getCollect(fList.get(i).id);
            mList.clear();
            if (clist != null) {
                mList.addAll(clist);
            }
            refreshLayout.setEnableLoadMore(false);
            setMusicAdapter();
        }
    }

    //刷新语音列表
    private void setMusicAdapter() {
        // Refreshes the voice list and its empty-state message, forgetting the last delayed tap
        // when the folder changed.
        if (!oldid.equals(id)) {//点击不同的收藏夹，将oldpos置为-1
            oldpos = -1;
        }
        oldid = id;

        if (mList.size() > 0) {
            tvmsg.setVisibility(View.GONE);
        } else {
            tvmsg.setVisibility(View.VISIBLE);
        }
        if (musicadapter != null) {
            musicadapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs the tap, decrypts the stored URL with EncryptUtil and the literal key and IV, and
     * starts the shared player at index i.
     */
    private void startVoicePlay(int i) {
        MobclickAgent.onEvent(MyApplication.appcontext, "henpi_float", "悬浮窗-点击单条语音");
        UmEventUtil.voicePlay(context, mList.get(i));
        String decryptUrl = EncryptUtil.decrypt(mList.get(i).url, "YOUR_DECRYPT_KEY", "YOUR_DECRYPT_IV_");
        VoicePlayUtil.getInstance().setUrl(decryptUrl);
        VoicePlayUtil.getInstance().start(i, context);
    }


    //请求录音列表
    private void getFavMusicList() {
        // Fetches the next voice page for the current id and type. When ishome is false, a
        // non-empty cached page under id + page + savetag is used instead of the network.
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(context);

        params.put("id", id);
        params.put("type", type);
        params.put("page", page + "");
        if (floatMusicList != null) {
            floatMusicList.cancel();
            floatMusicList = null;
        }
        floatMusicList = RServices.get(context).getFloatMusicList(params);

        if (!MyApplication.ishome) {
            ArrayList<MusicEntity> clist = MyApplication.getCollect(id + page + savetag);
            // A full page of 10 or more enables load-more; a shorter one marks the end.
            if (clist != null && clist.size() > 0) {
                if (clist.size() >= 10) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                if (page == 1) {
                    mList.clear();
                    mList.addAll(clist);
                } else {
                    mList.addAll(clist);
                }
                page++;
                setMusicAdapter();
                return;
            }
        }

        // On success, the items are converted, cached under the page key and registered with
        // addtag. Page 1 replaces mList and clears ishome, so later requests prefer the cache;
        // later pages append. An empty page just disables load-more.
        new BaseTask<>(context, floatMusicList)
                .handleErroResponse(new BaseTask.ResponseErroListener<FloatMusicListInfo>() {
                    @Override
                    public void onSuccess(FloatMusicListInfo obj) {
                        if (obj.getList() != null) {
                            int size = obj.getList().size();
                            if (size > 0) {
                                if (size >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                ArrayList<MusicEntity> alist = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    FloatMusicListInfo.ListBean mListEntity = obj.getList().get(i);
                                    MusicEntity mMusicEntity = new MusicEntity();
                                    mMusicEntity.id = mListEntity.getId();
                                    mMusicEntity.title = mListEntity.getTitle();
                                    mMusicEntity.url = mListEntity.getUrl();
                                    alist.add(mMusicEntity);
                                }
                                MyApplication.setCollect(alist, id + page + savetag);
                                MyApplication.addtag(id + page + savetag);
                                if (page == 1) {
                                    mList.clear();
                                    mList.addAll(alist);
                                    setMusicAdapter();
                                    MyApplication.ishome = false;
                                } else {
                                    mList.addAll(alist);
                                    if (musicadapter != null)
                                        musicadapter.notifyDataSetChanged();
                                }
                                page++;
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }

                            MobclickAgent.onEvent(context, "floating_list", favid + "收藏夹下语言包请求成功");
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        // Only a failed first page falls back to cached data; a failed later page
                        // leaves the list as it is.
                        if (page == 1) {
                            if (MyApplication.getCollect(id + page + savetag) != null) {
                                mList.clear();
                                mList.addAll(MyApplication.getCollect(id + page + savetag));
                            }
                            setMusicAdapter();
                        }

                        MobclickAgent.onEvent(context, "floating_list", favid + "收藏夹下语言包请求失败" + errMsg);
                    }
                });


    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     *
     * @param params 小悬浮窗的参数
     */
    public void setParams(WindowManager.LayoutParams params) {
        // Must be set before the first drag, because updateViewPosition writes into it.
        mParams = params;
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // The window's top-left corner is the finger position minus the press offset inside the
        // title bar. For example, a finger at (500, 800) pressed at (40, 20) in the bar puts the
        // window at (460, 780).
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    /**
     * 用于获取状态栏的高度。
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        // Reads the resource id of status_bar_height through reflection, then converts it to
        // pixels. On any exception the value stays 0.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN records the press offset and the start time. MOVE follows the finger, subtracting
        // the status bar only in portrait. UP consumes the gesture only when it lasted more than
        // 100 ms, so a press of 80 ms returns false and one of 250 ms returns true. DOWN and MOVE
        // return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isonTouchEvent = false;

                startTime = System.currentTimeMillis();
                xInView = (int) event.getX();
                yInView = (int) event.getY();
                x = event.getRawX();
                y = event.getRawY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - getStatusBarHeight();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    yInScreen = event.getRawY();
                } else {
                    yInScreen = event.getRawY() - getStatusBarHeight();
                }
                // 手指移动的时候更新小悬浮窗的位置
                updateViewPosition();

                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                // 按住超过100ms视为拖动，消费该事件
                if ((endTime - startTime) > 100.0) {
                    isonTouchEvent = true;
                } else {
                    isonTouchEvent = false;
                }
                break;
            default:
                break;
        }
        return isonTouchEvent;
    }


}

/*
 * Shows a user's favorite folders in two lists: folders they created (listview with mAdapter) and
 * liked folders and voice packs (mylikeListview with mLikeAdapter). iniData picks the source. On
 * one's own page while logged in, CheckInit may upload local folders through InitFavList before
 * getFavList loads from the server. Another user's page loads straight from the server, and a
 * logged-out own page is built from the app's stored FolderEntity list. Creates and deletes go to
 * the server when logged in and to local storage otherwise. mfavList and mLikeList hold the
 * adapters' rows in the same order, so click positions index them directly.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MyLikeFavAdapter;
import com.ralderex.mosheng.adapter.PersonageFavAdapter;
import com.ralderex.mosheng.base.BaseFragment;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.DialogFolderNew;
import com.ralderex.mosheng.entity.FavJsonInfo;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.NewFavListInfo;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.FavUpdate;
import com.ralderex.mosheng.entity.event.LocADD;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.StateView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPersonageItemFavFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_msgleft)
    TextView tvMsgleft;
    @BindView(R.id.mylike_listview)
    RecyclerView mylikeListview;
    @BindView(R.id.iv_addfav)
    ImageView ivAddfav;
    @BindView(R.id.tv_mylike)
    TextView tvMylike;
    @BindView(R.id.rl_ms)
    RelativeLayout rlMs;
    @BindView(R.id.ly_mybtn)
    LinearLayout lyMybtn;
    @BindView(R.id.fy)
    LinearLayout fy;
    /**
     * Injected into fy at the end of initView, so showEp and the loading calls need initView to
     * have run first.
     */
    StateView stateView;
    private View view;
    private PersonageFavAdapter mAdapter;
    private MyLikeFavAdapter mLikeAdapter;
    private int mPage = 1;
    private boolean isRefresh = true;
    /**
     * Read from the "type" argument: the other user's unid, sent as r_unid. Empty means the page
     * is the viewer's own, which enables deleting, creating and the add button.
     */
    private String runid;
    /**
     * Local folder records. When logged out, LocList builds mfavList in this same order, so
     * logged-out deletes remove the same index from both.
     */
    private ArrayList<FolderEntity> mList = new ArrayList<>();
    private ArrayList<NewFavListInfo.ListBean> mfavList = new ArrayList<>();
    private ArrayList<NewFavListInfo.SclistBean> mLikeList = new ArrayList<>();
    private FavJsonInfo[] favJsonInfos;
    private Activity mContext;
    /**
     * Id of a folder whose row getFavList renames to "TA喜欢的语音".
     */
    private String mrscj;
    private String id;
    private String title;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers for events as soon as the fragment attaches. onCreateView registers again only
        // if onDestroyView has unregistered it, so a recreated view keeps receiving events without
        // registering twice.
        mContext = (Activity) context;
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the empty view with msg. A tap runs the action chosen by i: 0 reloads from the server
     * with a loading view, 1 opens the create-folder dialog, 2 opens login. Any other value does
     * nothing on tap.
     */
    public void showEp(int i, String msg) {
        stateView.showContent();
        stateView.setEmptyResource(R.layout.personage_nodata);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                if (i == 0) {
                    stateView.showLoading();
                    getFavList();
                } else if (i == 1) {
                    addFav();
                } else if (i == 2) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        }, msg);
    }

    /**
     * 实例化fragment
     */
    public static NewPersonageItemFavFragment newInstance(String str) {
        NewPersonageItemFavFragment fragment = new NewPersonageItemFavFragment();
        Bundle bundle = new Bundle();
        // 存储更多参数
        bundle.putString("type", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the one-argument version, plus mrscj, the folder id to relabel when the list loads.
     */
    public static NewPersonageItemFavFragment newInstance(String str, String mrscj) {
        NewPersonageItemFavFragment fragment = new NewPersonageItemFavFragment();
        Bundle bundle = new Bundle();
        // 存储更多参数
        bundle.putString("type", str);
        bundle.putString("mrscj", mrscj);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_favpersonageitem_layout, container, false);
        //获取参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                runid = arguments.getString("type");
                mrscj = arguments.getString("mrscj");
            } catch (Exception e) {
            }
        }
        // Binding must happen before initView, because initView uses the bound RecyclerViews and
        // fy.
        unbinder = ButterKnife.bind(this, view);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loading is deferred to this hook rather than done in onCreateView. iniData then decides
        // where the lists come from.
        iniData();
    }

    private void initView() {

        mAdapter = new PersonageFavAdapter(R.layout.item_personage_fav_item, null);
        listview.setAdapter(mAdapter);
        listview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        listview.setVerticalScrollBarEnabled(true);
        listview.setNestedScrollingEnabled(false);
        // Long press offers deletion only on one's own page. When logged in with user info, a
        // folder whose id matches the user's mrscj is protected; the id is parsed as an int for
        // that comparison. When logged out, the two built-in folder names are protected. Returning
        // true marks the press handled.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyApplication.isLogined()) {
                    if (MyApplication.getUserInfo() != null) {
                        if (MyApplication.getUserInfo().mrscj != Integer.parseInt(mAdapter.getData().get(position).getId())) {
                            Log.e("ttss", MyApplication.getUserInfo().mrscj + "语音包id" + mAdapter.getData().get(position).getId());
                            if (TextUtils.isEmpty(runid)) {
                                showDeleteDialog(position, "", "确定要删除收藏夹吗？");
                            }
                        }
                    } else {
                        // Logged in but user info not yet available: no folder can be matched
                        // against mrscj, so any folder may be offered for deletion.
                        if (TextUtils.isEmpty(runid)) {
                            showDeleteDialog(position, "", "确定要删除收藏夹吗？");
                        }
                    }
                } else {
                    if (!mAdapter.getData().get(position).getFolder_name().equals("我喜欢的语音") && !mAdapter.getData().get(position).getFolder_name().equals("默认列表")) {
                        if (TextUtils.isEmpty(runid)) {
                            showDeleteDialog(position, "", "确定要删除收藏夹吗？");
                        }
                    }
                }
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!TextUtils.isEmpty(runid)) {
                    MobclickAgent.onEvent(mContext, "other_center_store", getMyString(R.string.umeng_other_center_store));
                } else {
                    MobclickAgent.onEvent(mContext, "self_center_store", getMyString(R.string.umeng_self_center_store));
                }
                // A logged-out viewer of their own page browses a local folder, passing its
                // position. Every other case opens the server-backed folder screen with the
                // owner's unid.
                if (!MyApplication.isLogined() && TextUtils.isEmpty(runid)) {
                    ULoginFavoritesListActivity.start(mContext, true, mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getPic(), position, mAdapter.getData().get(position).getFolder_name());
                } else {
                    FavoritesListActivity.start(mContext, true, mAdapter.getData().get(position).getFolder_name(), mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getPic(), mAdapter.getData().get(position).getUnid());
                }
            }
        });
        mLikeAdapter = new MyLikeFavAdapter(R.layout.item_personage_fav_item, null);
        mylikeListview.setAdapter(mLikeAdapter);
        mylikeListview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mylikeListview.setVerticalScrollBarEnabled(true);
        mylikeListview.setNestedScrollingEnabled(false);

        mLikeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with a null type offers no dialog. "yyb" rows are voice packs. Any other
                // type is sent as "like", which delete routes to the folder uncollect request.
                if (TextUtils.isEmpty(runid)) {
                    String type = mLikeAdapter.getData().get(position).getType();
                    if (type != null) {
                        if (type.equals("yyb")) {
                            showDeleteDialog(position, type, "确定要舍弃人家了吗？");
                        } else {
                            showDeleteDialog(position, "like", "确定要舍弃人家了吗？");
                        }
                    }
                }
                return true;
            }
        });
        mLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String type = mLikeAdapter.getData().get(position).getType();
                if (type != null && type.equals("yyb")) {
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", mLikeAdapter.getData().get(position).getId());
                    intent.putExtra("UNID", mLikeAdapter.getData().get(position).getUnid());
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(mContext, "self_center_store", getMyString(R.string.umeng_self_center_store));
                    String s = "";
                    // Only the built-in liked-voices folder gets a title, made from the owner's
                    // nickname, e.g. a nickname "Ann" gives "Ann喜欢的语音". Other folders pass an
                    // empty title.
                    if ("我喜欢的语音".equals(mLikeAdapter.getData().get(position).getFolder_name())) {
                        if (mLikeAdapter.getData().get(position).getNickname() != null) {
                            s = mLikeAdapter.getData().get(position).getNickname() + "喜欢的语音";
                        }
                    }
                    FavoritesListActivity.start(mContext, true, s, mLikeAdapter.getData().get(position).getId(), mLikeAdapter.getData().get(position).getPic(), mLikeAdapter.getData().get(position).getUnid());
                }
            }
        });
        stateView = StateView.inject(fy);
        stateView.setLoadingResource(R.layout.base_loading_130);
    }

    private void addFav() {
        DialogFolderNew.showDialog(mContext, new DialogFolderNew.OnOkListener() {
            @Override
            public void OnOkClick(String str) {
                // The same dialog serves both states: logged in creates the folder on the server,
                // logged out stores it locally.
                if (MyApplication.isLogined()) {//登陆
                    AddFav(str);
                } else {
                    saveFolder(str);
                }
            }
        }, true);
    }

    private void iniData() {
        // Three cases. Own page and logged in checks whether local folders must be synced first.
        // Any page with runid set loads that user's list whether or not the viewer is logged in.
        // The last branch is reached only for a logged-out viewer of their own page.
        if (MyApplication.isLogined() && TextUtils.isEmpty(runid)) {
            stateView.showLoading();
            CheckInit();
        } else if (!TextUtils.isEmpty(runid)) {
            getFavList();
        } else if (!MyApplication.isLogined()) {
            LocList();
        }
    }

    private void LocList() {
        // Local mode has no liked items, so the liked header is hidden and the liked adapter
        // emptied. getFavList makes the header visible again.
        tvMylike.setVisibility(View.GONE);
        mList.clear();
        mList.addAll(MyApplication.getFolderEntities());
        mfavList.clear();
        mLikeList.clear();
        mLikeAdapter.setNewData(mLikeList);
        // Converts each FolderEntity into a ListBean so both modes share one adapter. For example,
        // three stored folders give three rows and a header ending in 3.
        for (int i = 0; i < mList.size(); i++) {
            NewFavListInfo.ListBean bean = new NewFavListInfo.ListBean();
            bean.setId(mList.get(i).id);
            bean.setMusicCou(mList.get(i).num + "");
            bean.setFolder_name(mList.get(i).title);
            bean.setInfo(mList.get(i).msg);
            bean.setAdate(mList.get(i).date);
            mfavList.add(bean);
        }
        mAdapter.setNewData(mfavList);
        tvMsgleft.setText("创建的收藏夹    " + mfavList.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result, whatever its code, triggers a full reload from the
        // server.
        stateView.showLoading();
        isRefresh = true;
        mPage = 1;
        getFavList();
    }

    private void showDeleteDialog(int position, String type, String tip) {
        DialogAlert.showDialog(mContext, tip, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                // type selects the delete path: "" for a created folder, "like" for a liked
                // folder, "yyb" for a voice pack.
                delete(position, type);
            }
        });
    }

    private void saveFolder(String str) {
        boolean bFlag = false;
        // Exact title match. The loop keeps going after a hit, but the flag only ever turns true.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).title.equals(str)) {
                bFlag = true;
            }
        }
        if (bFlag) {
            ToastUtil.showError(mContext, "该收藏夹已存在,请勿重复创建");
            return;
        }
        FolderEntity entity = new FolderEntity(str, MyApplication.getTime());
        mList.add(entity);
        // Persists the grown list, then LocList rebuilds the rows and the count from it.
        MyApplication.setFolderEntities(mList);
        LocList();
    }

    private void delete(int position, String type) {
        if (MyApplication.isLogined()) {
            // Only the liked list's long press passes "like" or "yyb"; the created list passes "",
            // which falls to DelFav. The position therefore indexes mLikeList or mfavList to
            // match.
            if (type.equals("like")) {
                cancelCollect(mLikeList.get(position).getId(), position);
            } else if (type.equals("yyb")) {
                yybcancelCollect(mLikeList.get(position).getId(), position);
            } else {
                DelFav(mfavList.get(position).getId(), position);
            }
        } else {
            // Both bounds checks guard against a stale position. The order of mfavList follows
            // mList because LocList builds it from mList.
            if (position < mList.size()) {
                mList.remove(position);
                MyApplication.setFolderEntities(mList);
                if (position < mfavList.size()) {
                    mfavList.remove(position);
                    mAdapter.setNewData(mfavList);
                    tvMsgleft.setText("创建的收藏夹    " + mfavList.size());
                }
            }
        }
    }

    private void yybcancelCollect(String id, int pos) {
        HashMap requestMap = HttpParams.getRequestNetHashMap(mContext);
        requestMap.put("yybid", id);
        new BaseTask<>(mContext, RServices.get(mContext).cancelCollectVoice(requestMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null) {
                    return;
                }
                // A ret of "0" means success. Any other ret, like a failed request, leaves the row
                // in place with no message.
                if ("0".equals(entity.getRet())) {
                    remove_like(pos);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void remove_like(int position) {
        // The id is read and passed to MyApplication.remove before the row is removed. Removing
        // first would shift the list and read the next item's id.
        if (position < mLikeList.size()) {
            MyApplication.remove(mLikeList.get(position).getId());
            mLikeList.remove(position);
            mLikeAdapter.notifyDataSetChanged();
            mLikeAdapter.setNewData(mLikeList);
            tvMylike.setText("喜欢的收藏夹和语音包    " + mLikeList.size());
        }
    }

    private void cancelCollect(String id, int pos) {
        HashMap requestMap = HttpParams.getRequestNetHashMap(mContext);
        // Liked folders are identified by scjid, voice packs by yybid in yybcancelCollect. Both
        // remove the row through remove_like on success.
        requestMap.put("scjid", id);
        new BaseTask<>(mContext, RServices.get(mContext).cancelCollect(requestMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null) {
                    return;
                }
                if ("0".equals(entity.getRet())) {
                    remove_like(pos);
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void DelFav(String favorite_id, int position) {
        HashMap requestMap = HttpParams.getRequestNetHashMap(mContext);
        requestMap.put("favorite_id", favorite_id);
        new BaseTask<>(mContext, RServices.get(mContext).DelFav(requestMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (entity == null) {
                    return;
                }
                if ("0".equals(entity.getRet())) {
                    // The id is read before removal for the same reason as in remove_like. A
                    // non-zero ret shows the server's message if it has one.
                    MyApplication.remove(mfavList.get(position).getId());
                    mfavList.remove(position);
                    mAdapter.setNewData(mfavList);
                    tvMsgleft.setText("创建的收藏夹    " + mfavList.size());
                } else if (!TextUtils.isEmpty(entity.getMsg())) {
                    showErrorToast(entity.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void getFavList() {
        // Shown up front; it is hidden again below when the liked list comes back empty.
        tvMylike.setVisibility(View.VISIBLE);
        HashMap requestMap = HttpParams.getRequestNetHashMap(mContext);
        if (!TextUtils.isEmpty(runid)) {
            requestMap.put("r_unid", runid);
        }
        new BaseTask<NewFavListInfo>(mContext, RServices.get(mContext).getNewFavList(requestMap)).handleErroResponse(new BaseTask.ResponseErroListener<NewFavListInfo>() {
            @Override
            public void onSuccess(NewFavListInfo response) {
                // The response can arrive after onDetach has set mContext to null, or while the
                // activity is closing. Both cases stop before any view is touched.
                if (mContext == null) {
                    return;
                }
                if (mContext.isFinishing()) {
                    return;
                }
                stateView.showContent();
                // && binds tighter than ||, so this is a missing response or both lists null.
                // Either case offers a tap to reload, while two empty lists fall through to the
                // check below: the create-folder prompt on one's own page, a reload on another's.
                if (response == null || response.getList() == null && response.getSclist() == null) {
                    showEp(0, "点击刷新");
                    return;
                }
                // Reached with at least one list non-null. Example: list empty and sclist null
                // gives the create prompt on one's own page and a reload prompt on another's.
                if ((response.getList() == null || response.getList().size() == 0)
                        && (response.getSclist() == null || response.getSclist().size() == 0)) {
                    if (TextUtils.isEmpty(runid)) {
                        showEp(1, "赶快去创建吧~");
                    } else {
                        showEp(0, "点击刷新");
                    }
                    return;
                }
                if (response.getSclist() == null || response.getSclist().size() == 0) {
                    tvMylike.setVisibility(View.GONE);
                }
                if (response.getList() != null) {
                    // Relabels only the first folder whose id equals mrscj; the loop breaks after
                    // one match.
                    if (!TextUtils.isEmpty(mrscj)) {
                        for (int i = 0; i < response.getList().size(); i++) {
                            if (mrscj.equals(response.getList().get(i).getId())) {
                                response.getList().get(i).setFolder_name("TA喜欢的语音");
                                break;
                            }
                        }
                    }
                    // mfavList gets the same elements in the same order as the adapter, so click
                    // positions stay valid for delete and DelFav.
                    mfavList.clear();
                    tvMsgleft.setText("创建的收藏夹    " + response.getList().size());
                    mfavList.addAll(response.getList());
                    mAdapter.setNewData(response.getList());
                }
                if (response.getSclist() != null) {
                    tvMylike.setText("喜欢的收藏夹和语音包    " + response.getSclist().size());
                    mLikeList.clear();
                    mLikeList.addAll(response.getSclist());
                    mLikeAdapter.setNewData(response.getSclist());
                }
                // The add button appears only on one's own page, matching the rule that only the
                // owner may create or delete folders.
                if (!TextUtils.isEmpty(runid)) {
                    ivAddfav.setVisibility(View.GONE);
                } else {
                    ivAddfav.setVisibility(View.VISIBLE);
                }
                MobclickAgent.onEvent(mContext, "requst_list", "个人中心收藏夹列表请求成功");
                MobclickAgent.onEvent(mContext, "floating_list", "个人中心收藏夹列表请求成功");
            }

            @Override
            public void onFail(String msg) {
                MobclickAgent.onEvent(mContext, "requst_list", "个人中心收藏夹列表请求失败" + msg);
                showEp(0, "点击刷新");
            }
        });
    }


    private void CheckInit() {
        HashMap requestMap = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).CheckinitFavorite(requestMap), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // A ret of "0" with msg "1" means local folders must be uploaded before listing.
                // Any other msg loads directly. A null entity or a non-zero ret offers a reload.
                if (entity != null && "0".equals(entity.getRet())) {
                    String msg = entity.getMsg();
                    if ("1".equals(msg)) {
                        InitFavList();
                    } else {
                        getFavList();
                    }
                } else {
                    showEp(0, "点击刷新");
                }
            }

            @Override
            public void onFail(String msg) {
                showEp(0, "点击刷新");
            }
        });
    }

    /**
     * Sends the local folders as JSON in favorite_info, then reloads whatever the response body
     * holds. A failure offers a tap to reload.
     */
    private void InitFavList() {
        HashMap hashMap = HttpParams.getRequestNetHashMap(mContext);
        hashMap.put("favorite_info", Json_favorite_intf());
        new BaseTask(mContext, RServices.get(mContext).initFavorite(hashMap)).handleErroResponse(new BaseTask.ResponseErroListener() {
            @Override
            public void onSuccess(Object response) {
                getFavList();
            }

            @Override
            public void onFail(String msg) {
                showEp(0, "点击刷新");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMusciPackage(AddMusicPackageEvent event) {
        // An added voice pack can change the liked list, so both lists are reloaded with a loading
        // view.
        stateView.showLoading();
        getFavList();
    }

    /**
     * Serialises every locally stored folder with Gson as an array with one FavJsonInfo per
     * folder, holding its title and the ids of its saved tracks. Two folders give a two-element
     * array, and a folder with no tracks gets an empty id array. The array is also kept in
     * favJsonInfos.
     */
    public String Json_favorite_intf() {
        ArrayList<FolderEntity> folderEntities = MyApplication.getFolderEntities();
        favJsonInfos = new FavJsonInfo[folderEntities.size()];
        for (int i = 0; i < folderEntities.size(); i++) {
            favJsonInfos[i] = new FavJsonInfo();
            favJsonInfos[i].folder_name = folderEntities.get(i).title;
            ArrayList<MusicEntity> collect = MyApplication.getCollect(folderEntities.get(i).id);
            String[] musci_id = new String[collect.size()];
            for (int j = 0; j < collect.size(); j++) {
                musci_id[j] = collect.get(j).id;
            }
            favJsonInfos[i].music_id = musci_id;
        }
        return new Gson().toJson(favJsonInfos);
    }

    private void AddFav(final String s) {
        HashMap requestMap = HttpParams.getRequestNetHashMap(mContext);
        requestMap.put("folder_name", s);
        new BaseTask<List<String>>(mContext, RServices.get(mContext).AddFavorite(requestMap)).handleErroResponse(new BaseTask.ResponseErroListener<List<String>>() {
            @Override
            public void onSuccess(List<String> response) {
                // The server answers with a list whose first element is used to build the new
                // FolderEntity. A null or empty list ends quietly with no reload.
                if (response == null || response.size() <= 0) {
                    return;
                }
                FolderEntity entity = new FolderEntity(s, response.get(0));
                if (MyApplication.isLogined()) {
                    // The new folder's id is stored in preferences under the user's unid, only
                    // when a unid is present.
                    if (!TextUtils.isEmpty(MyApplication.getUnid())) {
                        SharedPreferencesUtil.getInstance().saveInfo(MyApplication.getUnid(), entity.id);
                    }
                }
                mList.add(entity);
                stateView.showLoading();
                getFavList();
                // The list is reloaded from the server, and the grown local list is stored with
                // setNewFolderEntities rather than setFolderEntities, which saveFolder uses.
                MyApplication.setNewFolderEntities(mList);
            }

            @Override
            public void onFail(String msg) {
                if (msg != null) {
                    showErrorToast(msg);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        // Login changes which branch iniData takes, so own-page data is reloaded from the server.
        iniData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(LocADD event) {
        iniData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(FavUpdate event) {
        // Reloads the server list without first showing the loading view, unlike addMusciPackage.
        getFavList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the isRegistered check in onCreateView, which registers
        // again if the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that late network callbacks in getFavList can detect the detach and return.
        mContext = null;
    }

    @OnClick(R.id.iv_addfav)
    public void onViewClicked() {
        // The button is visible only on one's own page, so this opens the dialog for the viewer's
        // own folders.
        addFav();
    }
}

/*
 * Shows a list of favorite folders, either the signed-in user's own or another user's when the
 * "type" argument carries that user's id. iniData picks the source. Signed-in own view asks the
 * server whether local folders must be uploaded first (CheckInit, then InitFavList, then
 * getFavList). Another user's view fetches straight from the server. Signed-out use reads folders
 * kept by MyApplication through LocList. Every source fills mfavList and the adapter, then updates
 * the count label and the host activity's subtitle. Create and delete go to the server when signed
 * in, and otherwise edit mList and write it back to MyApplication. EventBus events trigger reloads
 * or the create dialog.
 */
package com.ralderex.mosheng.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.LoginActivity;
import com.ralderex.mosheng.activity.PersonStoreActivity;
import com.ralderex.mosheng.activity.ULoginFavoritesListActivity;
import com.ralderex.mosheng.adapter.PersonageFavAdapter;
import com.ralderex.mosheng.base.BaseFragment;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.DialogFolderNew;
import com.ralderex.mosheng.entity.FavJsonInfo;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.NewFavListInfo;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.CreateFolderEvent;
import com.ralderex.mosheng.entity.event.CreateFolderRefreshMineEvent;
import com.ralderex.mosheng.entity.event.DelMineStoreFolderEvent;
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

public class PersonStoreSelfFragment extends BaseFragment {
    @BindView(R.id.listview)
    RecyclerView listview;
    Unbinder unbinder;
    @BindView(R.id.fy)
    LinearLayout contentContainer;
    /**
     * Created in initView by injecting into contentContainer, so it is null until onCreateView has
     * run; showEp, iniData and the reload handlers all call it.
     */
    StateView stateView;
    @BindView(R.id.tv_msgleft)
    TextView tvMsgleft;
    @BindView(R.id.ly_mybtn)
    LinearLayout lyMybtn;

    /**
     * Set in onAttach and cleared in onDetach; getFavList's success path checks it for null before
     * touching views.
     */
    private Activity mContext;
    private PersonageFavAdapter mAdapter;
    /**
     * Local FolderEntity records. When signed out, LocList builds one row per entry in the same
     * order, so an adapter position is also an index into this list.
     */
    private ArrayList<FolderEntity> mList = new ArrayList<>();
    /**
     * Mirrors the rows shown by the adapter; delete and DelFav index into it by adapter position.
     */
    private ArrayList<NewFavListInfo.ListBean> mfavList = new ArrayList<>();
    private FavJsonInfo[] favJsonInfos;

    private View view;
    /**
     * Taken from the "type" argument. Non-empty means another user's folders (sent as r_unid);
     * null or empty means the viewer's own.
     */
    private String runid;
    /**
     * Taken from the "mrscj" argument; the server row with this id is renamed for display in
     * getFavList.
     */
    private String defaultFolderId;
    @BindView(R.id.iv_addfav)
    ImageView ivAddfav;


    /**
     * Registers with EventBus here without checking. onCreateView checks isRegistered, so a view
     * rebuilt after onDestroyView's unregister subscribes again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        EventBus.getDefault().register(this);
    }

    /**
     * state chooses what tapping the empty view does: 0 shows loading and refetches, 1 opens the
     * create-folder dialog, 2 opens LoginActivity. Msg is the text shown in the empty layout.
     */
    public void showEp(final int state, String Msg) {

        stateView.showContent();
        stateView.setEmptyResource(R.layout.personage_nodata);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                if (state == 0) {
                    stateView.showLoading();
                    getFavList();
                } else if (state == 1) {
                    addFav();
                } else if (state == 2) {

                    startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        }, Msg);

    }

    public static PersonStoreSelfFragment newInstance(String type) {
        PersonStoreSelfFragment f = new PersonStoreSelfFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        f.setArguments(b);
        return f;
    }

    /**
     * Same as the one-argument factory, but also stores the default folder id under the "mrscj"
     * key that onCreateView reads.
     */
    public static PersonStoreSelfFragment newInstance(String type, String mrscid) {
        PersonStoreSelfFragment f = new PersonStoreSelfFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("mrscj", mrscid);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.frag_person_store_self, container, false);
        Bundle args = getArguments();

        // Without arguments both fields stay null; TextUtils.isEmpty treats null as empty, so the
        // fragment falls back to the own-folders mode.
        if (null != args) {
            try {
                runid = args.getString("type");
                defaultFolderId = args.getString("mrscj");

            } catch (Exception e) {

            }

        }
        // Binding must come before initView, which uses listview, contentContainer and the other
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Overrides the base data hook so the source choice in iniData runs whenever the base class
     * asks for data.
     */
    @Override
    protected void loadData() {
        super.loadData();
        iniData();


    }


    private void initView() {
        // Starts with no data; rows arrive later through setNewData from LocList or getFavList.
        mAdapter = new PersonageFavAdapter(R.layout.item_personage_fav_item, null);
        listview.setAdapter(mAdapter);
        listview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        listview.setVerticalScrollBarEnabled(true);
        listview.setNestedScrollingEnabled(false);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Offers delete when signed in and runid equals the signed-in unid. Signed in with
                // an empty runid fails TextUtils.equals and falls to the name check below. That
                // branch offers delete only for an empty runid and names other than the two fixed
                // default names.
                if (MyApplication.isLogined() && TextUtils.equals(runid, MyApplication.getUnid())) {

                    if (MyApplication.getUserInfo() != null) {
                        // Folder ids are parsed as integers here, so this comparison expects
                        // numeric ids.
                        if (MyApplication.getUserInfo().mrscj != Integer.parseInt(mAdapter.getData().get(position).getId())) {//默认喜欢列表不删除
                            Log.e("ttss", MyApplication.getUserInfo().mrscj + "语音包id" + mAdapter.getData().get(position).getId());
                            showDeleteDialog(position, "", "确定要删除收藏夹吗？");
                        }

                    } else if (runid.equals(MyApplication.getUnid())) {

                        showDeleteDialog(position, "", "确定要删除收藏夹吗？");

                    }

                } else if (!mAdapter.getData().get(position).getFolder_name().equals("我喜欢的语音")
                        && !mAdapter.getData().get(position).getFolder_name().equals("默认列表")) { //除默认外可删除

                    if (TextUtils.isEmpty(runid)) {

                        showDeleteDialog(position, "", "确定要删除收藏夹吗？");
                    }
                }
                // Returning true consumes the long press so the click listener does not also fire.
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Logged on every tap, then one of two more events depending on whether another
                // user's folders are shown.
                MobclickAgent.onEvent(mContext, "mine_store", "我的-收藏夹二级页面-点击收藏夹封面");

                if (!TextUtils.isEmpty(runid)) {
                    MobclickAgent.onEvent(mContext, "other_center_store",
                            getMyString(R.string.umeng_other_center_store));
                } else {

                    MobclickAgent.onEvent(mContext, "self_center_store",
                            getMyString(R.string.umeng_self_center_store));
                }
                // Server-backed folders (signed in, or another user's) open FavoritesListActivity
                // with the owner's unid. Signed-out own folders open ULoginFavoritesListActivity,
                // which also gets the row position, matching the local list index.
                if (MyApplication.isLogined() || !TextUtils.isEmpty(runid)) {
                    FavoritesListActivity.start(mContext, true, mAdapter.getData().get(position).getFolder_name(),
                            mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getPic(), mAdapter.getData().get(position).getUnid());

                } else {

                    ULoginFavoritesListActivity.start(mContext, true, mAdapter.getData().get(position).getId(), mAdapter.getData().get(position).getPic(), position
                            , mAdapter.getData().get(position).getFolder_name());
                }

            }

        });


        stateView = StateView.inject(contentContainer);
        stateView.setLoadingResource(R.layout.base_loading_130);
    }

    /**
     * Opens the name dialog. Signed in, the name goes to the server through AddFav; signed out, it
     * is stored locally through saveFolder.
     */
    private void addFav() {
        DialogFolderNew.showDialog(mContext, new DialogFolderNew.OnOkListener() {
            @Override
            public void OnOkClick(String foldername) {

                if (MyApplication.isLogined()) {


                    AddFav(foldername);
                } else {

                    saveFolder(foldername);

                }
            }
        }, true);

    }

    /**
     * Branches are tested in order. Signed in with an empty runid checks the server first. Any
     * non-empty runid fetches directly, signed in or not. Only signed-out with an empty runid
     * reads local folders. Only the first branch shows the loading view.
     */
    private void iniData() {
        if (MyApplication.isLogined() && TextUtils.isEmpty(runid)) {
            stateView.showLoading();
            CheckInit();
        } else if (!TextUtils.isEmpty(runid)) {

            getFavList();
        } else if (!MyApplication.isLogined()) {

            LocList();
        }
    }

    /**
     * Rebuilds both lists from MyApplication on every call and converts each FolderEntity into a
     * ListBean. For example, three stored folders give three rows, a label ending in 3, and a
     * subtitle count of 3.
     */
    private void LocList() {
        mList.clear();
        mList.addAll(MyApplication.getFolderEntities());
        mfavList.clear();
        for (int i = 0; i < mList.size(); ++i) {
            NewFavListInfo.ListBean listBean = new NewFavListInfo.ListBean();
            listBean.setId(mList.get(i).id);
            listBean.setMusicCou(mList.get(i).num + "");
            listBean.setFolder_name(mList.get(i).title);
            listBean.setInfo(mList.get(i).msg);
            listBean.setAdate(mList.get(i).date);
            mfavList.add(listBean);
        }
        mAdapter.setNewData(mfavList);
        tvMsgleft.setText("创建的收藏夹    " + mfavList.size());
        setSubTitleNum(mfavList.size());
    }

    /**
     * Reloads from the server for every request and result code, after showing the loading view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        stateView.showLoading();
        getFavList();

    }

    /**
     * Every shown caller passes an empty ty, so the "like" and "yyb" exclusion in delete never
     * blocks these deletes.
     */
    private void showDeleteDialog(final int pos, final String ty, String msg) {
        DialogAlert.showDialog(mContext, msg, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                delete(pos, ty);
            }
        });
    }

    /**
     * Rejects a name that exactly equals an existing title. Otherwise appends a FolderEntity built
     * with MyApplication.getTime(), writes the whole list back, and redraws through LocList.
     */
    private void saveFolder(String folderName) {
        boolean isx = false;
        for (int i = 0; i < mList.size(); ++i) {
            if (mList.get(i).title.equals(folderName)) {
                isx = true;
            }
        }
        if (isx) {
            ToastUtil.showError(mContext, "该收藏夹已存在,请勿重复创建");
            return;
        }
        FolderEntity entity = new FolderEntity(folderName, MyApplication.getTime());
        mList.add(entity);
        MyApplication.setFolderEntities(mList);
        LocList();

    }


    /**
     * Signed in, the server deletes by the row's id and the row is removed only on success. Signed
     * out, the same index is removed from mList and mfavList, and the position checks skip indexes
     * past either list's end.
     */
    private void delete(final int pos, String ty) {
        if (MyApplication.isLogined()) {
            if (!ty.equals("like") && !ty.equals("yyb")) {
                DelFav(mfavList.get(pos).getId(), pos);
            }

        } else {
            if (pos < mList.size()) {

                mList.remove(pos);
                MyApplication.setFolderEntities(mList);
                if (pos < mfavList.size()) {
                    mfavList.remove(pos);
                    mAdapter.setNewData(mfavList);
                    tvMsgleft.setText("创建的收藏夹    " + mfavList.size());
                    setSubTitleNum(mfavList.size());
                }
            }

        }

    }

    /**
     * pos is the adapter position captured when the dialog opened. Removal and count refresh
     * happen only when the server returns ret "0"; otherwise any server message is toasted.
     */
    private void DelFav(final String favid, final int pos) {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        map.put("favorite_id", favid);
        new BaseTask<>(mContext,
                RServices.get(mContext).DelFav(map), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if (null == entity) {
                    return;
                }
                if ("0".equals(entity.getRet())) {
                    // The id is read from mfavList before the row is removed there, so
                    // MyApplication drops the same folder.
                    MyApplication.remove(mfavList.get(pos).getId());
                    mfavList.remove(pos);
                    mAdapter.setNewData(mfavList);
                    tvMsgleft.setText("创建的收藏夹    " + mfavList.size());
                    setSubTitleNum(mfavList.size());

                    // Lets other subscribers know a folder was deleted.
                    EventBus.getDefault().post(new DelMineStoreFolderEvent());


                } else {
                    if (!TextUtils.isEmpty(entity.getMsg())) {
                        showErrorToast(entity.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (msg != null) {
                    showErrorToast(msg);
                }
            }
        });
    }

    /**
     * Fetches folders from the server. r_unid is added only when viewing another user; otherwise
     * the request carries just the common parameters.
     */
    private void getFavList() {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        if (!TextUtils.isEmpty(runid)) {
            map.put("r_unid", runid);
        }
        BaseTask<NewFavListInfo> baseTask = new BaseTask<>(mContext,
                RServices.get(mContext).getNewFavList(map));
        baseTask.handleErroResponse(new BaseTask.ResponseErroListener<NewFavListInfo>() {
            @Override
            public void onSuccess(NewFavListInfo obj) {
                // The response can arrive after onDetach cleared mContext or while the activity is
                // finishing; both cases return before any view is touched.
                if (null == mContext) {
                    return;
                }
                if (mContext.isFinishing()) {
                    return;
                }

                stateView.showContent();
                // A null response, or one where both lists are null, shows the retry state. Both
                // lists empty shows the create prompt (state 1) and returns before the add button
                // and analytics are set.
                if (obj != null && (obj.getList() != null || obj.getSclist() != null)) {
                    if ((obj.getList() == null || obj.getList().size() == 0)
                            && (obj.getSclist() == null || obj.getSclist().size() == 0)) {
                        showEp(1, "赶快去创建吧~");
                        return;

                    } else {

                        // Only getList is displayed and counted; sclist only decides whether the
                        // response counts as empty.
                        if (obj.getList() != null) {
                            // For example, with defaultFolderId "5", the first row whose id is "5"
                            // is renamed and the loop stops.
                            if (!TextUtils.isEmpty(defaultFolderId)) {
                                for (int i = 0; i < obj.getList().size(); i++) {
                                    if (defaultFolderId.equals(obj.getList().get(i).getId())) {
                                        obj.getList().get(i).setFolder_name("TA喜欢的语音");
                                        break;
                                    }
                                }

                            }
                            mfavList.clear();
                            tvMsgleft.setText("创建的收藏夹    " + obj.getList().size());
                            setSubTitleNum(obj.getList().size());
                            mfavList.addAll(obj.getList());
                            mAdapter.setNewData(obj.getList());

                        }

                    }
                    // Creating folders is offered only on the viewer's own list.
                    if (!TextUtils.isEmpty(runid)) {
                        ivAddfav.setVisibility(View.GONE);
                    } else {
                        ivAddfav.setVisibility(View.VISIBLE);
                    }

                    MobclickAgent.onEvent(mContext, "requst_list", "个人中心收藏夹列表请求成功");
                    MobclickAgent.onEvent(mContext, "floating_list", "个人中心收藏夹列表请求成功");
                } else {
                    showEp(0, "点击刷新");
                }
            }

            @Override
            public void onFail(String msg) {

                // Records the failure message in analytics, then offers a tap-to-retry empty view.
                MobclickAgent.onEvent(mContext, "requst_list", "个人中心收藏夹列表请求失败" + msg);
                showEp(0, "点击刷新");
            }
        });
    }


    /**
     * On ret "0", a msg of "1" means local folders must be uploaded before fetching; any other msg
     * fetches directly. Failure shows the retry state.
     */
    private void CheckInit() {

        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext,
                RServices.get(mContext).CheckinitFavorite(map), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity entity) {
                if ("0".equals(entity.getRet())) {
                    if ("1".equals(entity.getMsg())) {
                        InitFavList();
                    } else {
                        getFavList();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                showEp(0, "点击刷新");
            }
        });


    }

    /**
     * Uploads the local folders as JSON and reloads on success. A failure offers a retry.
     */
    private void InitFavList() {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        // The JSON built from the local folders and their collected music.
        map.put("favorite_info", Json_favorite_intf());
        new BaseTask<>(mContext,
                RServices.get(mContext).initFavorite(map))
                .handleErroResponse(new BaseTask.ResponseErroListener() {
            @Override
            public void onSuccess(Object obj) {
                getFavList();
            }

            @Override
            public void onFail(String msg) {
                showEp(0, "点击刷新");
            }
        });
    }

    /**
     * A music package change reloads the server list behind the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMusciPackage(AddMusicPackageEvent addMusicPackageEvent) {
        stateView.showLoading();
        getFavList();
    }

    /**
     * Lets another screen open this fragment's create-folder dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createFolder(CreateFolderEvent createFolderEvent) {
        addFav();

    }

    /**
     * Builds one FavJsonInfo per local folder, holding its title and the ids of the music
     * collected in it. For example, folder A with music 1 and 2 and an empty folder B give two
     * entries, with music_id ["1","2"] and []. The array is serialized with Gson.
     */
    public String Json_favorite_intf() {
        ArrayList<FolderEntity> folderEntities = MyApplication.getFolderEntities();
        favJsonInfos = new FavJsonInfo[folderEntities.size()];

        for (int i = 0; i < folderEntities.size(); i++) {
            favJsonInfos[i] = new FavJsonInfo();
            favJsonInfos[i].folder_name = folderEntities.get(i).title;
            ArrayList<MusicEntity> collect = MyApplication.getCollect(folderEntities.get(i).id);
            String[] strings = new String[collect.size()];

            for (int j = 0; j < collect.size(); j++) {

                strings[j] = collect.get(j).id;

            }
            favJsonInfos[i].music_id = strings;

        }

        Gson gs = new Gson();
        String ms = gs.toJson(favJsonInfos);
        return ms;
    }


    /**
     * Creates the folder on the server. The first string returned is taken as the new folder's id.
     */
    private void AddFav(final String name) {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        map.put("folder_name", name);

        BaseTask<List<String>> baseTask = new BaseTask<>(mContext,
                RServices.get(mContext).AddFavorite(map));
        baseTask.handleErroResponse(new BaseTask.ResponseErroListener<List<String>>() {

            @Override
            public void onSuccess(List<String> list) {


                if (list != null) {
                    if (list.size() > 0) {

                        FolderEntity folderEntity = new FolderEntity(name, list.get(0));
                        // Stores the new folder id in shared preferences under the signed-in
                        // user's unid as key, only when that unid is non-empty.
                        if (MyApplication.isLogined() && !TextUtils.isEmpty(MyApplication.getUnid())) {
                            SharedPreferencesUtil.getInstance().saveInfo(MyApplication.getUnid(), folderEntity.id);
                        }
                        mList.add(folderEntity);
                        stateView.showLoading();
                        getFavList();

                        // Runs after getFavList is only started, so the stored list already
                        // includes the new folder.
                        MyApplication.setNewFolderEntities(mList);
                    }

                    // Posted for any non-null response, even an empty list that added no folder.
                    EventBus.getDefault().post(new CreateFolderRefreshMineEvent());
                }
            }

            @Override
            public void onFail(String msg) {
                if (msg != null) {
                    showErrorToast(msg);
                }
            }
        });
    }


    /**
     * Sign-in reruns the source choice in iniData, switching from local to server folders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        iniData();
    }

    /**
     * Re-reads from whichever source iniData picks for the current sign-in state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(LocADD event) {

        iniData();
    }

    /**
     * Overloads the name above; EventBus picks the handler by event type, and FavUpdate always
     * refetches from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(FavUpdate event) {

        getFavList();
    }

    /**
     * Removes the EventBus registration made in onAttach or onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clearing the context here is what the null check in getFavList's success path guards
     * against.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;

    }


    @OnClick(R.id.iv_addfav)
    public void onViewClicked() {
        addFav();
    }

    /**
     * Pushes the folder count into subtitle slot 0, only when the host is a PersonStoreActivity.
     */
    private void setSubTitleNum(int num) {
        if (getActivity() instanceof PersonStoreActivity) {

            ((PersonStoreActivity) getActivity()).setNewSubTitle(0, num);
        }
    }
}

/*
 * Loads and shows one user's liked favorite folders and voice packs, and on the user's own page
 * lets them remove entries by long press. Creating the view binds the widgets and injects a
 * StateView into the container. iniData then chooses a start path: a server init check, a direct
 * list fetch, or an empty local list. getFavList fills the shared mLikeList and the adapter, and
 * removals change that list in place. Login, local-add, favorite-update and music-package events
 * restart loading on the main thread, and onDetach nulls mContext so late network callbacks stop
 * early.
 */
package com.ralderex.mosheng.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonStoreActivity;
import com.ralderex.mosheng.adapter.MyLikeFavAdapter;
import com.ralderex.mosheng.base.BaseFragment;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.DialogFolderNew;
import com.ralderex.mosheng.entity.FolderEntity;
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
import com.ralderex.mosheng.widget.StateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the favorite folders and voice packs (sclist) for the user in runid. With an empty runid
 * and a logged-in user it runs CheckInit first. Registers with EventBus in onAttach, again in
 * onCreateView when needed, and unregisters in onDestroyView.
 */
public class PersonStoreLoveFragment extends BaseFragment {

    /**
     * Holds the handle returned by ButterKnife.bind in onCreateView, which clears the three bound
     * views when unbound.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_mylike)
    TextView         tvMylike;
    @BindView(R.id.mylike_listview)
    RecyclerView     mylikeListview;
    @BindView(R.id.fy)
    LinearLayout     stateContainer;

    private MyLikeFavAdapter mLikeAdapter;

    private String        runid;
    /**
     * Copy of the entries last handed to the adapter, in the same order, so adapter positions from
     * clicks index into it directly; delete and remove_like read and change it.
     */
    private ArrayList<NewFavListInfo.SclistBean> mLikeList = new ArrayList<>();
    StateView stateView;
    /**
     * Folder id from the "mrscj" argument; getFavList renames the first folder in the response's
     * folder list with this id.
     */
    private String highlightFolderId;
    /**
     * Host activity cast in onAttach and set back to null in onDetach; getFavList checks it before
     * touching views.
     */
    private Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        EventBus.getDefault().register(this);
    }

    private View view;

    /**
     * Switches the state view to its empty layout, and the tap action is picked by state: 0 shows
     * loading and refetches, 1 opens the new-folder dialog, 2 opens MainActivityV2 at tab index 0.
     * Any other state leaves the tap with no action.
     */
    public void showEp(final int state, String msg) {
        // Calls showContent before showEmpty, which StateView here uses to reset the container
        // before switching to the empty layout.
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
                    Intent intent = new Intent(mContext, MainActivityV2.class);
                    intent.putExtra("INDEX", 0);
                    startActivity(intent);
                }
            }
        }, msg);
    }

    /**
     * "type" carries the user id whose likes are shown (read into runid), and "mrscj" carries the
     * folder id to rename.
     */
    public static PersonStoreLoveFragment newInstance(String type, String mrscj) {
        PersonStoreLoveFragment fragment = new PersonStoreLoveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("mrscj", mrscj);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_person_store_love, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A failed read leaves runid or highlightFolderId null, and iniData then treats the id
            // as empty.
            try {
                runid = arguments.getString("type");
                highlightFolderId = arguments.getString("mrscj");
            } catch (Exception e) {
            }
        }
        unbinder = ButterKnife.bind(this, view);
        // The view can be created again after onDestroyView has unregistered while the fragment
        // stays attached, so registration is repeated only when it is missing; a second plain
        // register would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first, since iniData calls stateView, which initView creates.
        initView();
        iniData();
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    private void initView() {
        // Starts with null data; rows arrive later through setNewData.
        mLikeAdapter = new MyLikeFavAdapter(R.layout.item_personage_fav_item, null);
        mylikeListview.setAdapter(mLikeAdapter);
        mylikeListview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mylikeListview.setVerticalScrollBarEnabled(true);
        mylikeListview.setNestedScrollingEnabled(false);

        mLikeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Deleting is offered only on the signed-in user's own page, where runid equals
                // MyApplication.getUnid(). A "yyb" entry is passed on as a voice pack and any
                // other non-null type as "like"; a null type opens no dialog.
                if (!TextUtils.isEmpty(runid) && runid.equals(MyApplication.getUnid())) {
                    String type = mLikeAdapter.getData().get(position).getType();
                    if (type != null) {
                        if (type.equals("yyb")) {
                            showDeleteDialog(position, type, "确定要舍弃人家了吗？");
                        } else {
                            showDeleteDialog(position, "like", "确定要舍弃人家了吗？");
                        }
                    }
                }
                // Returning true consumes the long press, so the normal click listener does not
                // run as well.
                return true;
            }
        });

        mLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "mine_store", "我的-收藏夹二级页面-点击收藏夹封面");

                String type = mLikeAdapter.getData().get(position).getType();
                // Voice packs open MusicDetailActivity with their id and owner unid and skip the
                // folder path below.
                if (type != null && type.equals("yyb")) {
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", mLikeAdapter.getData().get(position).getId());
                    intent.putExtra("UNID", mLikeAdapter.getData().get(position).getUnid());
                    startActivity(intent);
                    return;
                }
                MobclickAgent.onEvent(mContext, "self_center_store", getMyString(R.string.umeng_self_center_store));
                String title = "";
                // Only a folder named exactly "我喜欢的语音" whose nickname is not null gets a title,
                // built as nickname plus "喜欢的语音"; every other folder opens with an empty title.
                if ("我喜欢的语音".equals(mLikeAdapter.getData().get(position).getFolder_name()) && mLikeAdapter.getData().get(position).getNickname() != null) {
                    title = mLikeAdapter.getData().get(position).getNickname() + "喜欢的语音";
                }
                FavoritesListActivity.start(mContext, true, title, mLikeAdapter.getData().get(position).getId(), mLikeAdapter.getData().get(position).getPic(), mLikeAdapter.getData().get(position).getUnid());
            }
        });
        // Injected after the views are bound, because it wraps stateContainer.
        stateView = StateView.inject(stateContainer);
        stateView.setLoadingResource(R.layout.base_loading_130);
    }

    //添加喜欢收藏夹
    private void addFav() {
        // A signed-in user creates the folder on the server; otherwise saveFolder only clears the
        // local list.
        DialogFolderNew.showDialog(mContext, new DialogFolderNew.OnOkListener() {
            @Override
            public void OnOkClick(String name) {
                if (MyApplication.isLogined()) {
                    AddFav(name);
                } else {
                    saveFolder(name);
                }
            }
        }, true);
    }

    private void iniData() {
        try {
            // Branches in order: signed in with no runid runs CheckInit; any non-empty runid
            // fetches directly whatever the login state; signed out with no runid shows an empty
            // local list.
            if (MyApplication.isLogined() && TextUtils.isEmpty(runid)) {
                stateView.showLoading();
                CheckInit();
            } else if (!TextUtils.isEmpty(runid)) {
                getFavList();
            } else if (!MyApplication.isLogined()) {
                LocList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LocList() {
        // The header is hidden and the adapter gets the cleared list, so nothing is shown.
        tvMylike.setVisibility(View.GONE);
        mLikeList.clear();
        mLikeAdapter.setNewData(mLikeList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every returning activity, whatever the request and result codes.
        stateView.showLoading();
        getFavList();
    }

    private void showDeleteDialog(final int pos, final String type, String msg) {
        DialogAlert.showDialog(mContext, msg, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                delete(pos, type);
            }
        });
    }

    /**
     * The name is not used; this only resets to the empty local list.
     */
    private void saveFolder(String name) {
        LocList();
    }

    private void delete(final int pos, String type) {
        // Signed-out users get no deletion. pos indexes mLikeList, which mirrors the adapter rows
        // the long press came from.
        if (MyApplication.isLogined()) {
            if (type.equals("like")) {
                cancelCollect(mLikeList.get(pos).getId(), pos);
            } else if (type.equals("yyb")) {
                yybcancelCollect(mLikeList.get(pos).getId(), pos);
            }
        }
    }

    private void yybcancelCollect(String yybid, final int pos) {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("yybid", yybid);
        new BaseTask<>(mContext, RServices.get(mContext).cancelCollectVoice(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity == null) {
                    return;
                }
                // Only ret "0" removes the row; a null body, another ret or a failure leaves the
                // list unchanged.
                if ("0".equals(baseEntity.getRet())) {
                    remove_like(pos);
                }
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    private void remove_like(int position) {
        // The check skips the removal when the list has shrunk or been reloaded since the dialog
        // opened and pos is past its end.
        if (position < mLikeList.size()) {
            MyApplication.remove(mLikeList.get(position).getId());
            mLikeList.remove(position);
            // The same list is passed back through setNewData so the adapter and mLikeList stay
            // the same object. For example, removing one of 5 entries sets the header to
            // "喜欢的收藏夹和语音包    4".
            mLikeAdapter.notifyDataSetChanged();

            mLikeAdapter.setNewData(mLikeList);
            tvMylike.setText("喜欢的收藏夹和语音包    " + mLikeList.size());

            if (getActivity() instanceof PersonStoreActivity) {
                ((PersonStoreActivity) getActivity()).setNewSubTitle(1, mLikeList.size());
            }
        }
    }

    private void cancelCollect(String scjid, final int pos) {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("scjid", scjid);
        new BaseTask<>(mContext, RServices.get(mContext).cancelCollect(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                if (baseEntity == null) {
                    return;
                }
                if ("0".equals(baseEntity.getRet())) {
                    remove_like(pos);
                }
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    /**
     * 收藏夹列表
     */
    private void getFavList() {
        tvMylike.setVisibility(View.VISIBLE);

        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        // r_unid is sent only when runid is set; with no runid the request carries just the common
        // parameters.
        if (!TextUtils.isEmpty(runid)) {
            params.put("r_unid", runid);
        }
        new BaseTask<>(mContext, RServices.get(mContext).getNewFavList(params)).handleErroResponse(new BaseTask.ResponseErroListener<NewFavListInfo>() {
            @Override
            public void onSuccess(NewFavListInfo newFavListInfo) {
                // mContext is null after onDetach, so a response that arrives after detaching
                // returns here before touching any view.
                if (mContext == null) {
                    return;
                }
                if (mContext.isFinishing()) {
                    return;
                }
                stateView.showContent();
                // A missing body, or both lists null, offers a retry (state 0).
                if (newFavListInfo == null || (newFavListInfo.getList() == null && newFavListInfo.getSclist() == null)) {
                    showEp(0, "点击刷新");
                    return;
                }
                // Both lists empty offers folder creation (state 1) and stops.
                if ((newFavListInfo.getList() == null || newFavListInfo.getList().size() == 0)
                        && (newFavListInfo.getSclist() == null || newFavListInfo.getSclist().size() == 0)) {
                    showEp(1, "赶快去创建吧~");
                    return;
                }
                // An empty sclist hides the header and shows the home-page prompt (state 2) but
                // does not return, so an empty non-null sclist still clears mLikeList and the
                // adapter below.
                if ((newFavListInfo.getSclist() == null || newFavListInfo.getSclist().size() == 0)) {
                    tvMylike.setVisibility(View.GONE);
                    showEp(2, "去首页逛逛吧~");
                }
                if (newFavListInfo.getList() != null && !TextUtils.isEmpty(highlightFolderId)) {
                    for (int i = 0; i < newFavListInfo.getList().size(); i++) {
                        // Stops at the first match, so at most one folder is renamed.
                        if (highlightFolderId.equals(newFavListInfo.getList().get(i).getId())) {
                            newFavListInfo.getList().get(i).setFolder_name("TA喜欢的语音");
                            break;
                        }
                    }
                }
                if (newFavListInfo.getSclist() != null) {
                    tvMylike.setText("喜欢的收藏夹和语音包    " + newFavListInfo.getSclist().size());
                    if (getActivity() instanceof PersonStoreActivity) {
                        ((PersonStoreActivity) getActivity()).setNewSubTitle(1, newFavListInfo.getSclist().size());
                    }
                    mLikeList.clear();
                    mLikeList.addAll(newFavListInfo.getSclist());
                    // The adapter receives the response list itself, while mLikeList gets a copy
                    // of its entries in the same order.
                    mLikeAdapter.setNewData(newFavListInfo.getSclist());
                }
                MobclickAgent.onEvent(mContext, "requst_list", "个人中心收藏夹列表请求成功");
                MobclickAgent.onEvent(mContext, "floating_list", "个人中心收藏夹列表请求成功");
            }

            @Override
            public void onFail(String errMsg) {
                MobclickAgent.onEvent(mContext, "requst_list", "个人中心收藏夹列表请求失败" + errMsg);
                // Any failed request offers a retry that shows loading and fetches again.
                showEp(0, "点击刷新");
            }
        });
    }

    /**
     * 我的收藏列表初始化，首次使用
     */
    private void CheckInit() {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).CheckinitFavorite(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {

                // ret "0" fetches the list. With msg "1" the local folders still have to be
                // uploaded; PersonStoreSelfFragment on the same screen does that, so this tab
                // does not upload them a second time.
                if (baseEntity != null && "0".equals(baseEntity.getRet())) {
                    // 获取收藏列表
                    getFavList();
                } else {
                    showEp(0, "点击刷新");
                }
            }

            @Override
            public void onFail(String errMsg) {
                showEp(0, "点击刷新");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMusciPackage(AddMusicPackageEvent pushEvt) {
        // Unlike FavUpdate, this shows the loading layout before refetching.
        stateView.showLoading();
        getFavList();
    }

    private void AddFav(final String name) {
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(mContext);
        params.put("folder_name", name);
        new BaseTask<>(mContext, RServices.get(mContext).AddFavorite(params)).handleErroResponse(new BaseTask.ResponseErroListener<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                // The first element is the new folder's id. An empty or null list leaves the
                // screen unchanged.
                if (list != null && list.size() > 0) {
                    FolderEntity fE = new FolderEntity(name, list.get(0));
                    if (MyApplication.isLogined() && !TextUtils.isEmpty(MyApplication.getUnid())) {
                        // Stores the new folder id in preferences under the signed-in user's unid,
                        // only when that unid is non-empty.
                        SharedPreferencesUtil.getInstance().saveInfo(MyApplication.getUnid(), fE.id);
                    }
                    stateView.showLoading();
                    getFavList();
                }
            }

            @Override
            public void onFail(String errMsg) {
                if (errMsg != null)
                    showErrorToast(errMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent pushEvt) {
        // Reruns the start-path choice, so a newly signed-in user with no runid now goes through
        // CheckInit.
        iniData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(LocADD pushEvt) {
        iniData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocAddSuccess(FavUpdate pushEvt) {
        // Refetches without switching to the loading layout.
        getFavList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onAttach or onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Lets the mContext null check in getFavList stop late responses.
        mContext = null;
    }
}

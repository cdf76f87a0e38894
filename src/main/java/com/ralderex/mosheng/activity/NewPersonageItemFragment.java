/*
 * Shows a list of voice packages: the signed-in user's own when the "type" argument is empty, or
 * another user's when it holds their id. It loads with pull-to-refresh and uses a StateView for
 * the loading and empty states. getData fetches the packages and fills both the adapter and a
 * FolderEntity copy list. iniData decides whether a fetch is allowed at all. Four EventBus events
 * (new package, share success, login, voice update) trigger reloads on the main thread. Tapping a
 * row opens a package: another user's package may first need a share, while an own package opens
 * its recording list. The first empty or failed load moves the hosting PersonActivity's pager to
 * page 1.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.PersonageMusicAdapter;
import com.ralderex.mosheng.base.BaseFragment;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.MyVoicePackageEntity;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.LoginSuccessEvent;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.entity.event.VoiceUpdate;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPersonageItemFragment extends BaseFragment {
    private View view;
    @BindView(R.id.listview)
    RecyclerView listview;
    private PersonageMusicAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fy)
    LinearLayout fy;
    /**
     * Set in onAttach and cleared in onDetach. The network callbacks and click handlers all read
     * it.
     */
    private Context mContext;

    /**
     * runid comes from the "type" argument. When it is empty the list is the user's own; otherwise
     * it selects whose packages to load and which click branch runs.
     */
    private String title, id, runid;
    Unbinder unbinder;
    StateView stateView;

    private boolean isFromMine = false;

    /**
     * FolderEntity copies of the most recent non-empty response, passed whole to
     * MusicPackageCollectActivity. An empty or failed response leaves the old entries in place.
     */
    private ArrayList<FolderEntity> mList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The fragment registers here, and onCreateView checks before registering again.
        // onDestroyView unregisters, so a recreated view needs a fresh registration, and EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    /**
     * A new package shows the loading layout before it reloads. The share and voice-update
     * handlers reload silently, and a login goes through iniData so the login check runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMusciPackage(AddMusicPackageEvent event) {
        stateView.showLoading();
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(ShareSuccessRefreshEvent event) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        iniData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceUpdate(VoiceUpdate update) {
        getData();
    }

    /**
     * Shows the empty layout with message. A tap then depends on state: 0 reloads, 1 opens
     * OriginalVoiceActivity, and any other value (iniData passes 2) does nothing.
     */
    public void showEp(final int state, String message) {
        stateView.showContent();
        stateView.setEmptyResource(R.layout.personage_nodata);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                if (state == 0) {
                    stateView.showLoading();
                    getData();
                } else if (state == 1) {
                    startActivity(new Intent(mContext, OriginalVoiceActivity.class));
                }
            }
        }, message);
    }

    /**
     * The type argument becomes runid. This form stores no isFromMine, so getBoolean later reads
     * false.
     */
    public static NewPersonageItemFragment newInstance(final String type) {
        NewPersonageItemFragment fragment = new NewPersonageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewPersonageItemFragment newInstance(final String type, final boolean isFromMine) {
        NewPersonageItemFragment fragment = new NewPersonageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isFromMine", isFromMine);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_personageitem_layout, container, false);

        // The arguments are read before initView because initView passes runid to the adapter.
        Bundle data = getArguments();
        if (data != null) {
            try {
                runid = data.getString("type");
                isFromMine = data.getBoolean("isFromMine");
            } catch (Exception e) {

            }
        }

        // Binding must come before initView, which uses listview, swipeRefreshLayout and fy
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
        iniData();
    }

    private void initView() {
        // The adapter starts with no data; rows arrive only through setNewData in getData.
        mAdapter = new PersonageMusicAdapter(R.layout.item_personage_music_item, null, this.runid);
        listview.setAdapter(mAdapter);
        listview.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        listview.setVerticalScrollBarEnabled(true);
        // StateView is injected into fy, and the loading layout is set before any showLoading
        // call.
        stateView = StateView.inject(fy);
        stateView.setLoadingResource(R.layout.base_loading_130);
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) ends the pull animation 2000 ms later, whether or not the
                // request that starts next succeeds.
                refreshlayout.finishRefresh(2000);
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyVoicePackageEntity.ListBean bean = mAdapter.getData().get(position);
                // A non-empty runid means another user's list. A package marked "yes" for sharing
                // stays locked until the share list contains its id wrapped in @; for id 42 the
                // check looks for "@42@", so a stored "@4@" does not match.
                if (!TextUtils.isEmpty(NewPersonageItemFragment.this.runid)) {
                    MobclickAgent.onEvent(mContext, "other_center_voice", getMyString(R.string.umeng_other_center_voice));
                    if ("yes".equals(bean.isneedfx)) {
                        if (!MyApplication.getShareList().contains("@" + bean.id + "@")) {
                            ShareLockDialog dialog = new ShareLockDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", bean.id);
                            bundle.putString("MUSIC_URL", bean.fxdata.url);
                            bundle.putString("COVER_IMG", bean.newimg);
                            dialog.setShareImg(bean.newimg);
                            dialog.setShareTitle("超好玩的\"" + bean.name + "\"语音包");
                            dialog.setShareUrl(bean.fxdata.shareurl);
                            dialog.setArguments(bundle);
                            dialog.show(getFragmentManager(), null);
                            return;
                        }
                    }
                    // Reached when no share is needed or the package was already shared.
                    Intent intent = new Intent(mContext, MusicDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("UNID", bean.unid);
                    startActivity(intent);
                } else {
                    // The user's own package opens the recording list with request code 0 and
                    // isFromMine set to true.
                    MobclickAgent.onEvent(mContext, "self_center_voice", getMyString(R.string.umeng_self_center_voice));
                    Intent intent = new Intent(mContext, RecordMusicListActivity.class);
                    intent.putExtra("TYPETITLE", "录制");
                    intent.putExtra("id", bean.id);
                    intent.putExtra("UNID", bean.unid);
                    intent.putExtra("SCRIPT_ID", "0");
                    intent.putExtra("list_status", bean.status);
                    intent.putExtra("isFromMine", true);
                    startActivityForResult(intent, 0);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The iv_bj child passes the whole FolderEntity list rather than the tapped row;
                // iv_record opens the recording screen.
                if (view.getId() == R.id.iv_bj) {
                    Intent intent = new Intent(mContext, MusicPackageCollectActivity.class);
                    intent.putExtra("type", "作品");
                    intent.putExtra("list", mList);
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.iv_record) {
                    startActivity(new Intent(mContext, OriginalVoiceActivity.class));
                }
            }
        });
    }


    private void iniData() {
        // Loads when signed in or when viewing another user. Otherwise it clears the rows and
        // shows the empty layout with state 2, where a tap does nothing.
        if (MyApplication.isLogined() || !TextUtils.isEmpty(runid)) {
            stateView.showLoading();
            getData();
        } else {
            if (mList != null && mAdapter != null)
                mAdapter.setNewData(null);

            showEp(2, "");
        }
    }

    /**
     * 个人主页默认第二页
     */
    boolean isFistLoad = true;

    /**
     * Sends the common request params and adds r_unid only when runid is non-empty and differs
     * from the user's own unid. For example, a runid equal to the user's own unid sends no r_unid.
     */
    private void getData() {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        if (!TextUtils.isEmpty(runid) && !MyApplication.getUnid().equals(runid))
            map.put("r_unid", runid);
        new BaseTask<>(mContext, RServices.get(mContext).getVoicePackage(map))
                .handleResponse(new BaseTask.ResponseListener<MyVoicePackageEntity>() {
                    @Override
                    public void onSuccess(MyVoicePackageEntity entity) {
                        stateView.showContent();
                        // Three outcomes follow: a non-null empty list, a non-empty list, or a
                        // missing entity or list. The empty and missing cases end in the empty
                        // layout.
                        if (null != entity && null != entity.list) {
                            if (entity.list.size() == 0) {
                                // isFistLoad limits the page switch to the first empty result. The
                                // null-list branch below follows the same rule.
                                if (isFistLoad) {
                                    // The cast and the pager call sit in a try block, so outside
                                    // PersonActivity, or with no activity, the page switch is
                                    // skipped silently.
                                    try {
                                        if (runid != null)
                                            ((PersonActivity) getActivity()).getViewPager().setCurrentItem(1);
                                    } catch (Exception ex) {
                                    }
                                    isFistLoad = false;
                                }
                                // The own list offers creation (state 1); another user's list
                                // offers a retry (state 0).
                                if (TextUtils.isEmpty(runid)) {
                                    showEp(1, "赶快去创建吧~");
                                } else {
                                    showEp(0, "点击刷新");
                                }
                            } else {
                                // mList is rebuilt from scratch for each non-empty reply, taking
                                // the picture from newimg.
                                mList.clear();
                                for (int i = 0; i < entity.list.size(); i++) {
                                    FolderEntity item = new FolderEntity(entity.list.get(i).name,
                                            entity.list.get(i).id, entity.list.get(i).sum, entity.list.get(i).adate);
                                    item.pic = entity.list.get(i).newimg;
                                    mList.add(item);
                                }
                                // The adapter gets the raw list, and the row click handler reads
                                // this data by position.
                                mAdapter.setNewData(entity.list);
                            }
                        } else {
                            try {
                                if (runid != null && isFistLoad)
                                    ((PersonActivity) getActivity()).getViewPager().setCurrentItem(1);
                            } catch (Exception ex) {
                            }
                            isFistLoad = false;
                            showEp(0, "点击刷新");
                        }
                    }

                    @Override
                    public void onFail() {
                        // A failure follows the same rule as a missing list: the first one
                        // switches the pager, then the retry layout is shown.
                        if (isFistLoad) {
                            try {
                                if (runid != null)
                                    ((PersonActivity) getActivity()).getViewPager().setCurrentItem(1);
                            } catch (Exception ex) {
                            }
                            isFistLoad = false;
                        }
                        showEp(0, "点击刷新");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the isRegistered check in onCreateView. unbind then sets
        // the three bound fields to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the context saved in onAttach.
        mContext = null;
    }

}

/*
 * Shows a list of voice entries that the user ticks and then either hands to FolderListActivity to
 * collect or, in owner mode, deletes from a favorite folder on the server. The entries come from
 * the "list" extra, or, when "hasNextPage" is set, from one of two requests chosen by flag while
 * StateView shows loading, empty and retry states. Every action reads and writes the isCheck flags
 * on the shared mList, which the adapter wraps directly, so each change ends with
 * notifyDataSetChanged. A confirmed deletion writes a local Realm record for each ticked entry,
 * replaces mList with the unticked remainder and posts AddMusicPackageEvent.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MusicManageListAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.entity.FavMusicList;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.RealmCollectInfo;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.RealmUtil;
import com.ralderex.mosheng.widget.StateView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicCollectActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIv;
    private ListView lv;
    /**
     * id is a favorite folder id or a voice package id, depending on flag, and is sent as
     * favorite_id or as typeid.
     */
    private String title, id;
    private TextView titleTv, titleMoreTv;
    private LinearLayout sureLl;
    private ArrayList<MusicEntity> mList = new ArrayList<>();
    private MusicManageListAdapter mAdapter;
    /**
     * Owner mode, read from the "ismy" extra: it shows the delete button and divider, and it adds
     * the folder id to the collect request.
     */
    private boolean ismy;
    /**
     * Created only on the hasNextPage path in onCreate, which is also the only path that starts
     * the requests whose callbacks use it.
     */
    private StateView stateView;
    /**
     * "2" loads a voice package and "1" loads a favorite folder. Any other value starts no
     * request, so the loading view stays up.
     */
    String flag;
    /**
     * These three views are filled by ButterKnife.bind in onCreate, so they are null until that
     * call runs after setContentView.
     */
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.view)
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_collect);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("fid");
        ismy = getIntent().getBooleanExtra("ismy", false);
        boolean hasNextPage = getIntent().getBooleanExtra("hasNextPage", false);
        flag = getIntent().getStringExtra("flag");
        // The paged path fetches the entries asynchronously. The other path copies the whole list
        // the caller passed in.
        if (hasNextPage) {
            stateView = StateView.inject(rl);
            stateView.showLoading();
            if (flag.equals("2"))
                getAllList();
            else if (flag.equals("1"))
                getAllFavList();
        } else {
            mList.addAll((ArrayList<MusicEntity>) getIntent().getSerializableExtra("list"));
        }
        // Runs after the requests have started. The adapter holds mList itself, so entries that
        // arrive later only need a notify, and the callbacks still check mAdapter for null.
        initView();
    }

    /**
     * Switches to the empty layout with a retry action that shows loading again and repeats the
     * same flag-chosen request, appending into mList.
     */
    public void showEp() {
        stateView.setEmptyResource(R.layout.no_data_center);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                stateView.showLoading();
                if (flag.equals("2"))
                    getAllList();
                else if (flag.equals("1"))
                    getAllFavList();
            }
        });
    }

    private void initView() {
        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);

        titleTv = (TextView) findViewById(R.id.titlename_tv);
        titleTv.setText(title);

        titleMoreTv = (TextView) findViewById(R.id.titleright_tv);
        titleMoreTv.setText("全选");
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setOnClickListener(this);

        lv = (ListView) findViewById(R.id.listview);
        mAdapter = new MusicManageListAdapter(mContext, R.layout.row_music_manage, mList);
        lv.setAdapter(mAdapter);
        // Tapping a row flips that entry's isCheck. The selection lives on the entities, not in
        // the ListView.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList.get(position).isCheck) {
                    mList.get(position).isCheck = false;
                } else {
                    mList.get(position).isCheck = true;
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
        });

        sureLl = (LinearLayout) findViewById(R.id.ll_sure);
        sureLl.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        // 主人态
        if (ismy) {
            llDelete.setVisibility(View.VISIBLE);
            sureLl.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            sureLl.setVisibility(View.VISIBLE);
        }
    }

    //获取收藏夹内语音
    private void getAllFavList() {
        // Starts from the shared request parameters from HttpParams and adds the folder id as
        // favorite_id.
        HashMap<String, String> param = HttpParams.getRequestNetHashMap(mContext);
        param.put("favorite_id", id);

        new BaseTask<FavMusicList>(mContext, RServices.get(mContext).getAllFavList(param))
                .handleErroResponse(new BaseTask.ResponseErroListener<FavMusicList>() {
                    @Override
                    public void onSuccess(FavMusicList entity) {
                        MobclickAgent.onEvent(mContext, "requst_list", "favorite/musicList收藏夹下语音包接口请求成功");
                        // Content is shown before the payload is checked. A null entity, a null
                        // list or an empty list then falls through to the empty state.
                        stateView.showContent();
                        if (entity != null && entity.getList() != null && entity.getList().size() != 0) {
                            // Appends rather than replaces, so every successful response adds its
                            // entries to whatever mList already holds.
                            mList.addAll(entity.getList());
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showEp();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed request also ends in the empty state, which offers a retry.
                        showEp();
                    }
                });
    }

    //获取语音包内语音
    private void getAllList() {
        HashMap<String, String> param = HttpParams.getRequestNetHashMap(mContext);
        // The same request shape as the folder load, but keyed by typeid against the voice list
        // endpoint.
        param.put("typeid", id);

        new BaseTask<ListMusicEntity>(mContext, RServices.get(mContext).getAllVoice(param))
                .handleErroResponse(new BaseTask.ResponseErroListener<ListMusicEntity>() {
                    @Override
                    public void onSuccess(ListMusicEntity entity) {
                        MobclickAgent.onEvent(mContext, "requst_list", "voice/voice_list音频列表接口请求成功");
                        stateView.showContent();
                        if (entity != null && entity.getList() != null && entity.getList().size() != 0) {
                            mList.addAll(entity.getList());
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showEp();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showEp();
                    }
                });
    }

    //删除语音
    private void DelMusicList(String musicIds, final ArrayList<MusicEntity> tmp) {
        HashMap<String, String> param = HttpParams.getRequestNetHashMap(mContext);
        param.put("favorite_id", id);//收藏夹id
        param.put("music_id", musicIds);//删除的语音id[数组]

        // 为响应体返回结果
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).DelMusic(param), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity bodyEntity) {
                        // A ret of "0" means success. Comparing from the literal side avoids a
                        // NullPointerException when ret is null.
                        if ("0".equals(bodyEntity.getRet())) {
                            // Must run before mList.clear(), because delLoc finds the deleted
                            // entries by their isCheck flags in the current mList.
                            delLoc();
                            MobclickAgent.onEvent(mContext, "fav_detail", id + "收藏夹批量删除语音成功");
                            // Once nothing is left, the header goes back to its select-all label.
                            if (tmp.size() == 0) {
                                titleMoreTv.setText("全选");
                            }
                            mList.clear();
                            mList.addAll(tmp);
                            mAdapter.notifyDataSetChanged();
                            showSuccessToast("删除成功");
                            // Notifies other subscribers that the folder contents changed.
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                        } else {
                            showErrorToast("删除失败");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure the change is only logged to analytics; mList and the
                        // selection stay as they were.
                        MobclickAgent.onEvent(mContext, "fav_detail", id + "收藏夹批量删除语音失败" + msg);
                    }
                });
    }

    /**
     * Gathers the ticked entries into a new list and sends them as the "list" extra to
     * FolderListActivity with request code 0. The folder id is added only in owner mode.
     */
    private void submit() {
        int size = mList.size();
        ArrayList<MusicEntity> tmp = new ArrayList<>();
        tmp.clear();
        boolean bool = false;
        for (int i = 0; i < size; i++) {
            if (mList.get(i).isCheck) {
                bool = true;
                tmp.add(mList.get(i));
            }
        }
        // With nothing ticked, an error toast is shown and no screen is opened.
        if (!bool) {
            showErrorToast("请选择需要收藏的语音");
            return;
        }

        Intent intent = new Intent(mContext, FolderListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", tmp);
        if (ismy)
            intent.putExtra("favid", id);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * One pass splits mList into the ids to delete and the entries to keep. For example, with
     * three entries and only the second ticked, ids = [id2] and tmp = [e1, e3].
     */
    private void delete() {
        int size = mList.size();
        final List<String> ids = new ArrayList<>();
        final ArrayList<MusicEntity> tmp = new ArrayList<>();
        tmp.clear();
        boolean bool = false;
        for (int i = 0; i < size; i++) {
            if (mList.get(i).isCheck) {
                bool = true;
                ids.add(mList.get(i).id);
            } else {
                tmp.add(mList.get(i));
            }
        }
        if (!bool) {
            showErrorToast("请选择需要删除的语音");
            return;
        }

        // Nothing is sent until the user confirms. The callback captures the final ids and tmp
        // built above.
        final CancelAttenDialogFragment changePwdDialogFragment = CancelAttenDialogFragment.newInstance("确认删除吗?");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        changePwdDialogFragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {

            @Override
            public void callback() {
                Gson gson = new Gson();
                // Gson turns the id list into a JSON array string, for example ["12","15"], which
                // is sent as music_id.
                String json = gson.toJson(ids);
                DelMusicList(json, tmp);
            }
        });
        changePwdDialogFragment.show(ft, "df");
    }

    /**
     * For each ticked entry, builds a key from the user unid (or "0" when it is empty) followed by
     * the entry id, and stores it with tag "1". For example, unid "u7" and id "42" give "u742".
     */
    private void delLoc() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isCheck) {
                StringBuffer bufferuf = new StringBuffer();
                if (TextUtils.isEmpty(MyApplication.getUnid()))
                    bufferuf.append("0");
                else
                    bufferuf.append(MyApplication.getUnid());
                if (!TextUtils.isEmpty(mList.get(i).id))
                    bufferuf.append(mList.get(i).id);

                RealmCollectInfo collectInfo = new RealmCollectInfo();
                collectInfo.realmSet$id(bufferuf.toString());
                collectInfo.realmSet$tag("1");
                addRealmCollectInfo(collectInfo);
            }
        }
    }

    /**
     * Both result callbacks are empty, so the result of the Realm write is ignored.
     */
    private void addRealmCollectInfo(final RealmCollectInfo collectInfo) {
        RealmUtil.getInstance().addOrUpdate(this, collectInfo, new RealmUtil.OnAddresult() {
            @Override
            public void addSuccess() {
            }

            @Override
            public void addError() {
            }
        });
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            mList.get(i).isCheck = false;
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        titleMoreTv.setText("全选");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft_iv:
                // Result 0 equals Activity.RESULT_CANCELED.
                setResult(0);
                finish();
                break;
            case R.id.ll_sure:
                if (ismy)
                    MobclickAgent.onEvent(mContext, "fav_detail", "收藏夹详情页_主人态 点击添加到收藏夹");
                // Any exception from submit is only printed, which leaves the screen as it is.
                try {
                    submit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.titleright_tv:
                // The header label is the toggle state. When it shows the select-all text, every
                // entry is ticked and it switches to the cancel text; otherwise every tick is
                // cleared.
                if (titleMoreTv.getText().toString().equals("全选")) {
                    titleMoreTv.setText("取消");
                    int size = mList.size();
                    for (int i = 0; i < size; i++) {
                        mList.get(i).isCheck = true;
                    }
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                } else {
                    int size = mList.size();
                    for (int i = 0; i < size; i++) {
                        mList.get(i).isCheck = false;
                    }
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();

                    titleMoreTv.setText("全选");
                }
                break;
            case R.id.ll_delete:
                delete();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the title back arrow: it returns result 0, finishes, and consumes the
        // key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Lets the user pick one folder, in a dialog-sized window, to collect the music items passed in
 * the "list" extra, and lets them create new folders. fid comes from the "favid" extra and marks a
 * folder that cannot be chosen. When logged out, the folders come from MyApplication's local list;
 * when logged in, they are fetched from the server, with a cached copy as fallback. The choice is
 * held as isCheck on the FolderEntity objects in mList, which the adapter draws. Submitting saves
 * the items into the first checked folder, locally or on the server, then posts LocADD and
 * finishes.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FolderListAdapter;
import com.ralderex.mosheng.dialog.DialogFolderNew;
import com.ralderex.mosheng.entity.FavListInfo;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.RealmCollectInfo;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.entity.event.LocADD;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.RealmUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏到
 */

public class FolderListActivity extends Activity implements View.OnClickListener {

    /**
     * Resolves a string resource by id; used to build the formatted failure text when a folder
     * cannot be created.
     */
    public String getMyString(int id) {
        return getResources().getString(id);
    }

    private LinearLayout addLl;
    private TextView submitTv;
    private ListView listView;

    private FolderListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is always changed in place and then
     * followed by notifyDataSetChanged.
     */
    private ArrayList<FolderEntity> mList = new ArrayList<>();
    /**
     * The music items to collect, copied from the intent in onCreate.
     */
    private ArrayList<MusicEntity> entities = new ArrayList<>();
    /**
     * Id of the folder that is excluded from selection. It is never null after onCreate, and it is
     * "" when the extra is missing or empty.
     */
    private String fid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_folder_list);

        // The "list" extra must be present, since addAll on a null list throws.
        entities.addAll((ArrayList<MusicEntity>) getIntent().getSerializableExtra("list"));
        fid = getIntent().getStringExtra("favid");
        if (TextUtils.isEmpty(fid))
            fid = "";

        initView();
    }

    private void initView() {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sizes the window to 90% of the screen width and 60% of its height; for example, a
        // 1080x1920 screen gives 972x1152.
        layoutParams.width = (int) (MyApplication.getWindowWidth(FolderListActivity.this) * 0.9);
        layoutParams.height = (int) (MyApplication.getWindowHeight(FolderListActivity.this) * 0.6);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);

        listView = (ListView) findViewById(R.id.listview);
        adapter = new FolderListAdapter(this, R.layout.row_folder, mList, true, fid);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the excluded folder changes nothing. Any other click moves the check to
                // that row alone.
                if (mList.get(position).id.equals(fid))
                    return;
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isCheck = false;
                }
                mList.get(position).isCheck = true;

                // Remembers the pick under the user's unid when logged in, or else under the
                // shared "favid" key, which the logged-out load reads back.
                if (MyApplication.isLogined() && !TextUtils.isEmpty(MyApplication.getUnid())) {
                    SharedPreferencesUtil.getInstance().saveInfo(MyApplication.getUnid(),
                            mList.get(position).id);
                } else {
                    SharedPreferencesUtil.getInstance().saveInfo("favid", mList.get(position).id);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        addLl = (LinearLayout) findViewById(R.id.ll_add);
        addLl.setOnClickListener(this);

        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);

        // When logged out, the list is filled from the app-wide local folders. When logged in, it
        // stays empty until getFavList's response arrives.
        if (!MyApplication.isLogined()) {
            mList.clear();
            mList.addAll(MyApplication.getFolderEntities());
            // On the first pass the first entry is checked unless it is fid. When entry i matches
            // the stored "favid", the check moves from the first entry to entry i.
            for (int i = 0, size = mList.size(); i < size; i++) {
                mList.get(i).isCheck = false;
                if (i == 0 && !mList.get(0).id.equals(fid))
                    mList.get(0).isCheck = true;

                // Example: ids a, b, c, fid "", stored favid "c". At i=0 a is checked, b is left
                // alone, and at i=2 a is cleared and c is checked. If the stored favid equals fid,
                // the first entry is cleared and no entry ends up checked.
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getInfo("favid")) &&
                        SharedPreferencesUtil.getInstance().getInfo("favid").equals(mList.get(i).id)) {
                    mList.get(0).isCheck = false;
                    if (!mList.get(i).id.equals(fid))
                        mList.get(i).isCheck = true;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            getFavList();
        }
    }

    // 获取收藏夹列表
    private void getFavList() {
        // Rebuilds mList from the server's folder list. A folder named "默认列表" is checked by
        // default. When the id stored under the user's unid matches a folder, every folder added
        // before it is unchecked and that folder is checked instead, unless it is fid.
        ArrayMap params = HttpParams.getRequestNetArrayMap(FolderListActivity.this);

        new BaseTask<>(FolderListActivity.this, RServices.get(FolderListActivity.this).getFavList(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<FavListInfo>() {
                    @Override
                    public void onSuccess(FavListInfo response) {
                        mList.clear();

                        if (response != null && response.getList() != null) {
                            FolderEntity entity;
                            for (FavListInfo.ListBean bean :
                                    response.getList()) {
                                entity = new FolderEntity(bean.getFolder_name(),
                                        bean.getId(),
                                        bean.getMusicCou(),
                                        bean.getAdate());
                                if (bean.getFolder_name().equals("默认列表") && !entity.id.equals(fid))
                                    entity.isCheck = true;

                                if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getInfo(MyApplication.getUnid())) &&
                                        SharedPreferencesUtil.getInstance().getInfo(MyApplication.getUnid()).equals(entity.id)) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        mList.get(i).isCheck = false;
                                    }
                                    if (!entity.id.equals(fid))
                                        entity.isCheck = true;
                                }
                                mList.add(entity);
                            }
                            // Stores the server list as the cache that FavCache falls back to.
                            MyApplication.setNewFolderEntities(mList);
                            adapter.notifyDataSetChanged();

                            // Scrolls so the last checked row is shown.
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).isCheck)
                                    listView.setSelection(i);
                            }
                        } else {
                            // A null response or null list falls back to the cached folders.
                            FavCache();
                        }
                    }

                    @Override
                    public void onFail(String erroString) {
                        FavCache();
                    }
                });
    }

    /**
     * Does nothing once the activity is finishing. If there is no cache, the current list is left
     * as it is.
     */
    private void FavCache() {
        if (isFinishing())
            return;
        if (MyApplication.getNewFolderEntities() != null) {
            mList.clear();
            mList.addAll(MyApplication.getNewFolderEntities());
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 新建收藏夹
     */
    private void AddFav(final String name) {
        // Creates a folder on the server. On success the first element of the response is taken as
        // the new folder's id. The new folder becomes the only checked one and is saved as the
        // user's remembered pick. It is then appended, other screens are told through
        // AddMusicPackageEvent, and the cache is updated. An empty response does nothing.
        HashMap paramsMap = HttpParams.getRequestNetHashMap(FolderListActivity.this);
        paramsMap.put("folder_name", name);

        new BaseTask<>(FolderListActivity.this, RServices.get(FolderListActivity.this).AddFavorite(paramsMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<List<String>>() {
                    @Override
                    public void onSuccess(List<String> response) {
                        if (response != null && response.size() > 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                mList.get(i).isCheck = false;
                            }

                            MobclickAgent.onEvent(FolderListActivity.this, "add_fav", getString(R.string.fav_su));
                            FolderEntity entity = new FolderEntity(name, response.get(0));
                            entity.isCheck = true;

                            if (MyApplication.isLogined() && !TextUtils.isEmpty(MyApplication.getUnid())) {
                                SharedPreferencesUtil.getInstance().saveInfo(MyApplication.getUnid(), entity.id);
                            }

                            mList.add(entity);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            //新建成功 通知收藏列表刷新
                            EventBus.getDefault().post(new AddMusicPackageEvent());

                            MyApplication.setNewFolderEntities(mList);
                            ToastUtil.showSuccess(FolderListActivity.this, "新建成功");
                        }
                    }

                    @Override
                    public void onFail(String erroString) {
                        // Logs the failure with the error text inserted into a format string. It
                        // shows a toast only while the activity is still open.
                        MobclickAgent.onEvent(FolderListActivity.this, "add_fav", String.format(getMyString(R.string.fav_fal), erroString));
                        if (!isFinishing()) {
                            ToastUtil.showError(FolderListActivity.this, erroString);
                        }
                    }
                });
    }

    /**
     * 添加音频到收藏夹
     *
     * @param fid 收藏夹id
     */
    private void AddFavMusic(String fid, String music_info) {
        // Sends the folder id and a JSON array of music ids to the server. A ret of "0" counts as
        // success; any other value shows a failure toast.
        HashMap paramsMap = HttpParams.getRequestNetHashMap(FolderListActivity.this);
        paramsMap.put("favorite_id", fid);
        paramsMap.put("music_info", music_info);

        new BaseTask<>(FolderListActivity.this, RServices.get(FolderListActivity.this).AddMusicToFavorite(paramsMap), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        if ("0".equals(baseEntity.getRet())) {
                            EventBus.getDefault().post(new AddMusicPackageEvent());
                            ToastUtil.showSuccess(FolderListActivity.this, "添加成功");
                        } else {
                            ToastUtil.showError(FolderListActivity.this, "添加失败");
                        }
                    }

                    @Override
                    public void onFail(String erroString) { }
                });
    }

    /**
     * 缓存音频
     */
    private void saveCollectItem(int position) {
        // Appends the new items after whatever the local cache already holds for the folder. For
        // example, 3 cached and 2 new gives a count of 5. This count is written to the folder
        // whether or not the user is logged in.
        String cid = mList.get(position).id;
        ArrayList<MusicEntity> list = new ArrayList<>();
        ArrayList<MusicEntity> temp = MyApplication.getCollect(cid);
        list.clear();
        if (temp != null) {
            list.addAll(temp);
        }
        list.addAll(entities);

        // Only logged-out users get the local write and the toast here. Logged-in users get their
        // toast from AddFavMusic's response.
        if (!MyApplication.isLogined()) {
            MyApplication.setCollect(list, cid);
            ToastUtil.showSuccess(FolderListActivity.this, "添加成功");
        }
        mList.get(position).num = list.size();

        List<String> strings = new ArrayList<>();
        for (MusicEntity entity : entities) {
            strings.add(entity.id);
        }

        // For the folder titled "我喜欢的语音", each item also gets a Realm record. Its id is the unid,
        // or "0" when there is none, followed by the item id, and its tag is "0".
        if (mList.get(position).title.equals("我喜欢的语音")) { //同步写入本地收藏记录
            for (MusicEntity entity :
                    entities) {
                StringBuffer buffer = new StringBuffer();
                if (TextUtils.isEmpty(MyApplication.getUnid())) {
                    buffer.append("0");
                } else {
                    buffer.append(MyApplication.getUnid());
                }
                if (!TextUtils.isEmpty(entity.id))
                    buffer.append(entity.id);
                RealmCollectInfo collectInfo = new RealmCollectInfo();
                collectInfo.realmSet$id(buffer.toString());
                collectInfo.realmSet$tag("0");
                addRealmCollectInfo(collectInfo);
            }
        }

        // The server call is made only when logged in and at least one item id was collected.
        if (strings.size() > 0 && MyApplication.isLogined()) {
            AddFavMusic(cid, new Gson().toJson(strings));
        }
    }

    /**
     * Writes or updates the record through RealmUtil. Both result callbacks are empty, so the
     * outcome of the write is not acted on.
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

    /**
     * Saves into the first checked folder and stops there. It returns false when there are no
     * items or no folder is checked, which onClick turns into a "choose a folder" error. On
     * success, folderNeedRefresh is set for other screens.
     */
    private boolean saveCollect() {
        if (entities.size() > 0) {
            for (int i = 0, size = mList.size(); i < size; i++) {
                if (mList.get(i).isCheck) {
                    saveCollectItem(i);
                    if (!MyApplication.isLogined()) {
                        MyApplication.setFolderEntities(mList);
                    }
                    MyApplication.folderNeedRefresh = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates a folder for logged-out users only. A duplicate title clears every check and shows
     * an error, leaving nothing selected. Otherwise a checked folder, with MyApplication.getTime()
     * as its id, is appended and the local list is saved.
     */
    private void saveFolder(String folder) {
        boolean isExist = false;
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isCheck = false;
            if (mList.get(i).title.equals(folder))
                isExist = true;
        }
        if (isExist) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ToastUtil.showError(FolderListActivity.this, "该收藏夹已存在,请勿重复创建");
            return;
        }
        FolderEntity entity = new FolderEntity(folder, MyApplication.getTime());
        entity.isCheck = true;
        mList.add(entity);
        MyApplication.setFolderEntities(mList);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The add row opens a name dialog whose result goes to the server or to the local list,
        // depending on login state. Submit finishes with result code 0 only after saveCollect
        // succeeds.
        switch (v.getId()) {
            case R.id.ll_add:
                DialogFolderNew.showDialog(this, new DialogFolderNew.OnOkListener() {
                    @Override
                    public void OnOkClick(String text) {
                        if (MyApplication.isLogined()) { //添加网络收藏夹
                            AddFav(text);
                        } else { //添加本地收藏夹
                            saveFolder(text);
                        }
                    }
                }, true);
                break;
            case R.id.tv_submit:
                boolean is = saveCollect();
                if (is) {
                    EventBus.getDefault().post(new LocADD());
                    setResult(0);
                    finish();
                } else
                    ToastUtil.showError(FolderListActivity.this, "请选择收藏夹");
                break;
        }
    }
}

/*
 * Lets the user tick and delete entries in one collection identified by the "tag" extra. When
 * logged in, entries come from the "favlist" extra; otherwise they come from
 * MyApplication.getCollect(tag) with ticks cleared. A confirmed delete keeps the unticked entries
 * in mList and writes a Realm record per removed entry. It then saves or removes the collection in
 * MyApplication, updates the entry count of the folder at mPos, sets folderNeedRefresh and posts
 * LocADD. Leaving returns result 10 if the list ended up empty, and 0 otherwise.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MusicManageListAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.RealmCollectInfo;
import com.ralderex.mosheng.entity.event.LocADD;
import com.ralderex.mosheng.util.RealmUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicManageListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIv;
    private ListView lv;
    private String title, tag;
    private TextView titleTv, titleMoreTv;
    private LinearLayout deleteLl;
    private ArrayList<MusicEntity> mList = new ArrayList<MusicEntity>();
    private MusicManageListAdapter mAdapter;
    /**
     * Index into MyApplication.getFolderEntities(). The default of -1, or any out-of-range value,
     * means no folder count is updated.
     */
    private int mPos = -1;
    private ArrayList<MusicEntity> favlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_manage);

        tag = getIntent().getStringExtra("tag");
        title = getIntent().getStringExtra("title");
        mPos = getIntent().getIntExtra("pos", -1);
        // The extras bundle is checked for null before favlist is read from it.
        if (getIntent().getExtras() != null) {
            favlist = (ArrayList<MusicEntity>) getIntent().getExtras().getSerializable("favlist");
        }
        // Data is loaded before initView, so the adapter already wraps a filled mList when it is
        // created.
        iniData();
        initView();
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
        mAdapter = new MusicManageListAdapter(this, R.layout.row_music_manage, mList);
        lv.setAdapter(mAdapter);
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

        deleteLl = (LinearLayout) findViewById(R.id.ll_delete);
        deleteLl.setOnClickListener(this);
    }

    /**
     * Logged in, mList takes favlist only when it is non-null, and otherwise stays empty. Logged
     * out, the stored collection is used with isCheck reset on each entry, so the screen opens
     * with nothing selected.
     */
    private void iniData() {
        if (MyApplication.isLogined()) {
            if (favlist != null) {
                mList.clear();
                mList.addAll(favlist);
            }
        } else {
            ArrayList<MusicEntity> list = MyApplication.getCollect(tag);
            mList.clear();
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (list.get(i).isCheck) {
                        list.get(i).isCheck = false;
                    }
                }
                mList.addAll(list);
            }
        }
    }

    /**
     * Copies mList, then rebuilds it from the unticked entries only. For example, with four
     * entries and the first and third ticked, two entries remain.
     */
    private void delete() {
        int size = mList.size();
        ArrayList<MusicEntity> list = new ArrayList<MusicEntity>();
        list.clear();
        list.addAll(mList);
        mList.clear();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (!list.get(i).isCheck) {
                mList.add(list.get(i));
            } else {
                ids.add(list.get(i).id);
            }
        }

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        // Walks the full copy, so every removed entry gets a Realm record keyed by unid (or "0")
        // plus its id, with tag "1".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck) {
                StringBuffer bufferuf = new StringBuffer();
                if (TextUtils.isEmpty(MyApplication.getUnid()))
                    bufferuf.append("0");
                else
                    bufferuf.append(MyApplication.getUnid());
                if (!TextUtils.isEmpty(list.get(i).id))
                    bufferuf.append(list.get(i).id);

                RealmCollectInfo collectInfo = new RealmCollectInfo();
                collectInfo.realmSet$id(bufferuf.toString());
                collectInfo.realmSet$tag("1");
                addRealmCollectInfo(collectInfo);
            }
        }
        // If every entry was removed, the collection under tag is dropped and the folder count
        // becomes 0. Otherwise the remainder is saved under tag and the count becomes its size.
        if (mList.size() == 0) {
            MyApplication.remove(tag);
            ArrayList<FolderEntity> tmp = new ArrayList<FolderEntity>();
            tmp.clear();
            tmp.addAll(MyApplication.getFolderEntities());
            if (mPos >= 0 && mPos < tmp.size()) {
                tmp.get(mPos).num = 0;
            }
            // The edited folder list is written back only when logged out. Logged in, only the
            // copy is changed.
            if (!MyApplication.isLogined())
                MyApplication.setFolderEntities(tmp);
            // Flags the folder list for reload and posts LocADD so subscribers can react.
            MyApplication.folderNeedRefresh = true;
            EventBus.getDefault().post(new LocADD());
        } else {
            MyApplication.setCollect(mList, tag);
            ArrayList<FolderEntity> tmp = new ArrayList<FolderEntity>();
            tmp.clear();
            tmp.addAll(MyApplication.getFolderEntities());
            if (mPos >= 0 && mPos < tmp.size()) {
                tmp.get(mPos).num = mList.size();
            }
            if (!MyApplication.isLogined())
                MyApplication.setFolderEntities(tmp);
            MyApplication.folderNeedRefresh = true;
            EventBus.getDefault().post(new LocADD());
        }
    }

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft_iv:
                // Result 10 tells the caller the collection is now empty. 0 means entries remain.
                if (mList.size() == 0)
                    setResult(10);
                else
                    setResult(0);
                finish();
                break;
            case R.id.titleright_tv:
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

                // Deleting needs at least one tick; with none, an error toast is shown and no
                // dialog opens.
                int size = mList.size();
                boolean bool = false;
                for (int i = 0; i < size; i++) {
                    if (mList.get(i).isCheck) {
                        bool = true;
                    }
                }
                if (!bool) {
                    showErrorToast("请选择需要删除的语音");
                    return;
                }

                final CancelAttenDialogFragment changePwdDialogFragment = CancelAttenDialogFragment.newInstance("确认删除吗?");
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                changePwdDialogFragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {

                    @Override
                    public void callback() {
                        // delete() runs only after the user confirms in the dialog.
                        delete();
                    }
                });
                changePwdDialogFragment.show(ft, "df");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the title back arrow, including result 10 for an emptied list, and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mList.size() == 0)
                setResult(10);
            else
                setResult(0);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Shows voice entries that the user can check, then deletes the checked ones on the server or
 * passes them to FolderListActivity to be collected. The "hasNextPage" extra picks the source.
 * True fetches the list for "mId" behind a StateView loading and empty screen, and false takes a
 * serialized list straight from the intent. Checked state lives in each MusicEntity's isCheck,
 * which row taps, the select-all button, submit, delete and onActivityResult read or reset. The
 * "status" extra gates actions: delete is refused for 2 or 3, and collect for anything but 0.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MusicManageListAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.entity.DeleteSingleVoiceEvent;
import com.ralderex.mosheng.entity.ListMusicEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.widget.StateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏语音
 *
 */

public class RecordMusicCollectActivity extends BaseActivity {
    @BindView(R.id.titleleft_iv)
    ImageView backIv;
    @BindView(R.id.ly_bm)
    LinearLayout lyBm;
    @BindView(R.id.titleright_tv)
    TextView titleMoreTv;
    @BindView(R.id.titlename_tv)
    TextView titleTv;
    @BindView(R.id.listview)
    ListView lv;
    @BindView(R.id.tv_uptext)
    TextView tvUptext;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.ly_r)
    LinearLayout sureLl;

    /**
     * Shared with the adapter; every change mutates this list in place and then notifies the
     * adapter.
     */
    private ArrayList<MusicEntity> mList = new ArrayList<>();
    private MusicManageListAdapter mAdapter;

    /**
     * title comes from the "title" extra; mID comes from the "mId" extra and is sent as typeid.
     */
    private String title, mID;
    /**
     * Defaults to 0, the only value that allows collecting.
     */
    private int status;

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ly_left)
    LinearLayout lyLeft;
    /**
     * Created only on the fetch path, and showEp relies on it.
     */
    private StateView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordmusic_collect);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        mID = getIntent().getStringExtra("mId");
        status = getIntent().getIntExtra("status", 0);
        boolean iscollect = getIntent().getBooleanExtra("hasNextPage", false);
        if (iscollect) {
            stateView = StateView.inject(rl);
            stateView.showLoading();
            getAllList();
        } else {
            // Precondition: without fetching, the intent must carry a "list" extra, because addAll
            // on null throws.
            ArrayList<MusicEntity> list = (ArrayList<MusicEntity>) getIntent().getSerializableExtra("list");
            mList.addAll(list);
        }
        // Runs after the data branch, so the adapter is built over a list that may already hold
        // the intent's entries; fetched entries arrive later and notify the adapter.
        initView();
    }

    /**
     * Shows the empty layout with a retry that shows loading and calls getAllList again.
     */
    public void showEp() {
        stateView.setEmptyResource(R.layout.no_data_center);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                stateView.showLoading();
                getAllList();
            }
        });
    }


    private void getAllList() {
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("typeid", mID);
        // Both a failure and an empty or null result end on the empty screen.
        BaseTask<ListMusicEntity> task = new BaseTask<>(mContext, RServices.get(mContext).getAllVoice(map));
        task.handleErroResponse(new BaseTask.ResponseErroListener<ListMusicEntity>() {

            @Override
            public void onFail(String reason) {
                showEp();
            }

            @Override
            public void onSuccess(ListMusicEntity responseBean) {
                MobclickAgent.onEvent(mContext, "requst_list", "voice/voice_list音频列表接口请求成功");
                // Content is shown first, and showEp replaces it if the list is empty.
                stateView.showContent();
                if (responseBean != null && responseBean.getList() != null
                        && responseBean.getList().size() != 0) {
                    // Appends without clearing, so a retry adds to whatever mList already holds.
                    mList.addAll(responseBean.getList());
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    showEp();
                }
            }
        });
    }

    private void initView() {
        titleTv.setText(title);
        titleMoreTv.setText("全选");
        titleMoreTv.setVisibility(View.VISIBLE);

        mAdapter = new MusicManageListAdapter(mContext, R.layout.row_music_manage, mList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles only the tapped row; the select-all label is not updated here.
                if (mList.get(position).isCheck) mList.get(position).isCheck = false;
                else mList.get(position).isCheck = true;
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
        });
    }



    /**
     * 提交
     */

    private void submit() {
        // Collects the checked entries in list order and sends them as the "list" extra with
        // request code 0. Nothing checked gives a toast and no navigation.
        int count = mList.size();
        boolean isPass = false;
        ArrayList<MusicEntity> list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < count; i++) {
            if (mList.get(i).isCheck) {
                isPass = true;
                list.add(mList.get(i));
            }
        }
        if (!isPass) {
            showErrorToast("请选择需要收藏的语音");
            return;
        }
        Intent intent = new Intent(mContext, FolderListActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("list", list);
        intent.putExtras(bd);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unchecks every entry and resets the label to "全选", whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        // 取消全选
        int count = mList.size();
        for (int i = 0; i < count; i++) {
            mList.get(i).isCheck = false;
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        titleMoreTv.setText("全选");
    }

    @OnClick({R.id.ly_left, R.id.ly_r, R.id.titleright_tv, R.id.titleleft_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_left://删除
                // Status 2 or 3 blocks deletion, and any non-zero status blocks collecting.
                if (status == 2 || status == 3) {
                    showSuccessToast("语音包还未审核，暂不能删除");
                    return;
                }
                delete();
                break;
            case R.id.ly_r://收藏
                if (status != 0) {
                    showSuccessToast("语音包还未审核，暂不能收藏");
                    return;
                }
                submit();
                break;
            case R.id.titleleft_iv:
                finish();
                break;
            case R.id.titleright_tv:
                // The button label doubles as the toggle state. "全选" checks all and switches the
                // label to "取消", and any other label unchecks all and switches it back.
                String s = titleMoreTv.getText().toString();
                if (s.equals("全选")) {
                    titleMoreTv.setText("取消");
                    int size = mList.size();
                    for (int i = 0; i < size; i++) {
                        mList.get(i).isCheck = true;
                    }
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                } else {
                    int size = mList.size();
                    for (int i = 0; i < size; i++) {
                        mList.get(i).isCheck = false;
                    }
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                    titleMoreTv.setText("全选");
                }
                break;
        }
    }

    /**
     * Splits mList into a comma-joined id string of checked entries and temp, the unchecked rest.
     * For example, checked ids 5 and 9 give "5,9,", which is trimmed to "5,9". bathDel runs only
     * when the confirm dialog calls back.
     */
    private void delete() {
        int size = mList.size();
        String musicId = "";
        // 没有被删除的
        final ArrayList<MusicEntity> temp = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (mList.get(i).isCheck) {
                musicId += mList.get(i).id + ",";
            } else {
                temp.add(mList.get(i));
            }
        }
        // An empty id string means nothing was checked.
        if (musicId.length() < 1) {
            showErrorToast("请选择需要删除的语音");
            return;
        }
        final String ids = musicId.substring(0, musicId.length() - 1);
        final CancelAttenDialogFragment mDialogFragment = CancelAttenDialogFragment.newInstance("确认删除吗?");
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mDialogFragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
            @Override
            public void callback() {
                bathDel(ids, temp);
            }
        });
        mDialogFragment.show(mFragmentTransaction, "df");
    }

    /**
     * 批量删除
     */
    private void bathDel(String ids, final ArrayList<MusicEntity> temp) {
        // Sends the ids as musicid. On ret "0" it replaces mList with the entries that were
        // unchecked when delete ran, sets RecordMusicListActivity.isrefresh and posts
        // DeleteSingleVoiceEvent. A failure is only reported to analytics.
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("musicid", ids);
        BaseTask<BaseEntity> task = new BaseTask<>(mContext, RServices.get(mContext).bathDelMusic(map), true);
        task.handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onFail(String msg) {
                MobclickAgent.onEvent(mContext, "music_detail", "批量删除语音失败" + msg);
            }

            @Override
            public void onSuccess(BaseEntity responseBean) {
                if ("0".equals(responseBean.getRet())) {
                    MobclickAgent.onEvent(mContext, "music_detail", "批量删除语音成功");
                    RecordMusicListActivity.isrefresh = true;
                    // When nothing remains, the label goes back to "全选" so the next tap selects.
                    if (temp.size() == 0) {
                        titleMoreTv.setText("全选");
                    }
                    mList.clear();
                    mList.addAll(temp);
                    mAdapter.notifyDataSetChanged();
                    showSuccessToast("删除成功");
                    EventBus.getDefault().post(new DeleteSingleVoiceEvent());
                }
            }
        });
    }
}

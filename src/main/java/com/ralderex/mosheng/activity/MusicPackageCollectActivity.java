/*
 * Shows a list of FolderEntity items passed in through the "list" intent extra and lets the user
 * check items and delete the checked ones on the server. Each entry's isCheck flag in mList is the
 * shared state: item taps and the title-right select-all toggle set it, and onActivityResult
 * clears it. The adapter renders mList directly. delete() splits mList into a comma-joined id
 * string of checked items and a list of unchecked survivors, then asks for confirmation. Only the
 * dialog's confirm callback calls bathDel, and the list is replaced by the survivors only when the
 * server answers ret "0".
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.DelMusicPackageAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.event.AddMusicPackageEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/*
 *我的音乐包
 */
public class MusicPackageCollectActivity extends BaseActivity {

    @BindView(R.id.ly_left)
    LinearLayout lyLeft;
    @BindView(R.id.ly_bm)
    LinearLayout lyBm;
    @BindView(R.id.titleleft_iv)
    ImageView backIv;
    @BindView(R.id.titlename_tv)
    TextView titleTv;
    @BindView(R.id.titleright_tv)
    TextView titleMoreTv;
    @BindView(R.id.listview)
    RecyclerView lv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    /**
     * The adapter is built on this same list object, so changing an entry's isCheck and calling
     * notifyDataSetChanged redraws the row without handing the adapter a new list.
     */
    private ArrayList<FolderEntity> mList = new ArrayList<>();
    private DelMusicPackageAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_muscipackage);
        ButterKnife.bind(this);
        // A missing extra leaves mList empty, and the screen then shows an empty list rather than
        // failing.
        ArrayList<FolderEntity> list = (ArrayList<FolderEntity>) getIntent().getSerializableExtra("list");
        if (list != null) {
            mList.addAll(list);
        }
        // initView reads views bound by ButterKnife and wraps mList in the adapter, so it has to
        // run after bind and after the extra has been copied in.
        initView();
    }

    private void initView() {
        titleMoreTv.setText("全选");
        titleMoreTv.setVisibility(View.VISIBLE);
        mAdapter = new DelMusicPackageAdapter(R.layout.item_deletemusicpackage, mList);
        lv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lv.setAdapter(mAdapter);
        // 设置点击监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped item's checked state; the selection lives only in the entity,
                // not in the adapter.
                if (mList.get(position).isCheck) {
                    mList.get(position).isCheck = false;
                } else {
                    mList.get(position).isCheck = true;
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            mList.get(i).isCheck = false;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        titleMoreTv.setText("全选");
    }

    @OnClick({R.id.titleleft_iv, R.id.titleright_tv, R.id.ly_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;

            case R.id.titleright_tv:
                // The label text itself holds the toggle state. "全选" means the next tap checks
                // every item and switches the label to "取消". Any other text unchecks every item
                // and restores "全选".
                if (titleMoreTv.getText().toString().equals("全选")) {
                    titleMoreTv.setText("取消");
                    int size = mList.size();
                    for (int i = 0; i < size; i++) {
                        mList.get(i).isCheck = true;
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    int size = mList.size();
                    for (int i = 0; i < size; i++) {
                        mList.get(i).isCheck = false;
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    titleMoreTv.setText("全选");
                }
                break;

            case R.id.ly_left:
                delete();
                break;

            default:
                break;
        }
    }

    private void delete() {
        int size = mList.size();
        // Unchecked items are collected here as the list to keep; it replaces mList only after the
        // server confirms the delete.
        final ArrayList<FolderEntity> tmp = new ArrayList<>();
        // Ids are concatenated with a trailing comma that the substring step below removes; for
        // example, checked ids 3 and 7 give "3,7," and then "3,7".
        String ids = "";
        for (int i = 0; i < size; i++) {
            if (mList.get(i).isCheck) {
                ids += mList.get(i).id + ",";
            } else {
                tmp.add(mList.get(i));
            }
        }
        // An empty id string means nothing is checked, so an error toast is shown and no dialog
        // opens.
        if (ids.length() < 1) {
            showErrorToast("请选择需要删除的语音包");
            return;
        }
        final String idList = ids.substring(0, ids.length() - 1);
        CancelAttenDialogFragment df = CancelAttenDialogFragment.newInstance("确认删除吗?");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The request starts only from the dialog's confirm callback; idList and tmp are final, so
        // the listener uses the selection as it was when delete ran.
        df.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
            @Override
            public void callback() {
                bathDel(idList, tmp);
            }
        });
        df.show(ft, "df");
    }

    private void bathDel(String fids, final ArrayList<FolderEntity> tmp) {
        HashMap<String, String> netMap = HttpParams.getRequestNetHashMap(mContext);
        // The checked ids go to the server as one comma-separated "fid" value, added to the common
        // request parameters.
        netMap.put("fid", fids);
        BaseTask<BaseEntity> bathCollectTask = new BaseTask<>(mContext, RServices.get(mContext).DelMusicPackage(netMap), true);
        bathCollectTask.handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                // A null body leaves the list and the selection unchanged.
                if (data == null) {
                    return;
                }
                // On ret "0" the list is rebuilt in place from the survivors and handed back to
                // the adapter. An AddMusicPackageEvent is posted on EventBus so subscribers can
                // react to the change.
                if ("0".equals(data.getRet())) {
                    EventBus.getDefault().post(new AddMusicPackageEvent());
                    mList.clear();
                    mList.addAll(tmp);
                    mAdapter.setNewData(mList);
                    showSuccessToast("删除成功");
                    EventBus.getDefault().post(new AddMusicPackageEvent());
                } else {
                    // Any other ret keeps the list and the checks as they are and shows the
                    // server's message only when it is non-empty.
                    if (!TextUtils.isEmpty(data.getMsg())) {
                        showErrorToast(data.getMsg());
                    }
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}

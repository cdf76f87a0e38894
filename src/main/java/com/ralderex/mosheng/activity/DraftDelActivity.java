/*
 * Lets the user check draft entries from a list passed in the launching intent and delete them
 * with one server request. Row taps and the title-bar button flip each entry's isCheck flag, and
 * the adapter is refreshed after each change. The delete bar collects the checked ids, asks for
 * confirmation in a dialog, then calls the batch-delete service. The local list is replaced by the
 * unchecked entries, and a DelDraft event is posted on the default EventBus, only after the server
 * reports success. Leaving by the back icon or the back key sets result 10 if no entries remain,
 * else 0.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MusicManageListAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.event.DelDraft;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DraftDelActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageView backIv;
    private TextView titleTv;
    private TextView titleMoreTv;
    private ListView lv;
    private MusicManageListAdapter mAdapter;
    /**
     * The adapter and every handler share this list, and the adapter renders it directly, so each
     * change to it is followed by notifyDataSetChanged.
     */
    private ArrayList<MusicEntity> mList = new ArrayList<>();

    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draftdel_collect);
        // Must run before initView, which sets a listener on llDelete; before binding, that field
        // is still null.
        ButterKnife.bind(this);

        // The launching intent must carry a serializable ArrayList under "list"; its entries are
        // added into mList so the adapter keeps working on this one list instance.
        mList.addAll((ArrayList<MusicEntity>) getIntent().getSerializableExtra("list"));

        initView();
        MyApplication.getInstance().addActivity(this);
    }

    private void initView() {
        backIv = findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = findViewById(R.id.titlename_tv);
        titleTv.setText("批量删除");
        titleMoreTv = findViewById(R.id.titleright_tv);
        titleMoreTv.setText("全选");
        titleMoreTv.setVisibility(View.VISIBLE);
        titleMoreTv.setOnClickListener(this);

        lv = findViewById(R.id.listview);
        mAdapter = new MusicManageListAdapter(mContext, R.layout.row_music_manage, mList);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // A tap toggles only the row's checked flag; the entry's other data is left
                // unchanged.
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

        llDelete.setOnClickListener(this);
    }

    /**
     * 批量删除所选语音
     */
    private void DelMusicList(final String musicId, final ArrayList<MusicEntity> list) {
        // Parameters start from the common map HttpParams builds for this context, and the
        // comma-joined ids are added under "musicid".
        final HashMap params = HttpParams.getRequestNetHashMap(mContext);
        params.put("musicid", musicId);
        new BaseTask<>(mContext, RServices.get(mContext).bathDelMusic(params), true).handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity result) {
                // A ret of "0" marks success; only then is the local list swapped for the entries
                // that were not checked, so a failed request leaves the list and its checks as
                // they were.
                if ("0".equals(result.getRet())) {
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    showSuccessToast("删除成功");
                    EventBus.getDefault().post(new DelDraft());
                } else {
                    showErrorToast("删除失败");
                }
            }

            @Override
            public void onFail(String error) {
                showErrorToast(error);
            }
        });
    }


    /**
     * Splits mList in one pass: each checked entry adds its id plus a trailing comma to musicId,
     * and each unchecked entry goes to list, which becomes the new content after a successful
     * delete. For checked ids 3 and 7, musicId becomes "3,7," and is trimmed to "3,7".
     */
    private void delete() {
        int size = mList.size();
        final ArrayList<MusicEntity> list = new ArrayList<>();
        list.clear();
        String musicId = "";
        for (int i = 0; i < size; i++) {
            if (mList.get(i).isCheck) {
                musicId += mList.get(i).id + ",";
            } else {
                list.add(mList.get(i));
            }
        }
        // An empty string means nothing was checked, so no dialog is shown and no request is made.
        if (musicId.length() >= 1) {
            final String musicIds = musicId.substring(0, musicId.length() - 1);

            CancelAttenDialogFragment df = CancelAttenDialogFragment.newInstance("确认删除吗?");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            df.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
                @Override
                public void callback() {
                    // The request is sent from the dialog's callback, so nothing goes out before
                    // the user confirms.
                    DelMusicList(musicIds, list);
                }
            });
            df.show(ft, "df");
        } else {
            showErrorToast("请选择需要删除的语音");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result clears every checked flag, whatever the request or result code.
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            mList.get(i).isCheck = false;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft_iv:
                // Result 10 when deletions have emptied the list, 0 otherwise; onKeyDown repeats
                // the same rule.
                if (mList.size()==0){
                    setResult(10);
                }else {
                    setResult(0);
                }
                finish();
                break;
            case R.id.titleright_tv:
                // The label's current text picks the mode: while it shows the select-all text,
                // every entry is checked and the label switches; otherwise every entry is
                // unchecked and the label is restored.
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
            case R.id.ll_delete:
                delete();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the result code is set before finish; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mList.size()==0){
                setResult(10);
            }else {
                setResult(0);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

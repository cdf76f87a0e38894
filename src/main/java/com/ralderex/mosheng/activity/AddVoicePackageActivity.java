/*
 * Lets the user pick which of their voice packages a recording goes into, or start a new one, then
 * opens RecordVoiceEditorActivity. init reads MUSIC_ID and IS_FROM_LOCAL_IMPORT from the starting
 * intent, wires the list and calls getData, whose result replaces the adapter's contents. Both the
 * item tap and the new-package row forward the import flag and close this screen when it is set.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.AddPackageAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.MyVoicePackageEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 将新录制的音频添加到现有包中
 */
public class AddVoicePackageActivity extends BaseActivityV2 {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.header_right_btn)
    TextView headerRightBtn;
    @BindView(R.id.rl_header_50)
    RelativeLayout rlHeader50;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    Intent intent;
    private String musicid;
    private AddPackageAdapter mAdapter;
    static SimpleDateFormat sTimeFormat = new SimpleDateFormat("yyyyMMddhhmmss");

    public static final String PARAM = "isRecyclerView";

    /**
     * When true, this screen finishes right after launching the editor, so going back skips it.
     */
    private boolean mIsFromLocal; // 是否为主动本地导入

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_voice_package;
    }

    @Override
    protected void init() {
        MyApplication.getInstance().addActivity(this);

        musicid = getIntent().getStringExtra("MUSIC_ID");

        mIsFromLocal = getIntent().getBooleanExtra("IS_FROM_LOCAL_IMPORT", false);

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; getData fills it through setNewData.
        mAdapter = new AddPackageAdapter(R.layout.item_add_package, null);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The analytics event is logged before the status check, so taps on locked
                // packages are counted too.
                MobclickAgent.onEvent(mContext, "add_to_old", getMyString(R.string.umeng_add_to_old));
                List<MyVoicePackageEntity.ListBean> mData = adapter.getData();
                // packages with status 2 or 3 no longer accept new audio
                if (2 == mData.get(position).status || 3 == mData.get(position).status) {
                    showSuccessToast("语音包已提交审核，无法添加新音频");
                    return;
                }
                Intent intent = new Intent(mContext, RecordVoiceEditorActivity.class);
                // The package row is handed over as a Parcelable, so ListBean must implement it or
                // this cast throws.
                intent.putExtra("BEAN", (Parcelable) mData.get(position));
                intent.putExtra("TITLE", mData.get(position).name);
                intent.putExtra("IS_FROM_LOCAL_IMPORT", mIsFromLocal);
                // MUSIC_ID is only added when non-empty, whereas the new-package path passes it
                // even when null.
                if (!TextUtils.isEmpty(musicid)) {
                    intent.putExtra("MUSIC_ID", musicid);
                }
                startActivity(intent);
                if (mIsFromLocal) {
                    finish();
                }
            }
        });
        getData();
    }

    private void getData() {
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        new BaseTask<MyVoicePackageEntity>(mContext,
                RServices.get(mContext).getVoicePackage(map)).
                handleResponse(new BaseTask.ResponseListener<MyVoicePackageEntity>() {
                    @Override
                    public void onSuccess(MyVoicePackageEntity bean) {
                        // Replaces the list rather than appending to it, so repeated loads do not
                        // duplicate rows.
                        mAdapter.setNewData(bean.list);
                    }

                    @Override
                    public void onFail() {

                    }
                });
    }

    @OnClick({R.id.header_back, R.id.header_right_btn, R.id.rl_new,})
    public void onViewClicked(View view) {
        Intent intent;
        // header_right_btn is routed here by the binding but has no case, so its clicks do
        // nothing.
        switch (view.getId()) {
            case R.id.header_back:
                // Goes through onBackPressed rather than finish, so the activity's normal back
                // handling still runs.
                onBackPressed();
                break;
            case R.id.rl_new:
                MobclickAgent.onEvent(mContext, "add_to_new", getMyString(R.string.umeng_add_to_new));
                // Unlike the item tap, no BEAN or TITLE extra is passed, only the import flag and
                // the music id.
                intent = new Intent(mContext, RecordVoiceEditorActivity.class);
                intent.putExtra("IS_FROM_LOCAL_IMPORT", mIsFromLocal);
                intent.putExtra("MUSIC_ID", musicid);
                startActivity(intent);
                if (mIsFromLocal) {
                    finish();
                }
                break;
        }
    }

}

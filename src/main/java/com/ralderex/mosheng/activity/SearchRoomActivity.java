/*
 * Searches rooms by keyword and lists the results in pages, with pull-to-refresh and load-more,
 * then lets the user enter a found room or their own. The keyboard search action, refresh and
 * load-more each set or step mPage and then call loadSearchRoomData, which sends the edit text and
 * page number. Page 1 replaces the shared result list and later pages append to it; the adapter
 * holds that same list, so item clicks index into it. When there are no rows the adapter shows an
 * empty view whose button runs getMyRoom, which calls loadInRoom to join the user's room and open
 * ChatRoomActivity. One progress dialog is shared by these room-entry steps and dismissed in
 * onDestroy.
 */
package com.ralderex.mosheng.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.SearchRoomAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.RoomSetKeyDialog;
import com.ralderex.mosheng.entity.RoomData;
import com.ralderex.mosheng.entity.SearchRoomBean;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.EmojiInputFilter;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索房间
 */
public class SearchRoomActivity extends BaseActivityV2 implements OnRefreshListener, OnRefreshLoadMoreListener, TextWatcher, TextView.OnEditorActionListener {
    /**
     * These view fields are assigned by SearchRoomActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.search_room_clear_img)
    ImageView mIvClose;
    @BindView(R.id.search_room_et)
    EditText mEtSeek;
    @BindView(R.id.search_room_frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.search_room_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.search_room_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SearchRoomAdapter mAdapter;
    /**
     * One-based page number sent as "page": search and refresh reset it to 1, load-more raises it
     * before the request, and a failed later page lowers it again.
     */
    private int mPage = 1;
    /**
     * Created on the first showWaitingDialog call and reused after that.
     */
    private Dialog mDialog;
    /**
     * Holds every row loaded so far. The adapter is handed this same list, so a position from an
     * item click indexes straight into it.
     */
    public List<SearchRoomBean.ListBean> mRoomListDataArr = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_room;
    }

    @Override
    protected void init() {
        initView();
        initListener();
    }

    private void initView() {
        // The activity implements both listener interfaces: onRefresh restarts at page 1 and
        // onLoadMore asks for the next page.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // The search callbacks use this state view to switch between the content and an empty view
        // with retry.
        mStateView = StateView.inject(mFrameLayout);

        initRecycles();
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; rows arrive through setNewData in the search callback.
        mAdapter = new SearchRoomAdapter(R.layout.item_search_room, null);
        mRecycler.setAdapter(mAdapter);
        // The adapter shows this view when it has no rows; its button jumps to the user's own
        // room.
        View emptyV = View.inflate(mContext, R.layout.empty_search_room, null);
        emptyV.findViewById(R.id.empty_goto_my_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-in user can fetch their own room, so the dialog and request are
                // skipped otherwise.
                if (!IsLogined.isLogined(SearchRoomActivity.this)) {
                    return;
                }
                showWaitingDialog();
                getMyRoom();
            }
        });
        mAdapter.setEmptyView(emptyV);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The room number is turned into a String by joining it to "", e.g. 1024 becomes
                // "1024".
                String roomNo = "" + mRoomListDataArr.get(position).getRoomNo();
                HenpiUtil.getInstance().enterOtherRoom(mContext, roomNo);
            }
        });
    }

    private void initListener() {
        mEtSeek.addTextChangedListener(this);
        mEtSeek.setOnEditorActionListener(this);
        // Replaces any earlier filters on the field with the single emoji filter.
        mEtSeek.setFilters(new InputFilter[]{new EmojiInputFilter()});
        //延迟200毫秒弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹起键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 asks for the keyboard without the implicit or forced flags.
                imm.showSoftInput(mEtSeek, 0);
            }
        }, 200);
    }

    //搜索房间数据
    private void loadSearchRoomData() {
        // The untrimmed text is checked here, so whitespace-only input passes, unlike
        // onEditorAction, which trims. Refresh and load-more reach this check with no trim at all.
        if (TextUtils.isEmpty(mEtSeek.getText())) {
            ToastUtil.showError(mContext, "请输入房间名称或者房间ID");
            return;
        }
        String keyx = mEtSeek.getText().toString();
        // Starts from the shared request parameters and adds the keyword and the page.
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("keywords", keyx);
        map.put("page", "" + mPage);
        new BaseTask<SearchRoomBean>(mContext, RServices.get(mContext).searchRoom(map)).handleErroResponse(new BaseTask.ResponseErroListener<SearchRoomBean>() {
            @Override
            public void onSuccess(SearchRoomBean bean) {
                mStateView.showContent();
                // The adapter gets the text present when the response arrives, which may differ
                // from the text that was sent.
                mAdapter.setSearchStr(mEtSeek.getText().toString());
                // Page 1 replaces the rows and later pages append them; e.g. 10 rows on page 2
                // after 20 from page 1 leaves 30 in the list.
                if (mPage == 1) {
                    mRoomListDataArr.clear();
                    mRoomListDataArr.addAll(bean.getList());
                    // The same list instance is passed each time, so the adapter and the click
                    // handler keep sharing it.
                    mAdapter.setNewData(mRoomListDataArr);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mRoomListDataArr.addAll(bean.getList());
                    mAdapter.setNewData(mRoomListDataArr);
                    mSmartRefreshLayout.finishLoadMore();
                }
                // The response's hasNextPage goes to HenpiUtil together with the layout, for the
                // load-more state.
                HenpiUtil.getInstance().dealWithLoadMore(mSmartRefreshLayout, bean.hasNextPage);
            }

            @Override
            public void onFail(String message) {
                // Both finish calls run because the failed request may have come from either a
                // refresh or a load-more.
                mStateView.showContent();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                showErrorToast(message);
                // Only a failed first page switches to the empty state with retry, and a retry
                // reruns with the same mPage. A failed later page leaves the loaded rows visible
                // and steps mPage back.
                if (mPage == 1)
                    mStateView.showEmptyV2(new StateView.Refresh() {
                        @Override
                        public void RefreshData() {
                            loadSearchRoomData();
                        }
                    });
                else
                    mPage--;
            }
        });
    }

    //进入房间
    private void loadInRoom(final String yunxinRoomNo, final String roomNo, final String password) {
        // Password is added only when non-empty, so getMyRoom's "" sends no password field at all.
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("roomno", roomNo);
        if (!TextUtils.isEmpty(password))
            map.put("password", password);
        new BaseTask<RoomData>(mContext, RServices.get(mContext).getInRoom(map)).handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
            @Override
            public void onSuccess(RoomData bean) {
                // The dialog is dismissed before ChatRoomActivity starts, and the returned
                // RoomData goes along as the "ROOM_DATA" extra.
                dismissWaitingDialog();
                Intent intent = new Intent(mContext, ChatRoomActivity.class);
                intent.putExtra("ROOM_DATA", bean);
                startActivity(intent);
            }

            @Override
            public void onFail(String message) {
                showErrorToast(message);
                dismissWaitingDialog();
            }
        });
    }

    //获取我的房间
    private void getMyRoom() {
        // No parameters beyond the shared request map; the server works out the room from them.
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<RoomData>(mContext, RServices.get(mContext).getMyRoom(map)).handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
            @Override
            public void onSuccess(RoomData bean) {
                // With a room, the already open dialog is shown again and the room is joined with
                // an empty password; a null body just closes the dialog.
                if (bean != null) {
                    showWaitingDialog();
                    String yunxinRoomNo = String.valueOf(bean.yunxinRoomNo);
                    String roomNo = String.valueOf(bean.roomNo);
                    String passwd = "";
                    loadInRoom(yunxinRoomNo, roomNo, passwd);
                } else {
                    dismissWaitingDialog();
                }

            }

            @Override
            public void onFail(String message) {
                dismissWaitingDialog();
                // Only a failure whose message contains "没有" leads to the create-room prompt; any
                // other failure closes the dialog without a toast.
                if (message.contains("没有")) {
                    DialogAlert.showDialog((Activity) mContext, "您还没有房间,要创建房间吗?", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            Intent intent = new Intent(mContext, RoomManageActivity.class);
                            intent.putExtra("key_from", "from_title_create");
                            // An empty RoomData with the "from_title_create" source opens the
                            // manage screen in create mode.
                            intent.putExtra("key_room_data", new RoomData());
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * 弹出设置房间密码
     */
    private void showInputPasswordDialog(final String yunxinRoomNo, final String roomNo) {
        RoomSetKeyDialog dialogFragment = new RoomSetKeyDialog();
        dialogFragment.show(getSupportFragmentManager(), null);
        // The listener is set after show(); the dialog hands back the entered password.
        dialogFragment.setCallbackListener(new RoomSetKeyDialog.callbackListener() {

            @Override
            public void callback(String passwd) {
                // Password must be exactly 4 characters: "" and "123" only show a toast, while
                // "1234" shows the dialog and joins the room.
                if (TextUtils.isEmpty(passwd)) {
                    ToastUtil.show(mContext, "请输入密码！");
                } else if (passwd.length() != 4) {
                    ToastUtil.show(mContext, "密码长度请设置为4位！");
                } else {
                    showWaitingDialog();
                    loadInRoom(yunxinRoomNo, roomNo, passwd);
                }
            }
        });
    }


    @OnClick({R.id.search_room_clear_img, R.id.search_room_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_room_clear_img:
                // Clearing the text fires afterTextChanged, which hides the clear icon.
                mEtSeek.setText(null);
                break;
            case R.id.search_room_cancel_tv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clear icon shows only while the field holds text, e.g. "a" shows it and "" hides it.
        if (s.length() == 0) {
            mIvClose.setVisibility(View.GONE);
        } else {
            mIvClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击空白处关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event still goes on to super, so the tap itself
        // is handled as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus may return null; isShouldHideKeyboard returns false then, so v is
            // never dereferenced while null.
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText counts; any other focused view keeps the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Field bounds come from its window position plus its size and are compared with the
            // event's X and Y.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Returns true only for a tap outside the field. The checks are strict, so a tap
            // exactly on an edge counts as outside: with left 0 and width 300, x = 150 is inside
            // and x = 300 is outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; other actions return false, so the default handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
//            搜索按钮
            String keyword = mEtSeek.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
//                没有输入搜索条件
                showErrorToast("请输入搜索内容");
                return true;
            }
            // A new search always starts again from the first page.
            mPage = 1;
            loadSearchRoomData();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still open before the activity goes away.
        dismissWaitingDialog();
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        loadSearchRoomData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page is raised before the request; the failure callback lowers it again.
        mPage++;
        loadSearchRoomData();
    }

    protected void showWaitingDialog() {
        // ProgressDialog.show creates and shows the dialog in one call; later calls just show the
        // same instance again.
        if (mDialog == null) {
            mDialog = ProgressDialog.show(mContext, "", "正在进入房间...");
        } else
            mDialog.show();
    }

    protected void dismissWaitingDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
